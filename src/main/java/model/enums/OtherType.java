/*
 * Prices each health item from the number of days passed, and looks up an item by its constant
 * name.
 */
package model.enums;

import android.content.Context;

import util.Util;

/**
 * Store items for health. Prices rise 5% of the standard price a day.
 */
public enum OtherType {
	HEALTH_INCREASE_50(3000), HEALTH_POTION_10(300);

	private final int standardPrice;

	OtherType(int standardPrice) {
		this.standardPrice = standardPrice;
	}

	public String getDisplayName(Context context) {
		return Util.getStringFromResource(name(), context);
	}

	public String getDescription(Context context) {
		return Util.getStringFromResource(name() + "_description", context);
	}

	public int getCurrentPrice(int daysPassed) {
		// Multiplying before dividing keeps whole-percent precision: on day 2 the potion costs
		// 300*110/100 = 330.
		return standardPrice * (100 + 5 * daysPassed) / 100;
	}

	public static OtherType getEnumForName(String name) {
		for (OtherType otherType : values()) {
			if (otherType.name().equals(name)) {
				return otherType;
			}
		}
		// No constant has that exact, case-sensitive name.
		return null;
	}
}

package model.enums;

import android.content.Context;

import util.Util;

/**
 * Store items that lower the threat by a percentage. Prices rise 5% of the standard price a day.
 */
public enum WeaponType {
	DOG(10, 500), GUARD(25, 1500), ESCORT(50, 4000);

	private final int threatReduce;
	private final int standardPrice;

	WeaponType(int threatReduce, int standardPrice) {
		this.threatReduce = threatReduce;
		this.standardPrice = standardPrice;
	}

	public String getDisplayName(Context context) {
		return Util.getStringFromResource(name(), context);
	}

	public int getThreatReduce() {
		return threatReduce;
	}

	public int getCurrentPrice(int daysPassed) {
		return standardPrice * (100 + 5 * daysPassed) / 100;
	}

	public static WeaponType getEnumForName(String name) {
		for (WeaponType weaponType : values()) {
			if (weaponType.name().equals(name)) {
				return weaponType;
			}
		}
		return null;
	}
}

package model.enums;

import android.content.Context;

import util.Util;

/**
 * The goods that markets trade, each with the price that markets vary around.
 */
public enum ResourceType {
	WOOD(20), GRAIN(40), WOOL(90), IRON(200), SALT(400), SPICES(900), SILK(1800), GOLD(4000);

	private final int standardPrice;

	ResourceType(int standardPrice) {
		this.standardPrice = standardPrice;
	}

	public String getDisplayName(Context context) {
		return Util.getStringFromResource(name(), context);
	}

	public int getStandardPrice() {
		return standardPrice;
	}
}

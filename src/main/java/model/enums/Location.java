package model.enums;

import static model.enums.ResourceType.*;

import android.content.Context;

import java.util.Collection;
import java.util.EnumSet;

import util.Util;

/**
 * The places to travel to. Each sells some goods below their standard price and buys others above
 * it, and raises the threat by its own percentage on arrival.
 */
public enum Location {
	PORT(5, EnumSet.of(SALT, SPICES), EnumSet.of(GRAIN, WOOD)),
	FARMLANDS(2, EnumSet.of(GRAIN, WOOL), EnumSet.of(IRON, SILK)),
	FOREST(4, EnumSet.of(WOOD), EnumSet.of(SALT, GOLD)),
	MINES(8, EnumSet.of(IRON, GOLD), EnumSet.of(GRAIN, WOOL)),
	CAPITAL(3, EnumSet.of(SILK), EnumSet.of(SPICES, GOLD, WOOD)),
	DESERT(10, EnumSet.of(SPICES), EnumSet.of(WOOD, WOOL)),
	MOUNTAINS(6, EnumSet.of(WOOL, IRON), EnumSet.of(SILK, SALT));

	private final int threatIncrease;
	private final Collection<ResourceType> cheapResources;
	private final Collection<ResourceType> expensiveResources;

	Location(int threatIncrease, Collection<ResourceType> cheapResources, Collection<ResourceType> expensiveResources) {
		this.threatIncrease = threatIncrease;
		this.cheapResources = cheapResources;
		this.expensiveResources = expensiveResources;
	}

	public String getDisplayName(Context context) {
		return Util.getStringFromResource(name(), context);
	}

	public Collection<ResourceType> getCheapResources() {
		return cheapResources;
	}

	public Collection<ResourceType> getExpensiveResources() {
		return expensiveResources;
	}

	public int getThreatIncrease() {
		return threatIncrease;
	}
}

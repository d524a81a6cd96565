/*
 * Builds a location's market when it is constructed and parcels it as the location name plus its
 * resource list. The constructor draws how many types are offered, which ones, and a price
 * percentage for each. Restoring from a parcel keeps the stored prices instead of drawing new
 * ones.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import model.enums.Location;
import model.enums.ResourceType;
import model.resource.ResourceMarket;

/**
 * The market of a location: a random selection of at least one resource type, in declaration
 * order. The location's cheap types cost 50-89% of their standard price, its expensive types
 * 120-199%, the others 80-120%.
 */
public class Market implements Parcelable {
	private static final Random random = new Random();
	private final Location currentLocation;
	private final List<ResourceMarket> availableResources;

	public Market(Location currentLocation) {
		this.currentLocation = currentLocation;
		List<ResourceType> types = new ArrayList<ResourceType>(Arrays.asList(ResourceType.values()));
		// Shuffling and then keeping a prefix whose length runs from 1 to the number of types
		// picks a random subset that is never empty.
		Collections.shuffle(types, random);
		types = types.subList(0, 1 + random.nextInt(types.size()));
		// Sorting restores the enum's declaration order, which is also the order of rising
		// standard price.
		Collections.sort(types);
		availableResources = new ArrayList<ResourceMarket>();
		for (ResourceType type : types) {
			// nextInt(41) gives 0 to 40, so the default range is 80 to 120 percent.
			int percent = 80 + random.nextInt(41);
			if (currentLocation.getCheapResources().contains(type)) {
				percent = 50 + random.nextInt(40);
			} else if (currentLocation.getExpensiveResources().contains(type)) {
				percent = 120 + random.nextInt(80);
			}
			ResourceMarket resource = new ResourceMarket();
			resource.setResourceType(type);
			// Integer division truncates: GOLD at 87% costs 4000*87/100 = 3480, and WOOD at 55%
			// costs 20*55/100 = 11.
			resource.setPrice(type.getStandardPrice() * percent / 100);
			availableResources.add(resource);
		}
	}

	public Location getCurrentLocation() {
		return currentLocation;
	}

	public List<ResourceMarket> getAvailableResources() {
		return availableResources;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The location is stored by name, so valueOf can read it back only while the enum constant
		// keeps that name.
		dest.writeString(currentLocation.name());
		dest.writeTypedList(availableResources);
	}

	private Market(Parcel in) {
		currentLocation = Location.valueOf(in.readString());
		availableResources = in.createTypedArrayList(ResourceMarket.CREATOR);
	}

	public static final Creator<Market> CREATOR = new Creator<Market>() {
		public Market createFromParcel(Parcel source) {
			return new Market(source);
		}

		public Market[] newArray(int size) {
			return new Market[size];
		}
	};
}

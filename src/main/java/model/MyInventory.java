/*
 * Holds the player's money and owned goods, and works out free container space by subtracting
 * every entry's amount from the capacity. Parcelling writes the budget, the capacity and the
 * entries in that order and reads them back in the same order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import model.resource.ResourceInventory;

/**
 * The player's budget and goods, one entry per resource type, in a container of limited space.
 */
public class MyInventory implements Parcelable {
	private int budget;
	private final int containerMax;
	private final List<ResourceInventory> availableResources;

	public MyInventory(int budget, int containerMax) {
		this.budget = budget;
		this.containerMax = containerMax;
		this.availableResources = new ArrayList<ResourceInventory>();
	}

	public int getBudget() {
		return budget;
	}

	public void setBudget(int budget) {
		this.budget = budget;
	}

	public int getContainerMax() {
		return containerMax;
	}

	public int getContainerSpaceLeft() {
		// With a capacity of 100 and entries of 30 and 25 units, the space left is 45. The result
		// is not clamped at zero.
		int spaceLeft = containerMax;
		for (ResourceInventory resource : availableResources) {
			spaceLeft -= resource.getAmount();
		}
		return spaceLeft;
	}

	/**
	 * The live list is returned, so the trade logic adds and removes entries on it directly.
	 */
	public List<ResourceInventory> getAvailableResources() {
		return availableResources;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(budget);
		dest.writeInt(containerMax);
		dest.writeTypedList(availableResources);
	}

	private MyInventory(Parcel in) {
		budget = in.readInt();
		containerMax = in.readInt();
		availableResources = in.createTypedArrayList(ResourceInventory.CREATOR);
	}

	public static final Creator<MyInventory> CREATOR = new Creator<MyInventory>() {
		public MyInventory createFromParcel(Parcel source) {
			return new MyInventory(source);
		}

		public MyInventory[] newArray(int size) {
			return new MyInventory[size];
		}
	};
}

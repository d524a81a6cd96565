package model.resource;

import android.os.Parcel;

import model.enums.ResourceType;

/**
 * A quantity of goods of one type at one price: the market's asking price, or for an inventory
 * entry the price paid.
 */
public abstract class AbstractResource {
	private ResourceType resourceType;
	private int price;

	public AbstractResource() {
	}

	protected AbstractResource(Parcel in) {
		resourceType = ResourceType.valueOf(in.readString());
		price = in.readInt();
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(resourceType.name());
		dest.writeInt(price);
	}

	public ResourceType getResourceType() {
		return resourceType;
	}

	public void setResourceType(ResourceType resourceType) {
		this.resourceType = resourceType;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}

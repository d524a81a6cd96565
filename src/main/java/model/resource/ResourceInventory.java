/*
 * An inventory entry: the inherited type and the price paid, plus the amount owned. It is
 * parcelled as the parent's fields followed by the amount.
 */
package model.resource;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceInventory extends AbstractResource implements Parcelable {
	private int amount;

	public ResourceInventory() {
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent writes the type name and then the price. The parcel constructor's super call
		// reads them in that order before the amount, so the two must stay in step.
		super.writeToParcel(dest, flags);
		dest.writeInt(amount);
	}

	private ResourceInventory(Parcel in) {
		super(in);
		amount = in.readInt();
	}

	public static final Creator<ResourceInventory> CREATOR = new Creator<ResourceInventory>() {
		public ResourceInventory createFromParcel(Parcel source) {
			return new ResourceInventory(source);
		}

		public ResourceInventory[] newArray(int size) {
			return new ResourceInventory[size];
		}
	};
}

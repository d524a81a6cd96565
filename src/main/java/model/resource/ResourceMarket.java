/*
 * Market-side resource that adds no fields of its own, so writing and reading parcels is handed
 * entirely to the superclass; field order therefore stays defined in one place.
 */
package model.resource;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceMarket extends AbstractResource implements Parcelable {
	public ResourceMarket() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	private ResourceMarket(Parcel in) {
		super(in);
	}

	/**
	 * Android finds this field by its name when unparceling; each instance is rebuilt through the
	 * private Parcel constructor.
	 */
	public static final Creator<ResourceMarket> CREATOR = new Creator<ResourceMarket>() {
		public ResourceMarket createFromParcel(Parcel source) {
			return new ResourceMarket(source);
		}

		public ResourceMarket[] newArray(int size) {
			return new ResourceMarket[size];
		}
	};
}

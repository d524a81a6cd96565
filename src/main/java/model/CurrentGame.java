/*
 * Holds the whole state of one game and parcels it as one unit: the day count, then the inventory,
 * market and player info, each writing and reading its own fields in turn. The parcel constructor
 * must read in exactly the order writeToParcel writes, because the parcel carries no field names.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import model.enums.Location;

/**
 * One game: the days passed, the player's inventory and budget, the market of the current
 * location and the player's health, reputation and threat. A new game starts at the first
 * location.
 */
public class CurrentGame implements Parcelable {
	private int daysPassed;
	private MyInventory myInventory;
	private Market market;
	private PlayerInfo playerInfo;

	public CurrentGame() {
		// A new game starts with a budget of 2000 and room for 100 units of goods.
		myInventory = new MyInventory(2000, 100);
		market = new Market(Location.values()[0]);
		// Health starts full, at 100 of 100.
		playerInfo = new PlayerInfo(100);
	}

	public int getDaysPassed() {
		return daysPassed;
	}

	public void setDaysPassed(int daysPassed) {
		this.daysPassed = daysPassed;
	}

	public MyInventory getMyInventory() {
		return myInventory;
	}

	public Market getMarket() {
		return market;
	}

	public void setMarket(Market market) {
		this.market = market;
	}

	public PlayerInfo getPlayerInfo() {
		return playerInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The nested objects are written inline rather than as named parcelables, so the parcel
		// constructor calls each one's CREATOR directly, in the same order.
		dest.writeInt(daysPassed);
		myInventory.writeToParcel(dest, flags);
		market.writeToParcel(dest, flags);
		playerInfo.writeToParcel(dest, flags);
	}

	private CurrentGame(Parcel in) {
		daysPassed = in.readInt();
		myInventory = MyInventory.CREATOR.createFromParcel(in);
		market = Market.CREATOR.createFromParcel(in);
		playerInfo = PlayerInfo.CREATOR.createFromParcel(in);
	}

	public static final Creator<CurrentGame> CREATOR = new Creator<CurrentGame>() {
		public CurrentGame createFromParcel(Parcel source) {
			return new CurrentGame(source);
		}

		public CurrentGame[] newArray(int size) {
			return new CurrentGame[size];
		}
	};
}

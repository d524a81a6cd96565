/*
 * Holds health, maximum health, reputation and threat. The setters do no checks, so callers keep
 * the values in range, for example by capping health at its maximum when healing. The four ints
 * are parcelled and read back in one fixed order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The player's health out of its maximum, and reputation and threat in percent.
 */
public class PlayerInfo implements Parcelable {
	private int health;
	private int healthContainerMax;
	private int reputation;
	private int threat;

	/**
	 * The game starts at full health. Reputation and threat start at 0, the int default.
	 */
	public PlayerInfo(int healthContainerMax) {
		this.health = healthContainerMax;
		this.healthContainerMax = healthContainerMax;
	}

	public int getHealth() {
		return health;
	}

	/**
	 * Values below zero or above the maximum are accepted. An attack during travel can push health
	 * below zero, and the game-over check tests for <= 0.
	 */
	public void setHealth(int health) {
		this.health = health;
	}

	public int getHealthContainerMax() {
		return healthContainerMax;
	}

	public void setHealthContainerMax(int healthContainerMax) {
		this.healthContainerMax = healthContainerMax;
	}

	public int getReputation() {
		return reputation;
	}

	public void setReputation(int reputation) {
		this.reputation = reputation;
	}

	public int getThreat() {
		return threat;
	}

	public void setThreat(int threat) {
		this.threat = threat;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(health);
		dest.writeInt(healthContainerMax);
		dest.writeInt(reputation);
		dest.writeInt(threat);
	}

	private PlayerInfo(Parcel in) {
		health = in.readInt();
		healthContainerMax = in.readInt();
		reputation = in.readInt();
		threat = in.readInt();
	}

	public static final Creator<PlayerInfo> CREATOR = new Creator<PlayerInfo>() {
		public PlayerInfo createFromParcel(Parcel source) {
			return new PlayerInfo(source);
		}

		public PlayerInfo[] newArray(int size) {
			return new PlayerInfo[size];
		}
	};
}

/*
 * Holds the name, link and icon URL of one promoted app, and lets that data pass between Android
 * components as a Parcelable. writeToParcel and CREATOR must handle the fields in the same order,
 * name then link then iconUrl. Reordering either side alone would silently swap fields when the
 * object is rebuilt.
 */
package iscon.dev.aadharcarddownload.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {


	public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
		public AppInfo createFromParcel(Parcel in) {
			AppInfo app = new AppInfo();
			app.name = in.readString();
			app.link = in.readString();
			app.iconUrl = in.readString();
			return app;
		}

		public AppInfo[] newArray(int size) {
			return new AppInfo[size];
		}
	};
	private String name;
	private String link;
	private String iconUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	@Override
	public int describeContents() {
		// Zero, because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(link);
		dest.writeString(iconUrl);
	}
}

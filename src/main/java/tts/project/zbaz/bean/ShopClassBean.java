/*
 * Holds a shop class's id and name and implements Parcelable. The parcel constructor reads
 * class_id then class_name, the same order writeToParcel writes them; swapping either side would
 * exchange the two values.
 */
package tts.project.zbaz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopClassBean implements Parcelable {
    private String class_id;
    private String class_name;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public ShopClassBean() {
    }

    protected ShopClassBean(Parcel in) {
        class_id = in.readString();
        class_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(class_id);
        dest.writeString(class_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this public static CREATOR field by name when unparcelling, so it must keep
     * that exact form.
     */
    public static final Creator<ShopClassBean> CREATOR = new Creator<ShopClassBean>() {
        @Override
        public ShopClassBean createFromParcel(Parcel in) {
            return new ShopClassBean(in);
        }

        @Override
        public ShopClassBean[] newArray(int size) {
            return new ShopClassBean[size];
        }
    };
}

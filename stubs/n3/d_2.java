/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package n3;

import android.os.Parcel;
import android.os.Parcelable;

public class d_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            d_2 info = new d_2();
            info.j = source.readString();
            info.k = source.readInt();
            return info;
        }

        @Override
        public Object[] newArray(int size) {
            return new d_2[size];
        }
    };
    public String j;
    public int k;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(j);
        dest.writeInt(k);
    }
}

/*
 * A Parcelable snapshot of a knob's four angles, its percentage and its progress, written and read
 * one field at a time.
 */
package knob;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a BtKnob saves of itself: its angles, and its percentage and progress.
 */
public class KnobState implements Parcelable {
    public static final Creator<KnobState> CREATOR = new Creator<KnobState>() {
        @Override
        public KnobState createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes, because a Parcel carries no field
            // names and a change of order on either side would swap values between fields.
            KnobState state = new KnobState();
            state.minAngle = in.readFloat();
            state.maxAngle = in.readFloat();
            state.startingAngle = in.readFloat();
            state.currentAngle = in.readFloat();
            state.percentage = in.readInt();
            state.progress = in.readInt();
            return state;
        }

        @Override
        public KnobState[] newArray(int size) {
            // Lets the framework allocate arrays of this type when it unparcels them.
            return new KnobState[size];
        }
    };

    public float minAngle;
    public float maxAngle;
    public float startingAngle;
    public float currentAngle;
    public int percentage;
    public int progress;

    @Override
    public int describeContents() {
        // Zero, because the state holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(minAngle);
        dest.writeFloat(maxAngle);
        dest.writeFloat(startingAngle);
        dest.writeFloat(currentAngle);
        dest.writeInt(percentage);
        dest.writeInt(progress);
    }
}

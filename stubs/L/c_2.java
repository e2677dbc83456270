// Stand-in for androidx's AbsSavedState: a view state that holds its super state.
package L;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableCreatorFactory;

public class c_2 implements Parcelable {

    /** The shared empty state. */
    public static final c_2 b = new c_2();

    public static final Parcelable.Creator CREATOR = new ParcelableCreatorFactory(0);

    public final Parcelable superState;

    private c_2() {
        this.superState = null;
    }

    public c_2(Parcel source, ClassLoader loader) {
        Parcelable state = source.readParcelable(loader);
        this.superState = state != null ? state : b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}

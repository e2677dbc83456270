// Stand-in for androidx's AbsSavedState: a view state that holds its super state.
package androidx.customview.view;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableCreatorFactory;

public class AbsSavedState implements Parcelable {

    /** The shared empty state. */
    public static final AbsSavedState EMPTY_STATE = new AbsSavedState();

    public static final Parcelable.Creator CREATOR = new ParcelableCreatorFactory(0);

    /**
     * Public field in this stub, whereas androidx keeps the super state private behind
     * getSuperState().
     */
    public final Parcelable superState;

    private AbsSavedState() {
        this.superState = null;
    }

    public AbsSavedState(Parcel source, ClassLoader loader) {
        Parcelable state = source.readParcelable(loader);
        this.superState = state != null ? state : EMPTY_STATE;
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

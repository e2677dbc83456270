// Stand-in for an androidx saved view state.
package n;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableCreatorFactory;

import androidx.customview.view.AbsSavedState;

public class f0_2 extends AbsSavedState {

    public static final Parcelable.Creator CREATOR = new ParcelableCreatorFactory(2);

    public f0_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}

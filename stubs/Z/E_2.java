// Stand-in for an androidx saved view state.
package Z;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableCreatorFactory;

import androidx.customview.view.AbsSavedState;

public class E_2 extends AbsSavedState {

    public static final Parcelable.Creator CREATOR = new ParcelableCreatorFactory(1);

    public E_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}

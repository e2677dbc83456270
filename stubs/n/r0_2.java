// Stand-in for an androidx saved view state.
package n;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableCreatorFactory;

public class r0_2 extends L.c_2 {

    public static final Parcelable.Creator CREATOR = new ParcelableCreatorFactory(3);

    public r0_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}

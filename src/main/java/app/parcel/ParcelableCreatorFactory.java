/*
 * Serves as the Parcelable creator for four types, picked by index: 0 for AbsSavedState, 1 for
 * E_2, 2 for f0_2 and any other index for r0_2. All three methods switch on the same index, so one
 * instance reads and allocates arrays of a single type only. The overload without a ClassLoader
 * passes null as the loader, and otherwise behaves the same.
 */
package app.parcel;

import Z.E_2;

import android.os.Parcel;
import android.os.Parcelable;

import n.f0_2;
import n.r0_2;

import androidx.customview.view.AbsSavedState;

public final class ParcelableCreatorFactory implements Parcelable.ClassLoaderCreator {

    public final int index;

    public ParcelableCreatorFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (index) {
            case 0:
                // Type 0 carries no state: the parcel must hold a null parcelable, and the shared
                // AbsSavedState.EMPTY_STATE is returned.
                Parcelable parcelable = source.readParcelable(loader);
                if (parcelable == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 1:
                return new E_2(source, loader);
            case 2:
                return new f0_2(source, loader);
            default:
                // Any index other than 0, 1 or 2, including negatives, lands here.
                return new r0_2(source, loader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (index) {
            case 0:
                // The array type matches the type createFromParcel returns for the same index.
                return new AbsSavedState[size];
            case 1:
                return new E_2[size];
            case 2:
                return new f0_2[size];
            default:
                return new r0_2[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (index) {
            case 0:
                // Same null check as the loader overload, but reading with a null loader.
                Parcelable parcelable = source.readParcelable(null);
                if (parcelable == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 1:
                return new E_2(source, null);
            case 2:
                return new f0_2(source, null);
            default:
                return new r0_2(source, null);
        }
    }
}

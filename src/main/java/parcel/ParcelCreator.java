package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.result.ActivityResult;

/** Creators for parcelable types, with the index choosing the type; 9 is ActivityResult. */
public final class ParcelCreator implements Parcelable.Creator {

    public final int index;

    public ParcelCreator(int index) {
        this.index = index;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new ActivityResult(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityResult[size];
    }
}

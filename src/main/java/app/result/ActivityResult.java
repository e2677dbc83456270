/*
 * Carries an activity's result code and optional Intent across a Parcel and prints them in
 * readable form. writeToParcel stores the code, then a 0/1 flag, then the Intent only when the
 * flag is 1. The Parcel constructor reads in that same order, so the two must change together.
 */
package app.result;

import parcel.ParcelCreator;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
  public static final Parcelable.Creator<ActivityResult> CREATOR;
  public final Intent data;
  public final int resultCode;
  
  static {
    CREATOR = new ParcelCreator(9);
  }
  
  public ActivityResult(int resultCode, Intent data) {
    this.resultCode = resultCode;
    this.data = data;
  }

  public ActivityResult(Parcel parcel) {
    resultCode = parcel.readInt();
    // A zero flag means no Intent was written, so nothing more is read; for example, a null data
    // leaves just two ints in the parcel.
    data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
  }
  
  @Override
  public final int describeContents() {
    return 0;
  }
  
  @Override 
  public final String toString() {
    StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
    // Only RESULT_OK and RESULT_CANCELED get names. Other codes print as numbers, e.g. 5 becomes "5".
    String label = resultCode != Activity.RESULT_OK ? resultCode != Activity.RESULT_CANCELED ? String.valueOf(resultCode) : "RESULT_CANCELED" : "RESULT_OK";
    sb.append(label);
    sb.append(", data=");
    sb.append(data);
    sb.append('}');
    return sb.toString();
  }
  
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(resultCode);
    dest.writeInt(data == null ? 0 : 1);
    if (data != null) {
      data.writeToParcel(dest, flags);
    }
  }
}

/*
 * Robolectric tests of parcel round trips. The written helper puts a Parcelable, or null, into a
 * fresh parcel so that a creator can read it back. They check that each saved-state creator builds
 * its own type, that the base creator rejects a super state, and that ActivityResult keeps its
 * code and optional Intent and prints readable codes.
 */
package com.belmedex.sdh_client_desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.result.ActivityResult;

import androidx.customview.view.AbsSavedState;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(value, 0);
        // Without rewinding, the position stays at the end of what was written and a read would
        // find nothing.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void eachSavedStateTypeRoundTripsThroughItsCreator() {
        Class[] types = {AbsSavedState.class, Z.E_2.class, n.f0_2.class, n.r0_2.class};
        Parcelable.Creator[] creators = {AbsSavedState.CREATOR, Z.E_2.CREATOR, n.f0_2.CREATOR, n.r0_2.CREATOR};
        for (int i = 0; i < types.length; i++) {
            AbsSavedState state = (AbsSavedState) creators[i].createFromParcel(written(null));
            assertEquals(types[i], state.getClass());
            // For i 0 the base creator's result holds null. The subclass constructors turn the
            // null they read into EMPTY_STATE.
            assertSame(i == 0 ? null : AbsSavedState.EMPTY_STATE, state.superState);
            AbsSavedState again = written(state).readParcelable(getClass().getClassLoader());
            assertEquals(types[i], again.getClass());
            assertEquals(types[i], creators[i].newArray(2).getClass().getComponentType());
        }
    }

    @Test
    public void emptyStateRefusesASuperState() {
        // Both the plain and the class-loader form of createFromParcel must throw when the parcel
        // carries any super state, here an empty Bundle.
        assertThrows(IllegalStateException.class, () -> AbsSavedState.CREATOR.createFromParcel(written(new Bundle())));
        assertThrows(IllegalStateException.class, () -> ((Parcelable.ClassLoaderCreator) AbsSavedState.CREATOR).createFromParcel(written(new Bundle()), null));
    }

    @Test
    public void activityResultRoundTripsWithAndWithoutData() {
        Parcel parcel = Parcel.obtain();
        new ActivityResult(-1, new Intent("done")).writeToParcel(parcel, 0);
        // Two results share one parcel. After a single rewind, reading in the same order returns
        // them in turn.
        new ActivityResult(0, null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityResult ok = ActivityResult.CREATOR.createFromParcel(parcel);
        ActivityResult canceled = ActivityResult.CREATOR.createFromParcel(parcel);
        assertEquals("done", ok.data.getAction());
        assertNull(canceled.data);
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=Intent { act=done }}", ok.toString());
        assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=null}", canceled.toString());
        assertEquals("ActivityResult{resultCode=5, data=null}", new ActivityResult(5, null).toString());
        assertEquals(3, ActivityResult.CREATOR.newArray(3).length);
    }
}

/*
 * Writes a bean with a number, a text and a checked flag into a Parcel and reads it back through
 * CREATOR. All three values must survive the round trip, as they do when the bean travels in an
 * Intent.
 */
package com.welsaZa.android.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The selection screens hand their choices on in Intents: the checked state must survive a Parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectBeanParcelTest {

    @Test
    public void checkedChoiceSurvivesParcel() {
        GoSee09MultipleSelectBean bean = new GoSee09MultipleSelectBean();
        bean.setIntValue(3);
        bean.setText("Wednesday");
        bean.setCheck(true);

        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise the read would begin after the written data.
        parcel.setDataPosition(0);
        GoSee09MultipleSelectBean back = GoSee09MultipleSelectBean.CREATOR.createFromParcel(parcel);
        // Recycling is safe once back exists, because the read has already copied the number, text
        // and flag into it.
        parcel.recycle();

        assertEquals(3, back.getIntValue());
        assertEquals("Wednesday", back.getText());
        assertTrue(back.isCheck());
    }
}

/*
 * Robolectric tests for MathUtil: speed from a pulse count with the default wheel_size and then
 * with a saved one, distance text that switches from m to km at 1000, and two bytes joined as
 * unsigned high and low.
 */
package com.ralnefen.ucccycling.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MathUtilTest {

    @Test
    public void speedFromPulsesUsesTheSavedWheelSize() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(20.5f, MathUtil.changeSpeed(context, 1000), 0.001f);
        SPUtil.saveInt(context, "wheel_size", 2100);
        assertEquals(21f, MathUtil.changeSpeed(context, 1000), 0.001f);
    }

    @Test
    public void distanceIsFormattedInKilometresFromOneThousandMetres() {
        assertEquals("999 m", MathUtil.formatDistance(999));
        assertEquals("1.50 km", MathUtil.formatDistance(1500));
        // 0xff as the high byte gives 255 × 256 = 65280, plus the low byte 1.
        assertEquals(65280 + 1, MathUtil.changeValue((byte) 0xff, (byte) 0x01));
    }
}

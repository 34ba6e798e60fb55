/*
 * Checks that an observer of the city column LiveData singleton first gets the current value and,
 * once the main looper has run, the city and district passed to setCityAndDistrict.
 */
package cn.com.elrotor.mobile.common.livedata;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeCityColumnLiveDataTest {

    @Test
    public void observerReceivesTheCityAndDistrictSet() {
        List<String> seen = new ArrayList<>();
        ChangeCityColumnLiveData.getInstance().observeForever(value -> seen.add(value.getCity() + "|" + value.getDistrict()));

        ChangeCityColumnLiveData.getInstance().setCityAndDistrict("长沙市", "岳麓区");
        // Idling the main looper delivers any posted update before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // The first delivery is the starting value, whose city and district are both empty.
        assertEquals("|", seen.get(0));
        assertEquals("长沙市|岳麓区", seen.get(seen.size() - 1));
    }
}

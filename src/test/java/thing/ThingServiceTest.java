/*
 * Checks, against the in-memory ApiClient stub, that a Wi-Fi SSID set through
 * ThingService.setProperty reads back through getThingProperty, and that a second set fails once
 * the device is marked offline. Every reply is delivered only when the main Looper is idled, so
 * each step is drained before the next one starts, and the results land in got in call order.
 */
package thing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.PublicLibs.Beans.thing.PropertyData;
import com.PublicLibs.Beans.thing.ThingProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ApiClient;
import core.Callback;

/** A router's Wi-Fi name set the way WifiManagerActivity sets it, then read back as RouterManagerActivity reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThingServiceTest {

    @Test
    public void propertySetIsReadBackAndOfflineDeviceFails() {
        // The code is null and the email is non-empty, so the stub skips its verification-code
        // check. The null handler means no reply is sent.
        ApiClient.getInstance().register("thing@test", "pw", "thing@test", null, null);
        // Login sets the session token that the stub's property requests check; without it they
        // answer 401.
        ApiClient.getInstance().login("thing@test", "pw", null);
        List<Object> got = new ArrayList<>();
        Callback.ResultCallback<Integer, Integer> set = new Callback.ResultCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer result) {
                got.add(result);
            }

            @Override
            public void onFailure(Integer error) {
                got.add("error " + error);
            }
        };
        ThingProperty property = new ThingProperty();
        property.setUid("ROUTER1");
        property.params = new ThingProperty.Params();
        property.params.wifi_ssid = new PropertyData.WifiSsid();
        property.params.wifi_ssid.value = "home";
        ThingService.setProperty(property, set);
        // Runs the queued reply so that 200 is recorded before the read is issued.
        shadowOf(Looper.getMainLooper()).idle();
        ThingService.getThingProperty(property, new Callback.ResultCallback<PropertyData, Integer>() {
            @Override
            public void onSuccess(PropertyData data) {
                got.add(data.wifi_ssid.value);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // A device with no reported state counts as online, which is why the first set succeeded.
        // State 0 makes the stub answer 4001 from now on.
        ApiClient.setDeviceState("ROUTER1", 0);
        ThingService.setProperty(property, set);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(200, "home", "error 4001"), got);
    }
}

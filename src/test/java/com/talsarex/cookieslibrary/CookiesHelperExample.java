// Example: does the host app's part under Robolectric, which stands in for the app and the device.
// It sets the device from -Dsim=, -Dnetwork=, -Dcdma=true and -Dzone= (each one left out stays as
// the device has it), calls CookiesHelper.isEEA with the Context and prints the result
// alone on one line.
package com.talsarex.cookieslibrary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Runs under Robolectric so the TelephonyManager and default time zone can be set from plain JVM
 * properties.
 */
@RunWith(RobolectricTestRunner.class)
public class CookiesHelperExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // The shadow's setters change what this Context's TelephonyManager reports to
        // CookiesHelper.
        ShadowTelephonyManager device =
                shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        if (System.getProperty("sim") != null) {
            device.setSimCountryIso(System.getProperty("sim"));
        }
        if (System.getProperty("network") != null) {
            device.setNetworkCountryIso(System.getProperty("network"));
        }
        // Boolean.getBoolean is true only when the property equals "true", ignoring case; any
        // other value keeps the phone type.
        if (Boolean.getBoolean("cdma")) {
            device.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        }
        // An unknown zone ID makes TimeZone.getTimeZone return GMT rather than fail, so a
        // misspelled -Dzone runs as GMT.
        if (System.getProperty("zone") != null) {
            TimeZone.setDefault(TimeZone.getTimeZone(System.getProperty("zone")));
        }
        // Prints the int code; the tests show 2 for a regional signal, 1 for none and 0 for a
        // failed telephony lookup.
        System.out.println(CookiesHelper.isEEA(context));
    }
}

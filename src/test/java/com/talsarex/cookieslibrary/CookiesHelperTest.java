/*
 * Checks the codes CookiesHelper.isEEA returns under Robolectric. Each test starts from a US SIM,
 * US network, GSM phone and New York zone set in setUp, changes one signal, and asserts 2 when a
 * signal points to the region, 1 when none does, and 0 when telephony access fails and nothing
 * matches. The JVM default time zone is global, so it is restored after every test.
 */
package com.talsarex.cookieslibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.telephony.TelephonyManager;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CookiesHelperTest {

    /**
     * Initialised when each test instance is built, before setUp replaces the default zone.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private Context context;
    private ShadowTelephonyManager device;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        device = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        device.setSimCountryIso("us");
        device.setNetworkCountryIso("us");
        device.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void simCountryInRegionGivesTwo() {
        device.setSimCountryIso("fr");
        assertEquals(2, CookiesHelper.isEEA(context));
    }

    @Test
    public void simCodeThatIsNotTwoLettersIsSkipped() {
        // The three-letter code is skipped, so the US baseline gives 1.
        device.setSimCountryIso("fra");
        assertEquals(1, CookiesHelper.isEEA(context));
    }

    @Test
    public void networkCountryCountsUnlessPhoneIsCdma() {
        device.setNetworkCountryIso("de");
        assertEquals(2, CookiesHelper.isEEA(context));
        // Same device: on CDMA the "de" network code no longer counts, so the result drops to 1.
        device.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        assertEquals(1, CookiesHelper.isEEA(context));
    }

    @Test
    public void timeZoneHoldingEuroCounts() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        assertEquals(2, CookiesHelper.isEEA(context));
    }

    @Test
    public void noMatchGivesOne() {
        assertEquals(1, CookiesHelper.isEEA(context));
    }

    @Test
    public void throwingTelephonyWithoutMatchGivesZero() {
        // A wrapper with no base context fails on a system-service lookup; the New York zone still
        // matches nothing, giving 0.
        assertEquals(0, CookiesHelper.isEEA(new ContextWrapper(null)));
    }
}

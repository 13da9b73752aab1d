/*
 * Tells whether the device appears to be in one of the listed countries by checking, in order, the
 * SIM country, the network country and the default time zone ID. The first match returns 2. Each
 * check runs in its own try block, so a failure in one still lets the later checks run, and every
 * failure sets a shared flag. With no match, the result is 0 if any check threw and 1 otherwise.
 */
package com.talsarex.cookieslibrary;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CookiesHelper {

    /**
     * Returns 2, 1 or 0, and builds the country list anew on each call.
     */
    public static int isEEA(Context context) {
        List<String> euro = new ArrayList<String>();

        euro.add("AT"); euro.add("BE"); euro.add("BG");
        euro.add("HR"); euro.add("CY"); euro.add("CZ");
        euro.add("DK"); euro.add("EE"); euro.add("FI");
        euro.add("FR"); euro.add("GF"); euro.add("PF");
        euro.add("TF"); euro.add("DE"); euro.add("GR");
        euro.add("HU"); euro.add("IE"); euro.add("IT");
        euro.add("LV"); euro.add("LT"); euro.add("LU");
        euro.add("MT"); euro.add("NL"); euro.add("PL");
        euro.add("PT"); euro.add("RO"); euro.add("SK");
        euro.add("SI"); euro.add("ES"); euro.add("SE");
        euro.add("GB"); euro.add("IS"); euro.add("LI");
        euro.add("NO");

        boolean failed = false;
        try {
            TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = telephony.getSimCountryIso();
            // Only two-letter codes are compared, so a null or empty SIM country falls through to
            // the network check.
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                simCountry = simCountry.toUpperCase(Locale.US);
                for (int k = 0; k < euro.size(); k++) {
                    if (euro.get(k).equalsIgnoreCase(simCountry)) {
                        return 2;
                    }
                }
            }
        } catch (Exception e) { failed = true; }
        try {
            TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // The network country is not consulted on CDMA phones.
            if (telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = telephony.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available

                    networkCountry = networkCountry.toUpperCase(Locale.US);
                    for (int i =0; i<euro.size();i++) {
                        if (euro.get(i).equalsIgnoreCase(networkCountry)) {
                            return 2;
                        }
                    }
                }
            }
        } catch (Exception e) { failed = true; }
        try {
            // Any case of "euro" anywhere in the ID matches. For example, "Europe/Paris"
            // lowercases to "europe/paris", which contains it.
            if (TimeZone.getDefault().getID().toLowerCase(Locale.US).contains("euro")){
                return 2;
            }
        } catch (Exception e) { failed = true; }

        // Example: a "US" SIM, a network lookup that throws and the zone "America/New_York" give
        // 0, not 1.
        if (failed){
            return 0;
        }else{
            return 1;
        }
    }

}

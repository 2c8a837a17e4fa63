// Stand-in for the Google Mobile Ads SDK's MobileAds (an ad service, not rebuilt here): it starts
// nothing and reaches no server.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty in this stub; the real method starts the Mobile Ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}

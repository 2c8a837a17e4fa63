// Stand-in for the Google Mobile Ads SDK's AdRequest (an ad service, not rebuilt here): its builder
// takes what the app gives it, and the request is sent nowhere.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * The id is ignored in this stub, unlike the Google Mobile Ads SDK, whose builder keeps it
         * in the built request.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder setRequestAgent(String agent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK's AdRequest (ad service, not rebuilt): the builder the app
// fills in. No ad network exists here, so no request is ever sent and its extras go nowhere.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static final class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

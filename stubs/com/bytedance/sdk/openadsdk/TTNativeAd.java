// Stand-in for the ad SDK (not rebuilt): a native ad and its click callback.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
    }
}

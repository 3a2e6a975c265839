// Stand-in for the ad SDK (not rebuilt): the ad's dislike dialog, which shows nothing here.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {

    public void showDislikeDialog() {
    }
}

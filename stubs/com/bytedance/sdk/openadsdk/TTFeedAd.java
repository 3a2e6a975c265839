// Stand-in for the ad SDK (not rebuilt): a plain feed ad that holds the values it is given and
// reports taps on the views registered for it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.List;

/**
 * The SDK declares TTFeedAd as an interface; this stub is a class holding fixed values.
 */
public class TTFeedAd implements TTNativeAd {
    private final String title;
    private final String description;
    private final String source;
    private final String iconUrl;
    private final String buttonText;
    private final int interactionType;
    private final boolean hasDislike;

    public TTFeedAd(String title, String description, String source, String iconUrl, String buttonText,
                    int interactionType, boolean hasDislike) {
        this.title = title;
        this.description = description;
        this.source = source;
        this.iconUrl = iconUrl;
        this.buttonText = buttonText;
        this.interactionType = interactionType;
        this.hasDislike = hasDislike;
    }

    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager(hasDislike);
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike();
    }

    /** App compliance information; this ad has none. */
    public Object getComplianceInfo() {
        return null;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews,
                                           AdInteractionListener listener, MediationViewBinder binder) {
        // Taps on creative views also reach onAdClicked here, and no show is reported; the SDK
        // uses onAdCreativeClick and onAdShow for those.
        for (List<View> views : List.of(clickViews, creativeViews)) {
            for (View view : views) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(v, this);
                    }
                });
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public TTImage getIcon() {
        return iconUrl == null ? null : new TTImage(iconUrl);
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getButtonText() {
        return buttonText;
    }
}

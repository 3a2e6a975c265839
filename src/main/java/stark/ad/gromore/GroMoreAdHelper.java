/*
 * Fills a list item with a native feed ad from the ad SDK and registers its views for clicks. On
 * first use, createAdView inflates the large-video item layout, collects its child views into a
 * VideoViewHolder kept in the view's tag, and builds the matching mediation view binder. When
 * handed a recycled view, it reuses that holder and binder. Either way it calls bindAdToView,
 * which wires the dislike icon and registers the clickable and call-to-action views with the ad.
 * It then fills in the title, description, source, icon and button label.
 */
package stark.ad.gromore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.mlanwork.record.R;

import java.util.ArrayList;
import java.util.List;

public class GroMoreAdHelper {

    /**
     * Registration with the ad happens before the text and icon are filled in, on the same views
     * the holder holds; convertView must be a ViewGroup because of the cast passed to
     * registerViewForInteraction.
     */
    public static void bindAdToView(View convertView, AdViewHolder viewHolder,
                                    TTFeedAd ad, MediationViewBinder binder, Activity activity, TTNativeAd.AdInteractionListener interactionListener) {
        // When the ad offers a dislike dialog, the dislike icon is shown and opens that dialog on
        // tap; otherwise the icon is hidden if the layout has one.
        if (ad.getMediationManager().hasDislike()) {
            TTAdDislike ttAdDislike = ad.getDislikeDialog(activity);
            viewHolder.dislikeView.setVisibility(View.VISIBLE);
            viewHolder.dislikeView.setOnClickListener(new DislikeClickListener(ttAdDislike));
        } else {
            if (viewHolder.dislikeView != null) {
                viewHolder.dislikeView.setVisibility(View.GONE);
            }
        }
        ///仅供参考对于app和dsp行业模板的应用信息处理
        if (ad.getComplianceInfo() == null) {
            viewHolder.appInfoLayout.setVisibility(View.GONE);
        } else {
            viewHolder.appInfoLayout.setVisibility(View.GONE);
        }
        //可点击view的集合
        List<View> clickViewList = new ArrayList<>();
        // The root plus the source, title, description and icon views all count as ad clicks; each
        // holder subclass tested below adds its own image or media views, while a plain
        // AdViewHolder adds none.
        clickViewList.add(convertView);
        clickViewList.add(viewHolder.sourceView);
        clickViewList.add(viewHolder.titleView);
        clickViewList.add(viewHolder.descView);
        clickViewList.add(viewHolder.iconView);
        if (viewHolder instanceof SingleImageViewHolder) {
            clickViewList.add(((SingleImageViewHolder) viewHolder).smallImage);
        } else if (viewHolder instanceof LargeImageViewHolder) {
            clickViewList.add(((LargeImageViewHolder) viewHolder).largeImage);
        } else if (viewHolder instanceof GroupImageViewHolder) {
            clickViewList.add(((GroupImageViewHolder) viewHolder).groupImage);
        } else if (viewHolder instanceof VideoViewHolder) {
            clickViewList.add(((VideoViewHolder) viewHolder).videoContainer);
        } else if (viewHolder instanceof TripleImageViewHolder) {
            TripleImageViewHolder tripleImageViewHolder = (TripleImageViewHolder) viewHolder;
            clickViewList.add(tripleImageViewHolder.image1);
            clickViewList.add(tripleImageViewHolder.image2);
            clickViewList.add(tripleImageViewHolder.image3);
        }
        //可点击的按钮
        List<View> creativeViewList = new ArrayList<>();
        // The call-to-action button is registered on its own as the creative view, apart from the
        // general click list.
        creativeViewList.add(viewHolder.ctaButton);
        //convertView必须使用ViewGroup
        ad.registerViewForInteraction(activity, (ViewGroup) convertView, clickViewList, creativeViewList,
                null, interactionListener, binder);

        //设置广告的各个内容元素
        viewHolder.titleView.setText(ad.getTitle());
        viewHolder.descView.setText(ad.getDescription());
        // A null or empty source is turned into an empty string before it is shown.
        String source = TextUtils.isEmpty(ad.getSource()) ? "" : ad.getSource();
        String iconUrl = null;
        // The icon URL stays null when the ad has no icon image, which leads to the clear branch
        // below.
        if (ad.getIcon() != null) {
            iconUrl = ad.getIcon().getImageUrl();
        }
        viewHolder.sourceView.setText(source);
        // Without an icon URL the view is cleared, so a recycled view drops the icon from its
        // previous bind.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(activity).load(iconUrl).into(viewHolder.iconView);
        } else {
            Glide.with(activity).clear(viewHolder.iconView);
        }

        Button button = viewHolder.ctaButton;
        // The interaction type picks the button label: types 2, 3 and 4 prefer the ad's own button
        // text with a fixed fallback label, type 5 always uses a fixed label, and any other value
        // hides the button and shows a short toast.
        int interactionType = ad.getInteractionType();
        switch (interactionType) {
            case 4:
                button.setVisibility(View.VISIBLE);
                button.setText(TextUtils.isEmpty(ad.getButtonText()) ? "立即下载" : ad.getButtonText());
                break;
            case 5:
                button.setVisibility(View.VISIBLE);
                button.setText("立即拨打");
                break;
            case 2:
            case 3:
                button.setVisibility(View.VISIBLE);
                button.setText(TextUtils.isEmpty(ad.getButtonText()) ? "查看详情" : ad.getButtonText());
                break;
            default:
                button.setVisibility(View.GONE);
                Toast.makeText(activity, "交互类型异常", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the ad's dislike dialog on tap; with a null dialog the click does nothing.
     */
    public static class DislikeClickListener implements View.OnClickListener {
        private TTAdDislike ttAdDislike;

        DislikeClickListener(TTAdDislike ttAdDislike) {
            this.ttAdDislike = ttAdDislike;
        }

        @Override
        public void onClick(View v) {
            if (ttAdDislike != null) {
                ttAdDislike.showDislikeDialog();
            }
        }
    }


    /**
     * 横版大图
     */
    public static class LargeImageViewHolder extends AdViewHolder {
        public ImageView largeImage = null;
    }

    /**
     * 竖版一张小图
     */
    public static class SingleImageViewHolder extends AdViewHolder {
        public ImageView smallImage = null;
    }

    /**
     * 多张小图
     */
    public static class GroupImageViewHolder extends AdViewHolder {
        public ImageView groupImage = null;
    }

    /**
     * 视频广告
     */
    public static class VideoViewHolder extends AdViewHolder {
        public FrameLayout videoContainer = null;
    }

    /**
     * Holder with three image views, each of which bindAdToView adds to the ad's clickable views.
     */
    public static class TripleImageViewHolder extends AdViewHolder {
        public ImageView image1 = null;
        public ImageView image2 = null;
        public ImageView image3 = null;
    }

    /**
     * Base holder for the views every ad layout shares; bindAdToView calls setText on the title,
     * description and source views and reads the button, so those need to be non-null.
     */
    public static class AdViewHolder {
        /**
         * Binder built together with the layout and kept here so a recycled view reuses it instead
         * of building a new one.
         */
        public MediationViewBinder viewBinder = null;
        //广告的icon
        public ImageView iconView = null;
        //不喜欢按钮
        public ImageView dislikeView = null;
        //创意按钮
        public Button ctaButton = null;
        //广告的标题
        public TextView titleView = null;
        //广告的描述内容
        public TextView descView = null;
        //广告商的名称
        public TextView sourceView = null;
        //应用信息
        public LinearLayout appInfoLayout = null;
    }

    /**
     * Only the large-video layout is built here; a non-null convertView has to carry a
     * VideoViewHolder in its tag, as set by an earlier call, or the cast fails.
     */
    public static View createAdView(ViewGroup listView, View convertView, TTFeedAd ad, Activity activity, TTNativeAd.AdInteractionListener interactionListener) {
        AdViewHolder viewHolder = null;
        MediationViewBinder binder;
        View innerView = null;

        if (convertView == null) {

            // Inflated without a parent, so the returned view is attached by whoever receives it.
            innerView = LayoutInflater.from(activity).inflate(R.layout.mediation_listitem_ad_large_video, null, false);
            viewHolder = new VideoViewHolder();
            viewHolder.titleView = innerView.findViewById(R.id.tv_listitem_ad_title);
            viewHolder.descView = innerView.findViewById(R.id.tv_listitem_ad_desc);
            viewHolder.sourceView = innerView.findViewById(R.id.tv_listitem_ad_source);
            ((VideoViewHolder) viewHolder).videoContainer = innerView.findViewById(R.id.iv_listitem_video);
            viewHolder.iconView = innerView.findViewById(R.id.iv_listitem_icon);
            viewHolder.dislikeView = innerView.findViewById(R.id.iv_listitem_dislike);
            viewHolder.ctaButton = innerView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout logoLayout = innerView.findViewById(R.id.tt_ad_logo);
            viewHolder.appInfoLayout = innerView.findViewById(R.id.app_info);
            TextView appName = innerView.findViewById(R.id.app_name);
            TextView authorName = innerView.findViewById(R.id.author_name);
            TextView packageSize = innerView.findViewById(R.id.package_size);
            TextView permission = innerView.findViewById(R.id.permissions_url);
            TextView desc = innerView.findViewById(R.id.permissions_content);
            TextView privacy = innerView.findViewById(R.id.privacy_agreement);
            TextView version = innerView.findViewById(R.id.version_name);


            // The binder ids are the same ones looked up above in this layout, letting the SDK map
            // title, source, description, media, button, logo and icon onto this view.
            binder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_large_video)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            viewHolder.viewBinder = binder;

            // Storing the holder in the tag is what lets the else branch recover it, with its
            // binder, for a reused view.
            innerView.setTag(viewHolder);
        } else {
            viewHolder = (VideoViewHolder) convertView.getTag();
            binder = viewHolder.viewBinder;
            innerView = convertView;
        }
        GroMoreAdHelper.bindAdToView(innerView, viewHolder, ad, binder, activity, interactionListener);
        return innerView;
    }
}

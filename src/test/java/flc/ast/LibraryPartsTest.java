/*
 * Binds library-backed rows without the app around them. ChronicleAdapter runs in a bare
 * RecyclerView; GroMoreAdHelper's ad row is built fresh, then recycled for each interaction type.
 */
package flc.ast;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.mlanwork.record.R;

import flc.ast.adapter.ChronicleAdapter;
import flc.ast.bean.ChronicleBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stark.ad.gromore.GroMoreAdHelper;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Each bean's date and title show in its row. */
    @Test
    public void chronicleRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        activity.setContentView(rv);
        ChronicleAdapter adapter = new ChronicleAdapter();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // The list is set after the adapter is attached; idling then lets both rows bind before
        // they are read.
        adapter.setList(Arrays.asList(new ChronicleBean("2024-04-01", "开工"), new ChronicleBean("2024-04-30", "竣工")));
        UiSupport.idle();
        // Position 1 is read first, to show that each row binds its own bean.
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2024-04-30 竣工", text(row, R.id.tvChronicleDate) + " " + text(row, R.id.tvChronicleTitle));
        row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2024-04-01 开工", text(row, R.id.tvChronicleDate) + " " + text(row, R.id.tvChronicleTitle));
    }

    /** A fresh and then recycled ad row per interaction type: texts, button, dislike and taps. */
    @Test
    public void adRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        List<View> clicked = new ArrayList<>();
        View row = GroMoreAdHelper.createAdView(parent, null,
                new TTFeedAd("标题", "描述", null, "http://localhost/icon.png", null, 4, true), activity, (v, ad) -> clicked.add(v));
        assertEquals("标题|描述|", text(row, R.id.tv_listitem_ad_title) + "|" + text(row, R.id.tv_listitem_ad_desc)
                + "|" + text(row, R.id.tv_listitem_ad_source));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_listitem_dislike).getVisibility());
        View button = row.findViewById(R.id.btn_listitem_creative);
        button.performClick();
        // The click reaches the listener with the button view itself.
        assertEquals(Arrays.asList(button), clicked);

        // Each case gives the interaction type, the ad's button text, and the expected label, or
        // null when the button should be hidden.
        String[][] cases = {{"4", "", "立即下载"}, {"4", "下载", "下载"}, {"5", "下载", "立即拨打"},
                {"2", "", "查看详情"}, {"3", "打开", "打开"}, {"1", "下载", null}};
        for (String[] c : cases) {
            // Reset so that a toast from an earlier case cannot satisfy this one.
            ShadowToast.reset();
            TTFeedAd ad = new TTFeedAd("标题" + c[0], "描述", "来源", null, c[1], Integer.parseInt(c[0]), false);
            // Passing the row back returns that same view, refilled for the new ad.
            assertSame(row, GroMoreAdHelper.createAdView(parent, row, ad, activity, null));
            assertEquals("标题" + c[0] + " 来源", text(row, R.id.tv_listitem_ad_title) + " " + text(row, R.id.tv_listitem_ad_source));
            assertEquals(View.GONE, row.findViewById(R.id.iv_listitem_dislike).getVisibility());
            // Type 4 falls back to a default label only when its text is empty. Type 5 uses its
            // own label even when text is given. Type 3 shows the given text, and type 2 with no
            // text gets a fixed label. Type 1 hides the button and raises a toast.
            assertEquals(c[2] == null ? View.GONE : View.VISIBLE, button.getVisibility());
            assertEquals(c[2] == null ? "交互类型异常" : null, UiSupport.lastToast());
            if (c[2] != null) {
                assertEquals(c[2], text(row, R.id.btn_listitem_creative));
            }
        }
    }
}

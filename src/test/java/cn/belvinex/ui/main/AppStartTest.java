package cn.belvinex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.belvinex.R;
import cn.belvinex.TestServer;
import cn.belvinex.data.bean.AnalysisBean;
import cn.belvinex.data.bean.AnalysisItem;
import cn.belvinex.data.bean.TvItem;
import cn.belvinex.data.bean.VideoItem;
import cn.belvinex.ui.analysis.AnalysisWebViewActivity;
import cn.belvinex.ui.play.PlayPiPActivity;
import cn.belvinex.ui.splash.SplashActivity;
import cn.belvinex.ui.tvplay.TvPlayPiPActivity;

/**
 * The start: the launcher reaches the main screen, whose rows open the screens. Run alone, it
 * prints what the main screen shows (README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private MainActivity main;

    @Before
    public void start() throws Exception {
        TestServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waiting until the splash screen finishes means its next intent is recorded before it is
        // read.
        TestServer.await(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Main is built from the exact intent the splash screen started, so any extras it put
        // reach MainActivity.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The three lists fill separately. Every test reads all pages, so setup waits until none
        // is empty.
        TestServer.await(() -> main.adapters[0].getItemCount() > 0 && main.adapters[1].getItemCount() > 0
                && main.adapters[2].getItemCount() > 0);
    }

    /** The rows of one list, laid out, with their texts. */
    private List<View> rows(int page) {
        // Switching without animation makes the page current at once.
        main.vpMain.setCurrentItem(page, false);
        View list = main.refreshLayouts[page];
        // Lists bind rows only on a layout pass, so this measures and lays out at a fixed 1080 x
        // 4000 px. The tall size lets rows beyond the first screenful be bound too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        collect(list, rows);
        return rows;
    }

    /** The innermost list items (the rows a user taps). */
    private static void collect(View view, List<View> rows) {
        // A view counts as a row only if a RecyclerView holds it and it holds no list of its own.
        // A section wrapping an inner list is descended into, so the rows are the innermost
        // tappable items.
        if (view.getParent() instanceof RecyclerView && !(view instanceof ViewGroup && hasList((ViewGroup) view))) {
            rows.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    private static boolean hasList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Searches nested groups at any depth, not only direct children.
            if (child instanceof RecyclerView || child instanceof ViewGroup && hasList((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Child texts are trimmed, blanks are skipped and the rest joined by single
                // spaces. For example, "A", "" and " B" give "A B".
                String t = texts(((ViewGroup) view).getChildAt(i)).trim();
                if (!t.isEmpty()) {
                    sb.append(sb.length() > 0 ? " " : "").append(t);
                }
            }
        }
        return sb.toString();
    }

    private Intent tap(View row) {
        row.performClick();
        // Reading the next started intent removes it, so each tap sees only the intent it caused.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startReachesTheMainScreenWithTheServersThreeLists() {
        for (int page = 0; page < 3; page++) {
            List<String> shown = new ArrayList<>();
            for (View row : rows(page)) {
                shown.add(texts(row));
            }
            System.out.println("主屏幕 " + MainActivity.TITLES[page] + ": " + shown);
            // Each page must show at least two rows; a page with a single row fails.
            assertTrue(shown.size() > 1);
        }
        assertTrue(rows(0).stream().anyMatch(r -> texts(r).contains("山海之间")));
        assertTrue(rows(1).stream().anyMatch(r -> texts(r).contains("新闻频道")));
        assertTrue(rows(2).stream().anyMatch(r -> texts(r).contains("演示站点")));
    }

    @Test
    public void rowsOpenTheirScreens() {
        View video = rows(0).stream().filter(r -> texts(r).contains("山海之间")).findFirst().get();
        Intent play = tap(video);
        assertEquals(PlayPiPActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("videoId"));
        assertEquals("1", play.getStringExtra("tabId"));

        Intent tv = tap(rows(1).stream().filter(r -> texts(r).contains("新闻频道")).findFirst().get());
        assertEquals(TvPlayPiPActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals("1", tv.getStringExtra("tvId"));

        Intent site = tap(rows(2).stream().filter(r -> texts(r).contains("演示站点")).findFirst().get());
        assertEquals(AnalysisWebViewActivity.class.getName(), site.getComponent().getClassName());
        AnalysisBean bean = (AnalysisBean) site.getSerializableExtra("analysisBean");
        assertEquals("演示站点", bean.getName());
        // The url extra must match the url in the bean passed with it.
        assertEquals(bean.getUrl(), site.getStringExtra("url"));
    }

    @Test
    public void anAdRowGoesThroughOpenAd() {
        View ad = rows(0).stream().filter(r -> texts(r).contains("分享给好友")).findFirst().get();
        Intent share = tap(ad);
        // An ad row opens a share chooser, not a screen of its own.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    /** The first section of a list, laid out. */
    private ViewGroup section(int page) {
        // Called only for its effects: switching page and laying out the list, so child 0 exists
        // below.
        rows(page);
        ViewGroup layout = main.refreshLayouts[page];
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RecyclerView) {
                return (ViewGroup) ((RecyclerView) layout.getChildAt(i)).getChildAt(0);
            }
        }
        // Fails if the refresh layout has no RecyclerView among its direct children.
        throw new AssertionError("no list");
    }

    @Test
    public void sectionsWithNoEntriesShowTheirTitleAndARebindKeepsOneSpacing() {
        List<List<?>> loaded = new ArrayList<>();
        for (int page = 0; page < 3; page++) {
            // Copied so the loaded items can be restored after the empty sections replace them.
            loaded.add(new ArrayList<>(main.adapters[page].getItems()));
        }
        // Each page gets one section holding only a name and no entries. The section must still
        // show its title alone.
        main.showList(0, Arrays.asList(JSON.parseObject("{itemName:'空视频',ad:true}", VideoItem.class)));
        main.showList(1, Arrays.asList(JSON.parseObject("{itemName:'空频道',ad:true}", TvItem.class)));
        main.showList(2, Arrays.asList(JSON.parseObject("{itemName:'空站点'}", AnalysisItem.class)));
        assertEquals("空视频", texts(section(0)));
        assertEquals("空频道", texts(section(1)));
        assertEquals("空站点", texts(section(2)));

        for (int page = 0; page < 3; page++) {
            main.showList(page, loaded.get(page));
            section(page);
            // A change with a payload rebinds the sections in place. Afterwards each inner list
            // must still hold exactly one item decoration, not one added per bind.
            main.adapters[page].notifyItemRangeChanged(0, loaded.get(page).size(), "刷新");
            ViewGroup list = (ViewGroup) section(page).getParent();
            for (int i = 0; i < list.getChildCount(); i++) {
                // The site page's inner list has a different id from the two video pages.
                RecyclerView inner = list.getChildAt(i).findViewById(page == 2 ? R.id.rv_analysis : R.id.rv_video);
                // Rows without an inner list are skipped.
                assertTrue(inner == null || inner.getItemDecorationCount() == 1);
            }
        }
    }
}

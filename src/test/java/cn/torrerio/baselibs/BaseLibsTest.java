package cn.torrerio.baselibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.view.MyImageView;
import cn.torrerio.baselibs.view.MyImgRefreshLayout;
import cn.torrerio.baselibs.view.MySwipeRefreshLayout;
import cn.torrerio.baselibs.view.MyWaveRefreshLayout;
import cn.torrerio.baselibs.widget.WaveDrawable;
import cn.torrerio.baselibs.widget.adapter.BaseLoadFailedBinder;
import cn.torrerio.baselibs.widget.adapter.BaseViewHolder;
import cn.torrerio.baselibs.widget.adapter.CommonAdapter;

@RunWith(RobolectricTestRunner.class)
public class BaseLibsTest {

    /**
     * JUnit builds a new test instance per test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The layout needs a content child and must be attached and idled before autoRefresh can run.
     */
    private MySwipeRefreshLayout refreshLayout() {
        MySwipeRefreshLayout layout = new MySwipeRefreshLayout(activity);
        layout.addView(new FrameLayout(activity));
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    /**
     * Moves the paused main looper's clock forward, running any animation frames and delayed posts
     * due by then.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void defaultHeaderAnimatesWhileRefreshingAndStopsAfter() {
        MySwipeRefreshLayout layout = refreshLayout();
        assertTrue(layout.getRefreshHeader() instanceof MyImgRefreshLayout);
        ImageView image = layout.getRefreshHeader().getView().findViewById(R.id.iv_refresh_header);

        layout.autoRefresh();
        // Two seconds of looper time lets the pull-down animation reach Refreshing.
        idleFor(2000);
        assertEquals(RefreshState.Refreshing, layout.getState());
        AnimationDrawable anim = (AnimationDrawable) image.getDrawable();
        assertTrue(anim.isRunning());

        // Zero delay, so the header settles within the following idle.
        layout.finishRefresh(0);
        idleFor(2000);
        assertEquals(RefreshState.None, layout.getState());
        assertFalse(anim.isRunning());
    }

    @Test
    public void defaultHeaderScalesWithPullBelowThreshold() {
        MyImgRefreshLayout header = new MyImgRefreshLayout(activity);
        ImageView image = header.findViewById(R.id.iv_refresh_header);
        // A pull of 0.4 of the threshold gives a scale of 0.4.
        header.onMoving(true, 0.4f, 40, 100, 200);
        assertEquals(0.4f, image.getScaleX(), 0.001f);
        // Past the threshold the scale is capped at 1, and the first loading frame is shown.
        header.onMoving(true, 1.5f, 150, 100, 200);
        assertEquals(1f, image.getScaleX(), 0.001f);
        assertEquals(R.drawable.loading_space_00, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void waveHeaderWavesWhileRefreshingAndEmptiesAfter() {
        MySwipeRefreshLayout layout = refreshLayout();
        MyWaveRefreshLayout header = new MyWaveRefreshLayout(activity);
        layout.setRefreshHeader(header);
        WaveDrawable wave = (WaveDrawable) ((ImageView) header.findViewById(R.id.iv_refresh_header)).getDrawable();

        layout.autoRefresh();
        idleFor(2000);
        assertEquals(RefreshState.Refreshing, layout.getState());
        assertTrue(wave.isIndeterminate());
        // A level above zero means the wave is drawn while refreshing.
        assertTrue(wave.getLevel() > 0);

        layout.finishRefresh(0);
        idleFor(2000);
        assertFalse(wave.isRunning());
        assertFalse(wave.isIndeterminate());
        // After the refresh ends the wave stops and empties to level 0.
        assertEquals(0, wave.getLevel());
    }

    @Test
    public void imageViewLoadsDefaultHeadForEmptyUrlAndLocalImages() {
        MyImageView view = new MyImageView(activity);
        // A fixed 48 by 48 size gives the image loader a target to load into.
        activity.setContentView(view, new ViewGroup.LayoutParams(48, 48));
        // An empty URL still loads the default head image.
        view.loadHeadUrl("");
        waitForDrawable(view);
        assertNotNull(view.getDrawable());

        MyImageView corner = new MyImageView(activity);
        activity.setContentView(corner, new ViewGroup.LayoutParams(48, 48));
        corner.loadCornerImg("android.resource://cn.belvinex/" + R.drawable.ic_refresh);
        waitForDrawable(corner);
        assertNotNull(corner.getDrawable());
    }

    /**
     * Images load off the main thread, so this polls up to 100 times at 50 ms, about 5 s; it
     * returns silently on timeout and leaves the failure to the caller's assertion.
     */
    private static void waitForDrawable(ImageView view) {
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void spUtilsReadsEmptyStringAndZeroForAbsentKeys() {
        // Absent keys read as "" and 0 for strings and longs, but null for parcelables.
        assertEquals("", SpUtils.getInstance().decodeString("absent"));
        assertEquals(0L, SpUtils.getInstance().decodeLong("absent"));
        assertNull(SpUtils.getInstance().decodeParcelable("absent", android.os.Bundle.class));
    }

    @Test
    public void rxBusDeliversEachEventOnlyToSubscribersOfItsType() {
        List<Object> strings = new ArrayList<>();
        List<Object> numbers = new ArrayList<>();
        RxBus.getDefault().toObservable(String.class).subscribe(strings::add).isDisposed();
        RxBus.getDefault().toObservable(Integer.class).subscribe(numbers::add).isDisposed();
        // Each post reaches only subscribers of its exact type.
        RxBus.getDefault().post("a");
        RxBus.getDefault().post(1);
        assertEquals(Arrays.asList("a"), strings);
        assertEquals(Arrays.asList(1), numbers);
    }

    @Test
    public void adapterShowsLoadFailedRowInPlaceOfItemsUntilItemsAreSet() {
        CommonAdapter adapter = new CommonAdapter();
        adapter.register(String.class, new me.drakeet.multitype.ItemViewBinder<String, BaseViewHolder>() {
            @Override
            protected BaseViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
                return new BaseViewHolder(new TextView(parent.getContext()));
            }

            @Override
            protected void onBindViewHolder(BaseViewHolder holder, String item) {
                ((TextView) holder.itemView).setText(item);
            }
        });
        adapter.setLoadFailedBinder(new BaseLoadFailedBinder<BaseViewHolder>() {
            @Override
            protected BaseViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
                return new BaseViewHolder(new TextView(parent.getContext()));
            }

            @Override
            protected void onBindViewHolder(BaseViewHolder holder) {
                ((TextView) holder.itemView).setText("failed");
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addItems(Arrays.asList("x", "y"));
        // The load-failed row replaces both items: one child, not three.
        adapter.showLoadFailed();
        layout(list);
        assertEquals(1, list.getChildCount());
        assertEquals("failed", ((TextView) list.getChildAt(0)).getText().toString());

        adapter.setItems(Arrays.asList("z"));
        // The test notifies the change itself before laying out again.
        adapter.notifyDataSetChanged();
        layout(list);
        assertEquals("z", ((TextView) list.getChildAt(0)).getText().toString());
    }

    /**
     * RecyclerView creates its child views only on measure and layout, so this runs a 480 by 800
     * pass by hand after idling the looper.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}

package xyz.doikki;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.belvinex.data.bean.play.PlayResBean;
import cn.belvinex.data.bean.play.ResNumberBean;
import cn.belvinex.util.PIPManager;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import io.reactivex.rxjava3.observers.TestObserver;
import xyz.doikki.videocontroller.R;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.SelectView;
import xyz.doikki.videocontroller.event.FullPlayEvent;
import xyz.doikki.videocontroller.event.ScaleEvent;
import xyz.doikki.videocontroller.event.SpeedEvent;
import xyz.doikki.videoplayer.event.PlayAnalysisEvent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

@RunWith(RobolectricTestRunner.class)
public class ForkPlayerTest {

    /**
     * Never fetched: ShadowMediaPlayer plays whatever media info is registered for this exact data
     * source.
     */
    private static final String URL = "http://127.0.0.1:8866/media/a.mp4";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared so a tab index or progress saved by another test does not change what this one
        // sees.
        CacheManager.remove("tabZyIndex");
        CacheManager.remove("playProgress");
    }

    /**
     * One ResNumberBean per key, only its play key set.
     */
    private static PlayResBean source(String name, String... keys) {
        PlayResBean bean = new PlayResBean();
        bean.setResName(name);
        List<ResNumberBean> numbers = new ArrayList<>();
        for (String key : keys) {
            ResNumberBean number = new ResNumberBean();
            number.setPlayKey(key);
            numbers.add(number);
        }
        bean.setNumbers(numbers);
        return bean;
    }

    /** A player with the full controller; taps the controller button and returns the opened SelectView. */
    private SelectView open(int button, List<PlayResBean> sources) {
        VideoView videoView = new VideoView(activity);
        StandardVideoController controller = new StandardVideoController(activity);
        videoView.setVideoController(controller);
        controller.addDefaultControlComponent("t", false, sources, sources.get(0).getNumbers());
        activity.setContentView(videoView);
        controller.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < controller.getChildCount(); i++) {
            if (controller.getChildAt(i) instanceof SelectView) return (SelectView) controller.getChildAt(i);
        }
        return null;
    }

    private static String text(ViewGroup group, int index) {
        return ((TextView) group.getChildAt(index)).getText().toString();
    }

    @Test
    public void episodesListSourcesAndTapPostsFullPlayEvent() {
        // Tab index 1 preselects the second source, whose two episodes fill the list.
        CacheManager.putString("tabZyIndex", "1");
        TestObserver<FullPlayEvent> events = RxBus.getDefault().toObservable(FullPlayEvent.class).test();
        SelectView view = open(R.id.controller_episode, Arrays.asList(source("线路一", "第1集"), source("线路二", "第1集", "第2集")));
        assertEquals(View.VISIBLE, view.getVisibility());
        ViewGroup tabs = view.findViewById(R.id.tl_zy3);
        assertEquals(2, tabs.getChildCount());
        assertEquals("线路二", text(tabs, 1));
        ViewGroup list = view.findViewById(R.id.rv_video_number);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals(1, events.values().get(0).getIndex());
        // The tab the episode was picked from is saved under a separate key.
        assertEquals("1", CacheManager.getString("fullTabZyIndex"));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void speedsFollowTheCoreAndTapPostsSpeedEvent() {
        // With the exo core the list shows 8 speeds, the first being 3x.
        SpUtils.getInstance().encode("playCore", "exo");
        TestObserver<SpeedEvent> events = RxBus.getDefault().toObservable(SpeedEvent.class).test();
        ViewGroup list = open(R.id.controller_speed, Arrays.asList(source("线路一"))).findViewById(R.id.rv_video_speed);
        assertEquals(8, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals(3f, events.values().get(0).getSpeed(), 0f);
    }

    @Test
    public void scaleTapPostsScaleEvent() {
        TestObserver<ScaleEvent> events = RxBus.getDefault().toObservable(ScaleEvent.class).test();
        ViewGroup list = open(R.id.controller_scale, Arrays.asList(source("线路一"))).findViewById(R.id.rv_video_screen_scale);
        // The third entry is the fill option, mapped to center crop.
        assertEquals("填充", text(list, 2));
        list.getChildAt(2).performClick();
        assertEquals(VideoView.SCREEN_SCALE_CENTER_CROP, events.values().get(0).getScale());
    }

    @Test
    public void analysisUrlIsPostedAndPlainUrlPlays() {
        TestObserver<PlayAnalysisEvent> events = RxBus.getDefault().toObservable(PlayAnalysisEvent.class).test();
        VideoView videoView = new VideoView(activity);
        // true marks an address that needs parsing: it is posted as an event, not played, so the
        // player stays idle.
        videoView.setUrl("http://site/page", true, new HashMap<>());
        videoView.start();
        assertEquals("http://site/page", events.values().get(0).getUrl());
        assertTrue(videoView.isInIdleState());

        // 60000 ms long with no preparation delay, so it prepares within one idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        videoView.setUrl(URL, false, new HashMap<>());
        videoView.start();
        shadowOf(getMainLooper()).idle();
        // A plain URL plays directly and posts no further analysis event.
        assertEquals(1, events.values().size());
        assertTrue(videoView.isPlaying());
        assertEquals(URL, videoView.getPlayingUrl());
    }

    @Test
    public void seekBeforeStartIsAppliedOncePrepared() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoView videoView = new VideoView(activity);
        videoView.setUrl(URL);
        // Seeking before start is kept and applied once prepared; 20000 fits inside the 60000 ms
        // length.
        videoView.seekTo(20000);
        videoView.start();
        shadowOf(getMainLooper()).idle();
        assertEquals(20000, videoView.getCurrentPosition());
    }

    @Test
    public void floatWindowStartsAndStopsAroundTheSameVideoView() {
        PIPManager manager = PIPManager.init("float-test");
        // The float window moves this shared "pip" instance instead of making a new one.
        VideoView videoView = VideoViewManager.instance().get("pip");
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        container.addView(videoView);
        manager.setActClass(Activity.class);

        manager.startFloatWindow();
        shadowOf(getMainLooper()).idle();
        // Starting the float window reparents the video view into a new attached view.
        View floatView = (View) videoView.getParent();
        assertNotSame(container, floatView);
        assertTrue(floatView.isAttachedToWindow());
        // reset leaves the view in the float window.
        manager.reset();
        assertSame(floatView, videoView.getParent());
        // Tapping the float window opens the registered activity class.
        floatView.performClick();
        assertEquals(Activity.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());

        manager.stopFloatWindow();
        assertFalse(manager.isStartFloatWindow());
        // Stopping detaches the view but keeps the same instance registered, and the saved
        // progress is 0.
        assertNull(videoView.getParent());
        assertSame(videoView, VideoViewManager.instance().get("pip"));
        assertEquals(0L, CacheManager.getObject("playProgress"));
    }
}

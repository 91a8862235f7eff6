package cn.belvinex.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import cn.belvinex.R;
import cn.belvinex.TestServer;
import cn.belvinex.event.PlayEvent;
import cn.belvinex.util.StartPlayUtil;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import io.reactivex.rxjava3.observers.TestObserver;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * The 2000dp-tall screen keeps every row of the lists on screen, so the tests can reach rows
 * through getChildAt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PlayTest {

    /**
     * Every activity a test builds, so tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private String server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Each test starts with the test server's config already stored.
        TestServer.store(TestServer.config());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens video id as a tap in the app does (StartPlayUtil), waiting for its header card. */
    private <T extends PlayPiPActivity> T open(Class<T> type, String id) {
        // A throwaway activity stands in as the caller of the play util. The started intent is
        // only recorded, so the target screen is built from it by hand.
        StartPlayUtil.play(Robolectric.buildActivity(Activity.class).setup().get(), id);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The play util chooses the screen class from settings. This fails fast if the tap went to
        // the other screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        // The header card exists only once the detail answer has arrived. Until then tv_vod_area
        // is null.
        TestServer.await(() -> activity.findViewById(R.id.tv_vod_area) != null);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pipActivityShowsTheHeaderAndHoldsTheFirstEpisode() {
        PlayPiPActivity activity = open(PlayPiPActivity.class, "1");
        assertEquals("山海之间", text(activity, R.id.tv_name));
        assertEquals("大陆", text(activity, R.id.tv_vod_area));
        assertEquals(server + "media/v1-1.mp4", activity.mVideoView.getPlayingUrl());
    }

    @Test
    public void playActivityPlaysInTheSharedPipVideoView() {
        // With playerPip set, the tap opens PlayActivity, which plays in the VideoView kept under
        // "pip".
        SpUtils.getInstance().encode("playerPip", "true");
        PlayActivity activity = open(PlayActivity.class, "1");
        assertSame(VideoViewManager.instance().get("pip"), activity.mVideoView);
        assertSame(activity.playerContainer, activity.mVideoView.getParent());
        assertEquals(server + "media/v1-1.mp4", activity.mVideoView.getPlayingUrl());
    }

    @Test
    public void allEpisodesPopListsTheSourceAndTapPostsPlayEvent() {
        PlayPiPActivity activity = open(PlayPiPActivity.class, "1");
        // Subscribed before the tap, so the event it posts is recorded.
        TestObserver<PlayEvent> events = RxBus.getDefault().toObservable(PlayEvent.class).test();
        activity.findViewById(R.id.ll_all_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = activity.findViewById(R.id.rv_pop);
        assertEquals(2, list.getChildCount());
        assertEquals("第2集", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        // The index is zero-based: the second row, "第2集", posts 1.
        assertEquals(1, events.values().get(0).getIndex());
        assertEquals(server + "media/v1-2.mp4", activity.mVideoView.getPlayingUrl());
    }

    @Test
    public void reopeningResumesTheRecordedSourceEpisodeAndPosition() {
        SpUtils.getInstance().encode("autoPlay", "true");
        for (String media : new String[]{"media/v1-1.mp4", "media/v1-2.m3u8"}) {
            // Each URL gets a 60000 ms duration, so the seek to 5000 lies within the media.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + media), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        PlayPiPActivity first = open(PlayPiPActivity.class, "1");
        View picker = first.findViewById(R.id.rv_video_content);
        ((ViewGroup) picker.findViewById(R.id.tl_zy3)).getChildAt(1).performClick();
        // Idle so the episode list is rebuilt for the chosen source before its second row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) picker.findViewById(R.id.rv_video_number)).getChildAt(1).performClick();
        TestServer.await(() -> first.mVideoView.isPlaying() && first.mVideoView.getPlayingUrl().endsWith("v1-2.m3u8"));
        first.mVideoView.seekTo(5000);
        shadowOf(Looper.getMainLooper()).idle();
        first.onBackPressed();
        // Destroyed before reopening, so the leaving screen has recorded its source, episode and
        // position. It is removed from the list so tearDown does not destroy it twice.
        opened.remove(0).pause().stop().destroy();

        PlayPiPActivity again = open(PlayPiPActivity.class, "1");
        TestServer.await(() -> again.mVideoView.isPlaying());
        assertEquals(1, again.tabZyIndex);
        assertEquals(1, again.playIndex);
        assertEquals(server + "media/v1-2.m3u8", again.mVideoView.getPlayingUrl());
        long position = again.mVideoView.getCurrentPosition();
        // 5000 shows the recorded position was used. The upper bound allows for playback since
        // resuming, well short of the 60000 duration.
        assertTrue("resumed at " + position, position >= 5000 && position < 30000);
    }
}

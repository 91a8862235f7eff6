package cn.belvinex.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.belvinex.R;
import cn.belvinex.ShadowSpeedMediaPlayer;
import cn.belvinex.TestServer;
import cn.belvinex.util.PIPManager;
import cn.belvinex.util.StartPlayUtil;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import xyz.doikki.videocontroller.event.PiPEvent;
import xyz.doikki.videocontroller.event.ScaleEvent;
import xyz.doikki.videocontroller.event.SpeedEvent;
import xyz.doikki.videocontroller.event.TvPlayEvent;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/** PlayActivity's in-app float window, the download list and local play. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = ShadowSpeedMediaPlayer.class)
public class FloatWindowTest {

    /**
     * Every activity built is kept here for tearDown. Tests that destroy one themselves remove it
     * first, so nothing is destroyed twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private String server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.store(TestServer.config());
        // With autoplay on, screens play without a tap, so tests can wait on isPlaying.
        SpUtils.getInstance().encode("autoPlay", "true");
        // The float window needs overlay permission; granting it lets PiPEvent show the window.
        ShadowSettings.setCanDrawOverlays(true);
        // The shadow player only prepares sources it has info for. Each one here is 60000 ms long
        // with no preparation delay.
        media(server + "media/v1-1.mp4");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // The float window's manager is one shared instance. Stopping and resetting it keeps one
        // test's player out of the next test.
        PIPManager.getInstance("").stopFloatWindow();
        PIPManager.getInstance("").reset();
    }

    /** Builds the activity the app started last, with the intent it put. */
    private <T extends Activity> T started(Class<T> type) {
        // Removes the intent it reads, so the next call sees the following start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void media(String source) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** PiPEvent moves the player into the float window and closes the screen; a tap brings it back. */
    private <T extends Activity> T floatAndBack(T activity, VideoView videoView, Class<T> type) {
        RxBus.getDefault().post(new PiPEvent());
        // Runs the posted work so the move into the float window completes before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Assumes the floated screen was the last one opened. It is destroyed and dropped here so
        // tearDown does not destroy it again.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        assertTrue(PIPManager.getInstance("").isStartFloatWindow());
        // The same player instance keeps playing inside the float window.
        assertTrue(videoView.isPlaying());
        // Five seconds of playback pass in the float window; callers check that the position has
        // moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((View) videoView.getParent()).performClick();
        return started(type);
    }

    private PlayActivity openPlayActivity() {
        // StartPlayUtil only needs an activity to start from.
        StartPlayUtil.play(Robolectric.buildActivity(Activity.class).setup().get(), "1");
        PlayActivity activity = started(PlayActivity.class);
        TestServer.await(activity.mVideoView::isPlaying);
        return activity;
    }

    @Test
    public void playActivityFloatsAndTakesThePlayerBack() {
        // The test switches to the second episode, so that source needs media info as well.
        media(server + "media/v1-2.mp4");
        // With playerPip on, openPlayActivity expects PlayActivity to be started.
        SpUtils.getInstance().encode("playerPip", "true");
        openPlayActivity().onBackPressed();
        opened.remove(0).pause().stop().destroy();
        PlayActivity first = openPlayActivity();
        TestServer.await(() -> first.findViewById(R.id.tv_vod_area) != null);
        ((ViewGroup) first.findViewById(R.id.rv_video_content).findViewById(R.id.rv_video_number)).getChildAt(1).performClick();
        VideoView videoView = first.mVideoView;
        TestServer.await(() -> videoView.isPlaying() && videoView.getPlayingUrl().endsWith("v1-2.mp4"));
        // Seeks to 20 s. Adding the 5 s spent in the float window, the position after returning is
        // at least 25000 ms.
        videoView.seekTo(20000);
        shadowOf(Looper.getMainLooper()).idle();

        PlayActivity again = floatAndBack(first, videoView, PlayActivity.class);
        TestServer.await(() -> again.findViewById(R.id.tv_vod_area) != null);
        assertSame(videoView, again.mVideoView);
        assertSame(again.playerContainer, videoView.getParent());
        assertTrue(videoView.isPlaying());
        // Index 1 is the second episode, the one tapped as child 1 above.
        assertEquals(1, again.playIndex);
        assertTrue(videoView.getPlayingUrl().endsWith("v1-2.mp4"));
        assertTrue("at " + videoView.getCurrentPosition(), videoView.getCurrentPosition() >= 25000);
    }

    @Test
    public void downloadListFetchesTheEpisodeAndOpensItLocally() {
        // Both storage permissions are granted so the download can write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartPlayUtil.play(Robolectric.buildActivity(Activity.class).setup().get(), "1");
        PlayPiPActivity activity = started(PlayPiPActivity.class);
        TestServer.await(() -> activity.findViewById(R.id.card_download) != null);
        activity.findViewById(R.id.card_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = activity.findViewById(R.id.rv_pop);
        // One row per episode of the video.
        assertEquals(2, list.getChildCount());
        TextView first = (TextView) list.getChildAt(0);
        first.performClick();
        // The first tap downloads; the row's text changes once done. Only then does a second tap
        // open the file locally.
        TestServer.await(() -> first.getText().toString().equals("第1集 已下载"));
        first.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocalPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("山海之间 第1集", intent.getStringExtra("videoName"));
        // The local file at the videoUrl path must hold the 256 bytes downloaded.
        assertEquals(256, new File(intent.getStringExtra("videoUrl")).length());
    }

    /** Opens LocalPlayActivity with the extras the download list puts, waiting until it plays. */
    private LocalPlayActivity local(String url) {
        // Puts the same extras the download list puts.
        ActivityController<LocalPlayActivity> controller = Robolectric.buildActivity(LocalPlayActivity.class,
                new Intent().putExtra("videoName", "本地").putExtra("videoUrl", url)).setup();
        opened.add(controller);
        LocalPlayActivity activity = controller.get();
        TestServer.await(activity.mVideoView::isPlaying);
        return activity;
    }

    @Test
    public void localPlayResumesFloatsAndTakesEvents() throws Exception {
        String url = "/sdcard/Movies/a.mp4";
        // The path is never written; the media info alone makes it playable.
        media(url);
        SpUtils.getInstance().encode("downloadPlayCore", "exo");
        LocalPlayActivity first = local(url);
        first.mVideoView.seekTo(5000);
        shadowOf(Looper.getMainLooper()).idle();
        first.onBackPressed();
        // Back saves the position under "position_" plus the url.
        assertTrue(SpUtils.getInstance().decodeLong("position_" + url) >= 5000);
        opened.remove(0).pause().stop().destroy();

        LocalPlayActivity again = local(url);
        // Reopening the same url resumes from the saved position.
        assertTrue(again.mVideoView.getCurrentPosition() >= 5000);
        RxBus.getDefault().post(new TvPlayEvent());
        // Casting a local file is refused with a toast.
        assertEquals("本地视频无法投屏", ShadowToast.getTextOfLatestToast());
        RxBus.getDefault().post(new SpeedEvent(1.5f));
        assertEquals(1.5f, again.mVideoView.getSpeed(), 0f);
        RxBus.getDefault().post(new ScaleEvent(5));
        // The scale type is a private field of BaseVideoView, so it is read by reflection.
        Field scale = BaseVideoView.class.getDeclaredField("mCurrentScreenScaleType");
        scale.setAccessible(true);
        assertEquals(5, scale.get(again.mVideoView));

        VideoView videoView = again.mVideoView;
        LocalPlayActivity back = floatAndBack(again, videoView, LocalPlayActivity.class);
        TestServer.await(videoView::isPlaying);
        assertSame(videoView, back.mVideoView);
        assertSame(back.playerContainer, videoView.getParent());
        // The resumed 5000 ms plus 5 s played in the float window gives at least 10000 ms.
        assertTrue(videoView.getCurrentPosition() >= 10000);
    }
}

package cn.belvinex.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.belvinex.R;
import cn.belvinex.TestServer;
import cn.belvinex.data.bean.play.PlayBean;
import cn.belvinex.event.BrowserEvent;
import cn.belvinex.event.HideSdkAdEvent;
import cn.belvinex.event.LongShareEvent;
import cn.belvinex.ui.lb.LbActivity;
import cn.belvinex.util.PlayRecordDbController;
import cn.belvinex.util.StartPlayUtil;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import xyz.doikki.videocontroller.event.PiPEvent;
import xyz.doikki.videocontroller.event.PlayNextEvent;
import xyz.doikki.videocontroller.event.ScaleEvent;
import xyz.doikki.videocontroller.event.SpeedEvent;
import xyz.doikki.videocontroller.event.TvPlayEvent;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/** The play screen's jobs, each started the way the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PlayPiPActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Records the intents the app starts; getNextStartedActivity removes the one it returns.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private String server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.store(TestServer.config());
        SpUtils.getInstance().encode("autoPlay", "true");
        // Every media url the videos use needs info, or the shadow player will not prepare it.
        // Each is 60000 ms long.
        for (String media : new String[]{"v1-1.mp4", "v1-2.mp4", "v1-2.m3u8", "v4-a1.mp4", "v4-a2.mp4", "v4-a3.mp4", "v4-b2.mp4", "v2-1.m3u8"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "media/" + media), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        app.grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    @After
    public void tearDown() {
        // Destroys whatever is still listed. Tests that destroy a screen themselves remove it from
        // the list first.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens a video as a tap in the app does (StartPlayUtil); tabId null for an official one. */
    private PlayPiPActivity open(String id, String tabId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StartPlayUtil.play(from, id, tabId);
        return start(PlayPiPActivity.class, app.getNextStartedActivity());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private Intent started() {
        // Starts can follow asynchronous work, so this waits until one is recorded before taking
        // it.
        TestServer.await(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    private static void awaitPlaying(PlayPiPActivity a, String media) {
        // Checks the url as well, since the previous media may still be playing while the next one
        // loads.
        TestServer.await(() -> a.mVideoView.isPlaying() && a.mVideoView.getPlayingUrl().endsWith(media));
    }

    /** Taps source tab zy, then episode ep, on the inline picker. */
    private static void pick(PlayPiPActivity a, int zy, int ep) {
        // The tab is tapped first so the episode row shown belongs to that source.
        tab(a, zy);
        ((ViewGroup) a.findViewById(R.id.rv_video_content).findViewById(R.id.rv_video_number)).getChildAt(ep).performClick();
    }

    /** Taps source tab zy on the inline picker. */
    private static void tab(PlayPiPActivity a, int zy) {
        ((ViewGroup) a.findViewById(R.id.rv_video_content).findViewById(R.id.tl_zy3)).getChildAt(zy).performClick();
        // The tab click posts the rebuild of the episode row; idling lets it finish before an
        // episode is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void opensThirdPartyAndOfficialVideosAndShowsLoadFailure() {
        // Video 1 with tabId "1" opens a third-party source.
        PlayPiPActivity other = open("1", "1");
        awaitPlaying(other, "v1-1.mp4");
        View list = other.findViewById(R.id.rv_video_content);
        assertEquals("山海之间 更新至第2集 大陆 2023 张三,李四", text(list, R.id.tv_name) + " " + text(list, R.id.tv_update_tag)
                + " " + text(list, R.id.tv_vod_area) + " " + text(list, R.id.tv_vod_year) + " " + text(list, R.id.tv_actor));
        // This video has three source tabs and two episodes.
        assertEquals(3, ((ViewGroup) list.findViewById(R.id.tl_zy3)).getChildCount());
        assertEquals(2, ((ViewGroup) list.findViewById(R.id.rv_video_number)).getChildCount());
        assertEquals("猜你喜欢", text(list, R.id.title_name));
        // the screen restored by the system shows its info list again
        PlayPiPActivity restored = (PlayPiPActivity) opened.get(opened.size() - 1).recreate().get();
        TestServer.await(() -> restored.findViewById(R.id.tv_name) != null);

        // With autoplay off, an official video loads its url but the player stays idle.
        SpUtils.getInstance().encode("autoPlay", "false");
        PlayPiPActivity official = open("2", null);
        TestServer.await(() -> official.findViewById(R.id.tv_vod_area) != null);
        assertEquals(server + "media/v2-1.m3u8", official.mVideoView.getPlayingUrl());
        assertEquals(VideoView.STATE_IDLE, official.mVideoView.getCurrentPlayState());
        assertEquals("广告位", text(official.findViewById(R.id.rv_video_content), R.id.title_name));

        // An id the server does not know shows the load-failure view.
        PlayPiPActivity missing = open("99", null);
        TestServer.await(() -> missing.findViewById(R.id.tv_load_failed) != null);
    }

    @Test
    public void picksEpisodesInlineInFullscreenAndNext() {
        PlayPiPActivity a = open("1", null);
        awaitPlaying(a, "v1-1.mp4");
        RxBus.getDefault().post(new PlayNextEvent());
        awaitPlaying(a, "v1-2.mp4");
        // At the last episode, next only shows a toast.
        RxBus.getDefault().post(new PlayNextEvent());
        assertEquals("播放结束", ShadowToast.getTextOfLatestToast());

        pick(a, 1, 1);
        awaitPlaying(a, "v1-2.m3u8");

        a.mVideoView.startFullScreen();
        // The fullscreen controller has its own picker. A pick there must also update tabZyIndex
        // and the inline tab selection.
        a.mController.findViewById(R.id.controller_episode).performClick();
        ((ViewGroup) a.mController.findViewById(R.id.tl_zy3)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) a.mController.findViewById(R.id.rv_video_number)).getChildAt(0).performClick();
        awaitPlaying(a, "v1-1.mp4");
        assertEquals(0, a.tabZyIndex);
        assertTrue(((ViewGroup) a.findViewById(R.id.rv_video_content).findViewById(R.id.tl_zy3)).getChildAt(0).isSelected());

        // a source picked on the video in front is not past the end of the one behind it
        PlayPiPActivity one = open("2", null);
        awaitPlaying(one, "v2-1.m3u8");
        PlayPiPActivity three = open("4", null);
        awaitPlaying(three, "v4-a1.mp4");
        tab(three, 2);
        // The event reaches the screen behind as well. It must keep its single source tab, not
        // take the front screen's index 2.
        RxBus.getDefault().post(new HideSdkAdEvent(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) one.findViewById(R.id.rv_video_content).findViewById(R.id.tl_zy3)).getChildCount());
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // The front screen is destroyed and the one behind is paused and resumed, as on returning
        // to it. Its download card must then open without failing.
        opened.get(opened.size() - 1).pause().resume();
        one.findViewById(R.id.rv_video_content).findViewById(R.id.card_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nextFollowsTheSourceTabPickedInline() {
        PlayPiPActivity a = open("4", null);
        awaitPlaying(a, "v4-a1.mp4");
        // Picking tab 1 alone leaves episode 1 playing, so next goes to the second episode of
        // source 1, b2.
        tab(a, 1);
        RxBus.getDefault().post(new PlayNextEvent());
        awaitPlaying(a, "v4-b2.mp4");

        pick(a, 0, 1);
        awaitPlaying(a, "v4-a2.mp4");
        // On tab 2, next finds no following episode: it shows a toast and a2 keeps playing.
        tab(a, 2);
        RxBus.getDefault().post(new PlayNextEvent());
        assertEquals("播放结束", ShadowToast.getTextOfLatestToast());
        assertTrue(a.mVideoView.isPlaying() && a.mVideoView.getPlayingUrl().endsWith("v4-a2.mp4"));

        tab(a, 0);
        RxBus.getDefault().post(new PlayNextEvent());
        awaitPlaying(a, "v4-a3.mp4");
        // Leaving the screen saves the play record with the source name and the episode name.
        a.onBackPressed();
        PlayBean record = PlayRecordDbController.getInstance().searchById(4L);
        assertEquals("线路A 第3集", record.getPlayZyName() + " " + record.getPlayNumberName());
    }

    @Test
    public void playsTheParsedUrlOfAP2pSource() {
        PlayPiPActivity a = open("4", null);
        awaitPlaying(a, "v4-a1.mp4");
        // The first episode of tab 2 plays the url its parse returns, not the listed one.
        pick(a, 2, 0);
        awaitPlaying(a, "v1-2.m3u8");
    }

    @Test
    public void parsesWithYlysAndFallsBackToServerThenErrors() {
        PlayPiPActivity a = open("3", null);
        awaitPlaying(a, "v1-2.m3u8");
        pick(a, 1, 0);
        awaitPlaying(a, "v1-1.mp4");
        ((ViewGroup) a.findViewById(R.id.rv_video_content).findViewById(R.id.rv_video_number)).getChildAt(1).performClick();
        // The second episode here yields nothing playable; the player must reach STATE_ERROR.
        TestServer.await(() -> a.mVideoView.getCurrentPlayState() == VideoView.STATE_ERROR);
    }

    @Test
    public void dropsStaleParseAndParsesLocally() {
        PlayPiPActivity a = open("1", null);
        awaitPlaying(a, "v1-1.mp4");
        List<String> prepared = new ArrayList<>();
        // Records, in order, every url the player starts preparing.
        a.mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                if (state == VideoView.STATE_PREPARING) prepared.add(a.mVideoView.getPlayingUrl());
            }
        });
        // Two picks in quick succession, so the first parse may answer after the second.
        pick(a, 1, 0);
        ((ViewGroup) a.findViewById(R.id.rv_video_content).findViewById(R.id.rv_video_number)).getChildAt(1).performClick();
        awaitPlaying(a, "v1-2.m3u8");
        pick(a, 2, 0);
        awaitPlaying(a, "v1-1.mp4");
        // the first parse's answer (same page as source 2's) may still come late and play again
        assertEquals(server + "media/v1-2.m3u8", prepared.get(0));
        // Whatever arrives late, the last url prepared must be the latest pick.
        assertEquals(server + "media/v1-1.mp4", prepared.get(prepared.size() - 1));
    }

    @Test
    public void speedAndScaleReachThePlayer() throws Exception {
        SpUtils.getInstance().encode("autoPlay", "false");
        PlayPiPActivity a = open("1", null);
        TestServer.await(() -> a.findViewById(R.id.tv_vod_area) != null);
        // An array so the anonymous player can record the speed it is given.
        float[] speed = {1};
        // MediaPlayer's speed is native: this engine keeps it
        a.mVideoView.setPlayerFactory(new PlayerFactory<AndroidMediaPlayer>() {
            @Override
            public AndroidMediaPlayer createPlayer(Context context) {
                return new AndroidMediaPlayer(context) {
                    @Override
                    public void setSpeed(float s) {
                        speed[0] = s;
                    }
                };
            }
        });
        a.mVideoView.start();
        awaitPlaying(a, "v1-1.mp4");
        RxBus.getDefault().post(new SpeedEvent(1.5f));
        // A zero speed is ignored, so the last one applied stays 1.5.
        RxBus.getDefault().post(new SpeedEvent(0f));
        RxBus.getDefault().post(new ScaleEvent(VideoView.SCREEN_SCALE_CENTER_CROP));
        assertEquals(1.5f, speed[0], 0);
        Field scale = BaseVideoView.class.getDeclaredField("mCurrentScreenScaleType");
        scale.setAccessible(true);
        assertEquals(VideoView.SCREEN_SCALE_CENTER_CROP, scale.getInt(a.mVideoView));
    }

    @Test
    public void castsThroughLbActivityEasyCastOrRefuses() {
        PlayPiPActivity a = open("1", null);
        awaitPlaying(a, "v1-1.mp4");
        // The cast event starts LbActivity with the video's name.
        RxBus.getDefault().post(new TvPlayEvent());
        Intent cast = started();
        assertEquals("山海之间", cast.getStringExtra("vodName"));
        LbActivity lb = start(LbActivity.class, cast);
        ((ViewGroup) lb.findViewById(R.id.ll_lb_devices)).getChildAt(0).performClick();
        assertEquals(server + "media/v1-1.mp4", LelinkSourceSDK.pushedUrl);

        // The pushed url is a static field; clearing it makes the next check see a fresh push.
        LelinkSourceSDK.pushedUrl = null;
        // Simple projection shows the in-screen device list and pauses, instead of starting
        // LbActivity.
        SpUtils.getInstance().encode("simpleProjection", "true");
        RxBus.getDefault().post(new TvPlayEvent());
        assertFalse(a.mVideoView.isPlaying());
        ((ViewGroup) a.findViewById(R.id.browseContainer)).getChildAt(0).performClick();
        assertEquals(server + "media/v1-1.mp4", LelinkSourceSDK.pushedUrl);

        SpUtils.getInstance().encode("simpleProjection", "false");
        pick(a, 2, 0);
        awaitPlaying(a, "v1-1.mp4");
        RxBus.getDefault().post(new TvPlayEvent());
        // The refusal toast arrives only after the source resolves, so this waits for it.
        TestServer.await(() -> "该资源无法投屏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void castsTheParsedUrlOfTheSourceAVideoOpensOn() {
        PlayPiPActivity a = open("3", null);
        awaitPlaying(a, "v1-2.m3u8");
        RxBus.getDefault().post(new TvPlayEvent());
        // For video 3, the cast gets the parsed url of the source it opened on.
        assertEquals(server + "media/v1-2.m3u8", started().getStringExtra("url"));
    }

    @Test
    public void copiesOpensInBrowserAndShares() {
        PlayPiPActivity a = open("1", null);
        awaitPlaying(a, "v1-1.mp4");
        RxBus.getDefault().post(new LongShareEvent());
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // A long-press share copies the playing url.
        assertEquals(server + "media/v1-1.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Uri page = Uri.parse(server + "page/web-play.html?url=" + server + "media/v1-1.mp4");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // No browser is installed by default; registering one lets this view intent resolve.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        RxBus.getDefault().post(new BrowserEvent());
        assertEquals(page, app.getNextStartedActivity().getData());

        a.findViewById(R.id.card_share).performClick();
        Intent chooser = app.getNextStartedActivity();
        // Sharing goes through a chooser; the send intent is its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("《山海之间》"));

        PlayPiPActivity missing = open("99", null);
        TestServer.await(() -> missing.findViewById(R.id.tv_load_failed) != null);
        RxBus.getDefault().post(new LongShareEvent());
        // With nothing playing, a long-press share only shows a toast.
        assertEquals("没有正在播放的视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void synopsisPopupOpensAndCloses() {
        PlayPiPActivity a = open("1", null);
        TestServer.await(() -> a.findViewById(R.id.ll_abstract) != null);
        a.findViewById(R.id.ll_abstract).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pop = a.findViewById(R.id.fl_play_pop);
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertTrue(text(pop, R.id.tv_content).contains("主演：张三,李四"));
        pop.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void pictureInPictureControlsPlaybackAndMovesOnWhenFinished() {
        PlayPiPActivity a = open("1", null);
        awaitPlaying(a, "v1-1.mp4");
        RxBus.getDefault().post(new PiPEvent());
        assertTrue(a.isInPictureInPictureMode());
        // as the system does on entering
        a.onPictureInPictureModeChanged(true, a.getResources().getConfiguration());
        // In picture-in-picture mode, the controller is detached from the player.
        assertTrue(a.mController.getParent() == null);
        // Control type 2 pauses and 1 resumes, as the checked states show.
        a.sendBroadcast(new Intent("media_control").putExtra("control_type", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoView.STATE_PAUSED, a.mVideoView.getCurrentPlayState());
        a.sendBroadcast(new Intent("media_control").putExtra("control_type", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // Seeks to 1 s before the 60 s end; three seconds of idling play past it.
        a.mVideoView.seekTo(59000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(VideoView.STATE_PLAYBACK_COMPLETED, a.mVideoView.getCurrentPlayState());

        a.onPictureInPictureModeChanged(false, a.getResources().getConfiguration());
        // Leaving picture-in-picture reattaches the controller, and the finished episode moves on
        // to the next.
        assertTrue(a.mController.getParent() != null);
        awaitPlaying(a, "v1-2.mp4");
    }
}

package cn.belvinex.ui.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ifmvo.togetherad.core.TogetherAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.belvinex.R;
import cn.belvinex.ShadowSpeedMediaPlayer;
import cn.belvinex.TestServer;
import cn.belvinex.data.bean.AnalysisBean;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.belvinex.ui.lb.LbActivity;
import cn.belvinex.util.PIPManager;
import cn.belvinex.util.TogetherAdInit;
import cn.torrerio.baselibs.app.ParamMap;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

@RunWith(RobolectricTestRunner.class)
public class AnalysisWebViewActivityTest {

    /**
     * Every controller opened through open is paused, stopped and destroyed in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private String server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Every source reports a 60000 ms duration and a preparation delay of 0, so it prepares at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Reset so ad filling set by one test does not reach the next.
        TogetherAd.fillAd = false;
    }

    private AnalysisBean site(int index) {
        // index picks a site within the first group of the stub server's analysis list.
        return RetrofitUtils.getHttpService().analysisList(new ParamMap()).blockingFirst()
                .getData().get(0).getAnalysisData().get(index);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume until visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the site with the extras its tile on the main screen puts. */
    private AnalysisWebViewActivity openSite(AnalysisBean site) {
        return open(AnalysisWebViewActivity.class, new Intent().putExtra("analysisBean", site).putExtra("url", site.getUrl()));
    }

    /** Taps one-click parse; gives the screen it opens, or null after a failure toast. */
    private Intent parse(AnalysisWebViewActivity activity) {
        // Reset so a toast from an earlier step is not read as this parse's outcome.
        ShadowToast.reset();
        activity.findViewById(R.id.title_play_right_btn).performClick();
        // A "解析成功" toast alone does not end the wait. It ends on a started screen or on any other
        // toast.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null && !"解析成功".equals(ShadowToast.getTextOfLatestToast()));
        // This consumes the started intent; it is null when the wait ended on a failure toast.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Object field(VideoView player, String name) throws Exception {
        // getDeclaredField must be asked of BaseVideoView, the class that declares these fields.
        Field field = BaseVideoView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(player);
    }

    @Test
    public void loadsTheSiteAndOneClickParseOpensThePlayerWithTheParsedUrl() throws Exception {
        AnalysisWebViewActivity activity = openSite(site(0));
        assertEquals(server + "page/site.html", shadowOf(activity.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());

        Intent started = parse(activity);
        assertEquals(AnalysisPlayWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", 0));
        assertEquals(server + "media/v1-1.mp4", started.getStringExtra("url"));
        open(AnalysisPlayWebViewActivity.class, started);
        // The player is registered in VideoViewManager under "pip".
        assertEquals(server + "media/v1-1.mp4", VideoViewManager.instance().get("pip").getPlayingUrl());
    }

    @Test
    public void theTitleFollowsThePage() {
        AnalysisWebViewActivity activity = openSite(site(0));
        WebView webView = activity.mAgentWeb.getWebCreator().getWebView();
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "演示站点");
        assertEquals("演示站点", activity.tvTitle.getText().toString());
    }

    @Test
    public void leftButtonWebParsesTheCurrentPageOrSaysItIsNotSupported() {
        AnalysisBean site = site(0);
        AnalysisWebViewActivity activity = openSite(site);
        activity.mAgentWeb.getWebCreator().getWebView().loadUrl(server + "page/v1-1.html");
        activity.findViewById(R.id.title_play_left_btn).performClick();
        AnalysisPlayWebViewActivity web = open(AnalysisPlayWebViewActivity.class, shadowOf(activity).getNextStartedActivity());
        // Web parse loads the site's analysis URL with the current page URL appended.
        assertEquals(site.getAnalysisUrl() + server + "page/v1-1.html",
                shadowOf(web.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());

        // Site 1 has no web parse, so the tap gives a toast and starts nothing.
        AnalysisWebViewActivity other = openSite(site(1));
        other.findViewById(R.id.title_play_left_btn).performClick();
        assertEquals("暂不支持网页解析", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void ylysParsePlaysTheDecryptedUrlWithTheSitesHeaders() throws Exception {
        AnalysisBean site = site(0);
        // Sends this site through the "ylys" parse on the stub server.
        site.setJsonAnalysisType("ylys");
        site.setJsonAnalysisUrl(server + "ylys/?url=");
        open(AnalysisPlayWebViewActivity.class, parse(openSite(site)));
        VideoView player = VideoViewManager.instance().get("pip");
        assertEquals(server + "media/v1-1.mp4", player.getPlayingUrl());
        // There is no getter, so the headers are read by reflection.
        Map<?, ?> headers = (Map<?, ?>) field(player, "mHeaders");
        assertEquals("Mozilla/5.0", headers.get("User-Agent"));
        assertEquals(server, headers.get("Referer"));
    }

    @Test
    public void serverParseAlsoServesAFailedLocalParseAndAFailureOpensNothing() {
        // Site 1's own parse fails, and the server's parse still yields the media URL.
        assertEquals(server + "media/v1-1.mp4", parse(openSite(site(1))).getStringExtra("url"));
        // without a site the server parses the page too
        assertEquals(server + "media/v1-1.mp4", parse(open(AnalysisWebViewActivity.class,
                new Intent().putExtra("url", server + "page/site.html"))).getStringExtra("url"));

        AnalysisBean site = site(0);
        // Nothing listens at DOWN, so the site's JSON parse fails and the fallback still gives the
        // URL.
        site.setJsonAnalysisUrl(TestServer.DOWN + "jx/?url=");
        assertEquals(server + "media/v1-1.mp4", parse(openSite(site)).getStringExtra("url"));

        AnalysisWebViewActivity activity = openSite(site(1));
        // This page gives no video, so the parse fails, a toast is shown and nothing opens.
        activity.mAgentWeb.getWebCreator().getWebView().loadUrl(server + "page/help.html");
        assertNull(parse(activity));
        assertEquals("解析失败", ShadowToast.getTextOfLatestToast());
    }

    private AnalysisPlayWebViewActivity play(int siteId) {
        AnalysisBean site = site(0);
        // The id also keys the PIPManager instance, as "91" shows below.
        site.setId(siteId);
        return open(AnalysisPlayWebViewActivity.class, new Intent()
                .putExtra("type", 1).putExtra("analysisBean", site).putExtra("url", server + "media/v1-1.mp4"));
    }

    /** Taps a button of the player's controller, then row of the list it opens (list 0: none). */
    private static void tap(AnalysisPlayWebViewActivity activity, int button, int list, int row) {
        activity.mController.findViewById(button).performClick();
        // Idle so the panel is laid out before a row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        if (list != 0) {
            ((ViewGroup) activity.mController.findViewById(list)).getChildAt(row).performClick();
        }
    }

    @Test
    @Config(shadows = ShadowSpeedMediaPlayer.class)
    public void playerTakesSpeedScaleEndAndCast() throws Exception {
        AnalysisPlayWebViewActivity activity = play(1);
        VideoView player = VideoViewManager.instance().get("pip");
        // Controls are only used once playback runs.
        TestServer.await(player::isPlaying);
        tap(activity, R.id.controller_speed, R.id.rv_video_speed, 0);
        // Row 2 of the scale list gives SCREEN_SCALE_CENTER_CROP.
        tap(activity, R.id.controller_scale, R.id.rv_video_screen_scale, 2);
        // Row 0 of the speed list gives 2x. The shadow player keeps the speed, or this read would
        // fail.
        assertEquals(2f, player.getSpeed(), 0);
        assertEquals(VideoView.SCREEN_SCALE_CENTER_CROP, field(player, "mCurrentScreenScaleType"));
        // With no further episode, next only shows "播放结束".
        tap(activity, R.id.controller_next, 0, 0);
        assertEquals("播放结束", ShadowToast.getTextOfLatestToast());

        // Location permissions are granted first; with them the cast tap opens LbActivity with the
        // URL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(activity, R.id.controller_cast, 0, 0);
        Intent cast = shadowOf(activity).getNextStartedActivity();
        assertEquals(LbActivity.class.getName(), cast.getComponent().getClassName());
        assertEquals(server + "media/v1-1.mp4", cast.getStringExtra("url"));
    }

    @Test
    public void pipGoesToTheFloatWindowAndReopeningTakesThePlaybackBack() {
        // An id of its own: a new float window, made with this test's application.
        AnalysisPlayWebViewActivity first = play(91);
        VideoView player = VideoViewManager.instance().get("pip");
        TestServer.await(player::isPlaying);
        // 5000 ms while playing; checked again after the playback comes back.
        player.seekTo(5000);
        // Without overlay permission the float window is not opened.
        ShadowSettings.setCanDrawOverlays(true);
        tap(first, R.id.controller_pip, 0, 0);
        // Entering the float window finishes the activity and moves the player into it.
        assertTrue(first.isFinishing());
        View floatWindow = (View) player.getParent();
        assertTrue(PIPManager.getInstance("91").isStartFloatWindow());
        // Removing it here destroys the first screen now, so tearDown does not destroy it a second
        // time.
        opened.remove(0).pause().stop().destroy();

        floatWindow.performClick();
        AnalysisPlayWebViewActivity again = open(AnalysisPlayWebViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The same player instance is moved into the new screen's container.
        assertSame(again.playerContainer, player.getParent());
        assertEquals(server + "media/v1-1.mp4", player.getPlayingUrl());
        TestServer.await(player::isPlaying);
        assertTrue(player.getCurrentPosition() >= 5000);

        player.startFullScreen();
        // The first back only leaves full screen; the second finishes the screen.
        again.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void interstitialOnceADayAndBannerLeaveThePageWorking() {
        ConfigBean config = TestServer.config();
        config.getAdConfig().setAnalysisDialogSdkAd("1");
        // Stored as the splash screen stores it, before the ad SDK is initialised from it.
        TestServer.store(config);
        TogetherAdInit.Companion.initTogetherAd(RuntimeEnvironment.getApplication(), config);
        TogetherAd.fillAd = true;
        AnalysisWebViewActivity activity = openSite(site(0));
        assertEquals(View.VISIBLE, activity.bannerAdLayout.getVisibility());
        assertEquals(1, activity.adLayout.getChildCount());
        // The dialog is dismissed and the looper idled before the next open is checked.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Reset so only a dialog from the next open can be seen; none is expected on the same day.
        ShadowDialog.reset();
        openSite(site(0));
        assertNull(ShadowDialog.getLatestDialog());

        // Without fill the banner stays gone and the site page still loads.
        TogetherAd.fillAd = false;
        AnalysisWebViewActivity again = openSite(site(0));
        assertEquals(View.GONE, again.bannerAdLayout.getVisibility());
        assertEquals(server + "page/site.html", shadowOf(again.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
    }
}

package cn.belvinex.ui.tvplay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.belvinex.R;
import cn.belvinex.TestServer;
import cn.belvinex.data.bean.TvBean;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.belvinex.event.ClosePlayEvent;
import cn.belvinex.event.HideSdkAdEvent;
import cn.belvinex.ui.lb.LbActivity;
import cn.belvinex.util.DateUtil;
import cn.belvinex.util.PIPManager;
import cn.belvinex.util.StartPlayUtil;
import cn.belvinex.util.TogetherAdInit;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import com.ifmvo.togetherad.core.TogetherAd;
import xyz.doikki.videocontroller.event.PiPEvent;
import xyz.doikki.videocontroller.event.ScaleEvent;
import xyz.doikki.videocontroller.event.TvPlayEvent;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TvPlayPiPActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private String server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Any URL gets a 60 s duration, so every source can prepare without setup per URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // fillAd is static. It is cleared so one test's filled ads do not reach the next.
        TogetherAd.fillAd = false;
    }

    /** Opens a channel as a tap on it does (StartPlayUtil), waiting for its answer. */
    private <T extends TvPlayPiPActivity> T open(Class<T> type, String id) {
        TvBean tv = new TvBean();
        tv.setId(id);
        StartPlayUtil.play(tv);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        // A channel that fails to load leaves tvInfoBean null but shows a toast, so either one
        // ends the wait. Idling then lets the lists bind.
        TestServer.await(() -> activity.tvInfoBean != null || ShadowToast.shownToastCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View parent, int row, int id) {
        return ((TextView) ((ViewGroup) parent).getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Reads private fields that BaseVideoView itself declares, so the lookup is on that class, not
     * on VideoView.
     */
    private static Object field(VideoView view, String name) throws Exception {
        Field field = BaseVideoView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(view);
    }

    /**
     * Stores the token and user as a login in the app leaves them. The editor checks read these.
     */
    private void login(String name, String password) {
        ParamMap params = new ParamMap();
        params.put("userName", name);
        params.put("password", password);
        var user = RetrofitUtils.getHttpService().login(params).blockingFirst().getData();
        SpUtils.getInstance().encode("token", user.getToken());
        SpUtils.getInstance().encodeParcelable("user", user);
    }

    @Test
    public void showsNameSourcesAndScheduleAndPlaysTheFirstSource() throws Exception {
        TvPlayPiPActivity activity = open(TvPlayPiPActivity.class, "1");

        assertEquals("新闻频道", activity.tvName.getText().toString());
        assertEquals(2, activity.mRvTvNumber.getAdapter().getItemCount());
        assertEquals(3, activity.mUnderLineLinearLayout.getChildCount());
        assertEquals("早间新闻", text(activity.mUnderLineLinearLayout, 0, R.id.tv_name));
        assertEquals("晚间新闻", text(activity.mUnderLineLinearLayout, 2, R.id.tv_name));
        // Formatted with the same DateUtil call, so the expected text does not depend on the test
        // machine's time zone.
        assertEquals(DateUtil.getTime(1700042400000L), text(activity.mUnderLineLinearLayout, 2, R.id.tv_start_time));
        assertEquals(server + "media/tv1.m3u8", activity.mVideoView.getPlayingUrl());
        // The first source plays on the ijk core.
        assertEquals(IjkPlayerFactory.class, field(activity.mVideoView, "mPlayerFactory").getClass());
        assertTrue(activity.mVideoView.isPlaying());
    }

    @Test
    public void noScheduleShowsThePlaceholderAndAFailedLoadTheFailedRow() throws Exception {
        TvPlayPiPActivity empty = open(TvPlayPiPActivity.class, "2");
        assertEquals(1, empty.mUnderLineLinearLayout.getChildCount());
        assertEquals("未获取到预告信息", text(empty.mUnderLineLinearLayout, 0, R.id.tv_name));

        // An unknown channel toasts the server's message and fills the source list with a single
        // load-failed row.
        TvPlayPiPActivity missing = open(TvPlayPiPActivity.class, "99");
        assertEquals("频道不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(missing.getText(R.string.load_failed).toString(), text(missing.mRvTvNumber, 0, R.id.tv_load_failed));
    }

    @Test
    public void aChipPlaysItsSourceWithItsCoreAndThePlayingChipToasts() throws Exception {
        TvPlayPiPActivity activity = open(TvPlayPiPActivity.class, "1");
        activity.mRvTvNumber.getChildAt(1).performClick();
        assertEquals(server + "media/tv1.mp4", activity.mVideoView.getPlayingUrl());
        // Each source carries its own core. The second one switches the player to exo.
        assertEquals(ExoMediaPlayerFactory.class, field(activity.mVideoView, "mPlayerFactory").getClass());
        TestServer.await(activity.mVideoView::isPlaying);
        // Idle so the adapter rebinds and moves the selection off the first chip.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mRvTvNumber.getChildAt(0).findViewById(R.id.number).isSelected());
        // Tapping the chip that is already playing toasts instead of restarting playback.
        activity.mRvTvNumber.getChildAt(1).performClick();
        assertEquals("正在播放本集", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAnEditorEditsAndSavesSourcesAndAFailedSaveReEnablesSave() throws Exception {
        // The edit button stays hidden when nobody is logged in and for a non-editor. Only "test"
        // may edit.
        assertEquals(View.GONE, open(TvPlayPiPActivity.class, "2").tvEdit.getVisibility());
        login("guest", "654321");
        assertEquals(View.GONE, open(TvPlayPiPActivity.class, "2").tvEdit.getVisibility());
        login("test", "123456");
        TvPlayPiPActivity activity = open(TvPlayPiPActivity.class, "2");
        assertEquals(View.VISIBLE, activity.tvEdit.getVisibility());
        activity.tvEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = activity.tvEditPopup.findViewById(R.id.rv_content);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_name)).setText("主线路");
        activity.tvEditPopup.findViewById(R.id.btn_add).performClick();
        // Idle so the added row is laid out and can be filled in.
        shadowOf(Looper.getMainLooper()).idle();
        View added = rows.getChildAt(1);
        ((EditText) added.findViewById(R.id.et_name)).setText("备用");
        ((EditText) added.findViewById(R.id.et_url)).setText(server + "media/tv1.mp4");
        ((EditText) added.findViewById(R.id.et_core)).setText("exo");

        // Without a token the save fails, which shows the recovery path.
        SpUtils.getInstance().removeKey("token");
        TextView save = activity.tvEditPopup.findViewById(R.id.btn_submit);
        save.performClick();
        // Save is disabled while the request runs. A failure re-enables it and restores its text.
        assertFalse(save.isEnabled());
        TestServer.await(save::isEnabled);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("保存", save.getText().toString());

        login("test", "123456");
        Thread.sleep(600); // past NoDoubleClickUtils' interval
        save.performClick();
        // The popup closes only after a successful save.
        TestServer.await(() -> !activity.editPopup.isShow());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.mRvTvNumber.getChildCount());
        assertEquals("主线路", text(activity.mRvTvNumber, 0, R.id.number));
        assertEquals("备用", text(activity.mRvTvNumber, 1, R.id.number));
        // The core typed into the added row is kept on the channel's sources.
        assertEquals("exo", activity.tvInfoBean.getNumbers().get(1).getPlayerCore());
    }

    @Test
    public void aSavedEditOfThePlayingSourcePlaysTheNewUrlOnItsCore() throws Exception {
        login("test", "123456");
        TvPlayPiPActivity activity = open(TvPlayPiPActivity.class, "2");
        TestServer.await(activity.mVideoView::isPlaying);
        // Records each URL that reaches preparing, to count how often the edit restarts playback.
        List<String> prepared = new ArrayList<>();
        activity.mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                if (state == VideoView.STATE_PREPARING) prepared.add(activity.mVideoView.getPlayingUrl());
            }
        });
        activity.tvEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((ViewGroup) activity.tvEditPopup.findViewById(R.id.rv_content)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_url)).setText(server + "media/tv1.mp4");
        ((EditText) row.findViewById(R.id.et_core)).setText("exo");
        activity.tvEditPopup.findViewById(R.id.btn_submit).performClick();
        TestServer.await(() -> !activity.editPopup.isShow());
        // Exactly one restart, on the new URL.
        assertEquals(List.of(server + "media/tv1.mp4"), prepared);
        assertEquals(ExoMediaPlayerFactory.class, field(activity.mVideoView, "mPlayerFactory").getClass());
    }

    @Test
    public void editBeforeTheChannelLoadsDoesNothing() {
        login("test", "123456");
        // With every base URL down, the channel never loads. open returns on the error toast.
        TestServer.point(TestServer.DOWN, TestServer.DOWN, TestServer.DOWN);
        TvPlayPiPActivity activity = open(TvPlayPiPActivity.class, "1");
        activity.tvEdit.performClick();
        // No channel means no popup is built.
        assertNull(activity.editPopup);
    }

    @Test
    public void controllerEventsCastPipScaleCloseAndHideTheBanner() throws Exception {
        var config = TestServer.config();
        // A stored config and initialised ads, with fillAd set, give the banner an ad to show.
        TestServer.store(config);
        TogetherAdInit.Companion.initTogetherAd(RuntimeEnvironment.getApplication(), config);
        TogetherAd.fillAd = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TvPlayPiPActivity activity = open(TvPlayPiPActivity.class, "1");

        RxBus.getDefault().post(new TvPlayEvent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent cast = shadowOf(activity).getNextStartedActivity();
        assertEquals(LbActivity.class.getName(), cast.getComponent().getClassName());
        // The cast screen gets the URL that is currently playing.
        assertEquals(server + "media/tv1.m3u8", cast.getStringExtra("url"));

        RxBus.getDefault().post(new PiPEvent());
        assertTrue(activity.isInPictureInPictureMode());
        // The mode-change callbacks are driven by hand. Entering detaches the controller, and
        // leaving puts it back on the video view.
        activity.onPictureInPictureModeChanged(true, new Configuration());
        assertNull(activity.mController.getParent());
        activity.onPictureInPictureModeChanged(false, new Configuration());
        assertSame(activity.mController, field(activity.mVideoView, "mVideoController"));

        RxBus.getDefault().post(new ScaleEvent(VideoView.SCREEN_SCALE_CENTER_CROP));
        assertEquals(VideoView.SCREEN_SCALE_CENTER_CROP, field(activity.mVideoView, "mCurrentScreenScaleType"));

        assertEquals(View.VISIBLE, activity.bannerAdLayout.getVisibility());
        RxBus.getDefault().post(new HideSdkAdEvent(null));
        // The banner does not hide at once. A second of main-looper time lets the hide run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.bannerAdLayout.getVisibility());

        RxBus.getDefault().post(new ClosePlayEvent());
        // Closing releases the player back to idle.
        assertEquals(VideoView.STATE_IDLE, activity.mVideoView.getCurrentPlayState());
    }

    @Test
    public void withPlayerPipTheTwinOpensAndPipStartsTheFloatWindow() throws Exception {
        SpUtils.getInstance().encode("playerPip", "true");
        // The overlay permission lets the float window start.
        ShadowSettings.setCanDrawOverlays(true);
        // As in a fresh process: no float-window manager left over from another test's screen.
        Field pip = PIPManager.class.getDeclaredField("instance");
        pip.setAccessible(true);
        pip.set(null, null);
        TvPlayActivity activity = open(TvPlayActivity.class, "1");
        assertEquals(server + "media/tv1.m3u8", activity.mVideoView.getPlayingUrl());
        RxBus.getDefault().post(new PiPEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // With playerPip set, PiP moves playback to the float window for channel "1" and finishes
        // the screen.
        assertTrue(PIPManager.getInstance("1").isStartFloatWindow());
        assertTrue(activity.isFinishing());
        // Stopped here, since tearDown only destroys activities.
        PIPManager.getInstance("1").stopFloatWindow();
    }

    @Test
    public void theReceiverToastsWhenTheNetworkGoesOrIsMobile() throws Exception {
        TvPlayPiPActivity activity = open(TvPlayPiPActivity.class, "2");
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // No active network counts as disconnected.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络已断开，请检查网络设置", ShadowToast.getTextOfLatestToast());
        // A connected mobile network gives the data-use warning.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前为移动网络，请注意流量消耗", ShadowToast.getTextOfLatestToast());
    }
}

package cn.belvinex.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.belvinex.R;
import cn.belvinex.TestServer;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.SdkAdBean;
import cn.belvinex.data.bean.SdkBannerAdBean;
import cn.belvinex.data.bean.SdkTemplateAdBean;
import cn.belvinex.ui.login.LoginActivity;
import cn.belvinex.util.StartPlayUtil;
import cn.torrerio.baselibs.utils.SpUtils;
import pro.dxys.ad.AdSdkDialog;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;

/** Play screen: collect, comments, settings tab, ads, tip banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PlayCollectCommentAdsTest {

    /**
     * close() always takes the oldest entry, so tearDown empties the list front to back.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ConfigBean config;
    private String server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        config = TestServer.config();
        TestServer.store(config);
        // Tests switch between both episodes, so both need media info.
        for (String media : new String[]{"media/v1-1.mp4", "media/v1-2.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + media), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    @After
    public void tearDown() {
        // These switches are static and would outlive the test. Clearing them restores the no-fill
        // state that the other tests expect.
        AdSdkDialog.fillAd = false;
        TogetherAd.fillAd = false;
        while (!opened.isEmpty()) {
            close();
        }
    }

    private void close() {
        opened.remove(0).pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens a video as a list tap does (StartPlayUtil), waiting for its header card. */
    private <T extends PlayPiPActivity> T open(Class<T> type, String tabId) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A null tabId uses the two-argument call, the official source.
        if (tabId == null) {
            StartPlayUtil.play(home, "1");
        } else {
            StartPlayUtil.play(home, "1", tabId);
        }
        T activity = start(type);
        // The header card's area text appears once the video's details have loaded.
        TestServer.await(() -> activity.findViewById(R.id.tv_vod_area) != null);
        return activity;
    }

    /** A tap, after the app's double-tap guard (500 ms) has passed. */
    private static void tap(View view) throws InterruptedException {
        // The guard is cleared by elapsed real time, not by idling the looper. 510 ms just passes
        // its 500 ms.
        Thread.sleep(510);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(PlayPiPActivity activity, int position) {
        // getChildAt counts laid-out children, and the tall h2000dp screen keeps every row laid
        // out, so index equals position. Below, 0 is the tip, 2 a server ad and 3 the picker; 1, 4
        // and 5 are SDK ad rows.
        return ((RecyclerView) activity.findViewById(R.id.rv_video_content)).getChildAt(position);
    }

    private void signIn(LoginActivity login) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText("test");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        TestServer.await(login::isFinishing);
    }

    /** Waits for the server's answer: its toast, and the header's icon. */
    private static void awaitCollect(PlayPiPActivity play, String toast, int icon) {
        // The icon is compared by the resource id it was created from.
        TestServer.await(() -> toast.equals(ShadowToast.getTextOfLatestToast())
                && icon == shadowOf(((ImageView) play.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void collectAsksToSignInThenTogglesOnTheServerAndIsRefusedOnAThirdPartySource() throws Exception {
        PlayPiPActivity play = open(PlayPiPActivity.class, null);
        tap(play.findViewById(R.id.card_collect));
        // Without a token, collect only asks for sign-in and starts LoginActivity, which start()
        // then picks up.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        signIn(start(LoginActivity.class));
        assertFalse(SpUtils.getInstance().decodeString("token").isEmpty());

        tap(play.findViewById(R.id.card_collect));
        awaitCollect(play, "收藏成功", R.drawable.ic_collected);
        tap(play.findViewById(R.id.card_collect));
        awaitCollect(play, "已取消收藏", R.drawable.ic_collect);
        close();

        // A tabId marks a third-party source, where collect is refused.
        PlayPiPActivity other = open(PlayPiPActivity.class, "1");
        tap(other.findViewById(R.id.card_collect));
        assertEquals("非易看官方源不可收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentIsSentShownOnTheCommentTabAndDeletedAndAnEmptyOneIsRefused() throws Exception {
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. Signing in first
        // lets the comment be sent.
        RuntimeEnvironment.getApplication().startActivity(login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        signIn(start(LoginActivity.class));
        PlayPiPActivity play = open(PlayPiPActivity.class, null);
        tap(play.findViewById(R.id.card_comment));
        tap(play.findViewById(R.id.tv_send));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // An empty comment is refused and the popup stays open.
        assertTrue(play.commentPopup.isShow());

        ((EditText) play.findViewById(R.id.et_comment)).setText("好看");
        tap(play.findViewById(R.id.tv_send));
        RecyclerView comments = play.findViewById(R.id.rv_comment);
        // A sent comment closes the popup and appears in the list; the screen switches to tab 1,
        // the comment tab.
        TestServer.await(() -> !play.commentPopup.isShow() && comments.getChildCount() == 1);
        assertEquals(1, play.tabPlayer.getCurrentTab());
        assertEquals("好看", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        tap(comments.getChildAt(0).findViewById(R.id.tv_delete));
        TestServer.await(() -> comments.getChildCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsTabChangesAreReadByThePlayScreens() throws Exception {
        PlayPiPActivity play = open(PlayPiPActivity.class, null);
        // Tab 2 is the settings tab.
        play.tabPlayer.setCurrentTab(2);
        // Each switch is tapped once, flipping its stored value.
        for (int id : new int[]{R.id.sw_auto_play, R.id.sw_play_core, R.id.sw_player_pip, R.id.sw_simple_projection}) {
            tap(play.findViewById(id));
        }
        close();

        // Once the player-pip switch is flipped, the next start must open PlayActivity.
        PlayActivity again = open(PlayActivity.class, null);
        TestServer.await(() -> again.mVideoView.isPlaying());
        Field factory = BaseVideoView.class.getDeclaredField("mPlayerFactory");
        factory.setAccessible(true);
        // The player factory field is private; checking it shows the play-core switch chose Exo.
        assertSame(ExoMediaPlayerFactory.class, factory.get(again.mVideoView).getClass());
        again.findViewById(xyz.doikki.videocontroller.R.id.controller_cast).performClick();
        // With simple projection flipped, the cast button opens the device browser and pauses
        // playback.
        assertTrue(LelinkSourceSDK.getInstance().isBrowseShowing());
        assertFalse(again.mVideoView.isPlaying());
    }

    @Test
    public void adsFillingNothingHideTheirRowsAndPlaybackGoesOn() throws Exception {
        // Dialog ads are configured but nothing fills, so no dialog may appear.
        config.getAdConfig().setPlayerDialogSdkAd("fm");
        config.getAdConfig().setPlayerDialogTemplateSdkAd("csj");
        TestServer.store(config);
        SpUtils.getInstance().encode("autoPlay", "true");
        PlayPiPActivity play = open(PlayPiPActivity.class, null);
        TestServer.await(() -> play.mVideoView.isPlaying());
        assertNull(ShadowDialog.getLatestDialog());
        for (int position : new int[]{1, 4, 5}) {
            // Ad rows that fill nothing are hidden instead of leaving empty space.
            assertEquals(View.GONE, row(play, position).getVisibility());
        }

        ViewGroup picker = row(play, 3).findViewById(R.id.rv_video_number);
        tap(picker.getChildAt(1));
        TestServer.await(() -> play.mVideoView.isPlaying());
        // Switching episodes still works with the ad rows hidden.
        assertEquals(server + "media/v1-2.mp4", play.mVideoView.getPlayingUrl());

        View serverAd = row(play, 2);
        assertEquals("会员福利", ((TextView) serverAd.findViewById(R.id.tv_name)).getText().toString());
        tap(((ViewGroup) serverAd).getChildAt(0));
        // The server's own ad row answers a tap with a toast.
        assertEquals("欢迎使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deliveredDialogAdShowsOncePerDayAndClosingAnSdkAdDropsTheSdkRows() throws Exception {
        config.getAdConfig().setPlayerDialogSdkAd("fm");
        TestServer.store(config);
        AdSdkDialog.fillAd = true;
        TogetherAd.fillAd = true;
        LinkedHashMap<String, Integer> ratio = new LinkedHashMap<>();
        ratio.put("csj", 1);
        // Only one provider, with weight 1, so every SDK row ad comes from it.
        TogetherAd.setPublicProviderRatio(ratio);
        PlayPiPActivity play = open(PlayPiPActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdSdkDialog && dialog.isShowing());
        dialog.dismiss();

        // Rebinds the rows once the dialog is gone, so the filled ads are attached.
        play.commonAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        for (int position : new int[]{1, 4}) {
            assertEquals(1, ((ViewGroup) row(play, position).findViewById(R.id.ad_layout)).getChildCount());
        }
        ViewGroup banner = row(play, 1).findViewById(R.id.ad_layout);
        // Closing one SDK ad removes every SDK ad item. Four items remain and the picker moves up
        // to position 2.
        tap(banner.getChildAt(0));
        for (Object item : play.commonAdapter.getItems()) {
            assertFalse(item instanceof SdkBannerAdBean || item instanceof SdkAdBean || item instanceof SdkTemplateAdBean);
        }
        assertEquals(4, play.commonAdapter.getItems().size());
        assertEquals(3, ((ViewGroup) row(play, 2).findViewById(R.id.tl_zy3)).getChildCount());
        close();

        // The latest-dialog record persists; resetting it lets the check below see that no new
        // dialog appeared.
        ShadowDialog.reset();
        open(PlayPiPActivity.class, null);
        // Within the same day, the dialog ad is not shown a second time.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tipShowsAndStaysClosedForThatText() throws Exception {
        PlayPiPActivity play = open(PlayPiPActivity.class, null);
        View tip = row(play, 0).findViewById(R.id.card_view);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("本片仅供演示", ((TextView) tip.findViewById(R.id.tv_tip)).getText().toString());
        tap(tip.findViewById(R.id.tip_close));
        assertEquals(View.GONE, tip.getVisibility());
        close();

        PlayPiPActivity again = open(PlayPiPActivity.class, null);
        // A tip closed once stays hidden while its text is unchanged.
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.card_view).getVisibility());
        close();

        // The stored closed text no longer matches the current tip, so the tip shows again.
        SpUtils.getInstance().encode("closePlayTip", "旧的提示");
        PlayPiPActivity newer = open(PlayPiPActivity.class, null);
        assertEquals(View.VISIBLE, row(newer, 0).findViewById(R.id.card_view).getVisibility());
    }
}

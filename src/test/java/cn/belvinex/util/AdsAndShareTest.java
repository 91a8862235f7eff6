package cn.belvinex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.ifmvo.togetherad.core.TogetherAd;
import com.ifmvo.togetherad.csj.TogetherAdCsj;
import com.ifmvo.togetherad.gdt.TogetherAdGdt;
import com.ifmvo.togetherad.ks.TogetherAdKs;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;

import cn.belvinex.R;
import cn.belvinex.TestServer;
import cn.belvinex.data.bean.AdBean;
import cn.belvinex.data.bean.BannerBean;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.TvBean;
import cn.belvinex.data.bean.VideoBean;
import cn.belvinex.event.HideSdkAdEvent;
import cn.belvinex.ui.login.LoginActivity;
import cn.belvinex.ui.play.PlayPiPActivity;
import cn.belvinex.ui.splash.SplashActivity;
import cn.belvinex.ui.tvplay.TvPlayActivity;
import cn.belvinex.ui.webview.WebViewActivity;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import io.reactivex.rxjava3.observers.TestObserver;

/** Ads opened by type, list taps, sharing, ad SDK setup. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndShareTest {

    /**
     * Shared by the helpers below: the test server's base URL, the config it serves, and a bare
     * Activity used as the context for every tap.
     */
    private String server;
    private ConfigBean config;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        config = TestServer.config();
        TestServer.store(config);
        // Each test starts logged out, so no token gets appended to addresses unless a test sets
        // one.
        SpUtils.getInstance().removeKey("token");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // fillAd is static and outlives the test, so it is put back to false for the next one.
        TogetherAd.fillAd = false;
        SpUtils.getInstance().removeKey("token");
    }

    /** Taps an ad of this type and value, as an ad row does; gives the screen started, if any. */
    private Intent open(int type, String value) {
        // The fourth AdBean argument is the text a type 8 ad copies to the clipboard; the tests
        // compare the clipboard with it.
        StartAdUtil.openAd(activity, new AdBean("广告", "", value, "口令123", type));
        return next();
    }

    /**
     * Pops one started intent per call and gives null when nothing was started, so each tap's
     * result is read exactly once.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the package manager answer intent with an app's activity. */
    private void answer(Intent intent, String pkg) {
        // Without a resolve entry the package manager finds no app and openAd takes its toast
        // fallback instead of starting anything.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Reads the first clip item; if nothing was ever copied this throws instead of failing an
     * assertion.
     */
    private String clip() {
        return activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Types 6 and 8 start the app's launcher intent, so that exact intent must resolve.
     */
    private void installApp(String pkg) {
        answer(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), pkg);
    }

    @Test
    public void openAdDoesWhatItsTypeSays() {
        // With a token set, types 4 and 5 append it to addresses on the test server's host.
        SpUtils.getInstance().encode("token", "tk");
        open(0, "敬请期待");
        assertTrue(ShadowToast.showedToast("敬请期待"));
        Intent play = open(1, "7");
        assertEquals(PlayPiPActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("7", play.getStringExtra("videoId"));
        Intent tv = open(2, "3");
        assertEquals(TvPlayActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals("3", tv.getStringExtra("tvId"));

        // The address already has a query, so the token must be joined with an ampersand.
        Intent web = open(4, server + "page/share.html?h5=1");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The intent only carries the URL; building the page shows what the WebView really loads.
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, web).setup();
        // Follows the page's view tree: the container's first child, then that child's first
        // child, the WebView.
        ViewGroup agentWeb = (ViewGroup) ((ViewGroup) page.get().findViewById(R.id.ll_webview)).getChildAt(0);
        WebView webView = (WebView) agentWeb.getChildAt(0);
        assertEquals(server + "page/share.html?h5=1&token=tk", shadowOf(webView).getLastLoadedUrl());
        page.pause().stop().destroy();

        String h5 = server + "h5/act";
        // The browser entry must match the address with the token added, or nothing resolves and
        // the fallback toast shows.
        answer(new Intent(Intent.ACTION_VIEW, Uri.parse(h5 + "?token=tk")), "com.browser");
        assertEquals(Uri.parse(h5 + "?token=tk"), open(5, h5).getData());
        installApp("com.game");
        assertEquals("com.game", open(6, "com.game").getPackage());
        // Type 7 wraps its share intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, open(7, "share").getAction());
        assertEquals("com.game", open(8, "com.game").getPackage());
        assertEquals("口令123", clip());

        // Providers must be set up from the config before a type 9 reward ad can be requested.
        TogetherAdInit.Companion.initTogetherAd(activity, config);
        TogetherAd.fillAd = true;
        // Subscribed before the tap so the event posted during openAd is caught.
        TestObserver<HideSdkAdEvent> hide = RxBus.getDefault().toObservable(HideSdkAdEvent.class).test();
        open(9, "reward");
        assertTrue(SpUtils.getInstance().decodeLong("startTime") > 0);
        // Exactly one hide event per watched reward ad.
        assertEquals(1, hide.values().size());
        hide.dispose();

        SpUtils.getInstance().removeKey("token");
        // Type 10 without a token sends the user to login with a toast; with a token it starts
        // nothing.
        assertEquals(LoginActivity.class.getName(), open(10, "login").getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("请登录后参与"));
    }

    @Test
    public void openAdFallsBackWhenNothingCanOpenItAndEmptyValuesDoNothing() {
        // An empty value for type 7 starts nothing.
        assertNull(open(7, ""));
        assertNull(open(5, "http://h5.example.com/a"));
        assertTrue(ShadowToast.showedToast("没有适合打开的程序"));
        assertNull(open(8, "com.not.installed"));
        assertTrue(ShadowToast.showedToast("没有安装此应用程序，或出现异常"));
        // The text is copied even when the app to open is missing.
        assertEquals("口令123", clip());
        // without a token an h5 address stays as it is
        assertEquals(server + "h5", open(4, server + "h5").getStringExtra("url"));
        // nor does another host's, with a token
        SpUtils.getInstance().encode("token", "tk");
        assertEquals("http://h5.example.com/a", open(4, "http://h5.example.com/a").getStringExtra("url"));
        SpUtils.getInstance().removeKey("token");
        // fillAd is still false here, so the reward request ends in the failure toast.
        TogetherAdInit.Companion.initTogetherAd(activity, config);
        open(9, "reward");
        assertTrue(ShadowToast.showedToast("请求激励视频广告失败:没有广告"));
        SpUtils.getInstance().encode("token", "tk");
        assertNull(open(10, "login"));
    }

    @Test
    public void listTapsSendAdsToOpenAdAndOthersToPlayEmptyTvIdToasts() {
        // An ad row goes through openAd; type 0 only toasts its value.
        StartPlayUtil.play(activity, new VideoBean(true, "广告", "", "视频里的广告", "", 0, 1));
        assertTrue(ShadowToast.showedToast("视频里的广告"));
        StartPlayUtil.play(activity, JSON.parseObject("{ad:true,value:'横幅广告',type:0}", BannerBean.class));
        assertTrue(ShadowToast.showedToast("横幅广告"));
        // A non-ad banner plays its vodId, passed on as a string extra.
        StartPlayUtil.play(activity, JSON.parseObject("{ad:false,vodId:2}", BannerBean.class));
        assertEquals("2", next().getStringExtra("videoId"));
        StartPlayUtil.play(new TvBean());
        assertTrue(ShadowToast.showedToast("ID为空"));
        assertNull(next());
    }

    @Test
    public void sharePlayOpensTheBoardWithTheWebLinkAndAFinishedShareIsStored() {
        ShareUtil.sharePlay(activity, "山海之间", "1");
        Intent text = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("《山海之间》"));

        // Share settings are read from the stored config, so every change is stored again.
        config.setShareType("um");
        TestServer.store(config);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        // Cleared first so a value afterwards proves this share wrote it.
        CacheManager.putString("shareTime", null);
        ShareUtil.sharePlay(activity, "山海之间", "1");
        UMWeb web = (UMWeb) ShareAction.lastShared;
        // The board links to the share page itself; the video id is not in the link.
        assertEquals(server + "page/share.html", web.toUrl());
        assertTrue(web.getDescription().contains("《山海之间》"));
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(CacheManager.getString("shareTime") != null);
    }

    @Test
    public void shareTakesTheWayTheConfigGives() {
        config.setShareType("umImg");
        config.setShareImgUrl(server + "img/share.png");
        TestServer.store(config);
        ShareUtil.share(activity);
        assertEquals(server + "img/share.png", ((UMImage) ShareAction.lastShared).asUrlImage());
        // Without an image URL the image share falls back to a text chooser.
        config.setShareImgUrl("");
        TestServer.store(config);
        ShareUtil.share(activity);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        // With no title as well, nothing is shared and only the failure toast shows.
        config.setShareTitle("");
        TestServer.store(config);
        ShareUtil.share(activity);
        assertTrue(ShadowToast.showedToast("分享失败,请稍候再试!"));
        assertNull(next());
    }

    @Test
    public void splashRegistersProvidersWithAnAppIdAndFillsTheRatioMaps() {
        // Cleared so every value checked below comes from the splash screen's own config load.
        TogetherAdCsj.appId = TogetherAdGdt.appId = TogetherAdKs.appId = null;
        TogetherAdInit.Companion.setRatioMapBanner(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits for the splash to finish, which is after the ad setup has run.
        TestServer.await(splash.get()::isFinishing);
        splash.pause().stop().destroy();
        assertEquals("5001001", TogetherAdCsj.appId);
        assertEquals("901001", TogetherAdCsj.idMap.get("ad_banner"));
        assertEquals("7001001", TogetherAdGdt.idMap.get("ad_banner"));
        // A provider with no app id in the config stays unregistered.
        assertNull(TogetherAdKs.appId);
        LinkedHashMap<String, Integer> banner = TogetherAdInit.Companion.getRatioMapBanner();
        // LinkedHashMap keeps insertion order, so comparing the string also checks the order gdt,
        // csj, ks.
        assertEquals("{gdt=1, csj=1, ks=1}", String.valueOf(banner));

        TogetherAdInit.Companion.initTogetherAd(activity, new ConfigBean());
        // An empty config keeps the existing map instance and only logs.
        assertSame(banner, TogetherAdInit.Companion.getRatioMapBanner());
        assertTrue(ShadowLog.getLogsForTag("belvinex").stream().anyMatch(log -> log.msg.equals("广告配置为空")));
    }
}

/*
 * Dispatches an ad entry by its numeric type to a single action: toast the value, play a video,
 * open a live channel, or show a page in the in-app web view or an outside browser. Other types
 * launch an installed app (optionally after copying text to the clipboard), run the generic share,
 * show a rewarded video, or send a logged-out user to login. The value field carries whatever the
 * type needs (an address, a video or channel id, or a package name), and an empty value cancels
 * everything. Activities are started from the application context with NEW_TASK, while the share,
 * video and reward paths use the passed Activity. isApiHost decides whether the stored session
 * token is appended to web addresses.
 */
package cn.belvinex.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.torrerio.baselibs.app.BaseApplication;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.belvinex.data.bean.AdBean;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.belvinex.event.HideSdkAdEvent;
import cn.belvinex.ui.login.LoginActivity;
import cn.belvinex.ui.tvplay.TvPlayActivity;
import cn.belvinex.ui.webview.WebViewActivity;

import com.ifmvo.togetherad.core.helper.AdHelperRewardPro;
import com.ifmvo.togetherad.core.listener.RewardListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告模块跳转工具类
 */
public class StartAdUtil {

    /**
     * 按广告类型打开
     */
    public static void openAd(Activity activity, AdBean bean) {
        // Checked before the switch, so types that ignore the value (7, 9, 10) still need a
        // non-empty value to run. Types not listed here, such as 3, do nothing.
        if (StringUtils.isEmpty(bean.getValue())) {//地址为空,什么都不做
            return;
        }
        switch (bean.getType()) {
            case 0:
                //默认,吐司地址
                ToastUtils.showShort(bean.getValue());
                break;
            case 1:
                //视频播放
                StartPlayUtil.play(activity, bean.getValue());
                break;
            case 2:
                //直播播放
                Intent intentTv = new Intent(BaseApplication.getContext(), TvPlayActivity.class);
                intentTv.putExtra("tvId", bean.getValue());
                intentTv.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getContext().startActivity(intentTv);
                break;
            case 4://webview打开
                String urlW = bean.getValue();
                // The token is added only when the address contains "h5", its host matches the API
                // base host, and a token is stored. For example .../h5/a?id=1 becomes
                // .../h5/a?id=1&token=T, and .../h5/a becomes .../h5/a?token=T.
                if (urlW.contains("h5") && isApiHost(urlW) && !StringUtils.isEmpty(SpUtils.getInstance().decodeString("token"))) {
                    if (urlW.contains("?")) {
                        urlW += "&token=" + SpUtils.getInstance().decodeString("token");
                    } else {
                        urlW += "?token=" + SpUtils.getInstance().decodeString("token");
                    }
                }
                Intent intent0 = new Intent(BaseApplication.getContext(), WebViewActivity.class);
                intent0.putExtra("url", urlW);
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getContext().startActivity(intent0);
                break;
            case 5://默认浏览器打开
                String url = bean.getValue();
                // Applies the same token rule as type 4 before handing the address to an outside
                // browser.
                if (url.contains("h5") && isApiHost(url) && !StringUtils.isEmpty(SpUtils.getInstance().decodeString("token"))) {
                    if (url.contains("?")) {
                        url += "&token=" + SpUtils.getInstance().decodeString("token");
                    } else {
                        url += "?token=" + SpUtils.getInstance().decodeString("token");
                    }
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // resolveActivity returns null when no installed app can handle the address, so a
                // toast is shown instead of calling startActivity.
                if (intent.resolveActivity(BaseApplication.getContext().getPackageManager()) == null) {
                    ToastUtils.showShort("没有适合打开的程序");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                }
                break;
            case 6://打开其他应用App
                Intent intentApp;
                try {
                    // getLaunchIntentForPackage returns null for a package that is not installed
                    // or has no launcher entry. The NullPointerException that setFlags then throws
                    // is caught and turned into the toast.
                    intentApp = BaseApplication.getContext().getPackageManager().getLaunchIntentForPackage(bean.getValue());
                    intentApp.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intentApp);
                } catch (Exception e) {
                    ToastUtils.showShort("没有安装此应用程序，或出现异常");
                }
                break;
            case 7:
                // Goes through ShareUtil.share, so the value plays no part in what is shared.
                ShareUtil.share(activity);
                break;
            case 8://打开其他应用，并复制文本到剪切板
                try {
                    // The clipboard is written first, so the copy value stays there even if the
                    // launch then fails; the inner catch covers only the launch.
                    ClipboardManager cm = (ClipboardManager) BaseApplication.getContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData clip = ClipData.newPlainText("text", bean.getCopyValue());
                    cm.setPrimaryClip(clip);
                    //打开应用
                    try {
                        intentApp = BaseApplication.getContext().getPackageManager().getLaunchIntentForPackage(bean.getValue());
                        intentApp.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getContext().startActivity(intentApp);
                    } catch (Exception e) {
                        ToastUtils.showShort("没有安装此应用程序，或出现异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    ConfigBean config = DataDecryptUtils.getConfig();
                    // The reward ad is shown only when both reward settings in the ad config are
                    // non-empty; otherwise nothing happens and the user gets no message. Any
                    // exception from the config or the SDK is printed and swallowed.
                    if (config != null && !StringUtils.isEmpty(config.getAdConfig().getInspireSdkAd()) &&
                            !StringUtils.isEmpty(config.getAdConfig().getInspireSdkAdDay())) {
                        AdHelperRewardPro.INSTANCE.show(activity, "ad_reward",
                                TogetherAdInit.Companion.getRatioMapReward(),
                                new RewardListener() {
                                    @Override
                                    public void onAdStartRequest(@NotNull String adId) {

                                    }

                                    @Override
                                    public void onAdFailedAll(@NotNull String adId) {
                                        // Only this callback, video completion and reward
                                        // verification react. Single failures and the other events
                                        // are ignored.
                                        ToastUtils.showShort("请求激励视频广告失败:" + adId);
                                    }

                                    @Override
                                    public void onAdLoaded(@NotNull String adId) {

                                    }

                                    @Override
                                    public void onAdExpose(@NotNull String adId) {

                                    }

                                    @Override
                                    public void onAdShow(@NotNull String adId) {

                                    }

                                    @Override
                                    public void onAdFailed(@NotNull String adId, @NotNull String failMsg) {

                                    }

                                    @Override
                                    public void onAdClose(@NotNull String adId) {

                                    }

                                    @Override
                                    public void onAdClicked(@NotNull String adId) {

                                    }

                                    @Override
                                    public void onAdVideoComplete(@NotNull String adId) {
                                        ToastUtils.showShort("激励视频播放完成");
                                    }

                                    @Override
                                    public void onAdVideoCached(@Nullable String adId) {

                                    }

                                    @Override
                                    public void onAdRewardVerify(@NotNull String adId) {
                                        // On a verified reward the current time is saved under
                                        // "startTime", and a HideSdkAdEvent with no payload is
                                        // posted on the default RxBus.
                                        SpUtils.getInstance().encode("startTime", System.currentTimeMillis());
                                        RxBus.getDefault().post(new HideSdkAdEvent(null));
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // Acts only for a logged-out user; when a token is stored, type 10 does nothing.
                if (StringUtils.isEmpty(SpUtils.getInstance().decodeString("token"))) {
                    try {
                        ToastUtils.showShort("请登录后参与");
                        Intent intent1 = new Intent(BaseApplication.getContext(), LoginActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getContext().startActivity(intent1);
                    } catch (Exception e) {
                        ToastUtils.showShort("出现异常");
                    }
                }
                break;
        }
    }

    /** Whether the address is on the API's own host, the only one that gets the session token. */
    private static boolean isApiHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(RetrofitUtils.getBaseUrl()).getHost());
    }
}

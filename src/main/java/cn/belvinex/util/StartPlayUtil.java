/*
 * Opens the right player screen for live channels, banners and video list items. A stored
 * playerPip string picks the screen: when it is empty or "false" and the device runs Android 8.0
 * or later, the picture-in-picture variant opens, otherwise the plain one does. Banner and list
 * items flagged as ads are copied into an AdBean and handed to StartAdUtil.openAd instead. Each
 * screen is started from the application context with NEW_TASK and receives the id under "tvId" or
 * "videoId".
 */
package cn.belvinex.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import cn.torrerio.baselibs.app.BaseApplication;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.belvinex.data.bean.AdBean;
import cn.belvinex.data.bean.BannerBean;
import cn.belvinex.data.bean.TvBean;
import cn.belvinex.data.bean.VideoBean;
import cn.belvinex.ui.play.PlayActivity;
import cn.belvinex.ui.play.PlayPiPActivity;
import cn.belvinex.ui.tvplay.TvPlayActivity;
import cn.belvinex.ui.tvplay.TvPlayPiPActivity;

/**
 * 播放跳转工具类
 */
public class StartPlayUtil {
    /**
     * 打开直播
     */
    public static void play(TvBean tvBean) {
        // An empty id only shows a toast and opens nothing.
        if (StringUtils.isEmpty(tvBean.getId())) {
            ToastUtils.showShort("ID为空");
        } else {
            String playerPip = SpUtils.getInstance().decodeString("playerPip");
            // A missing setting counts as "false", so on Android 8.0 and later the default is the
            // picture-in-picture screen. Any other stored value, or an older device, uses the
            // plain screen.
            if (StringUtils.isEmpty(playerPip)) {
                playerPip = "false";
            }
            if (playerPip.equals("false") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(BaseApplication.getContext(), TvPlayPiPActivity.class);
                intent.putExtra("tvId", tvBean.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(BaseApplication.getContext(), TvPlayActivity.class);
                intent.putExtra("tvId", tvBean.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getContext().startActivity(intent);
            }
        }
    }

    /**
     * banner点击：广告或视频播放
     */
    public static void play(Activity activity, BannerBean bannerBean) {
        if (bannerBean.isAd()) {
            // The banner fields map onto the AdBean constructor in the order title, image, value,
            // copy value, type; openAd then switches on that type.
            StartAdUtil.openAd(activity, new AdBean(bannerBean.getTitle(), bannerBean.getImgUrl(),
                    bannerBean.getValue(), bannerBean.getCopyValue(), bannerBean.getType()));
        } else {
            play(activity, bannerBean.getVodId().toString());
        }
    }

    /**
     * 视频列表点击：广告或视频播放
     */
    public static void play(Activity activity, VideoBean videoBean) {
        if (videoBean.isAd()) {
            StartAdUtil.openAd(activity, new AdBean(videoBean.getTitle(), videoBean.getImgUrl(),
                    videoBean.getValue(), videoBean.getCopyValue(), videoBean.getType()));
        } else {
            // List items also pass their tab id, so the three-argument overload is used.
            play(activity, videoBean.getVodId().toString(), videoBean.getTabId());
        }
    }

    public static void play(Activity activity, String id) {
        String playerPip = SpUtils.getInstance().decodeString("playerPip");
        if (StringUtils.isEmpty(playerPip)) {
            playerPip = "false";
        }
        if (playerPip.equals("false") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This is an exact class comparison, so a subclass is not finished. Finishing the
            // current player of the same kind lets the new video replace it instead of stacking a
            // copy; a plain PlayActivity stays open when the picture-in-picture one is launched.
            if (activity.getClass() == PlayPiPActivity.class) {
                activity.finish();
            }
            Intent intent = new Intent(BaseApplication.getContext(), PlayPiPActivity.class);
            intent.putExtra("videoId", id);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        } else {
            if (activity.getClass() == PlayActivity.class) {
                activity.finish();
            }
            Intent intent = new Intent(BaseApplication.getContext(), PlayActivity.class);
            intent.putExtra("videoId", id);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        }
    }

    /**
     * Works like the two-argument play but also forwards tabId in the intent; a null tabId is
     * stored as a null extra.
     */
    public static void play(Activity activity, String id, String tabId) {
        String playerPip = SpUtils.getInstance().decodeString("playerPip");
        if (StringUtils.isEmpty(playerPip)) {
            playerPip = "false";
        }
        if (playerPip.equals("false") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Follows the same finish rule as the two-argument overload.
            if (activity.getClass() == PlayPiPActivity.class) {
                activity.finish();
            }
            Intent intent = new Intent(BaseApplication.getContext(), PlayPiPActivity.class);
            intent.putExtra("videoId", id);
            intent.putExtra("tabId", tabId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        } else {
            if (activity.getClass() == PlayActivity.class) {
                activity.finish();
            }
            Intent intent = new Intent(BaseApplication.getContext(), PlayActivity.class);
            intent.putExtra("videoId", id);
            intent.putExtra("tabId", tabId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        }
    }
}

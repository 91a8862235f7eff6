/*
 * Reads the decoded config on each call and uses its share type to pick one of three paths. "um"
 * opens a share board whose click builds a web link card, "umImg" with an image URL shares only
 * that image, and anything else falls back to the system text chooser. sharePlay and share differ
 * only in the text: sharePlay wraps the video title in a fixed sentence, while share uses the
 * configured text as is. Both store the config in a static field that the board lambdas read
 * later, and every SDK share reports to one shared listener that records the success time.
 */
package cn.belvinex.util;

import android.app.Activity;
import android.content.Intent;

import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import cn.belvinex.R;
import cn.belvinex.data.bean.ConfigBean;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享
 */
public class ShareUtil {
    /**
     * Overwritten at the start of each sharePlay or share call. The board lambdas read it when the
     * user taps a platform, not when the board opened, so a call made in between changes what they
     * send.
     */
    private static ConfigBean config;

    /**
     * 播放页分享，描述中带上影片名
     */
    public static void sharePlay(Activity activity, String title, String url) {
        // Fetched on every call; a null config or a blank share title stops with a toast before
        // any board or chooser appears.
        config = DataDecryptUtils.getConfig();
        if (config == null || StringUtils.isEmpty(config.getShareTitle())) {
            ToastUtils.showShort("分享失败,请稍候再试!");
            return;
        }
        // The type checks are exact, case-sensitive matches. A null or empty type, an unknown
        // value, or "umImg" without an image URL all land in the text branch.
        if (!StringUtils.isEmpty(config.getShareType()) && config.getShareType().equals("um")) {
            // This first action only shows the board with four platforms. The click callback
            // builds a second ShareAction for the chosen platform, and that second action does the
            // actual share.
            final ShareAction shareAction = new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            shareAction.setShareboardclickCallback((snsPlatform, share_media) -> {
                UMWeb web;
                // Only the two WEIXIN targets get the launcher icon as a thumbnail; the other
                // branch sends the same title, link and description without one.
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    UMImage thumb = new UMImage(activity, R.mipmap.ic_launcher);
                    web = new UMWeb(config.getShareUrl());
                    web.setTitle(config.getShareTitle());
                    web.setThumb(thumb);
                    // For title "X" the description is 我正在看《X》,手机在线免费看,推荐给你! followed by a newline
                    // and the configured share text.
                    web.setDescription("我正在看《" + title + "》,手机在线免费看,推荐给你!\n" + config.getShareText());
                    new ShareAction(activity).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(shareListener)
                            .share();
                } else {
                    web = new UMWeb(config.getShareUrl());
                    web.setTitle(config.getShareTitle());
                    web.setDescription("我正在看《" + title + "》,手机在线免费看,推荐给你!\n" + config.getShareText());
                    new ShareAction(activity).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(shareListener)
                            .share();
                }
            }).open();
        } else if (!StringUtils.isEmpty(config.getShareType()) && config.getShareType().equals("umImg")
                && !StringUtils.isEmpty(config.getShareImgUrl())) {
            final ShareAction shareAction = new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            shareAction.setShareboardclickCallback((snsPlatform, share_media) -> {
                // Image mode sends only the remote image, with no title, link or text.
                UMImage image = new UMImage(activity, config.getShareImgUrl());
                new ShareAction(activity).withMedia(image)
                        .setPlatform(share_media)
                        .setCallback(shareListener)
                        .share();
            }).open();
        } else {
            //文本模式
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Text mode carries the share URL instead of the configured text; title "X" gives the
            // fixed sentence with 《X》, then a newline, then the URL.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "我正在看《" + title + "》,手机在线免费看,推荐给你!\n" + config.getShareUrl());
            // The chooser lets the user pick any app that accepts plain text. No SDK listener runs
            // on this path, so no share time is recorded.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(shareIntent, "分享列表"));
        }
    }

    /**
     * 普通分享
     */
    public static void share(Activity activity) {
        config = DataDecryptUtils.getConfig();
        if (config == null || StringUtils.isEmpty(config.getShareTitle())) {
            ToastUtils.showShort("分享失败,请稍候再试!");
            return;
        }
        if (!StringUtils.isEmpty(config.getShareType()) && config.getShareType().equals("um")) {
            final ShareAction shareAction = new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            shareAction.setShareboardclickCallback((snsPlatform, share_media) -> {
                UMWeb web;
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    UMImage thumb = new UMImage(activity, R.mipmap.ic_launcher);
                    web = new UMWeb(config.getShareUrl());
                    web.setTitle(config.getShareTitle());
                    web.setThumb(thumb);
                    // Unlike sharePlay, the configured text is used unchanged as the description.
                    web.setDescription(config.getShareText());
                    new ShareAction(activity).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(shareListener)
                            .share();
                } else {
                    web = new UMWeb(config.getShareUrl());
                    web.setTitle(config.getShareTitle());
                    web.setDescription(config.getShareText());
                    new ShareAction(activity).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(shareListener)
                            .share();
                }
            }).open();
        } else if (!StringUtils.isEmpty(config.getShareType()) && config.getShareType().equals("umImg")
                && !StringUtils.isEmpty(config.getShareImgUrl())) {
            final ShareAction shareAction = new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            shareAction.setShareboardclickCallback((snsPlatform, share_media) -> {
                UMImage image = new UMImage(activity, config.getShareImgUrl());
                new ShareAction(activity).withMedia(image)
                        .setPlatform(share_media)
                        .setCallback(shareListener)
                        .share();
            }).open();
        } else {
            //文本模式
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Configured text, then a newline, then the URL; by Java string concatenation a null
            // text appears as the word null.
            shareIntent.putExtra(Intent.EXTRA_TEXT, config.getShareText() + "\n" + config.getShareUrl());
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(shareIntent, "分享列表"));
        }
    }

    /**
     * Shared by every SDK share in both methods; onStart deliberately does nothing.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
            // On success the current epoch milliseconds are stored as a string under "shareTime",
            // replacing any earlier value.
            CacheManager.putString("shareTime", String.valueOf(System.currentTimeMillis()));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is appended directly, so a null message shows as null.
            ToastUtils.showShort("分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("取消了分享");
        }
    };
}

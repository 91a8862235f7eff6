// Stands in for Umeng share's ShareAction (com.umeng.socialize): sharing through the platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/** One share: open() picks the board's first platform; share() hands the media to that platform's app. */
public class ShareAction {
    /** The media (UMWeb or UMImage) last handed to share(), whatever the outcome. */
    public static Object lastShared;

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** The board: there is no one to pick, so the first platform shown is taken. */
    public void open() {
        boardListener.onclick(new SnsPlatform(), displayList[0]);
    }

    /** Shares through the platform's app; without that app installed the share fails. */
    public void share() {
        lastShared = media;
        callback.onStart(platform);
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onError(platform, new Throwable("没有安装应用"));
            return;
        }
        // Succeeds as soon as the app is found; onCancel is never called, though Umeng reports it
        // when the user backs out.
        callback.onResult(platform);
    }
}

// Stands in for Umeng share's SHARE_MEDIA (com.umeng.socialize): the share platforms.
package com.umeng.socialize.bean;

/** Share platforms, each with the package of the app that shares to it. */
public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}

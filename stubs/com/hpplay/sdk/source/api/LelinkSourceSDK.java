// Stands in for Lelink's LelinkSourceSDK (com.hpplay.sdk.source): casting to a TV, here one TV on the network.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.IEasyCastListener;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;

/** Cast SDK: easyPush lists the TV in the container; tapping it pushes the listener's URL to it. */
public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    /** The URL last pushed to the TV (null until a cast succeeds). */
    public static String pushedUrl;

    private IEasyCastListener listener;
    private ViewGroup container;
    private View browseView;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public int setEasyCastListener(IEasyCastListener listener) {
        this.listener = listener;
        return 0;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        return this;
    }

    /** Shows the device list in the container. */
    public void easyPush(ViewGroup container) {
        dismissBrowserUI();
        TextView device = new TextView(container.getContext());
        device.setText("客厅的电视");
        device.setOnClickListener(v -> cast(new LelinkServiceInfo()));
        this.container = container;
        browseView = device;
        container.addView(device);
    }

    private void cast(LelinkServiceInfo info) {
        dismissBrowserUI();
        EasyCastBean bean = listener.onCast(info);
        if (TextUtils.isEmpty(bean.url)) {
            listener.onCastError(info, bean, -1, 0);
            return;
        }
        pushedUrl = bean.url;
        listener.onCastLoading(info, bean);
        listener.onCastStart(info, bean);
    }

    public boolean isBrowseShowing() {
        return browseView != null;
    }

    public void dismissBrowserUI() {
        if (browseView != null) {
            container.removeView(browseView);
            browseView = null;
            listener.onDismiss();
        }
    }
}

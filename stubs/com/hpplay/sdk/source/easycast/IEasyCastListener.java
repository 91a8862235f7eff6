// Stands in for Lelink's IEasyCastListener (com.hpplay.sdk.source).
package com.hpplay.sdk.source.easycast;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;

/** Cast callbacks: onCast supplies what to push to the chosen device. */
public interface IEasyCastListener {
    EasyCastBean onCast(LelinkServiceInfo info);

    void onDismiss();

    void onCastStart(LelinkServiceInfo info, EasyCastBean bean);

    void onCastLoading(LelinkServiceInfo info, EasyCastBean bean);

    void onCastPause(LelinkServiceInfo info, EasyCastBean bean);

    void onCastStop(LelinkServiceInfo info, EasyCastBean bean);

    void onCastCompletion(LelinkServiceInfo info, EasyCastBean bean);

    void onCastPositionUpdate(LelinkServiceInfo info, EasyCastBean bean, long current, long duration);

    void onCastError(LelinkServiceInfo info, EasyCastBean bean, int what, int extra);
}

package cn.belvinex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.torrerio.baselibs.utils.ToastUtils;

/**
 * Tells the user when the network goes away or is a mobile one.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // getActiveNetworkInfo gives null when no network is active, which is why null is checked
        // before isConnected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtils.showShort("网络已断开，请检查网络设置");
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            ToastUtils.showShort("当前为移动网络，请注意流量消耗");
        }
    }
}

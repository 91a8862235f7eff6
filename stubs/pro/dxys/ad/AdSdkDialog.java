// Stands in for the pro.dxys.ad SDK's AdSdkDialog (an ad shown in a dialog).
package pro.dxys.ad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import pro.dxys.ad.listener.OnAdSdkDialogListener;

/** Dialog ad: no ad SDK is present, so show() reports an error unless a test sets {@link #fillAd}. */
public class AdSdkDialog extends Dialog {
    /** Test switch: when true, show() shows a plain ad; dismissing it closes the ad. */
    public static boolean fillAd = false;

    private final OnAdSdkDialogListener listener;

    public AdSdkDialog(Context context, OnAdSdkDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void show() {
        if (!fillAd) {
            listener.onError("没有广告");
            return;
        }
        // onAdClick is never called here.
        TextView view = new TextView(getContext());
        view.setText("广告");
        view.setBackgroundColor(Color.LTGRAY);
        setContentView(view);
        setOnDismissListener(d -> listener.onAdClose());
        listener.onLoaded();
        super.show();
        listener.onAdShow();
    }
}

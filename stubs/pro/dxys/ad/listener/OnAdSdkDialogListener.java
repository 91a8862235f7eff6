// Stands in for the pro.dxys.ad SDK's OnAdSdkDialogListener.
package pro.dxys.ad.listener;

/** Dialog ad callbacks. */
public interface OnAdSdkDialogListener {
    void onLoaded();

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onError(String message);
}

package cn.belvinex.ui.lb;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.torrerio.baselibs.base.BaseMvpActivity;
import cn.torrerio.baselibs.mvp.BasePresenter;
import cn.belvinex.R;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.IEasyCastListener;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;

/**
 * Cast screen: lists the TVs found and pushes the extra "url" (titled "vodName") to the one tapped.
 */
public class LbActivity extends BaseMvpActivity<BasePresenter> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.tv_lb_state)
    TextView tvState;
    @BindView(R.id.ll_lb_devices)
    LinearLayout llDevices;
    /**
     * Both come from the extras. Missing extras leave them null.
     */
    private String url;
    private String vodName;

    private final IEasyCastListener mCastListener = new IEasyCastListener() {
        @Override
        public EasyCastBean onCast(LelinkServiceInfo info) {
            // Every cast sends the url given at start, whichever device was tapped.
            EasyCastBean bean = new EasyCastBean();
            // Only url is filled in. vodName is shown as the screen title and is not sent.
            bean.url = url;
            return bean;
        }

        // Only start and error change the state line. The other callbacks leave the screen as it
        // is.
        @Override
        public void onDismiss() {
        }

        @Override
        public void onCastStart(LelinkServiceInfo info, EasyCastBean bean) {
            tvState.setText(R.string.lb_cast_start);
        }

        @Override
        public void onCastLoading(LelinkServiceInfo info, EasyCastBean bean) {
        }

        @Override
        public void onCastPause(LelinkServiceInfo info, EasyCastBean bean) {
        }

        @Override
        public void onCastStop(LelinkServiceInfo info, EasyCastBean bean) {
        }

        @Override
        public void onCastCompletion(LelinkServiceInfo info, EasyCastBean bean) {
        }

        @Override
        public void onCastPositionUpdate(LelinkServiceInfo info, EasyCastBean bean, long current, long duration) {
        }

        @Override
        public void onCastError(LelinkServiceInfo info, EasyCastBean bean, int what, int extra) {
            tvState.setText(R.string.lb_cast_error);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, because this screen talks only to the cast SDK.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lb;
    }

    @Override
    protected void getIntent(Intent intent) {
        url = intent.getStringExtra("url");
        vodName = intent.getStringExtra("vodName");
    }

    @Override
    protected void initView() {
        tvTitle.setText(vodName);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The listener is set before easyPush, so the first cast already reaches onCast.
        LelinkSourceSDK.getInstance().setEasyCastListener(mCastListener);
        // The SDK is set up with the app id and secret, then fills llDevices with the devices it
        // finds.
        LelinkSourceSDK.getInstance().setSdkInitInfo(this, "YOUR_LELINK_APP_ID", "YOUR_LELINK_APP_SECRET").easyPush(llDevices);
    }
}

package cn.belvinex.ui.splash;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import cn.belvinex.R;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.ui.main.MainActivity;
import cn.belvinex.util.TogetherAdInit;
import cn.torrerio.baselibs.base.BaseMvpActivity;

/**
 * The launcher: refreshes the stored user, loads the config, starts the ad SDKs and opens the
 * main screen.
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {

    @BindView(R.id.tv_splash_msg)
    TextView tvSplashMsg;

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Both requests start together; only the config answer leads on, so nothing here waits for
        // the user check.
        mPresenter.checkUser();
        mPresenter.getConfig();
    }

    @Override
    public void initConfig(ConfigBean configBean) {
        // The ad SDKs are set up with the config before the main screen opens.
        TogetherAdInit.Companion.initTogetherAd(this, configBean);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash, so back from the main screen does not return here.
        finish();
    }

    @Override
    public void showError(String msg) {
        // On error the splash stays with the message; nothing here tries again.
        tvSplashMsg.setText(msg);
    }
}

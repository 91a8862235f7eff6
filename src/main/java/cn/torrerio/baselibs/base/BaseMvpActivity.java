package cn.torrerio.baselibs.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.torrerio.baselibs.mvp.BasePresenter;
import cn.torrerio.baselibs.mvp.IView;
import cn.torrerio.baselibs.utils.ToastUtils;

/**
 * Base of the app's screens: layout, ButterKnife, presenter, then getIntent, initView,
 * initListener and initData in that order.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends RxAppCompatActivity implements IView {

    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // ButterKnife looks views up in the content view, so this must follow setContentView.
        mUnbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        // The presenter is attached before the init hooks so that initData can already start
        // requests. A screen with no presenter returns null.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // This is this class's overload of Activity.getIntent(). It runs first so that initView
        // can use the extras.
        getIntent(getIntent());
        initView();
        initListener();
        initData();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void getIntent(Intent intent);

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * bundle may be null, and then no extras are added.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Detaching clears the presenter's pending requests and its view before the activity
        // itself is torn down.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}

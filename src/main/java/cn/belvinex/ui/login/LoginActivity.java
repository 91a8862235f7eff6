package cn.belvinex.ui.login;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.torrerio.baselibs.base.BaseMvpActivity;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.belvinex.R;
import cn.belvinex.data.bean.User;

/**
 * Sign-in screen: signs in with user name and password, then closes.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> finish());
        // The text is sent as typed. Empty fields are not checked here and go to the server.
        btnLogin.setOnClickListener(v -> mPresenter.login(etUserName.getText().toString(), etPassword.getText().toString()));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void loginResult(User user) {
        // The presenter stores the token and user before calling this, so later requests already
        // carry the token.
        ToastUtils.showShort("登录成功");
        finish();
    }
}

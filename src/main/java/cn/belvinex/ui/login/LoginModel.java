package cn.belvinex.ui.login;

import cn.belvinex.data.bean.User;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.BaseModel;
import cn.torrerio.baselibs.net.BaseHttpResult;
import io.reactivex.rxjava3.core.Observable;

/**
 * Forwards the sign-in request to the API.
 */
public class LoginModel extends BaseModel implements LoginContract.Model {

    @Override
    public Observable<BaseHttpResult<User>> login(ParamMap params) {
        // Uses the shared API client, whose requests carry the stored token.
        return RetrofitUtils.getHttpService().login(params);
    }
}

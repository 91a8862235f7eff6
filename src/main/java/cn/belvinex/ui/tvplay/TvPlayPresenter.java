/*
 * Loads a show's details and saves an edited episode list through the model, passing results back
 * to the view. Each request runs on the schedulers from RxSchedulers, tied to the view's lifecycle
 * provider. Both successes call the view's tvInfo with the returned data, so a save also refreshes
 * the shown info.
 */
package cn.belvinex.ui.tvplay;

import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.BasePresenter;
import cn.torrerio.baselibs.net.BaseHttpResult;
import cn.torrerio.baselibs.net.BaseObserver;
import cn.torrerio.baselibs.rx.RxSchedulers;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.belvinex.data.bean.TvInfoBean;
import cn.belvinex.data.bean.play.ResNumberBean;

import java.util.List;

public class TvPlayPresenter extends BasePresenter<TvPlayContract.Model, TvPlayContract.View> {
    @Override
    protected TvPlayContract.Model createModel() {
        return new TvPlayModel();
    }

    public void getTvInfo() {
        ParamMap paramMap = new ParamMap();
        // The id is read from the view, so the view must be attached when this is called.
        paramMap.put("id", getView().getTvId());

        getModel().tvInfo(paramMap).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<TvInfoBean>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<TvInfoBean> httpResult) {
                        getView().tvInfo(httpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg);
                        // A failed load shows the message and also switches to the error view; a
                        // failed save only shows the message.
                        getView().errorView();
                    }
                });
    }

    public void submitContent(String id, List<ResNumberBean> playContent) {
        ParamMap paramMap = new ParamMap();
        paramMap.put("id", id);
        // The whole episode list is sent under one key, next to the show id.
        paramMap.putNew("data", playContent);

        getModel().submitContent(paramMap).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<TvInfoBean>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<TvInfoBean> httpResult) {
                        // A toast confirms the save before the returned info is pushed to the
                        // view.
                        ToastUtils.showShort("保存成功");
                        getView().tvInfo(httpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg);
                    }
                });
    }
}

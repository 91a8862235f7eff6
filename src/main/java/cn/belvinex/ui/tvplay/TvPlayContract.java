package cn.belvinex.ui.tvplay;

import cn.belvinex.data.bean.TvInfoBean;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.IModel;
import cn.torrerio.baselibs.mvp.IView;
import cn.torrerio.baselibs.net.BaseHttpResult;
import io.reactivex.rxjava3.core.Observable;

/**
 * Contract of the live TV screens: load a channel, save its edited sources.
 */
public interface TvPlayContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<TvInfoBean>> tvInfo(ParamMap params);

        /**
         * Saving answers with the channel data, as tvInfo does.
         */
        Observable<BaseHttpResult<TvInfoBean>> submitContent(ParamMap params);
    }

    interface View extends IView {
        /**
         * The channel the presenter loads; tvInfo receives it once loaded.
         */
        String getTvId();

        void tvInfo(TvInfoBean tvInfoBean);

        void errorView();
    }
}

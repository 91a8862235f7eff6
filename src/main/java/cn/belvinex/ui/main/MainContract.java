package cn.belvinex.ui.main;

import java.util.List;

import cn.belvinex.data.bean.AnalysisItem;
import cn.belvinex.data.bean.TvItem;
import cn.belvinex.data.bean.VideoItem;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.IModel;
import cn.torrerio.baselibs.mvp.IView;
import cn.torrerio.baselibs.net.BaseHttpResult;
import io.reactivex.rxjava3.core.Observable;

/**
 * The main screen: the video, TV and parse-site lists.
 */
public interface MainContract {

    interface Model extends IModel {
        /**
         * Strings that MainPresenter puts ahead of the videos on the video page.
         */
        Observable<BaseHttpResult<List<String>>> tips(ParamMap params);

        Observable<BaseHttpResult<List<VideoItem>>> videoList(ParamMap params);

        Observable<BaseHttpResult<List<TvItem>>> tvList(ParamMap params);

        Observable<BaseHttpResult<List<AnalysisItem>>> analysisList(ParamMap params);
    }

    interface View extends IView {
        /** page: 0 video, 1 TV, 2 parse sites */
        void showList(int page, List<?> items);

        /**
         * Called after showError when the request for page fails, with the same page number that
         * showList would get.
         */
        void errorView(int page);
    }
}

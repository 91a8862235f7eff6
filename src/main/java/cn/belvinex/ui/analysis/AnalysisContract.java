package cn.belvinex.ui.analysis;

import cn.belvinex.data.bean.analysis.YueLiangAnalysis;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.IModel;
import cn.torrerio.baselibs.mvp.IView;
import cn.torrerio.baselibs.net.BaseHttpResult;
import cn.torrerio.baselibs.net.JxBaseHttpResult;
import io.reactivex.rxjava3.core.Observable;

/**
 * Contract of the parse-site screens: parse a page on the server or on a third-party parse server.
 */
public interface AnalysisContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<String>> webAnalysis(ParamMap params);

        Observable<JxBaseHttpResult<YueLiangAnalysis>> localhostAnalysis(String url);
    }

    /**
     * There is one callback per route: analysisResult for the server parse and localAnalysisResult
     * for the parse server. isOk says whether url holds a result.
     */
    interface View extends IView {
        void analysisResult(String url, boolean isOk);

        void localAnalysisResult(String url, boolean isOk);
    }
}

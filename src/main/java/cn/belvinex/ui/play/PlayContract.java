/*
 * Defines the model and view halves of the play screen's MVP contract. The model returns RxJava
 * Observables wrapping server results, and the view receives the outcome of each request as a
 * callback.
 */
package cn.belvinex.ui.play;

import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.IModel;
import cn.torrerio.baselibs.mvp.IView;
import cn.torrerio.baselibs.net.BaseHttpResult;
import cn.torrerio.baselibs.net.JxBaseHttpResult;
import cn.belvinex.data.bean.analysis.YueLiangAnalysis;
import cn.belvinex.data.bean.play.PlayBean;

import io.reactivex.rxjava3.core.Observable;

public interface PlayContract {


    /**
     * Most calls take a ParamMap; the two localhost analysis calls take a raw URL and return
     * JxBaseHttpResult instead of BaseHttpResult.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<PlayBean>> videoInfo(ParamMap params);

        Observable<BaseHttpResult<PlayBean>> otherVideoInfo(ParamMap params);

        Observable<BaseHttpResult<String>> urlAnalysis(ParamMap params);


        Observable<BaseHttpResult<Boolean>> collection(ParamMap params);

        Observable<BaseHttpResult<String>> sendComment(ParamMap params);

        Observable<BaseHttpResult<String>> delComment(ParamMap params);


        Observable<JxBaseHttpResult<YueLiangAnalysis>> localhostAnalysis(String url);


        Observable<BaseHttpResult<String>> tvUrlAnalysis(ParamMap params);

        Observable<JxBaseHttpResult<YueLiangAnalysis>> tvLocalhostAnalysis(String url);


    }

    /**
     * Analysis callbacks pass the resolved URL with a success flag; the non-TV ones also carry a
     * lastUrl.
     */
    interface View extends IView {

        void videoInfo(PlayBean data);

        void analysisResult(String url, boolean isSuccess, String lastUrl);

        void tvAnalysisResult(String url, boolean isSuccess);

        void localAnalysisResult(String url, boolean isSuccess, String lastUrl);

        void tvLocalAnalysisResult(String url, boolean isSuccess);


        void collectResult(boolean success, String message, boolean collectFlag);

        void commentResult(String data);

        void delCommentResult(String data);


        void errorView();


        /**
         * These let the view supply its current video and tab ids on request.
         */
        String getVideoId();

        String getTabId();
    }
}

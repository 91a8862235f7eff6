package cn.belvinex.data.repository;

import java.util.List;

import cn.belvinex.data.bean.AnalysisItem;
import cn.belvinex.data.bean.CommentBean;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.TvInfoBean;
import cn.belvinex.data.bean.TvItem;
import cn.belvinex.data.bean.User;
import cn.belvinex.data.bean.VideoItem;
import cn.belvinex.data.bean.analysis.YueLiangAnalysis;
import cn.belvinex.data.bean.play.PlayBean;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.net.BaseHttpResult;
import cn.torrerio.baselibs.net.JxBaseHttpResult;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The app's API: form posts, parameters named in each comment. The user is the stored "token",
 * sent as a header.
 */
public interface HttpService {

    /** The user of the token. */
    @FormUrlEncoded
    @POST("api/checkUser")
    Observable<BaseHttpResult<User>> checkUser(@FieldMap ParamMap params);

    /** userName, password: the user, with a new token. */
    @FormUrlEncoded
    @POST("api/login")
    Observable<BaseHttpResult<User>> login(@FieldMap ParamMap params);

    /**
     * This returns the app config. The token goes as a header from RetrofitUtils' client, not as a
     * form field. Like every form call here, callers put only the named parameters in the map, and
     * the answer comes wrapped in BaseHttpResult.
     */
    @FormUrlEncoded
    @POST("api/config")
    Observable<BaseHttpResult<ConfigBean>> config(@FieldMap ParamMap params);

    /** The video sections of the home screen. */
    @FormUrlEncoded
    @POST("api/videoList")
    Observable<BaseHttpResult<List<VideoItem>>> videoList(@FieldMap ParamMap params);

    /** The TV channel sections. */
    @FormUrlEncoded
    @POST("api/tvList")
    Observable<BaseHttpResult<List<TvItem>>> tvList(@FieldMap ParamMap params);

    /** The parse-site sections. */
    @FormUrlEncoded
    @POST("api/analysisList")
    Observable<BaseHttpResult<List<AnalysisItem>>> analysisList(@FieldMap ParamMap params);

    /**
     * This returns tip strings as a plain list. Retrofit rejects a null map, or a null key or
     * value inside it, before anything is sent. Every parameter put in must be set. An empty map
     * posts an empty form.
     */
    @FormUrlEncoded
    @POST("api/tips")
    Observable<BaseHttpResult<List<String>>> tips(@FieldMap ParamMap params);

    /** id */
    @FormUrlEncoded
    @POST("api/videoInfo")
    Observable<BaseHttpResult<PlayBean>> videoInfo(@FieldMap ParamMap params);

    /** id, tabId */
    @FormUrlEncoded
    @POST("api/otherVideoInfo")
    Observable<BaseHttpResult<PlayBean>> otherVideoInfo(@FieldMap ParamMap params);

    /** url (page), key (source key): the media URL. */
    @FormUrlEncoded
    @POST("api/urlAnalysis")
    Observable<BaseHttpResult<String>> urlAnalysis(@FieldMap ParamMap params);

    /** url (page), key (parse-site id): the media URL. */
    @FormUrlEncoded
    @POST("api/webAnalysis")
    Observable<BaseHttpResult<String>> webAnalysis(@FieldMap ParamMap params);

    /** id (video): collects or uncollects, gives the new state. */
    @FormUrlEncoded
    @POST("api/collection")
    Observable<BaseHttpResult<Boolean>> collection(@FieldMap ParamMap params);

    /** vodId, tabId */
    @FormUrlEncoded
    @POST("api/commentList")
    Observable<BaseHttpResult<List<CommentBean>>> commentList(@FieldMap ParamMap params);

    /** content, vodId, tabId */
    @FormUrlEncoded
    @POST("api/sendComment")
    Observable<BaseHttpResult<String>> sendComment(@FieldMap ParamMap params);

    /** id (comment) */
    @FormUrlEncoded
    @POST("api/delComment")
    Observable<BaseHttpResult<String>> delComment(@FieldMap ParamMap params);

    /** id (channel) */
    @FormUrlEncoded
    @POST("api/tvInfo")
    Observable<BaseHttpResult<TvInfoBean>> tvInfo(@FieldMap ParamMap params);

    /** id (channel), data (its sources as JSON): the saved channel. */
    @FormUrlEncoded
    @POST("api/submitContent")
    Observable<BaseHttpResult<TvInfoBean>> submitContent(@FieldMap ParamMap params);

    /** A third-party parse server, by full URL (parse URL + page URL). */
    @GET
    Observable<JxBaseHttpResult<YueLiangAnalysis>> localhostAnalysis(@Url String url);
}

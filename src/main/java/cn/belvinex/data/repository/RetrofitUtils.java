package cn.belvinex.data.repository;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import cn.torrerio.baselibs.app.AppConfig;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.TORRERIOEncryptUtil;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * The app's API client, on the stored base URL (else AppConfig.BASE_URL), sending the stored token.
 */
public class RetrofitUtils {

    private static HttpService httpService;

    /**
     * The token is read on each request, so a token stored after sign-in applies at once. The base
     * URL is read only once, here, so a new stored baseUrl needs another initHttpService call.
     */
    public static void initHttpService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", SpUtils.getInstance().decodeString("token")).build()))
                .build();
        httpService = create(getBaseUrl(), client);
    }

    /** The API's base URL: the stored one, else AppConfig.BASE_URL. */
    public static String getBaseUrl() {
        // The stored value is passed through decrypt before the emptiness test.
        String baseUrl = TORRERIOEncryptUtil.decrypt(SpUtils.getInstance().decodeString("baseUrl"));
        return StringUtils.isEmpty(baseUrl) ? AppConfig.BASE_URL : baseUrl;
    }

    /** The service on a base URL through a client: JSON by fastjson, answers as Observables. */
    static HttpService create(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(HttpService.class);
    }

    /**
     * This is built on first use and reused after that.
     */
    public static HttpService getHttpService() {
        if (httpService == null) {
            initHttpService();
        }
        return httpService;
    }
}

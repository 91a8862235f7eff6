package cn.belvinex.data.repository;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.HashMap;
import java.util.Map;

import cn.torrerio.baselibs.app.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * The client for third-party parse servers, called by full URL with browser-like headers.
 */
public class JxRetrofitUtils {

    private static Map<String, String> headers = new HashMap<>();
    private static HttpService httpService;

    public static void initHeader() {
        headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 Chrome/100.0 Mobile Safari/537.36");
        headers.put("Accept", "application/json");
    }

    public static void initRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> e : headers.entrySet()) {
                        builder.header(e.getKey(), e.getValue());
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        httpService = new Retrofit.Builder()
                .baseUrl(AppConfig.BASE_URL)
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(HttpService.class);
    }

    public static HttpService getHttpService() {
        if (httpService == null) {
            initHeader();
            initRetrofit();
        }
        return httpService;
    }
}

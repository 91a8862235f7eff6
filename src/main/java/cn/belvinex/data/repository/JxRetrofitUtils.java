package cn.belvinex.data.repository;


import java.util.HashMap;
import java.util.Map;

import cn.torrerio.baselibs.app.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The client for third-party parse servers, called by full URL with browser-like headers.
 */
public class JxRetrofitUtils {

    /**
     * The interceptor reads this field on every request. A map swapped in by initHeader applies to
     * later requests without rebuilding the client.
     */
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
                        // header() replaces any value the request already has for that name
                        // instead of adding a second one.
                        builder.header(e.getKey(), e.getValue());
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // The base URL only matters for relative paths. localhostAnalysis passes a full URL
        // through @Url, which overrides it.
        httpService = RetrofitUtils.create(AppConfig.BASE_URL, client);
    }

    public static HttpService getHttpService() {
        // This is built lazily, with headers first and then the client.
        if (httpService == null) {
            initHeader();
            initRetrofit();
        }
        return httpService;
    }
}

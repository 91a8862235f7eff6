package cn.belvinex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.belvinex.stubserver.StubServer;
import cn.torrerio.baselibs.app.AppConfig;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.TORRERIOEncryptUtil;

import com.alibaba.fastjson.JSON;

/**
 * Starts the stub server in-process (once, on a free port) and points the app at it.
 */
public class TestServer {

    /** A base URL where nothing listens. */
    public static final String DOWN = "http://127.0.0.1:1/";

    /**
     * Static, so one server serves every test in the JVM; start(0) lets it take a free port.
     */
    private static String url;

    /** Starts the server if needed, points all three base URLs at it and gives its base URL. */
    public static String start() throws IOException {
        // Later calls reuse the running server but still re-point, since a test may have called
        // point with other URLs.
        if (url == null) {
            url = StubServer.start(0);
        }
        point(url, url, url);
        return url;
    }

    /** Sets AppConfig's base URLs, forgets the stored one and rebuilds the API client. */
    public static void point(String first, String second, String third) {
        AppConfig.BASE_URL = first;
        AppConfig.BASE_URL2 = second;
        AppConfig.BASE_URL3 = third;
        SpUtils.getInstance().removeKey("baseUrl");
        // Rebuilt last, after the base URLs and the stored key have changed.
        RetrofitUtils.initHttpService();
    }

    /** The server's config. */
    public static ConfigBean config() {
        // blockingFirst holds the calling thread until the first answer arrives.
        return RetrofitUtils.getHttpService().config(new ParamMap()).blockingFirst().getData();
    }

    /** Stores a config as the splash screen does (encrypted, under "config"). */
    public static void store(ConfigBean config) {
        SpUtils.getInstance().encode("config", TORRERIOEncryptUtil.encrypt(JSON.toJSONString(config)));
    }

    /** Idles the main looper, where answers arrive, until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        // The deadline is 10000 ms. done is checked before each idle, with 20 ms between rounds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks queued on the main looper, where answers are posted; without it done
            // would never change.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}

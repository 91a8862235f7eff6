package cn.belvinex.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.belvinex.TestServer;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.User;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.belvinex.util.DataDecryptUtils;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.TORRERIOEncryptUtil;

@RunWith(RobolectricTestRunner.class)
public class SplashPresenterTest {

    /**
     * Filled by the view callbacks. Tests wait on these lists to see how getConfig ended.
     */
    private final List<ConfigBean> configs = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final SplashPresenter presenter = new SplashPresenter();
    private String server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        presenter.attachView(new SplashContract.View() {
            @Override
            public void initConfig(ConfigBean configBean) {
                configs.add(configBean);
            }

            @Override
            public void showError(String msg) {
                errors.add(msg);
            }
        });
    }

    /**
     * These keys are kept encrypted, so they are decrypted before comparing.
     */
    private static String stored(String key) {
        return TORRERIOEncryptUtil.decrypt(SpUtils.getInstance().decodeString(key));
    }

    @Test
    public void checkUserStoresTheUserOfTheStoredToken() {
        ParamMap params = new ParamMap();
        params.put("userName", "test");
        params.put("password", "123456");
        // A real token from the test server's login, for checkUser to look up.
        String token = RetrofitUtils.getHttpService().login(params).blockingFirst().getData().getToken();
        SpUtils.getInstance().encode("token", token);

        presenter.checkUser();
        // checkUser answers asynchronously, so the test waits for the stored user.
        TestServer.await(() -> SpUtils.getInstance().decodeParcelable("user", User.class) != null);

        User user = SpUtils.getInstance().decodeParcelable("user", User.class);
        assertEquals("test", user.getUserName());
        assertEquals(token, user.getToken());
        assertEquals(Integer.valueOf(1), user.getEditFlag());
    }

    @Test
    public void getConfigStoresTheConfigEncryptedAndHandsItOn() {
        presenter.getConfig();
        TestServer.await(() -> !configs.isEmpty());

        assertEquals("好片分享", configs.get(0).getShareTitle());
        ConfigBean stored = DataDecryptUtils.getConfig();
        assertEquals("好片分享", stored.getShareTitle());
        assertEquals("ad_banner", stored.getAdConfig().getPlayerBannerSdkAd());
        // Tabs are not kept in the stored bean. They are kept under their own key as a JSON array.
        assertNull(stored.getTabs());
        assertEquals("[\"推荐\",\"电视\",\"解析\"]", stored("tabs"));
        assertEquals("media-001", stored("mediaId"));
        // The sign is read without decrypting, unlike the keys around it.
        assertEquals("stub-sign", SpUtils.getInstance().decodeString("playUrlSign"));
        assertEquals(server, stored("baseUrl"));
    }

    @Test
    public void getConfigFallsBackToTheSecondThenTheThirdBaseUrl() {
        // The first base URL is unreachable, the second is a closed port, and only the third is
        // the test server.
        TestServer.point(TestServer.DOWN, "http://127.0.0.1:2/", server);

        presenter.getConfig();
        TestServer.await(() -> !configs.isEmpty() || !errors.isEmpty());

        assertEquals(1, configs.size());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void getConfigShowsTheErrorWhenTheThirdBaseUrlFailsToo() {
        TestServer.point(TestServer.DOWN, "http://127.0.0.1:2/", "http://127.0.0.1:3/");

        presenter.getConfig();
        TestServer.await(() -> !errors.isEmpty());

        assertTrue(configs.isEmpty());
        // When every URL fails, the last one tried is still the stored base URL.
        assertEquals("http://127.0.0.1:3/", stored("baseUrl"));
    }

    @Test
    public void aStoredBaseUrlIsUsedBeforeTheDefaultOne() {
        TestServer.point(server, TestServer.DOWN, "http://127.0.0.1:2/");
        // The stored URL takes the place of the first default. Had the test server been tried, a
        // config would have arrived.
        SpUtils.getInstance().encode("baseUrl", TORRERIOEncryptUtil.encrypt("http://127.0.0.1:3/"));
        // Rebuilt after storing, so the service starts from the stored base URL.
        RetrofitUtils.initHttpService();

        presenter.getConfig();
        TestServer.await(() -> !errors.isEmpty() || !configs.isEmpty());

        assertTrue(configs.isEmpty());
    }

    @Test
    public void anEmptyConfigPayloadFallsBackToTheStoredConfig() throws Exception {
        // Port 0 lets the system choose a free port. This server answers success with null data.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            byte[] body = "{\"code\":200,\"msg\":\"成功\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        empty.start();
        try {
            TestServer.store(TestServer.config());
            // This is the only reachable server, so the stored config from above is the only
            // source of a config.
            TestServer.point("http://127.0.0.1:" + empty.getAddress().getPort() + "/", TestServer.DOWN, TestServer.DOWN);

            presenter.getConfig();
            TestServer.await(() -> !configs.isEmpty() || !errors.isEmpty());

            assertEquals("好片分享", configs.get(0).getShareTitle());
        } finally {
            empty.stop(0);
        }
    }
}

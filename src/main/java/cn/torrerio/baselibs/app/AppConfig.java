package cn.torrerio.baselibs.app;

/**
 * The API's base URLs: the first one and its two fallbacks. The system properties
 * "belvinex.baseUrl", "belvinex.baseUrl2" and "belvinex.baseUrl3" point them at a server.
 */
public class AppConfig {

    /**
     * These are read once, when the class loads. A property set later has no effect unless the
     * public field is reassigned.
     */
    public static String BASE_URL = System.getProperty("belvinex.baseUrl", "http://127.0.0.1:8866/");
    public static String BASE_URL2 = System.getProperty("belvinex.baseUrl2", "http://localhost:8866/");
    public static String BASE_URL3 = System.getProperty("belvinex.baseUrl3", "http://127.0.0.1:8867/");
}

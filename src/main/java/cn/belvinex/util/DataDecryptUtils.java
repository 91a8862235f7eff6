package cn.belvinex.util;

import com.alibaba.fastjson.JSON;

import cn.belvinex.data.bean.ConfigBean;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.TORRERIOEncryptUtil;

/**
 * Reads back the values the splash screen stored encrypted.
 */
public class DataDecryptUtils {

    /** The stored config, or null when there is none. */
    public static ConfigBean getConfig() {
        // Null only when decrypt gives null; text that is not ConfigBean JSON is left to
        // parseObject.
        String json = TORRERIOEncryptUtil.decrypt(SpUtils.getInstance().decodeString("config"));
        return json == null ? null : JSON.parseObject(json, ConfigBean.class);
    }
}

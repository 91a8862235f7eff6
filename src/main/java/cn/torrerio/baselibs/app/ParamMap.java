package cn.torrerio.baselibs.app;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * Request parameters, sent as form fields; a null value is left out.
 */
public class ParamMap extends HashMap<String, Object> {

    @Override
    public Object put(String key, Object value) {
        // Putting null removes any earlier value for the key and returns it, so no null ever
        // reaches the request.
        return value == null ? remove(key) : super.put(key, value);
    }

    /**
     * For values that are not plain strings, such as lists: they are sent as JSON.
     */
    public Object putNew(String key, Object value) {
        // A null value also removes the key, the same as put.
        return put(key, value == null ? null : JSON.toJSONString(value));
    }
}

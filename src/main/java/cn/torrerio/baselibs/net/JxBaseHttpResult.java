package cn.torrerio.baselibs.net;

/**
 * The envelope of a third-party parse server: code 200 is success; the media URL is either the
 * top-level url or inside data.
 */
public class JxBaseHttpResult<T> {

    /**
     * There is no isSuccess here; BaseJxObserver compares code with BaseHttpResult.SUCCESS itself.
     */
    private int code;
    private String msg;
    private String url;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * This may be null when the server puts the URL inside data instead, so callers check both.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

package cn.torrerio.baselibs.net;

/**
 * The API's envelope: code 200 is success, msg tells why not.
 */
public class BaseHttpResult<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only code 200 counts. An int code the answer never set stays 0 and fails.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }
}

package cn.torrerio.baselibs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import cn.torrerio.baselibs.app.BaseApplication;

/**
 * The app's stored values, kept in SharedPreferences. An absent string reads as "", an absent
 * long as 0, an absent parcelable as null.
 */
public class SpUtils {

    private static SpUtils instance;

    private final Context context;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("belvinex", Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance() {
        Context context = BaseApplication.getContext();
        // A changed application context rebuilds the instance, so it never holds a stale one.
        if (instance == null || instance.context != context) {
            instance = new SpUtils(context);
        }
        return instance;
    }

    public void encode(String key, String value) {
        // apply writes to disk later, but reads in this process see the value at once.
        sp.edit().putString(key, value).apply();
    }

    public void encode(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void encodeParcelable(String key, Parcelable value) {
        // A null value removes the key, so decodeParcelable then gives null.
        if (value == null) {
            removeKey(key);
            return;
        }
        Parcel parcel = Parcel.obtain();
        // The raw Parcel bytes follow the class's writeToParcel layout. If that layout changes,
        // values stored earlier may read wrongly or come back null.
        value.writeToParcel(parcel, 0);
        encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        parcel.recycle();
    }

    public String decodeString(String key) {
        // A missing key and a stored "" read the same.
        return sp.getString(key, "");
    }

    public long decodeLong(String key) {
        return sp.getLong(key, 0L);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> clz) {
        String value = decodeString(key);
        if (value.isEmpty()) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end. Without rewinding, createFromParcel would
            // read nothing.
            parcel.setDataPosition(0);
            // The class must have a public static CREATOR; otherwise the lookup fails and null is
            // returned.
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) clz.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void removeKey(String key) {
        sp.edit().remove(key).apply();
    }
}

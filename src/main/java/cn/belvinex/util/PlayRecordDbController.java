package cn.belvinex.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.torrerio.baselibs.app.BaseApplication;
import cn.belvinex.data.bean.play.PlayBean;

/**
 * Play records (source, episode and position per video) in SQLite, one row per vodId.
 */
public class PlayRecordDbController extends SQLiteOpenHelper {

    private static PlayRecordDbController instance;
    private final Context context;

    private PlayRecordDbController(Context context) {
        // Version 1 with an empty onUpgrade: raising the version leaves the table as it is.
        super(context, "play_record.db", null, 1);
        this.context = context;
    }

    public static synchronized PlayRecordDbController getInstance() {
        Context context = BaseApplication.getContext();
        // A new helper when the application context changes, after the old one is closed.
        // Synchronized, so threads share one helper.
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.close();
            }
            instance = new PlayRecordDbController(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // vod_id is the primary key, so each video has one row and a new record replaces it.
        db.execSQL("CREATE TABLE play_record (vod_id INTEGER PRIMARY KEY, record_time INTEGER, play_zy_name TEXT,"
                + " play_number_name TEXT, play_number_url TEXT, play_progress INTEGER, play_total INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The record of a video, or null when it has none. */
    public PlayBean searchById(Long vodId) {
        // The cursor is closed by try-with-resources; column indexes follow the SELECT order.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT record_time, play_zy_name, play_number_name, play_number_url,"
                + " play_progress, play_total FROM play_record WHERE vod_id = ?", new String[]{String.valueOf(vodId)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            PlayBean bean = new PlayBean();
            bean.setVodId(vodId);
            // NULL columns come back as null, not 0.
            bean.setRecordTime(c.isNull(0) ? null : c.getLong(0));
            bean.setPlayZyName(c.getString(1));
            bean.setPlayNumberName(c.getString(2));
            bean.setPlayNumberUrl(c.getString(3));
            bean.setPlayProgress(c.isNull(4) ? null : c.getLong(4));
            bean.setPlayTotal(c.isNull(5) ? null : c.getLong(5));
            return bean;
        }
    }

    public void insertOrReplace(PlayBean bean) {
        ContentValues values = new ContentValues();
        // A null vodId stores NULL in the INTEGER PRIMARY KEY, which SQLite fills with a new
        // rowid.
        values.put("vod_id", bean.getVodId());
        values.put("record_time", bean.getRecordTime());
        values.put("play_zy_name", bean.getPlayZyName());
        values.put("play_number_name", bean.getPlayNumberName());
        values.put("play_number_url", bean.getPlayNumberUrl());
        values.put("play_progress", bean.getPlayProgress());
        values.put("play_total", bean.getPlayTotal());
        // REPLACE deletes the old row and inserts this one, so fields null in bean become NULL
        // rather than keeping their old values.
        getWritableDatabase().insertWithOnConflict("play_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}

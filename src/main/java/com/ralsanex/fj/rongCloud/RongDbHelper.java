package com.ralsanex.fj.rongCloud;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * 融云数据存储
 */
public class RongDbHelper extends OrmLiteSqliteOpenHelper {

    public String userId;
    public Dao<RCT_CONVERSATION, String> conversationDao = null;
    public Dao<RCT_MESSAGE, Integer> messageDao = null;
    public Dao<RCT_USER, String> userDao = null;

    public RongDbHelper(Context context, String userId) {
        // One database file per user, e.g. userId "42" gives
        // /data/data/<package>/files/RONG_APP_KEY/42/storage. A null userId puts "null" into the
        // path. The version is 1, so onUpgrade runs only after this number is raised.
        super(context, "/data/data/" + context.getPackageName() + "/files/RONG_APP_KEY/" + userId + "/storage", null, 1);
        this.userId = userId;
        try {
            // A failed DAO lookup is only printed, so any of these fields can stay null after
            // construction.
            conversationDao = getDao(RCT_CONVERSATION.class);
            messageDao = getDao(RCT_MESSAGE.class);
            userDao = getDao(RCT_USER.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource source) {
        try {
            // This uses the helper's own connectionSource field, not the source parameter.
            TableUtils.createTable(connectionSource, RCT_CONVERSATION.class);
            TableUtils.createTable(connectionSource, RCT_MESSAGE.class);
            TableUtils.createTable(connectionSource, RCT_USER.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        try {
            // Every version change drops all three tables and recreates them, so all stored rows
            // are lost. The true flag ignores errors, so a table that does not exist yet does not
            // abort the upgrade.
            TableUtils.dropTable(connectionSource, RCT_CONVERSATION.class, true);
            TableUtils.dropTable(connectionSource, RCT_MESSAGE.class, true);
            TableUtils.dropTable(connectionSource, RCT_USER.class, true);
            // onCreate is called after the drops so the tables exist again before the helper is
            // used.
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void close() {
        // The DAOs are cleared after closing so later use of this helper shows up as null instead
        // of going through a closed connection.
        super.close();
        conversationDao = null;
        messageDao = null;
        userDao = null;
    }

    @DatabaseTable(tableName = "RCT_CONVERSATION")
    public static class RCT_CONVERSATION implements Serializable {

        /**
         * target_id alone is the primary key, so one target_id can appear only once whatever its
         * category_id.
         */
        @DatabaseField(columnName = "target_id", id = true, uniqueCombo = true)
        public String target_id;

        @DatabaseField(columnName = "category_id", uniqueCombo = true)
        public int category_id;


        @DatabaseField(columnName = "is_top")
        public boolean is_top;

        @DatabaseField(columnName = "top_time")
        public long top_time;

        @DatabaseField(columnName = "conversation_title")
        public String conversation_title;

        @DatabaseField(columnName = "draft_message")
        public String draft_message;

        @DatabaseField(columnName = "last_time")
        public long last_time;
    }


    @DatabaseTable(tableName = "RCT_MESSAGE")
    public static class RCT_MESSAGE implements Serializable {

        /**
         * The database assigns this id on insert, which is why messageDao is keyed by Integer.
         */
        @DatabaseField(generatedId = true)
        public int id;

        @DatabaseField(columnName = "target_id")
        public String target_id;

        @DatabaseField(columnName = "category_id")
        public int category_id;

        @DatabaseField(columnName = "send_time")
        public long send_time;

        @DatabaseField(columnName = "sender_id")
        public String sender_id;

        @DatabaseField(columnName = "receive_time")
        public long receive_time;

        @DatabaseField(columnName = "message_direction")
        public boolean message_direction;

        @DatabaseField(columnName = "read_status")
        public int read_status;

        @DatabaseField(columnName = "content")
        public String content;

        @DatabaseField(columnName = "send_status")
        public int send_status;

        @DatabaseField(columnName = "clazz_name")
        public String clazz_name;

        @DatabaseField(columnName = "extra_column1")
        public int extra_column1;

        @DatabaseField(columnName = "extra_column4")
        public String extra_column4;

    }

    @DatabaseTable(tableName = "RCT_USER")
    public static class RCT_USER implements Serializable {


        /**
         * user_id is the primary key, so storing the same user again replaces nothing but clashes
         * on the id.
         */
        @DatabaseField(columnName = "user_id", id = true)
        public String user_id;

        @DatabaseField(columnName = "user_name")
        public String user_name;

        @DatabaseField(columnName = "portrait_url")
        public String portrait_url;

        @DatabaseField(columnName = "update_time")
        public long update_time;

        @DatabaseField(columnName = "user_settings")
        public String user_settings;

        @DatabaseField(columnName = "block_push")
        public long block_push;

        @DatabaseField(columnName = "category_id")
        public int category_id;

        @DatabaseField(columnName = "remark_name")
        public String remark_name;

    }
}

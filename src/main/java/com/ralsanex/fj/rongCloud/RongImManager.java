/*
 * Abstract base that ties the RongIM SDK to a local user-info table and to helpers for message
 * types. Construction registers three custom message types with their templates, installs itself
 * as the SDK's user-info provider and opens the ImUserInfo DAO. Incoming messages pass through
 * onReceived, which caches the sender's name and portrait and then hands off to the subclass's
 * processReceived. getUserInfo later answers SDK lookups from that same table. Static helpers read
 * or write a message's extra field and give a display label per content type, and buildContentBean
 * combines the two for outgoing text.
 */
package com.ralsanex.fj.rongCloud;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.ralsanex.fj.rongCloud.bean.ImMsgContentBean;
import com.ralsanex.fj.rongCloud.messages.ChooseSendInfoMessage;
import com.ralsanex.fj.rongCloud.messages.ChooseSendInfoMessageProvider;
import com.ralsanex.fj.rongCloud.messages.HouseDetailMessage;
import com.ralsanex.fj.rongCloud.messages.HouseDetailMessageProvider;
import com.ralsanex.fj.rongCloud.messages.NewsMessage;
import com.ralsanex.fj.rongCloud.messages.NewsMessageProvider;
import com.ralsanex.fj.utils.DatabaseHelper;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.sql.SQLException;
import java.util.List;

public abstract class RongImManager implements RongIM.UserInfoProvider, RongIMClient.OnReceiveMessageListener {

    private static RongImManager instance;
    private RongIM.OnReceiveUnreadCountChangedListener unreadCountListener;
    private Context context;

    OrmLiteSqliteOpenHelper dbHelper;
    /**
     * Stays null when getDao throws; saveUserInfo then skips the write and queryUserInfo returns
     * null.
     */
    Dao<ImUserInfo, ?> userInfoDao;

    /**
     * Context is stored before registerMessageTypes because the providers built there receive it.
     * The DAO is fetched last, and a SQLException there is only logged.
     */
    protected RongImManager(Context context) {
        this.context = context;
        registerMessageTypes();
        dbHelper = DatabaseHelper.getInstance(this.context);
        RongIM.setUserInfoProvider(this, true);
        try {
            userInfoDao = dbHelper.getDao(ImUserInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each custom content class is registered before its template provider. The house-detail and
     * news providers also receive this manager.
     */
    private void registerMessageTypes() {
        RongIM.registerMessageType(HouseDetailMessage.class);
        RongIM.registerMessageTemplate(new HouseDetailMessageProvider(context, this));
        RongIM.registerMessageType(NewsMessage.class);
        RongIM.registerMessageTemplate(new NewsMessageProvider(context, this));
        RongIM.registerMessageType(ChooseSendInfoMessage.class);
        RongIM.registerMessageTemplate(new ChooseSendInfoMessageProvider(context));
    }


    @Override
    public boolean onReceived(Message message, int i) {
        try {
            UserInfo info = message.getContent().getUserInfo();
            // Senders whose name contains "user" are not cached, and a null portrait is stored as
            // an empty string. The record is keyed by the message's target id, and the SDK cache
            // is refreshed with the same info.
            if (info != null && !info.getName().contains("user")) {
                saveUserInfo(new ImUserInfo(message.getTargetId(), info.getName(), info.getPortraitUri() != null ? info.getPortraitUri().toString() : ""));
                RongIM.getInstance().refreshUserInfoCache(info);
            }
        } catch (Exception e) {
        }
        // Any exception while caching is swallowed, so processReceived is reached for every
        // message, and its result is what the SDK gets.
        return processReceived(message, i);
    }

    public abstract boolean processReceived(Message message, int i);

    @Override
    public UserInfo getUserInfo(String userId) {
        // Answers SDK lookups from the local table only, so a user never cached here yields null.
        ImUserInfo info = queryUserInfo(userId);
        return info != null ? info.getUserInfo() : null;
    }

    public abstract Bitmap getDefaultBitmap();

    public abstract int getUnreadCount();

    /**
     * Compares the package of the top activity of the most recent task with this app's package.
     * getRunningTasks(1) must return at least one task, or get(0) throws.
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String topPackage = activityManager.getRunningTasks(1).get(0).topActivity
                .getPackageName();
        return topPackage != null && topPackage.equals(context.getPackageName());
    }

    public void setUnreadCountListener(RongIM.OnReceiveUnreadCountChangedListener listener) {
        unreadCountListener = listener;
    }

    /**
     * Deletes any rows for the same userId before inserting, so a successful save leaves one
     * record per user. Null input, an empty name or a missing DAO skip the write, and SQL errors
     * are ignored.
     */
    public void saveUserInfo(ImUserInfo userInfo) {
        if (userInfo != null && userInfoDao != null && !TextUtils.isEmpty(userInfo.getName())) {
            try {
                DeleteBuilder<ImUserInfo, ?> deleteBuilder = userInfoDao.deleteBuilder();
                deleteBuilder.where().eq("userId", userInfo.getUserId());
                deleteBuilder.delete();
                userInfoDao.create(userInfo);
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Returns the first row matching userId, or null when the DAO is missing, nothing matches or
     * the query fails.
     */
    public ImUserInfo queryUserInfo(String userId) {
        try {
            if (userInfoDao != null) {
                List<ImUserInfo> userInfos = userInfoDao.queryBuilder().where().eq("userId", userId).query();
                if (userInfos != null && userInfos.size() != 0) {
                    return userInfos.get(0);
                }
            }
        } catch (SQLException e) {
        }
        return null;
    }

    /**
     * Scans the SDK's conversation list for the first entry with this target id. With no list or
     * no match it falls back to PRIVATE.
     */
    public Conversation.ConversationType getConversationType(String targetId){
        List<Conversation> conversations = RongIM.getInstance().getRongIMClient().getConversationList();
        if(conversations != null){
            for (Conversation conversation : conversations){
                if(conversation.getTargetId().equals(targetId)){
                    return conversation.getConversationType();
                }
            }
        }
        return Conversation.ConversationType.PRIVATE;
    }

    /**
     * Loads up to 10 history messages of the private conversation. InfoMessageHistoryCallback then
     * decides whether the notice is inserted.
     */
    public void insertInfoMessage(String defaultMsg, final String targetId) {
        // The notice is created up front and handed to the callback, which holds it until the
        // history arrives.
        final InformationNotificationMessage msg = new InformationNotificationMessage(defaultMsg);
        RongIM.getInstance().getRongIMClient().getHistoryMessages(Conversation.ConversationType.PRIVATE,
                targetId, -1, 10, new InfoMessageHistoryCallback(this, targetId, msg));
    }

    /**
     * Unwraps the application icon as a bitmap. The icon drawable must be a BitmapDrawable for the
     * cast to succeed.
     */
    public Bitmap getAppIcon() {
        return ((BitmapDrawable) RongContext.getInstance().getApplicationInfo().loadIcon(RongContext.getInstance().getPackageManager())).getBitmap();
    }

    /**
     * Writes the extra on the content for the seven listed types and leaves any other content
     * untouched. The same Message instance is returned, so callers can reassign it without
     * copying.
     */
    public static Message setMessageExtra(Message message, String extra) {
        if (message.getContent() instanceof TextMessage) {
            ((TextMessage) message.getContent()).setExtra(extra);
        } else if (message.getContent() instanceof ImageMessage) {
            ((ImageMessage) message.getContent()).setExtra(extra);
        } else if (message.getContent() instanceof LocationMessage) {
            ((LocationMessage) message.getContent()).setExtra(extra);
        } else if (message.getContent() instanceof VoiceMessage) {
            ((VoiceMessage) message.getContent()).setExtra(extra);
        } else if (message.getContent() instanceof RichContentMessage) {
            ((RichContentMessage) message.getContent()).setExtra(extra);
        } else if (message.getContent() instanceof HouseDetailMessage) {
            ((HouseDetailMessage) message.getContent()).setExtra(extra);
        } else if (message.getContent() instanceof NewsMessage) {
            ((NewsMessage) message.getContent()).setExtra(extra);
        }
        return message;
    }

    /**
     * Checks the same type list as setMessageExtra. For any other content, such as
     * ChooseSendInfoMessage, it falls back to the extra stored on the Message itself.
     */
    public static String getMessageExtra(Message message) {
        if (message.getContent() instanceof TextMessage) {
            return ((TextMessage) message.getContent()).getExtra();
        } else if (message.getContent() instanceof ImageMessage) {
            return ((ImageMessage) message.getContent()).getExtra();
        } else if (message.getContent() instanceof LocationMessage) {
            return ((LocationMessage) message.getContent()).getExtra();
        } else if (message.getContent() instanceof VoiceMessage) {
            return ((VoiceMessage) message.getContent()).getExtra();
        } else if (message.getContent() instanceof RichContentMessage) {
            return ((RichContentMessage) message.getContent()).getExtra();
        } else if (message.getContent() instanceof HouseDetailMessage) {
            return ((HouseDetailMessage) message.getContent()).getExtra();
        } else if (message.getContent() instanceof NewsMessage) {
            return ((NewsMessage) message.getContent()).getExtra();
        }
        return message.getExtra();
    }

    /**
     * Text messages show their own text, each other known type maps to a fixed bracketed label,
     * and unknown content gets a generic label.
     */
    public static String getDisplayText(Message message) {
        if (message.getContent() instanceof TextMessage) {
            return ((TextMessage) message.getContent()).getContent();
        } else if (message.getContent() instanceof ImageMessage) {
            return "[图片消息]";
        } else if (message.getContent() instanceof LocationMessage) {
            return "[地理位置]";
        } else if (message.getContent() instanceof VoiceMessage) {
            return "[语音消息]";
        } else if (message.getContent() instanceof RichContentMessage) {
            return "[图文消息]";
        } else if (message.getContent() instanceof HouseDetailMessage) {
            return "[房源消息]";
        } else if (message.getContent() instanceof NewsMessage) {
            return "[新闻消息]";
        }
        else if (message.getContent() instanceof ChooseSendInfoMessage) {
            return "[选择小区信息发送]";
        }
        return "[新消息]";
    }

    /**
     * Pairs the display text with the extra. For example, a TextMessage "hi" with extra "{...}"
     * becomes a bean of ("hi", "{...}").
     */
    public static ImMsgContentBean buildContentBean(Message message){
        String extra = getMessageExtra(message);
        String text = getDisplayText(message);
        return new ImMsgContentBean(text, extra);
    }

    public abstract void openNewsUrl(String url);

    public abstract void onHouseDetailSelected(HouseDetailMessage message);

    public abstract Uri buildRongUri(String path, String targetId);
}

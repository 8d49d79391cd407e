package com.ralsanex.fj.rongCloud;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.rongCloud.activity.BaiduLocationActivity;
import com.ralsanex.fj.rongCloud.activity.ConversationActivity;
import com.ralsanex.fj.rongCloud.activity.ConversationListActivity;
import com.ralsanex.fj.rongCloud.messages.HouseDetailMessage;
import com.ralsanex.fj.utils.WebViewActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;

/**
 * Singleton that receives RongIM location, conversation and conversation list callbacks.
 */
public class ImConversationManager extends RongImManager
        implements RongIM.ConversationBehaviorListener,
        RongIM.ConversationListBehaviorListener, RongIM.LocationProvider {

    private static ImConversationManager instance;

    public static int unreadCount = 0;

    private Context context;
    RongIMClient.ConnectionStatusListener connectionStatusListener;
    private RongIM.LocationProvider.LocationCallback locationCallback;

    //如果没连上融云要进入对话，则先记录着，连上后再进入
    public static String pendingTargetId = null;
    public static String pendingTitle = null;

    /**
     * Registers this object as a global RongIM listener, so only one instance should ever be
     * built.
     */
    private ImConversationManager(Context context) {
        super(context);
        this.context = context;
        RongIM.setLocationProvider(this);
        RongIM.setConversationBehaviorListener(this);
        RongIM.setConversationListBehaviorListener(this);
    }

    public static ImConversationManager getInstance(Context context) {
        // The context from the first call is kept; contexts passed later are ignored.
        if (instance == null) {
            synchronized (ImConversationManager.class) {
                instance = new ImConversationManager(context);
            }
        }
        return instance;
    }

    @Override
    public void onHouseDetailSelected(HouseDetailMessage houseCard) {
    }

    @Override
    public void openNewsUrl(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "新闻资讯");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public Uri buildRongUri(String s, String s1) {
        return null;
    }

    @Override
    public Bitmap getDefaultBitmap() {
        return null;
    }

    @Override
    public int getUnreadCount() {
        return 0;
    }

    /**
     * Runs after every successful connect and resets the receive listener, input buttons, status
     * listener and unread listener.
     */
    public void registerMessageTypes() {
        RongIM.getInstance().setMessageAttachedUserInfo(true);

        RongIM.getInstance().getRongIMClient();
        RongIMClientWrapper.setOnReceiveMessageListener(this);

        //设置输入框右侧几个功能
        InputProvider.ExtendProvider[] providers = new InputProvider.ExtendProvider[]{
                new ImageInputProvider(RongContext.getInstance()),//图片
                new CameraInputProvider(RongContext.getInstance()),//相机
                new LocationInputProvider(RongContext.getInstance()),//地理位置
        };
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, providers);

        //连接状态监听器
        RongIM.getInstance().getRongIMClient();
        RongIMClientWrapper.setConnectionStatusListener(new ConnectionStatusForwarder(this));

        //监听未读消息数量
        Conversation.ConversationType[] types = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.SYSTEM};
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new UnreadCountListener(this), types);
        // Seeds unreadCount with the current total for private and system conversations.
        unreadCount = RongIM.getInstance().getRongIMClient().getUnreadCount(types);
    }

    public static void openConversationList(Context context) {
        // Does nothing while not connected.
        if (RongConnector.connected) {
            context.startActivity(new Intent(context, ConversationListActivity.class));
        }
    }

    @Override
    public boolean processReceived(Message message, int left) {
        //在后台则推送顶部通知
        if (!isAppInForeground()) {
            // Reads the sender name from the user info attached to the message, which
            // setMessageAttachedUserInfo(true) turns on. Without that info, the target id is used.
            UserInfo sender = message.getContent().getUserInfo();
            String title = sender != null ? sender.getName() : message.getTargetId();
            showNotification(message.getTargetId(), title, getDisplayText(message), getMessageExtra(message));
            return true;
        }
        return false;
    }

    @SuppressLint("NewApi")
    private void showNotification(String targetId, String title, String detail, String messageExtra) {

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");

        String router = AppContext.cityCode == null && AppContext.cityName == null ? "welcome" : "main";
        Uri data = Uri.parse("esf://" + RongContext.getInstance().getPackageName());
        data = data.buildUpon().appendPath(router)
                .appendQueryParameter("imTargetId", targetId)
                .appendQueryParameter("imTitle", title)
                .build();
        intent.setData(data);

        // Request code 0 with FLAG_UPDATE_CURRENT means a new notification replaces the data of
        // the one pending intent. Notify id 0 keeps only the latest notification shown.
        PendingIntent pendingIntent = PendingIntent.getActivity(RongContext.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(
                RongContext.getInstance())
                .setLargeIcon(getAppIcon())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("您有了一条新消息")
                .setContentTitle(title)
                .setContentText(detail)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL).build();

        ((NotificationManager) RongContext.getInstance().getSystemService(
                RongContext.getInstance().NOTIFICATION_SERVICE)).notify(0,
                notification);
    }

    /**
     * Does not check the connection; callers must make sure it is up.
     */
    public static void startConversation(Context context, String targetId, String title) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startConversationWithUser
            (Context context, String targetId, String title, String portrait,
             String location, String price) {
        startConversationWithInfo(context, targetId, title, portrait, location, price, null);
    }

    public static void startConversationWithInfo
            (Context context, String targetId, String title, String portrait,
             String location, String price, String defaultMsg) {
        // Offline, only a BaseActivity caller gets a toast; other callers see nothing, and no
        // pending target is recorded.
        if (RongIM.getInstance() != null && RongConnector.connected) {
            ImUserInfo info = new ImUserInfo(targetId, title, portrait, location, "", price);

            ImConversationManager.getInstance(context).saveUserInfo(info);

            Intent intent = new Intent(context, ConversationActivity.class);
            intent.putExtra("targetId", targetId);
            intent.putExtra("defaultMsg", defaultMsg);
            context.startActivity(intent);

        } else {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showToast("正在连接中，请稍后");
            }
        }
    }

    public static void requestHistory(String targetId, String title, String portrait, String house) {
        // Asks for up to 10 private messages from id -1; the result is handled by
        // HistoryMessageCallback.
        RongIM.getInstance().getRongIMClient().getHistoryMessages(Conversation.ConversationType.PRIVATE,
                targetId, -1, 10, new HistoryMessageCallback(title, portrait, house, targetId)
        );
    }

    public void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public RongIM.LocationProvider.LocationCallback getLocationCallback() {
        return locationCallback;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // NEW_TASK is set because the context may not be an activity. Every branch returns false.
        if (message.getContent() instanceof LocationMessage) {
            Intent intent = new Intent(context, BaiduLocationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("location", message.getContent());
            context.startActivity(intent);
            return false;
        }
        if (message.getContent() instanceof ImageMessage) {
            return false;
        }


        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    /**
     * The callback is kept so the location screen can return its result through
     * getLocationCallback.
     */
    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
        Intent intent = new Intent(context, BaiduLocationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

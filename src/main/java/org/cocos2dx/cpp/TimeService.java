/*
 * Foreground service that runs a countdown and broadcasts the remaining seconds once per second
 * under the SETTINGS_UPDATE_UI action. Each start intent restarts the countdown from its time
 * extra in milliseconds, defaulting to one hour, and onDestroy cancels it. The service cannot be
 * bound.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class TimeService extends Service {
    private NotificationManager notificationManager;
    /**
     * One intent is reused for every tick; its action and times extra are overwritten each time.
     */
    Intent intents = new Intent();
    TimePiece timePiece;
    public static final String SETTINGS_UPDATE_UI = "com.settings.timer";
    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 on, notifications need a channel, so the channel is created before the
        // foreground notification uses its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //兼容 Android O 以上
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = getNotification();
        startForeground(1, notification);
    }

    /**
     * Field initializers run at construction, so both strings are set before onCreate reads them.
     */
    private String notificationId = "serviceid";
    private String notificationName = "servicename";
    // 这个设置回调， 设置UI上的 秒表
    class TimePiece extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */

        public TimePiece(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            intents.setAction(TimeService.SETTINGS_UPDATE_UI);
            // The cast binds before the division, so 3,599,000 ms becomes 3599 seconds. The int
            // cast only overflows above about 24 days.
            intents.putExtra("times", (int) millisUntilFinished / 1000);
            sendBroadcast(intents);
        }




        /**
         * Nothing is broadcast when the countdown ends.
         */
        @Override
        public void onFinish() {

        }
    }

    /**
     * 获取通知栏
     */
    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.chessicon)
                .setContentTitle("欢迎你")
                .setContentText("");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A null intent is ignored, and any running countdown keeps going.
        if (intent != null) {
            if (timePiece != null) {
                // Cancelling first keeps two timers from broadcasting at once.
                timePiece.cancel();
            }
            // When the extra is missing, 60*60*1000 gives 3,600,000 ms, one hour. Ticks come every
            // 1000 ms.
            int totalTime = intent.getIntExtra("time", 60*60*1000);
            timePiece = new TimePiece(totalTime, 1000);
            timePiece.start();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timePiece!=null){
            timePiece.cancel();
        }
    }
}

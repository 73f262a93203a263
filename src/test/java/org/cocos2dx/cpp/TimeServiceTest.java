/*
 * Starts TimeService in the foreground with time 5000 and reads the UI-update broadcasts it sends,
 * each carrying the remaining count in times. Looper time is advanced by hand: 5000 first reads 5,
 * and two seconds later it reads 3. A later start without a time extra is expected to set the
 * count to 3600.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns times from the newest broadcast after checking that it is the UI update; -1 means
     * the extra was missing.
     */
    private int lastTimes() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(TimeService.SETTINGS_UPDATE_UI, last.getAction());
        return last.getIntExtra("times", -1);
    }

    @Test
    public void countsDownInTheForeground() {
        Intent start = new Intent(app, TimeService.class).putExtra("time", 5000);
        // startCommand(0, 1) passes flags 0 and start id 1; the second start below uses id 2.
        ServiceController<TimeService> service = Robolectric.buildService(TimeService.class, start).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("serviceid"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, lastTimes());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, lastTimes());

        service.withIntent(new Intent(app, TimeService.class)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3600, lastTimes());
    }
}

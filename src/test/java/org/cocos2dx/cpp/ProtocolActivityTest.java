/*
 * Covers ProtocolActivity's consent dialog. Agreeing goes to the splash directly when the
 * permissions are granted, or after a permission request when they are not. Refusing or backing
 * out finishes the activity without starting anything, and an agreement already stored skips the
 * dialog and opens AppActivity. The agreement is read and written through AbandonSharedInfoService
 * on the application context.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.garrino.game.base.abandon.AbandonSharedInfoService;
import com.garrino.game.mypay.util.PermissionUtil;

import org.cocos2dx.cpp.protocol.ProtocolActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String startedClass(ProtocolActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void agreeingWithPermissionsGrantedGoesToTheSplash() {
        // Granting every listed permission in advance is what lets the confirm go straight to the
        // splash.
        shadowOf(app).grantPermissions(PermissionUtil.PERMISSIONS);
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("中国象棋用户协议和隐私政策", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.center_content)).getText().toString().startsWith("欢迎使用中国象棋！"));
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(SplashActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
        // Confirming must also store the agreement, the same flag that the last test sets by hand.
        assertTrue(AbandonSharedInfoService.getInstance(app).getIsAgreeProtocol());
    }

    @Test
    public void deniedPermissionsAreAskedBeforeTheSplash() {
        // Nothing is granted here, so confirming is expected to request the permissions.
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertArrayEquals(PermissionUtil.PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; reading it here consumes it, so the next check sees the
        // splash.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // A result with one grant and one denial still leads to the splash and to finishing.
        activity.onRequestPermissionsResult(0, PermissionUtil.PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(SplashActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingOrClosingFinishes() {
        ProtocolActivity refused = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(refused.isFinishing());
        ProtocolActivity closed = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // Back cancels the dialog, and the idle delivers the queued cancel message, which ends in
        // finishing the activity.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed.isFinishing());
        // Closing must not start any other activity.
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void agreementRecordedByATipGoesStraightToTheGame() {
        // With the flag already stored, no dialog appears and AppActivity is started instead of
        // the splash.
        AbandonSharedInfoService.getInstance(app).setIsAgreeProtocl(true);
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals(AppActivity.class.getName(), startedClass(activity));
        assertNull(ShadowDialog.getLatestDialog());
    }
}

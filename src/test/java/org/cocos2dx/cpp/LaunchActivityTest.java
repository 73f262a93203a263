/*
 * Follows LaunchActivity's first run: a privacy dialog whose two links open PrivacyActivity with
 * type 1 or 2, then on OK a permission dialog, then the splash. Once agreed, a second launch goes
 * straight to the splash. A stored privacy agreement on its own still shows the permission dialog.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.garrino.game.libextensions.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void firstRunAsksPrivacyThenPermissionThenGoesToSplash() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        click(privacy, R.id.btn_privacy);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        // Type 1 belongs to the privacy link and 2 to the agreement link; 0 is the default,
        // returned only if the extra were missing.
        assertEquals(1, policy.getIntExtra("type", 0));
        click(privacy, R.id.btn_agreement);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));

        // OK replaces the privacy dialog with the permission dialog, which is found as the newest
        // dialog.
        click(privacy, R.id.btn_ok);
        Dialog permission = ShadowDialog.getLatestDialog();
        assertNotNull(permission.findViewById(R.id.btn_permission_ok));
        click(permission, R.id.btn_permission_ok);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the permission OK, the launch activity is expected to finish as well as start the
        // splash.
        assertTrue(activity.isFinishing());

        // Within the same test the stored agreement carries over, so a fresh LaunchActivity starts
        // the splash during setup.
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningUserWithoutPermissionAgreementSeesPermissionDialog() {
        new Prefs(org.robolectric.RuntimeEnvironment.getApplication()).setHasAgreePrivacy(true);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_permission_ok));
        // No activity is started while the permission dialog is waiting.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}

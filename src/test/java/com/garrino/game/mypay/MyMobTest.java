/*
 * Drives MyMob on a Robolectric activity. Each video play must call the reward callback exactly
 * once, the interstitial must show a dialog, and the banner must be added to and removed from a
 * container view. Before checking the interstitial and the banner, the test idles the main looper
 * so that any posted work has run.
 */
package com.garrino.game.mypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyMobTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int rewards;

    @Test
    public void videoRewardsAndReloadsInterstitialShowsBannerComesAndGoes() {
        MyMob mob = new MyMob(activity, () -> rewards++);
        mob.showVideo();
        assertEquals(1, rewards);
        // each load plays once: a second reward needs the reload that followed the first
        mob.showVideo();
        assertEquals(2, rewards);

        // The dialog is only checked after an idle, so showing it may be posted rather than done
        // inline.
        mob.loadInstl();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is expected to be the last child of the content view.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        mob.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        mob.removeBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }
}

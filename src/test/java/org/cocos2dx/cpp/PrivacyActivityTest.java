/*
 * Opens PrivacyActivity with each type extra and checks that it hands off to a view intent; both
 * types are expected to open the same address.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * Returns the first activity the page started during setup, or null if it started none.
     */
    private static Intent open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensThePolicyPageOfEachType() {
        Intent privacy = open(1);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.game-studio.example/", privacy.getDataString());
        Intent agreement = open(2);
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals("https://privacy.game-studio.example/", agreement.getDataString());
    }
}

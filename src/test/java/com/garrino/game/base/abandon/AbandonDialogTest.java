/*
 * Checks the AbandonDialog tip for every type and checks that its two buttons call back and close
 * it; only confirm stores agreement. show records callbacks in calls, so each test can compare the
 * exact sequence.
 */
package com.garrino.game.base.abandon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.garrino.game.base.R;
import com.garrino.game.base.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric gives every test a fresh application, so the agreement flag starts false.
 */
@RunWith(RobolectricTestRunner.class)
public class AbandonDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /**
     * The title is empty; only the center text is checked.
     */
    private AbandonDialog show(int type) {
        AbandonDialog dialog = new AbandonDialog(activity, "", type);
        dialog.setCallback(new AbandonDialog.ProtocalDialogCallback() {
            @Override
            public void okCallback(int t) {
                calls.add("ok " + t);
            }

            @Override
            public void cancelCallback() {
                calls.add("cancel");
            }
        });
        dialog.show();
        return dialog;
    }

    private static String text(AbandonDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.center_content)).getText().toString();
    }

    @Test
    public void showsTheTipOfEachType() {
        // Indexed by type 0 to 8. A 0 entry (types 1 and 7) marks text that is not a single
        // resource string; those types are checked after the loop.
        int[] tips = {R.string.txt_time_out, 0, R.string.txt_nopay_for_age8, R.string.txt_nopay_for_50,
                R.string.txt_nopay_for_200, R.string.txt_nologin, R.string.txt_no_real_name, 0,
                R.string.txt_is_doing_real_name};
        for (int type = 0; type <= 8; type++) {
            AbandonDialog dialog = show(type);
            assertTrue(dialog.isShowing());
            if (tips[type] != 0) {
                assertEquals(activity.getString(tips[type]), text(dialog));
            }
        }
        // Type 7 shows fixed text.
        assertEquals("即将退出游戏", text(show(7)));
        String childTime = text(show(1));
        assertTrue(childTime.startsWith(activity.getString(R.string.txt_child_time)));
        // For example, "…12:05:33 , 星期三": a clock time, a space and comma, then the current
        // weekday.
        assertTrue(childTime.matches(".*\\d\\d:\\d\\d:\\d\\d , " + TimeUtil.getWeek()));
        // Type 9 is beyond the table and gets the generic tip.
        assertEquals("游戏提示", text(show(9)));
    }

    @Test
    public void okRecordsAgreementAndPassesTheType() {
        assertFalse(AbandonSharedInfoService.getInstance(activity).getIsAgreeProtocol());
        AbandonDialog dialog = show(6);
        // Pressing confirm passes the dialog's type, here 6, closes the dialog and saves
        // agreement.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("[ok 6]", calls.toString());
        assertFalse(dialog.isShowing());
        assertTrue(AbandonSharedInfoService.getInstance(activity).getIsAgreeProtocol());
    }

    @Test
    public void cancelCallsBackWithoutAgreeing() {
        AbandonDialog dialog = show(5);
        // Cancel closes the dialog but leaves the agreement flag unset.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertEquals("[cancel]", calls.toString());
        assertFalse(dialog.isShowing());
        assertFalse(AbandonSharedInfoService.getInstance(activity).getIsAgreeProtocol());
    }
}

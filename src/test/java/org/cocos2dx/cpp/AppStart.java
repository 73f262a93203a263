/*
 * Builds the launcher activity through setup with its launch intent, then prints the visible text
 * of the newest dialog or, when there is none, of the activity window.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host (Robolectric): the launcher activity named by the manifest, then
 * prints what its screen shows. Not part of the test run; README has the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Walks the view tree depth-first and skips an invisible view together with everything below
     * it. Each TextView's text goes on its own line, in brackets when the view is a Button, so an
     * OK button prints [OK].
     */
    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(view instanceof android.widget.Button ? "[" + ((TextView) view).getText() + "]"
                    : ((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        // The launch intent comes from the manifest's launcher entry and is null when none is
        // declared.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        StringBuilder screen = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        // A dialog on top is printed instead of the activity window beneath it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        print((dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView(), screen);
        System.out.println(screen);
    }
}

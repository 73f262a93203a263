/*
 * Opens one of two fixed web pages in whatever app handles an ACTION_VIEW intent, starting from an
 * Activity that the caller supplies.
 */
package com.garrino.game.libextensions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class NetUtil {
    /**
     * Both fields hold the same value, so openPrivacy and openAgreement open the same page.
     */
    private static String user_agreement = "https://privacy.game-studio.example/";
    private static String user_privacy = "https://privacy.game-studio.example/";

    public static void openPrivacy(Activity context) {
        openUrl(context, user_privacy);
    }

    public static void openAgreement(Activity context) {
        openUrl(context, user_agreement);
    }

    private static void openUrl(Activity context, String url) {
        // The intent is started on the Activity's UI thread, so callers on any thread can use the
        // public methods. The Activity must still be alive when the runnable runs.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(it);
            }
        });
    }

}

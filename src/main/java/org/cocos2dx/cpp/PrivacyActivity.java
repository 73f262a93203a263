package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.garrino.game.libextensions.NetUtil;

/**
 * Opens the policy page asked for by the "type" extra: 1 privacy, 2 agreement.
 */
public class PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, or with any value other than 2, the privacy page opens.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            NetUtil.openAgreement(this);
        } else {
            NetUtil.openPrivacy(this);
        }
        // Finishes at once, since it shows no view of its own.
        finish();
    }
}

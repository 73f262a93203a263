/*
 * First screen: leads the user through a privacy dialog and then a permission dialog, saving each
 * consent in Prefs, and opens SplashActivity once both are stored. On later launches, stored
 * consents skip the dialogs already agreed to. Cancelling either dialog ends the whole process.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrino.game.libextensions.Prefs;

public class LaunchActivity extends AppCompatActivity {
    /**
     * The dialog on screen. Each show replaces it, so the old one must be dismissed first.
     */
    private AlertDialog dialog;
    /**
     * Shared by both dialogs; setView swaps in the new layout each time.
     */
    private AlertDialog.Builder builder;
    private Prefs prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luanch);
        builder = new AlertDialog.Builder(this);

        prefs = new Prefs(this);
        if (prefs.getHasAgreePrivacy()) {
            if (prefs.getHasAgreePermission()) {
                toSplash();
            } else {
                showPermissonDialog();
            }

        } else {
            showPrivacyDialog();
        }

    }


    private void toSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing keeps the launch screen out of the back stack.
        finish();
    }


    private void showPrivacyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        builder.setView(view);
        builder.setCancelable(false);
        builder.create();
        dialog = builder.show();
        // Clearing the window background leaves only the inflated layout's own background visible.
        dialog.getWindow().getDecorView().setBackground(null);
    }

    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void showPermissonDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_permisson_show, null);
        builder.setView(view);
        builder.setCancelable(false);
        builder.create();
        dialog = builder.show();
        dialog.getWindow().getDecorView().setBackground(null);

    }


    /**
     * Handles the buttons of both dialogs, told apart by view id. The privacy and agreement
     * buttons open PrivacyActivity with type 1 or 2.
     */
    public void onBtnClick(View v) {
        Intent intent = new Intent(LaunchActivity.this, PrivacyActivity.class);

        switch (v.getId()) {
            case R.id.btn_permission_privacy:
            case R.id.btn_privacy:
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.btn_permission_agreement:
            case R.id.btn_agreement:
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.btn_cancel:
                finish();
                // Also ends the process, so nothing of the app keeps running after consent is
                // refused.
                System.exit(0);
                break;
            case R.id.btn_ok:
                prefs.setHasAgreePrivacy(true);
                // Dismissing before the next show matters, since showPermissonDialog overwrites
                // the dialog field.
                closeDialog();
                showPermissonDialog();
                break;
            case R.id.btn_permission_cancel:
                finish();
                System.exit(0);
                break;
            case R.id.btn_permission_ok:
                prefs.setHasAgreePermission(true);
                closeDialog();
                toSplash();
                break;
            default:
                break;
        }
    }

}

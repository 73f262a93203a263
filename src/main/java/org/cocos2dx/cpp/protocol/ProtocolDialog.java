/*
 * The agreement dialog, built on AbandonBaseDialog, with the caller's view as its body.
 * setCallback maps the confirm button to okCallback(true) and the cancel button to cancelCallback.
 * setICloseDlgListener covers closing without a button, such as pressing Back.
 */
package org.cocos2dx.cpp.protocol;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.garrino.game.base.abandon.AbandonBaseDialog;

/**
 * 用户协议与隐私政策弹框：同意、拒绝，或关闭（如返回键）。
 */
public class ProtocolDialog extends AbandonBaseDialog {

    public interface ProtocalDialogCallback {
        void okCallback(boolean isAgree);
        void cancelCallback();
    }

    /**
     * Not known to the base constructor, so it is stored first and added afterwards.
     */
    private View contentView;

    public ProtocolDialog(Context context, String title, View content) {
        // The text and type are unused here; the body comes from the view.
        super(context, title, "", 0);
        contentView = content;
        // Runs after contentView is set; calling it earlier would add a null view.
        addContentView();
    }

    @Override
    protected void addContentView() {
        addCenterView(contentView);
    }

    public void setCallback(final ProtocalDialogCallback callback) {
        // Replaces any listener set before.
        setOnclickListener(new BaseDialogClickListener() {
            @Override
            public void performConfirm(View v) {
                // Always true; refusal goes through cancelCallback.
                callback.okCallback(true);
            }

            @Override
            public void performCancel(View v) {
                // The base class dismisses the dialog after this returns.
                callback.cancelCallback();
            }
        });
    }

    public void setICloseDlgListener(final ICloseDlgListener listener) {
        // Fires when the dialog is cancelled, for example by Back. The buttons use dismiss, which
        // does not trigger it.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCloseDlg();
            }
        });
    }
}

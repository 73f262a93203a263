/*
 * A base class for two-button dialogs. The constructor inflates a shared layout, sets the title,
 * and wires the confirm and cancel buttons. Each button passes its click to an optional listener
 * and then dismisses the dialog. Subclasses put their body into the center container through
 * addCenterView.
 */
package com.garrino.game.base.abandon;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garrino.game.base.R;

/**
 * 弹框基类：标题、中间内容区和取消/确定两个按钮；按钮回调监听后关闭弹框。
 */
public abstract class AbandonBaseDialog extends Dialog {

    public interface BaseDialogClickListener {
        void performConfirm(View v);
        void performCancel(View v);
    }

    protected Context mContext;
    /**
     * Stored for subclasses; this class never reads it.
     */
    protected int type;
    private ViewGroup centerLayout;
    private BaseDialogClickListener clickListener;

    /**
     * The view is built here, so subclasses may call addCenterView from their constructors; the
     * content text is left to them.
     */
    public AbandonBaseDialog(Context context, String title, String content, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.abandon_base_dialog);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        centerLayout = findViewById(R.id.dialog_center);
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener may be set yet; in that case the buttons still close the dialog.
                if (clickListener != null) {
                    clickListener.performConfirm(v);
                }
                // The dialog is dismissed after the listener returns, so the listener runs while
                // the dialog is still showing.
                dismiss();
            }
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.performCancel(v);
                }
                dismiss();
            }
        });
    }

    /**
     * The base constructor never calls this, so a subclass must call it itself once its own fields
     * are ready.
     */
    protected abstract void addContentView();

    protected void addCenterView(View view) {
        centerLayout.addView(view);
    }

    /**
     * Replaces any earlier listener, and it can be set after the dialog is shown.
     */
    public void setOnclickListener(BaseDialogClickListener listener) {
        this.clickListener = listener;
    }
}

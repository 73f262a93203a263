/*
 * Builds a tip dialog that the user cannot dismiss by touching outside it, and reports the confirm
 * and cancel clicks to one registered callback. The (context, title, type) constructor inflates
 * the content layout, fills its center_content text from getContent by AbandonType code, and
 * attaches it through addContentView. onCreate installs the click listener, so setCallback can be
 * called before or after showing. Confirm first stores protocol agreement in
 * AbandonSharedInfoService, then passes the dialog's type to okCallback.
 */
package com.garrino.game.base.abandon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrino.game.base.AbandonType;
import com.garrino.game.base.R;
import com.garrino.game.base.util.TimeUtil;

/**
 * Dialog弹框页面
 *
 */
public class AbandonDialog extends AbandonBaseDialog {

    /**
     * Receiver for the two buttons; okCallback gets the AbandonType code the dialog was built
     * with, so one callback can serve several dialog kinds.
     */
    public interface ProtocalDialogCallback {
        void okCallback(int type);
        void cancelCallback();
    }
    /**
     * Stays null until setCallback; clicks are still handled without it, but no callback runs.
     */
    private ProtocalDialogCallback mCallback;
    private View contentView;

    public AbandonDialog(Context context, String title, String content, int type) {
        super(context, context.getString(R.string.title_tip), content, type);
        contentView = LayoutInflater.from(context).inflate(R.layout.abandon_protocol_dialog_content,
                null);
        setCanceledOnTouchOutside(false);
    }

    public AbandonDialog(Context context, String title, int type) {
        super(context, context.getString(R.string.title_tip), title, type);
        contentView = LayoutInflater.from(context).inflate(R.layout.abandon_protocol_dialog_content,
                null);
        TextView textView = contentView.findViewById(R.id.center_content);
        // The base title is always the title_tip resource; the visible message comes from the type
        // code.
        textView.setText(getContent(context, type));
        // Runs only after contentView is assigned, because addContentView hands that view to
        // addCenterView.
        addContentView();
        setCanceledOnTouchOutside(false);
        // The back key cannot close this variant either, so the user must press a button.
        setCancelable(false);
    }

    /**
     * Unknown codes fall to the default text rather than failing.
     */
    private String getContent(Context context, int type) {
        String content;// 文字
        switch (type) {
            case AbandonType.TIME_OUT:
                content = context.getString(R.string.txt_time_out);
                break;
            case AbandonType.CHILD_TIME:
                // Appends the clock time and weekday, for example the tip text followed by
                // "20:15:03 , 星期五"; getNow uses the device zone while getWeek uses GMT+08:00.
                content = context.getString(R.string.txt_child_time) + TimeUtil.getNow() + " , " + TimeUtil.getWeek();
                break;
            case AbandonType.NOPAY_FOR_AGE8:
                content = context.getString(R.string.txt_nopay_for_age8);
                break;
            case AbandonType.NOPAY_FOR_50:
                content = context.getString(R.string.txt_nopay_for_50);
                break;
            case AbandonType.NOPAY_FOR_200:
                content = context.getString(R.string.txt_nopay_for_200);
                break;
            case AbandonType.NOT_LOGINED:
                content = context.getString(R.string.txt_nologin);
                break;
            case AbandonType.NOT_REAL_NAME:
                content = context.getString(R.string.txt_no_real_name);
                break;
            case AbandonType.EXIT_GAME:
                content = "即将退出游戏";
                break;
            case AbandonType.IS_DOING_REAL_NAME:
                content = context.getString(R.string.txt_is_doing_real_name);
                break;
            default:
                content = "游戏提示";
                break;
        }
        return content;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void addContentView() {
        addCenterView(contentView);
    }

    public void setCallback(ProtocalDialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnclickListener(new AbandonBaseDialog.BaseDialogClickListener() {
            @Override
            public void performConfirm(View v) {
                // Agreement is saved even when no callback is registered.
                AbandonSharedInfoService.getInstance(mContext).setIsAgreeProtocl(true);
                if (mCallback != null) {
                    mCallback.okCallback(type);
                }
            }

            @Override
            public void performCancel(View v) {
                if (mCallback != null) {
                    mCallback.cancelCallback();
                }
            }
        });
    }
}

/*
 * Single-method callback for closing a confirmation dialog.
 */
package com.garrino.game.base.abandon;

public interface ICloseDlgListener {
    /**
     * 关闭确认框回调
     */
    void onCloseDlg();
}

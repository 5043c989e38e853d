/*
 * Dialog callbacks with empty defaults, so implementers override only the events they handle.
 */
package com.milania.libs.dialog;

public interface OnDialogListener {
    /**关闭dialog*/
    default void onCancel() {}
    /**左按钮*/
    default void onLeftClick() {}
    /**右按钮*/
    default void onRightClick() {}
    /**反馈弹层*/
    default void onFeedBackClick(String url) {}
}

package com.milania.libs.dialog;

/**
 * Callbacks from DialogUtils; onCancel also follows either button click.
 */
public interface OnDialogListener {
    /**关闭dialog*/
    void onCancel();
    /**左按钮*/
    void onLeftClick();
    /**右按钮*/
    void onRightClick();
    /**反馈弹层*/
    void onFeedBackClick(String url);
}

/*
 * View contract for showing, optionally with a message, and hiding loading.
 */
package com.milania.libs.mvp;

/**
 * MVP 基础视图：请求进行时的加载提示。
 */
public interface IBaseView {

    void showLoading();

    void showLoading(String msg);

    void hideLoading();
}

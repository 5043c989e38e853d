/*
 * Presenter contract: bind a view, later release it with unbindView.
 */
package com.milania.libs.mvp;

/**
 * MVP 基础 Presenter：绑定与解绑视图。
 */
public interface IBasePresenter {

    void bindView(IBaseView view);

    void unbindView();
}

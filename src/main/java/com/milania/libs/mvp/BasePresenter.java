/*
 * Collects a presenter's subscriptions so they can be cancelled together. After dispose, the next
 * addDisposable starts a fresh container.
 */
package com.milania.libs.mvp;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class BasePresenter {

    private CompositeDisposable disposables;

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable would dispose anything added to it immediately, so it is
        // replaced instead.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void dispose() {
        if (disposables != null)
            disposables.dispose();
    }

    public void remove(Disposable disposable) {
        // CompositeDisposable.remove also disposes the removed item, not just drops it.
        if (disposables != null && disposable != null)
            disposables.remove(disposable);
    }
}

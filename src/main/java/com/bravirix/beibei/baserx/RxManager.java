/*
 * Wraps one CompositeDisposable: add hands each subscription to it, and clear disposes of them all
 * at once.
 */
package com.bravirix.beibei.baserx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 统一管理订阅，界面销毁时一起取消
 */
public class RxManager {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void clear() {
        // Unlike dispose, clear leaves the container usable for later adds.
        compositeDisposable.clear();
    }
}

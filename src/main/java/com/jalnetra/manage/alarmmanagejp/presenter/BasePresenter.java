/*
 * Gives presenters one way to run an Observable off the main thread and receive its results on it.
 * Each subscription is kept so that release can cancel them all together. Error codes are turned
 * into a log line and a short toast.
 */
package com.jalnetra.manage.alarmmanagejp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.jalnetra.manage.alarmmanagejp.base.AppApplication;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类：耗时操作在 io 线程执行、结果回到主线程，release 时取消未完成的订阅
 */
public class BasePresenter {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A scheduler built on an Executor that posts every task to the main looper's Handler, so
     * observers run on the UI thread in the order the tasks were posted.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN_HANDLER.post(command);
        }
    });

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    protected <T> void subscribeAsync(Observable<T> observable, Subscriber<T> subscriber) {
        // Work is subscribed on the io scheduler and emissions are observed on MAIN_THREAD. The
        // returned Subscription goes into mSubscriptions so that release can unsubscribe it.
        mSubscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).subscribe(subscriber));
    }

    /**
     * 萤石接口返回错误时提示错误码
     */
    protected void onErrorBaseHandle(int errorCode) {
        LogUtil.i("BasePresenter", "errorCode:" + errorCode);
        ToastUtils.showShortToast(AppApplication.getAppContext(), "操作失败，错误码：" + errorCode);
    }

    public void release() {
        // clear unsubscribes every stored subscription but leaves the composite usable, so
        // subscribeAsync still works after release.
        mSubscriptions.clear();
    }
}

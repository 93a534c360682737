/*
 * RxJava observer that ends every request of this package. onSubscribe keeps the disposable and
 * shows the dialog. onNext chooses the success or error path from the response's mate block.
 * onError and onComplete both close the dialog, and onComplete also disposes the subscription.
 */
package com.velremex.smartshop.http;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.velremex.smartshop.entry.ResponseData;
import com.velremex.smartshop.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理接口返回：mate.code 为 200 时交给 onHandleSuccess，否则交给 onHandleError。
 * dialog 不为 null 时，订阅时显示，结束（完成或出错）时关闭。
 * showSuccessMsg 为 true 时，成功后把服务器返回的 mate.msg 以 toast 显示（用于上下架、改价、发货等操作）。
 */
public abstract class BaseObserver<T> implements Observer<ResponseData<T>> {

    //成功码
    private static final int SUCCESS_CODE = 200;

    /**
     * Used only to show toasts.
     */
    private Context mContext;
    private Dialog mDialog;
    private boolean showSuccessMsg;
    private Disposable mDisposable;

    public BaseObserver(Context context, Dialog dialog, boolean showSuccessMsg) {
        this.mContext = context;
        this.mDialog = dialog;
        this.showSuccessMsg = showSuccessMsg;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        // The isShowing check avoids a second show when one dialog serves several requests.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onNext(ResponseData<T> response) {
        ResponseData.MateBean mate = response.mate;
        // A response without a mate block goes to onHandleError with code 0 and a null message.
        // The default handler then shows nothing.
        if (mate != null && mate.code == SUCCESS_CODE) {
            if (showSuccessMsg && !TextUtils.isEmpty(mate.msg)) {
                Logger.toast(mate.msg, mContext);
            }
            // Subclasses receive data as given, which may be null.
            onHandleSuccess(response.data);
        } else {
            Logger.d("mate = " + mate);
            // For example, code 500 with message "m" ends in a toast reading "m" unless a subclass
            // overrides this.
            onHandleError(mate == null ? 0 : mate.code, mate == null ? null : mate.msg);
        }
    }

    public abstract void onHandleSuccess(T data);

    /**
     * 默认把服务器返回的错误信息以 toast 显示
     */
    public void onHandleError(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Logger.toast(msg, mContext);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.d("onError: " + e);
        // The dialog is closed before the network toast, and the disposable is left as is.
        hideDialog();
        Logger.toast("网络异常，请检查网络后重试", mContext);
    }

    /**
     * 也会被调用方提前调用（替换旧请求时），此时取消仍未返回的请求
     */
    @Override
    public void onComplete() {
        hideDialog();
        // The isDisposed check makes repeated calls harmless.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

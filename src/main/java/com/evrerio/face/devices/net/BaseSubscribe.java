/*
 * Base RxJava observer for ResponseInfo-wrapped API calls; it shows a progress dialog while a
 * request runs and turns failures into toasts. onSubscribe stores the Disposable, cancels at once
 * when offline, and otherwise shows the dialog. onNext sends successful replies to the abstract
 * onSuccess and server-side failures to onFault. onError maps the exception type to a localized
 * message, wraps it in HttpRequestException and also passes it to onFault, so subclasses see one
 * failure path.
 */
package com.evrerio.face.devices.net;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.google.gson.JsonParseException;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public abstract class BaseSubscribe<T> implements Observer<ResponseInfo<T>>
{
    /**
     * Assigned in onSubscribe; the dialog's cancel listener disposes it to stop the running
     * request.
     */
    protected Disposable disposable;
    protected Context context;
    protected ProgressDialog progressDialog;
    protected AlertDialog alertDialog;
    /**
     * Gates both the progress dialog and the warning toasts; false makes the request silent.
     */
    protected boolean isShow = true;
    protected boolean isCancelable = true; //progressDialog是否可以取消

    /**
     * Builds the dialog right away so the other constructors can change it after their this(...)
     * call returns.
     */
    public BaseSubscribe(Context context)
    {
        this.context = context;
        initDialog();
    }

    public BaseSubscribe(Context context, boolean isShow)
    {
        this(context);
        this.isShow = isShow;
    }

    /**
     *
     * @param context
     * @param isShow 是否顯示消息提示.
     * @param isCancelable progress dialog是否可以取消
     */
    public BaseSubscribe(Context context, boolean isShow, boolean isCancelable)
    {
        this(context, isShow);
        this.isCancelable = isCancelable;
        // initDialog already ran with the default value true, so the new flag has to be pushed to
        // the dialog again here.
        progressDialog.setCancelable(isCancelable);
    }

    public BaseSubscribe(Context context, String tip)
    {
        this(context);
        // Replaces the default "Loading..." text that initDialog set.
        progressDialog.setMessage(tip);
    }

    private void initDialog()
    {
        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);

        //设置progressDialog监听
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {//取消时终止请求
                disposable.dispose();
                Log.i("msd", "onCancel");
            }
        });
        progressDialog.setMessage("Loading...");
        // Touching outside never dismisses the dialog; only a cancel through the back key, when
        // cancelable, reaches the listener above.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(isCancelable);
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        disposable = d;

        // Offline: the subscription is disposed before the dialog shows, and the warning is
        // toasted here directly because onFault is not reached on this path.
        if(!MyApplication.getMyApplication().isNetworkConnected(context)){
            disposable.dispose();
            if(isShow){
                Toasty.warning(context, LanguageUtil.i18n("请连接网络"), Toast.LENGTH_SHORT, true).show();
            }
            return;
        }

        // Showing can throw if the context's window is gone; the error is swallowed so the request
        // still runs without a dialog.
        try {
            if (isShow && !progressDialog.isShowing())
            {
                progressDialog.show();
            }
        } catch (Exception e){}
        Log.i("msd", "onSubscribe");
    }


    @Override
    public void onComplete()
    {
        // Only closes the dialog; results are handled in onNext.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        Log.i("msd", "onComplete");
    }

    /**
     * 失败回调
     *
     * @param e
     */
    @Override
    public void onError(Throwable e)
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        Log.i("msd", "onError");
        //处理异常
        String msg = "";
        // Checks run in this order and the first match wins. For example, an HttpException with
        // code 504 gives "网络异常", code 404 gives "请求地址不存在", and any other code such as 500 gives
        // "请求失败". The Chinese text is a key that LanguageUtil.i18n translates.
        if (e instanceof SocketTimeoutException)
        {//请求超时
            msg = "请求超时";
        } else if (e instanceof ConnectException)
        {//连接失败
            msg = "连接失败";
        } else if (e instanceof SSLHandshakeException)
        {//安全证书异常
            msg = "安全证书异常";
        } else if (e instanceof HttpException)
        {//HTTP错误
            int code = ((HttpException) e).code();
            if (code == 504)
            {
                msg = "网络异常";
            } else if (code == 404)
            {
                msg = "请求地址不存在";
            } else
                {
                msg = "请求失败";
            }
        } else if (e instanceof UnknownHostException)
        {//域名解析失败
            msg = "域名解析失败";
        } else if (e instanceof JsonParseException)
        {//数据解析失败
            msg = "数据解析失败";
        } else
            {
            // Only unrecognized errors print a stack trace.
            e.printStackTrace();
            msg = "请求错误";
        }
        HttpRequestException requestException = new HttpRequestException(e, LanguageUtil.i18n(msg));
        //处理自定义异常
        onFault(requestException);
    }

    /**
     * 成功回调
     *
     * @param info
     */
    @Override
    public void onNext(ResponseInfo<T> info)
    {
        // An HTTP success whose body reports failure goes to onFault as well, built from the reply
        // itself instead of an exception.
        if (info.isSuccess())
        {
            onSuccess(info);
        } else
            {
            //处理自定义异常信息
            info.setDesc(info.getDesc());
            HttpRequestException requestException = new HttpRequestException(info);

            onFault(requestException);
        }
    }

    /**
     * 请求成功
     *
     * @param info
     */
    public abstract void onSuccess(ResponseInfo<T> info);

    /**
     * 请求失败或服务器返回失败结果
     *
     *
     */
    public void onFault(HttpRequestException e)
    {
        // By default the failure is only toasted, and only when isShow is set; subclasses override
        // this to react further.
        if (isShow)
        {
            Toasty.warning(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
        }
    }

    private void gotoLogin()
    {
    }
}

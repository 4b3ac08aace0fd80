/*
 * Callback base that closes the shared loading dialog on every outcome before reacting. Data goes
 * to the subclass's onData. A server error code shows the server's msg as a toast, and a failed
 * request shows a fixed toast.
 */
package com.ixvera.yonghezhihui.http;

import android.content.Context;
import android.widget.Toast;

import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 请求回调：关掉加载框；失败时提示服务器的消息
 */
public abstract class LoadingCallBack extends BaseCallBack<String> {

    private final Context mContext;

    public LoadingCallBack(Context context) {
        mContext = context;
    }

    protected abstract void onData(String data, String msg);

    @Override
    public void onSuccess(String data, String msg) {
        StyledDialogUtils.getInstance().dismissLoading();
        onData(data, msg);
    }

    @Override
    public void onError(int code, String msg) {
        StyledDialogUtils.getInstance().dismissLoading();
        // msg may be an empty string when the server sent none.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        StyledDialogUtils.getInstance().dismissLoading();
        Toast.makeText(mContext, "服务器异常", Toast.LENGTH_SHORT).show();
    }
}

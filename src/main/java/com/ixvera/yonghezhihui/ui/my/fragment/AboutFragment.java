/*
 * Loads an about text from the settings endpoint and renders it in a web view that shows a
 * progress bar. getAbout, started from loadData, posts mType as the "type" parameter, which
 * initView reads from the fragment arguments. A loading dialog opens before the request and is
 * closed on success, on error and on failure alike.
 */
package com.ixvera.yonghezhihui.ui.my.fragment;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ixvera.yonghezhihui.LazyBaseFragments;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.ixvera.yonghezhihui.widget.TopProgressWebView;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutFragment extends LazyBaseFragments {

    @BindView(R.id.wv_about)
    TopProgressWebView wvAbout;

    private int mType = 1;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        this.mRootView = inflater.inflate(R.layout.frag_about, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // The arguments bundle must be present; a missing "type" key yields 0 and replaces the
        // initial value of 1.
        mType = getArguments().getInt("type", 0);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData() {
        getAbout();
    }

    private void getAbout() {
        StyledDialogUtils.getInstance().loading(mContext);
        // The request is built as a JSON POST carrying only the type, sent as a string.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SETTING_ABOUT)
                .addParam("type", mType + "")
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        try {
                            JSONObject obj = new JSONObject(data);
                            // A missing or JSON-null "info" becomes an empty string, so the page
                            // loads blank content instead of throwing.
                            String info = obj.has("info") && !obj.isNull("info") ? obj.getString("info") : "";
                            wvAbout.loadTextContent(info + "");
                        } catch (JSONException e) {
                            // Data that cannot be parsed is only logged, and the web view keeps
                            // whatever it showed before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The server error code and message are dropped here; the only effect is
                        // closing the dialog.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }
}

/*
 * Publishes a post under the topic whose id comes in the "id" extra, with text and optionally
 * picked photos. The title's right-hand button checks the trimmed text, then either uploads the
 * picked images first or publishes straight away with an empty image list. uploadImg passes the
 * URLs it gets back to publish, so the post request goes out only after the upload has succeeded.
 * The picker callback writes mSelectMedia, and the button reads it later. A successful publish
 * sets RESULT_OK and closes the screen.
 */
package com.ixvera.yonghezhihui.ui.circle;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 发帖：在话题（"id"）下发布文字和可选的图片，成功后 RESULT_OK 返回
 */
public class EditorPublicActivity extends BaseActivity {

    private EditText edtContent;
    private ImageView ivSelected;
    private String mId;
    /**
     * Starts empty, so a post without photos skips the upload. Each successful pick replaces the
     * whole list rather than adding to it. If the picker does not call back, the earlier selection
     * stays.
     */
    private List<LocalMedia> mSelectMedia = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_public;
    }

    @Override
    protected void initData() {
        initTitle("发帖");
        mId = getIntent().getStringExtra("id");
        edtContent = findViewById(R.id.edt_content);
        ivSelected = findViewById(R.id.iv_selected);
        TextView rightTitle = findViewById(R.id.right_title);
        rightTitle.setText("发布");
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming rejects text made only of whitespace, and publish sends the same
                // trimmed text.
                if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                    toast("请输入内容");
                } else if (mSelectMedia.size() > 0) {
                    //先上传图片
                    uploadImg();
                } else {
                    publish("");
                }
            }
        });
        findViewById(R.id.iv_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets a new FunctionConfig before every opening, so each pick uses that config's
                // defaults and not a config set earlier.
                PictureConfig.init(new FunctionConfig());
                PictureConfig.getPictureConfig().openPhoto(mContext, new PictureConfig.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<LocalMedia> resultList) {
                        mSelectMedia = resultList;
                        // The marker is shown once something has been picked and is never hidden
                        // again in this class.
                        ivSelected.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    private void uploadImg() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTOS);
        for (LocalMedia media : mSelectMedia) {
            File file = new File(media.getCompressPath());
            // Every file goes under the same field name "images[]", so the server gets all of them
            // as one array in a single request.
            builder.addFile("images[]", file.getName(), file);
        }
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The upload's loading dialog is closed before publish opens its own. The returned
                // thumb_url array is joined with commas, so ["a.png","b.png"] becomes
                // "a.png,b.png".
                StyledDialogUtils.getInstance().dismissLoading();
                // 返回的图片地址用逗号拼接
                publish(TextUtils.join(",", JSONUtils.jsonString2Bean(JSONUtils.getNoteJson(data, "thumb_url"), String[].class)));
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog and shows no message. The user stays on
                // the screen and can press the button again, which uploads the images again.
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * images is "" when nothing was picked, or the comma-joined URLs from uploadImg. Because of
     * `"" + mId`, a missing "id" extra is sent as the text "null".
     */
    private void publish(String images) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CIRCLE_PUBLIC_COMMENT)
                .addParam("topic_id", "" + mId)
                .addParam("content", edtContent.getText().toString().trim())
                .addParam("images", images)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        // The result is set before finish, so the screen that started this one
                        // sees RESULT_OK when it returns.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A server-side error is shown as a toast, and the screen stays open with
                        // the text kept.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }
}

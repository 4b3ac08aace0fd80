/*
 * A full-screen share sheet with four choices: share to a WeChat chat, share to WeChat Moments,
 * copy the link, or cancel. shareContent stores the title, description and URL, and the click
 * handlers read these fields only when tapped, so the content must be set before the user taps an
 * option. The two WeChat options build the same Umeng web card with the app logo as its thumbnail
 * and differ only in the target platform. The link option puts the URL on the clipboard and shows
 * a toast telling whether the copy worked. Touches ending above ll_pop close the window.
 */
package com.ixvera.yonghezhihui.pop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvera.yonghezhihui.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享
 * */
public class SharePopupWindow extends PopupWindow {

    private View view;
    private Activity mContext;
    /**
     * Set by shareContent. If shareContent receives null, the +"" concatenation in the handlers
     * turns it into the text "null" rather than passing a null reference.
     */
    private String mTitle="";
    private String mContent="";
    private String mUrl="";

    private OnShareCallback mOnShareCallback;

    public SharePopupWindow(Activity context, OnShareCallback onShareCallback){
        super(context);

        mOnShareCallback = onShareCallback;
        mContext = context;

        init();
    }

    private void init(){

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view =inflater.inflate(R.layout.pop_share, null);

        TextView wxShare = view.findViewById(R.id.tv_wx_share);
        TextView circleShare = view.findViewById(R.id.tv_circle_share);
        TextView linkShare = view.findViewById(R.id.tv_link_share);
        TextView cancel = view.findViewById(R.id.tv_cancel);

        wxShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window closes before the share starts, so it is not left open behind the
                // WeChat screen.
                dismiss();

                //本地图片
                UMImage imagelocal = new UMImage(mContext, R.mipmap.logo);
                //分享链接
                UMWeb web = new UMWeb(mUrl+"");
                web.setDescription(mContent+"");
                web.setThumb(imagelocal);  //缩略图
                web.setTitle(mTitle+"");//标题
                // Results go to shareListener, whose methods are empty, so success, error and
                // cancel all look the same from here.
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
            }
        });

        circleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                //本地图片
                UMImage imagelocal = new UMImage(mContext, R.mipmap.logo);
                //分享链接
                UMWeb web = new UMWeb(mUrl+"");
                web.setDescription(mContent+"");
                web.setThumb(imagelocal);  //缩略图
                web.setTitle(mTitle+"");//标题
                // Builds the same card as the chat share; only the platform differs.
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(web).share();
            }
        });

        linkShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制到剪切板，提示复制的结果
                Toast.makeText(mContext,copy(mUrl+"")?"复制成功":"复制失败",Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //点击弹窗内容区域上方时关闭
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 初始化数据
     * */
    public void shareContent(String title,String content,String url){
        mTitle = title;
        mContent = content;
        mUrl = url;
    }

    /**
     * Passed to both WeChat share actions. Each of its methods has an empty body.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 粘贴版复制
     * */
    private boolean copy(String text) {
        // Any exception while getting the clipboard or setting the clip becomes false, which the
        // link handler reports as a failed copy.
        try {
            ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is only the clip's description. The copied content is text.
            clip.setPrimaryClip(ClipData.newPlainText("Label", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Declares three share events. None of the code in this class calls them or mOnShareCallback.
     */
    public interface OnShareCallback{

        void wxShare();

        void circleShare();

        void linkCopy();

    }
}

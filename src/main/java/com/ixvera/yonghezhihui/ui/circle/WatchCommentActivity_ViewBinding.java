/*
 * Wires the comment-viewing screen's layout into a WatchCommentActivity by filling its view fields
 * and sending clicks from five views to its onViewClicked method. The constructors look up each
 * view by id under a root view and keep the five clickable views here, so their listeners can be
 * removed later. unbind reverses all of this and may run only once; a second call throws.
 */
package com.ixvera.yonghezhihui.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.widget.CustomImageView;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WatchCommentActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind, where null marks the bindings as cleared, which is how a repeated
     * unbind is detected.
     */
    private WatchCommentActivity target;
    /**
     * The clickable views are kept apart from the target's fields, so unbind can still detach
     * their listeners after those fields are set to null.
     */
    private View praiseView;
    private View imgView;
    private View goOriginView;
    private View addPhotoView;
    private View sendView;

    @UiThread
    public WatchCommentActivity_ViewBinding(WatchCommentActivity target) {
        // The window's decor view is the root of the whole window hierarchy, so every id in the
        // activity's content can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchCommentActivity_ViewBinding(final WatchCommentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted description only goes into that error message.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        View view;
        // Each clickable view is looked up once, cast for the target field, and stored here for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onViewClicked'");
        target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
        praiseView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // debounced click is still pending, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five clickable views share this handler, so onViewClicked must tell them
                // apart from the clicked view itself, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
        target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", CustomImageView.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_origin, "field 'tvGoOrigin' and method 'onViewClicked'");
        target.tvGoOrigin = Utils.castView(view, R.id.tv_go_origin, "field 'tvGoOrigin'", TextView.class);
        goOriginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvWatchComment = Utils.findRequiredViewAsType(source, R.id.rv_watch_comment, "field 'rvWatchComment'", CustomRecyclerView.class);
        target.tvResponseName = Utils.findRequiredViewAsType(source, R.id.tv_response_name, "field 'tvResponseName'", TextView.class);
        target.llResponsePerson = Utils.findRequiredViewAsType(source, R.id.ll_response_person, "field 'llResponsePerson'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
        target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
        addPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local so it can be cleared first, while the rest of the method
        // still uses the activity.
        WatchCommentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing before any other work means a second unbind call hits the check above, not a
        // null view.
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind, and any later use
        // of them fails with a NullPointerException.
        target.ivHeader = null;
        target.ivPraise = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.ivImg = null;
        target.tvGoOrigin = null;
        target.rvWatchComment = null;
        target.tvResponseName = null;
        target.llResponsePerson = null;
        target.ivAddPhoto = null;
        target.ivSelected = null;
        target.tvSend = null;
        target.edtContent = null;
        target.llBottom = null;
        target.refresh = null;

        // Each anonymous listener captures target, so leaving one attached would keep the activity
        // reachable from its view.
        praiseView.setOnClickListener(null);
        praiseView = null;
        imgView.setOnClickListener(null);
        imgView = null;
        goOriginView.setOnClickListener(null);
        goOriginView = null;
        addPhotoView.setOnClickListener(null);
        addPhotoView = null;
        sendView.setOnClickListener(null);
        // After this line the binder holds nothing, and calling unbind again throws the exception
        // above.
        sendView = null;
    }
}

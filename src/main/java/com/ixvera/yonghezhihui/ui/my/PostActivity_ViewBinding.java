/*
 * Connects PostActivity to its layout. Each annotated field is looked up by id in the given view
 * tree and assigned, and the add-photo and send views get click listeners that call onViewClicked
 * with the clicked view. The two clickable views are kept in fields so that unbind can detach
 * their listeners. unbind clears every field and may run only once.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.yonghezhihui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostActivity_ViewBinding implements Unbinder {
  private PostActivity target;

  private View addPhotoView;

  private View sendView;

  /**
   * Uses the window's decor view as the root, so ids are resolved across the whole activity
   * layout.
   */
  @UiThread
  public PostActivity_ViewBinding(PostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActivity_ViewBinding(final PostActivity target, View source) {
    this.target = target;

    // The required-view lookups throw at binding time if the id is missing or the view has the
    // wrong type, and the text passed names the field in that error.
    target.rvPost = Utils.findRequiredViewAsType(source, R.id.rv_post, "field 'rvPost'", RecyclerView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvResponseName = Utils.findRequiredViewAsType(source, R.id.tv_response_name, "field 'tvResponseName'", TextView.class);
    target.llResponsePerson = Utils.findRequiredViewAsType(source, R.id.ll_response_person, "field 'llResponsePerson'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    addPhotoView = view;
    // The debouncing listener ignores repeated taps that come in too fast, so the picker or the
    // send request is not started twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPost = null;
    target.llytNoData = null;
    target.refresh = null;
    target.tvResponseName = null;
    target.llResponsePerson = null;
    target.ivAddPhoto = null;
    target.ivSelected = null;
    target.tvSend = null;
    target.edtContent = null;
    target.llBottom = null;

    // The listeners are removed through the kept view references, since the activity's own fields
    // have already been set to null above.
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}

/*
 * Connects ReceiverCommentFragment's annotated fields to the views of its inflated layout and
 * routes clicks on the add-photo and send views to onViewClicked. The constructor finds every view
 * by id through Utils, which fails when a required view is absent or has the wrong type. The two
 * clickable views are kept in view7f090126 and view7f0902f3 so that unbind can detach their
 * listeners. unbind nulls every field and refuses a second call.
 */
package com.ixvera.yonghezhihui.ui.my.fragment;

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

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceiverCommentFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ReceiverCommentFragment target;

  /**
   * Holds the add-photo view so unbind can remove its click listener.
   */
  private View view7f090126;

  /**
   * Holds the send view so unbind can remove its click listener.
   */
  private View view7f0902f3;

  @UiThread
  public ReceiverCommentFragment_ViewBinding(final ReceiverCommentFragment target, View source) {
    this.target = target;

    View view;
    target.tvNewTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_title, "field 'tvNewTitle'", TextView.class);
    target.rvNewComment = Utils.findRequiredViewAsType(source, R.id.rv_new_comment, "field 'rvNewComment'", CustomRecyclerView.class);
    target.tvOldTitle = Utils.findRequiredViewAsType(source, R.id.tv_old_title, "field 'tvOldTitle'", TextView.class);
    target.rvOldComment = Utils.findRequiredViewAsType(source, R.id.rv_old_comment, "field 'rvOldComment'", CustomRecyclerView.class);
    target.tvResponseName = Utils.findRequiredViewAsType(source, R.id.tv_response_name, "field 'tvResponseName'", TextView.class);
    target.llResponsePerson = Utils.findRequiredViewAsType(source, R.id.ll_response_person, "field 'llResponsePerson'", LinearLayout.class);
    // The view is fetched once as a plain View, then cast into the field, stored and given the
    // listener, so all three use the same reference.
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    view7f090126 = view;
    // The debouncing listener keeps quick repeated taps from reaching onViewClicked more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiverCommentFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    target.tvNewTitle = null;
    target.rvNewComment = null;
    target.tvOldTitle = null;
    target.rvOldComment = null;
    target.tvResponseName = null;
    target.llResponsePerson = null;
    target.ivAddPhoto = null;
    target.ivSelected = null;
    target.tvSend = null;
    target.edtContent = null;
    target.llBottom = null;
    target.llytNoData = null;
    target.refresh = null;

    // Detaching the listeners stops these views from keeping a reference to the fragment.
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
  }
}

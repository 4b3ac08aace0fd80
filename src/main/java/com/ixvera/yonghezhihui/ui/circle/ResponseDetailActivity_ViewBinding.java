/*
 * Fills ResponseDetailActivity's view fields from a root view and routes the clicks of six of them
 * to the activity. The second constructor assigns every field through a checked lookup and keeps
 * each clickable view privately along with a debouncing listener. unbind clears the fields,
 * detaches those six listeners and marks the binding as spent, and a second unbind throws.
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
import com.ixvera.yonghezhihui.widget.CustomGridView;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the post header, its action row, the comment list and the comment bar of
 * ResponseDetailActivity. The six clickable views all go to onViewClicked.
 */
public class ResponseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which relies on that to reject a repeated call.
   */
  private ResponseDetailActivity target;

  /**
   * These six fields keep the clickable views for unbind. In declaration order they hold
   * ivAddPhoto, ivMore, llShare, llPraise, tvSend and llComment.
   */
  private View view7f090048;

  private View view7f09004f;

  private View view7f090068;

  private View view7f090065;

  private View view7f0900b5;

  private View view7f09005c;

  @UiThread
  public ResponseDetailActivity_ViewBinding(ResponseDetailActivity target) {
    // Binds against the activity's decor view, which contains its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResponseDetailActivity_ViewBinding(final ResponseDetailActivity target, View source) {
    // Must be set before any lookup so that unbind always has a target to clear.
    this.target = target;

    View view;
    // The view must exist and be a CircleImageView; otherwise the lookup throws with the quoted
    // field name.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The description names both the field and onViewClicked, because this view is bound to both.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view7f09005c = view;
    // Every clickable view gets its own listener instance, but they all call the same
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // The comment list is bound as a CustomRecyclerView, so the layout must declare that exact
    // type or a subclass.
    target.rvResponse = Utils.findRequiredViewAsType(source, R.id.rv_response, "field 'rvResponse'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.llResponsePerson = Utils.findRequiredViewAsType(source, R.id.ll_response_person, "field 'llResponsePerson'", LinearLayout.class);
    target.tvResponseName = Utils.findRequiredViewAsType(source, R.id.tv_response_name, "field 'tvResponseName'", TextView.class);
    // gvPhoto has no click handler here; any handling of its items lives in the activity.
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The empty-state layout is bound like the others, and the activity decides when it is shown.
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponseDetailActivity target = this.target;
    // Calling unbind twice throws, so callers must pair it with exactly one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the guard above rejects any later call.
    this.target = null;

    // Activity code that runs after unbind finds these fields null.
    target.ivHeader = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvComment = null;
    target.llComment = null;
    target.llPraise = null;
    target.tvPraise = null;
    target.llShare = null;
    target.tvShare = null;
    target.rvResponse = null;
    target.ivMore = null;
    target.refresh = null;
    target.llResponsePerson = null;
    target.tvResponseName = null;
    target.gvPhoto = null;
    target.ivAddPhoto = null;
    target.tvSend = null;
    target.edtContent = null;
    target.ivSelected = null;
    target.llBottom = null;
    target.llytNoData = null;

    // Detaching the listeners stops views that outlive the binding from still calling into the
    // activity.
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f09005c.setOnClickListener(null);
    view7f09005c = null;
  }
}

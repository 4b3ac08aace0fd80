/*
 * Fills CircleDetailActivity's view fields from a root view and sends their clicks to the
 * activity. The two-argument constructor looks up each id, checks its type and assigns the field.
 * For the eight clickable views it also keeps the view in a private field and attaches a
 * debouncing listener. unbind reverses this: it clears every target field, detaches the eight
 * listeners and drops the stored views, and it may run only once.
 */
package com.ixvera.yonghezhihui.ui.circle;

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
import com.ixvera.yonghezhihui.widget.CustomImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the topic header, the two tabs, the post list and the reply bar of CircleDetailActivity.
 * Taps on the eight clickable views go to onViewClicked, which switches on the view's id.
 */
public class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its marker for already unbound.
   */
  private CircleDetailActivity target;

  /**
   * These eight fields each keep one clickable view so unbind can remove its listener without
   * another lookup. In declaration order they hold ivBack, ivEditor, ivAddPhoto, ivShare, tvSend,
   * llNew, llEssence and tvConcern.
   */
  private View view7f090049;

  private View view7f09004b;

  private View view7f090048;

  private View view7f090055;

  private View view7f0900b5;

  private View view7f090061;

  private View view7f09005e;

  private View view7f09008c;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // Uses the whole decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    // Stored first so unbind can reach the target and detect a repeated call.
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the same kind of message
    // if it is not.
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    view7f090048 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call.
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the bottom bar are only bound here; their behaviour is set up by the
    // activity.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onViewClicked'");
    target.ivEditor = Utils.castView(view, R.id.iv_editor, "field 'ivEditor'", ImageView.class);
    view7f09004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CustomImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonNumber = Utils.findRequiredViewAsType(source, R.id.tv_person_number, "field 'tvPersonNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvResponseName and llResponsePerson are bound as plain fields, because the activity changes
    // them only from code.
    target.tvResponseName = Utils.findRequiredViewAsType(source, R.id.tv_response_name, "field 'tvResponseName'", TextView.class);
    target.llResponsePerson = Utils.findRequiredViewAsType(source, R.id.ll_response_person, "field 'llResponsePerson'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_new, "field 'llNew' and method 'onViewClicked'");
    target.llNew = Utils.castView(view, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_essence, "field 'llEssence' and method 'onViewClicked'");
    target.llEssence = Utils.castView(view, R.id.ll_essence, "field 'llEssence'", LinearLayout.class);
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvEssence = Utils.findRequiredViewAsType(source, R.id.tv_essence, "field 'tvEssence'", TextView.class);
    target.viewNew = Utils.findRequiredViewAsType(source, R.id.view_new, "field 'viewNew'", View.class);
    target.viewEssence = Utils.findRequiredViewAsType(source, R.id.view_essence, "field 'viewEssence'", View.class);
    target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rvCircle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any later call even if clearing fails
    // part way.
    this.target = null;

    // After this, code in the activity that reads these fields gets null, so it must not touch
    // them after unbind.
    target.ivAddPhoto = null;
    target.ivSelected = null;
    target.edtContent = null;
    target.tvSend = null;
    target.refresh = null;
    target.llBottom = null;
    target.ivEditor = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.ivShare = null;
    target.tvPersonNumber = null;
    target.tvConcern = null;
    target.ivBack = null;
    target.tvResponseName = null;
    target.llResponsePerson = null;
    target.llNew = null;
    target.llEssence = null;
    target.tvNew = null;
    target.tvEssence = null;
    target.viewNew = null;
    target.viewEssence = null;
    target.rvCircle = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer point back to it.
    view7f090049.setOnClickListener(null);
    view7f090049 = null;
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
  }
}

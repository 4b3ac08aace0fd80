/*
 * Connects NumberCheckActivity to its views. The constructor looks up the number field and four
 * text buttons under a root view and writes them into the activity's fields. It gives each button
 * a DebouncingOnClickListener that calls onViewClicked with the tapped view, so the activity tells
 * the buttons apart by that view. Each lookup is required, so a layout missing any of these ids
 * fails during construction. unbind() reverses the work by clearing the activity's fields and each
 * listener, and a second unbind throws IllegalStateException.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.yonghezhihui.R;

/**
 * Binds the ticket number field and the four buttons of NumberCheckActivity. Every button goes to
 * onViewClicked.
 */
public class NumberCheckActivity_ViewBinding implements Unbinder {
  private NumberCheckActivity target;

  /**
   * The four View fields keep each button reachable so that unbind can remove its listener.
   */
  private View view7f090087;

  private View view7f0900b1;

  private View view7f0900b4;

  private View view7f0900ab;

  @UiThread
  public NumberCheckActivity_ViewBinding(NumberCheckActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumberCheckActivity_ViewBinding(final NumberCheckActivity target, View source) {
    this.target = target;

    // The variable is reused for each button in turn, and each button is saved into its own field
    // before it is overwritten.
    View view;
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view7f090087 = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_code, "field 'tvScanCode' and method 'onViewClicked'");
    target.tvScanCode = Utils.castView(view, R.id.tv_scan_code, "field 'tvScanCode'", TextView.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberCheckActivity target = this.target;
    // Makes unbind single-use: after the first call target is null, and a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.edtNumber = null;
    target.tvCheck = null;
    target.tvScanCode = null;
    target.tvSearch = null;
    target.tvRecord = null;

    // The anonymous listeners capture target, so removing them stops the buttons from keeping the
    // activity reachable.
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
  }
}

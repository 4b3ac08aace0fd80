/*
 * Connects PowerManagerActivity to its layout. The constructor looks up each bound view by id and
 * assigns it, and clicks on the header's right title go to onViewClicked. unbind clears the fields
 * and detaches that one listener, and it throws if called a second time.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.yonghezhihui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PowerManagerActivity_ViewBinding implements Unbinder {
  private PowerManagerActivity target;

  private View rightTitleView;

  @UiThread
  public PowerManagerActivity_ViewBinding(PowerManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerManagerActivity_ViewBinding(final PowerManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    // Rapid repeated taps are filtered out, so the apply screen is not opened twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvPower = Utils.findRequiredViewAsType(source, R.id.rv_power, "field 'rvPower'", RecyclerView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTitle = null;
    target.rvPower = null;
    target.llytNoData = null;
    target.refresh = null;

    // Uses the kept view reference because the activity's rightTitle field has already been set to
    // null.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}

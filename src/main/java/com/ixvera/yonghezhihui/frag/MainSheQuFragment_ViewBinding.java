/*
 * Binds MainSheQuFragment's layout views to its fields and sends clicks on the two tab rows to
 * onViewClicked. The constructor looks up each view by id in the given root view, and unbind
 * reverses this by nulling every field and removing both click listeners.
 */
package com.ixvera.yonghezhihui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.yonghezhihui.R;
import com.stx.xhb.xbanner.XBanner;

public class MainSheQuFragment_ViewBinding implements Unbinder {
  private MainSheQuFragment target;

  /**
   * Kept so that unbind can detach the click listeners after the target's fields are cleared.
   */
  private View llNewView;
  private View llHistoryView;

  @UiThread
  public MainSheQuFragment_ViewBinding(final MainSheQuFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or the view
    // has the wrong type, so the layout and the fields must stay in step.
    target.bannerSalon = Utils.findRequiredViewAsType(source, R.id.banner_salon, "field 'bannerSalon'", XBanner.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.viewNew = Utils.findRequiredView(source, R.id.view_new, "field 'viewNew'");
    // The view is fetched once, then cast for the field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.ll_new, "field 'llNew' and method 'onViewClicked'");
    target.llNew = Utils.castView(view, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    llNewView = view;
    // Debouncing drops a second click that comes right after the first, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.viewHistory = Utils.findRequiredView(source, R.id.view_history, "field 'viewHistory'");
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flSalon = Utils.findRequiredViewAsType(source, R.id.fl_salon, "field 'flSalon'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSheQuFragment target = this.target;
    // A second call to unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerSalon = null;
    target.tvNew = null;
    target.viewNew = null;
    target.llNew = null;
    target.tvHistory = null;
    target.viewHistory = null;
    target.llHistory = null;
    target.flSalon = null;
    target.tvTitle = null;

    // Removing the listeners drops their references to the fragment, so the views no longer hold
    // it.
    llNewView.setOnClickListener(null);
    llNewView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
  }
}

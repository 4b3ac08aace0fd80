/*
 * Connects the ticket fragment's list, empty-state layout and refresh layout to its fields, then
 * clears them. Binding must follow layout inflation, and unbind is allowed once; a second call
 * throws.
 */
package com.ixvera.yonghezhihui.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.yonghezhihui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the ticket list, its empty view and the refresh layout of TicketFragment.
 */
public class TicketFragment_ViewBinding implements Unbinder {
  private TicketFragment target;

  @UiThread
  public TicketFragment_ViewBinding(TicketFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent from the source view or the view is of
    // another type, so a layout change shows up immediately.
    target.rvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'rvTicket'", RecyclerView.class);
    // The empty-state container the fragment can show instead of the list.
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketFragment target = this.target;
    // The target is cleared before the fields, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These views get no click listeners here, so nulling the fields is all that unbinding needs.
    target.rvTicket = null;
    target.llytNoData = null;
    target.refresh = null;
  }
}

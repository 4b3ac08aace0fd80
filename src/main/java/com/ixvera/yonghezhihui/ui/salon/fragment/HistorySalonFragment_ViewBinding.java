/*
 * Connects HistorySalonFragment's list, refresh layout and empty-data view to the views in its
 * layout through ButterKnife. The constructor assigns the three fields, and unbind sets them back
 * to null so the fragment keeps no view references afterwards. unbind can run only once per
 * binding.
 */
package com.ixvera.yonghezhihui.ui.salon.fragment;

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
 * Binds the history salon list, its empty view and the refresh layout of HistorySalonFragment.
 */
public class HistorySalonFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings are already gone.
   */
  private HistorySalonFragment target;

  @UiThread
  public HistorySalonFragment_ViewBinding(HistorySalonFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type, and the quoted field
    // name shows up in that error.
    target.rvHistorySalon = Utils.findRequiredViewAsType(source, R.id.rv_history_salon, "field 'rvHistorySalon'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySalonFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means fragment code touching these views after unbind meets null.
    target.rvHistorySalon = null;
    target.refresh = null;
    target.llytNoData = null;
  }
}

/*
 * Connects a ReceiverCommentAdapter row holder to the row's title text, nested reply list and
 * photo grid by resource id. The constructor throws if any id is missing or holds the wrong view
 * type. unbind sets the three fields back to null and may run only once for each binding.
 */
package com.ixvera.yonghezhihui.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.widget.CustomGridView;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;

public class ReceiverCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiverCommentAdapter.ViewHolder target;

  @UiThread
  public ReceiverCommentAdapter$ViewHolder_ViewBinding(ReceiverCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvResponse = Utils.findRequiredViewAsType(source, R.id.rv_response, "field 'rvResponse'", CustomRecyclerView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiverCommentAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvResponse = null;
    target.gvPhoto = null;
  }
}

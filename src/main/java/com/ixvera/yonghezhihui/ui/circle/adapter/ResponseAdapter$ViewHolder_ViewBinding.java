/*
 * Wires the nine views of one ResponseAdapter.ViewHolder to its row layout and later clears them.
 * The constructor finds each child view of the item view by id and stores it in the holder, cast
 * to that field's type. unbind then nulls those same fields and the binding's own reference, so a
 * second unbind call fails.
 */
package com.ixvera.yonghezhihui.ui.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.widget.CustomImageView;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;

public class ResponseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResponseAdapter.ViewHolder target;

  @UiThread
  public ResponseAdapter$ViewHolder_ViewBinding(ResponseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so item_response must hold all nine ids with matching view classes.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", CustomRecyclerView.class);
    target.tvWatchMore = Utils.findRequiredViewAsType(source, R.id.tv_watch_more, "field 'tvWatchMore'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CustomImageView.class);
    target.llResponse = Utils.findRequiredViewAsType(source, R.id.ll_response, "field 'llResponse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponseAdapter.ViewHolder target = this.target;
    // Clearing this.target before the fields makes unbind one-shot: a repeated call finds null and
    // throws instead of writing into a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.ivMore = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvComment = null;
    target.tvWatchMore = null;
    target.ivImg = null;
    target.llResponse = null;
  }
}

/*
 * Wires a PraiseAdapter row holder to the views of its row and later releases them. The
 * constructor looks up six child views by resource id and stores each one, cast to its expected
 * type, in the holder's fields. unbind sets those fields back to null, and it can run only once
 * for each binding.
 */
package com.ixvera.yonghezhihui.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.widget.CustomGridView;

public class PraiseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which marks the binding as
   * released.
   */
  private PraiseAdapter.ViewHolder target;

  @UiThread
  public PraiseAdapter$ViewHolder_ViewBinding(PraiseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view there
    // has another type. So the item layout must contain all six ids with these view classes.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'tvResponse'", TextView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvResponse = null;
    target.gvPhoto = null;
  }
}

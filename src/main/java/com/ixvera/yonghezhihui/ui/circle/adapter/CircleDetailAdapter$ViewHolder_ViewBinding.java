/*
 * Connects the twelve row views of CircleDetailAdapter.ViewHolder to the views in its inflated
 * layout, and disconnects them again. The constructor finds each view by id and assigns it to the
 * holder's field. unbind then drops the holder and nulls those same fields.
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
import com.ixvera.yonghezhihui.widget.CustomGridView;

public class CircleDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleDetailAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the stated class.
   * The quoted field name is used only in that error message.
   */
  @UiThread
  public CircleDetailAdapter$ViewHolder_ViewBinding(CircleDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", CustomGridView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  /**
   * Clears the target before nulling the fields, so a second call throws instead of clearing
   * twice. Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    CircleDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.ivMore = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.gvPhoto = null;
    target.tvPraise = null;
    target.llPraise = null;
    target.tvComment = null;
    target.llComment = null;
    target.tvShare = null;
    target.llShare = null;
  }
}

/*
 * Binds PraiseActivity's views: the constructor finds each view by id under the source view,
 * checks its type, stores it in the matching activity field, and routes clicks on the photo and
 * send views to onViewClicked. unbind reverses this by clearing every field and removing both
 * click listeners, and it may run only once per binding.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PraiseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private PraiseActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View ivAddPhotoView;
  private View tvSendView;

  @UiThread
  public PraiseActivity_ViewBinding(PraiseActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent from source, and the typed lookups also
    // fail when the view has another type.
    target.tvNewTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_title, "field 'tvNewTitle'", TextView.class);
    target.rvNewComment = Utils.findRequiredViewAsType(source, R.id.rv_new_comment, "field 'rvNewComment'", CustomRecyclerView.class);
    target.tvOldTitle = Utils.findRequiredViewAsType(source, R.id.tv_old_title, "field 'tvOldTitle'", TextView.class);
    target.rvOldComment = Utils.findRequiredViewAsType(source, R.id.rv_old_comment, "field 'rvOldComment'", CustomRecyclerView.class);
    target.tvResponseName = Utils.findRequiredViewAsType(source, R.id.tv_response_name, "field 'tvResponseName'", TextView.class);
    target.llResponsePerson = Utils.findRequiredViewAsType(source, R.id.ll_response_person, "field 'llResponsePerson'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    ivAddPhotoView = view;
    // A debounced listener, so a quick burst of taps is not handled as several clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseActivity target = this.target;
    // Because target is cleared first, a second call throws here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewTitle = null;
    target.rvNewComment = null;
    target.tvOldTitle = null;
    target.rvOldComment = null;
    target.tvResponseName = null;
    target.llResponsePerson = null;
    target.ivAddPhoto = null;
    target.tvSend = null;
    target.edtContent = null;
    target.llBottom = null;
    target.llytNoData = null;
    target.refresh = null;

    // Removes the listeners so these views no longer call back into the activity.
    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}

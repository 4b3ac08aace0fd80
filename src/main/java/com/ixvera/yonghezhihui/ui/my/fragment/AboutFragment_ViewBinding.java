/*
 * Connects the web view in the About fragment's layout to its field and clears it again. The
 * constructor must run after the layout is inflated, and unbind may run only once.
 */
package com.ixvera.yonghezhihui.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.widget.TopProgressWebView;

/**
 * Binds the web view of AboutFragment.
 */
public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // ButterKnife throws here if the layout lacks this id or the view is not this type, naming the
    // field in the message.
    target.wvAbout = Utils.findRequiredViewAsType(source, R.id.wv_about, "field 'wvAbout'", TopProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference stops the fragment from holding the web view after its layout is
    // gone.
    target.wvAbout = null;
  }
}

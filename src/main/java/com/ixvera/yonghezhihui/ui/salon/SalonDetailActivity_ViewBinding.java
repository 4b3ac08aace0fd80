/*
 * Connects the salon detail screen's header texts, web view, image, video player and bottom bar to
 * the activity's fields. It attaches debounced click listeners to the location, sign-up,
 * consultation and right-title views, and all of them call the same onViewClicked. Binding must
 * come after the content view is set. unbind clears the fields, then detaches the four listeners;
 * it may run only once.
 */
package com.ixvera.yonghezhihui.ui.salon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.widget.CustomImageView;
import com.ixvera.yonghezhihui.widget.NoScrollWebView;
import com.superplayer.library.SuperPlayer;

/**
 * Binds the salon header, the web view, the video player and the bottom bar of SalonDetailActivity.
 * Share, sign-up, location and consultation taps go to onViewClicked.
 */
public class SalonDetailActivity_ViewBinding implements Unbinder {
  private SalonDetailActivity target;

  /**
   * These four fields keep the views that received click listeners, so unbind can remove exactly
   * those listeners later.
   */
  private View view7f09006f;

  private View view7f0900b8;

  private View view7f090098;

  private View view7f09008f;

  @UiThread
  public SalonDetailActivity_ViewBinding(SalonDetailActivity target) {
    // Without an explicit source, the whole window's decor view is searched, which must already
    // contain the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalonDetailActivity_ViewBinding(final SalonDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into its field, stored for unbind,
    // then given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // method, since both depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a type change in the layout fails at
    // bind time.
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view7f090098 = view;
    // ButterKnife's debouncing listener ignores a further tap arriving right after one it has just
    // handled, which guards against double taps such as signing up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the tapped view, so onViewClicked must branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvSignNumber = Utils.findRequiredViewAsType(source, R.id.tv_sign_number, "field 'tvSignNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_watch_number, "field 'tvWatchNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_conversation, "field 'tvConversation' and method 'onViewClicked'");
    target.tvConversation = Utils.castView(view, R.id.tv_conversation, "field 'tvConversation'", TextView.class);
    view7f09008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The title bar's right-hand text is clickable and routes to the same handler as the bottom
    // bar buttons.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFooterNumber = Utils.findRequiredViewAsType(source, R.id.tv_footer_number, "field 'tvFooterNumber'", TextView.class);
    // The web view field is named mWebView, so the activity refers to it by that name rather than
    // by one based on the id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_salon, "field 'mWebView'", NoScrollWebView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvMarginTop = Utils.findRequiredViewAsType(source, R.id.tv_margin_top, "field 'tvMarginTop'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CustomImageView.class);
    // The video player is bound like any other view; its setup and release are left to the
    // activity.
    target.player = Utils.findRequiredViewAsType(source, R.id.super_player, "field 'player'", SuperPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalonDetailActivity target = this.target;
    // A repeated unbind fails here, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above can catch any later call.
    this.target = null;

    // Nulling every field lets the activity drop its views once it is destroyed.
    target.tvTitle = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.tvSignNumber = null;
    target.tvSignUp = null;
    target.tvWatchNumber = null;
    target.tvConversation = null;
    target.rlBottom = null;
    target.rightTitle = null;
    target.tvFooterNumber = null;
    target.mWebView = null;
    target.llTop = null;
    target.tvMarginTop = null;
    target.tvContent = null;
    target.ivImg = null;
    target.player = null;

    // Each listener captures the target, so removing them stops the views from keeping the
    // activity reachable. Each stored view is also nulled after its listener is removed.
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f09008f.setOnClickListener(null);
    view7f09008f = null;
  }
}

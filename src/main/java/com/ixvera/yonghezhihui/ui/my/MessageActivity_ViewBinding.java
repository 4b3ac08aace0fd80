/*
 * Attaches MessageActivity's twelve annotated fields to views in its layout and routes taps on the
 * four row containers to the activity's onViewClicked(View). The tapped view is passed along so
 * the activity's switch on its id can pick the destination. unbind() reverses this: it clears the
 * fields, detaches the four listeners and drops its own reference to the activity.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.yonghezhihui.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * The four View fields hold, in order, the system, conversation, comment and praise rows, so
   * that unbind() can remove their listeners.
   */
  private View view7f0901f6;

  private View view7f0901ec;

  private View view7f0901eb;

  private View view7f0901f5;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Binds against the window's decor view, which holds the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. A layout change that drops or retypes one of these views therefore fails at bind time
    // rather than later.
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
    target.tvSystemNumber = Utils.findRequiredViewAsType(source, R.id.tv_system_number, "field 'tvSystemNumber'", TextView.class);
    // Each row view is looked up once and used both for the field and for the click listener; the
    // same pattern repeats for the other three rows.
    view = Utils.findRequiredView(source, R.id.rl_system, "field 'rlSystem' and method 'onViewClicked'");
    target.rlSystem = Utils.castView(view, R.id.rl_system, "field 'rlSystem'", RelativeLayout.class);
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is passed on, so one handler serves all four rows.
        target.onViewClicked(p0);
      }
    });
    target.tvConversation = Utils.findRequiredViewAsType(source, R.id.tv_conversation, "field 'tvConversation'", TextView.class);
    target.tvConversationNumber = Utils.findRequiredViewAsType(source, R.id.tv_conversation_number, "field 'tvConversationNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_conversation, "field 'rlConversation' and method 'onViewClicked'");
    target.rlConversation = Utils.castView(view, R.id.rl_conversation, "field 'rlConversation'", RelativeLayout.class);
    view7f0901ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvPraiseNumber = Utils.findRequiredViewAsType(source, R.id.tv_praise_number, "field 'tvPraiseNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onViewClicked'");
    target.rlPraise = Utils.castView(view, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Calling unbind() twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystem = null;
    target.tvSystemNumber = null;
    target.rlSystem = null;
    target.tvConversation = null;
    target.tvConversationNumber = null;
    target.rlConversation = null;
    target.tvComment = null;
    target.tvCommentNumber = null;
    target.rlComment = null;
    target.tvPraise = null;
    target.tvPraiseNumber = null;
    target.rlPraise = null;

    // The row views are used without null checks. They are non-null from construction until the
    // first unbind, and the check above stops any later call from reaching here.
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
  }
}

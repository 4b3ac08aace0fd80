/*
 * Binds views in a PayResultActivity's layout to the activity's fields and sends clicks on four
 * text views to the activity's onViewClicked. The constructor looks up each view by resource id
 * and fails with the quoted description if a required view is missing or has the wrong type. The
 * four clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind undoes the binding, nulling the activity's fields and the listeners, and works
 * only once.
 */
package com.ixvera.yonghezhihui.ui.salon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.yonghezhihui.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    private View view7f09018b;
    private View view7f09049c;
    private View view7f09046a;
    private View view7f0903cc;

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        // Temporary holder reused for each clickable view, since both the field cast and the
        // listener need the same view.
        View view;
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_watch_ticket, "field 'tvWatchTicket' and method 'onViewClicked'");
        target.tvWatchTicket = Utils.castView(view, R.id.tv_watch_ticket, "field 'tvWatchTicket'", TextView.class);
        view7f09018b = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // click's handling has been reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method and pass the clicked view, which is the
                // only way the handler can tell them apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx_share, "field 'tvWxShare' and method 'onViewClicked'");
        target.tvWxShare = Utils.castView(view, R.id.tv_wx_share, "field 'tvWxShare'", TextView.class);
        view7f09049c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_circle_share, "field 'tvCircleShare' and method 'onViewClicked'");
        target.tvCircleShare = Utils.castView(view, R.id.tv_circle_share, "field 'tvCircleShare'", TextView.class);
        view7f09046a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_link_share, "field 'tvLinkShare' and method 'onViewClicked'");
        target.tvLinkShare = Utils.castView(view, R.id.tv_link_share, "field 'tvLinkShare'", TextView.class);
        view7f0903cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a listener, so it needs no separate field for unbind.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultActivity target = this.target;
        // A null target marks bindings as already cleared, so a second unbind call throws instead
        // of failing on the already nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivType = null;
        target.tvType = null;
        target.tvWatchTicket = null;
        target.tvWxShare = null;
        target.tvCircleShare = null;
        target.tvLinkShare = null;
        target.llBottom = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, and through
        // them the activity, reachable.
        view7f09018b.setOnClickListener(null);
        view7f09018b = null;
        view7f09049c.setOnClickListener(null);
        view7f09049c = null;
        view7f09046a.setOnClickListener(null);
        view7f09046a = null;
        view7f0903cc.setOnClickListener(null);
        view7f0903cc = null;
    }
}

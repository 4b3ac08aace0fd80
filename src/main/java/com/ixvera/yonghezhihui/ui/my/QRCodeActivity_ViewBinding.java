/*
 * Binds the activity's six view fields from its layout and sends clicks on four of them to
 * onViewClicked, then undoes all of this in unbind. The constructor finds each view by id and
 * fails with the given field description if the view is missing or has the wrong type. The four
 * clickable views are also kept in this class's own fields so that unbind can remove their
 * listeners. unbind may run once; a second call throws because target was set to null the first
 * time.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ixvera.yonghezhihui.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  private View ivBackView;
  private View tvNumberCheckView;
  private View tvSearchView;
  private View tvRecordView;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once without a type so that it can take the listener, and castView
    // then checks its type for the typed field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A DebouncingOnClickListener drops taps that follow another tap too quickly, so a quick
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.tv_number_check, "field 'tvNumberCheck' and method 'onViewClicked'");
    target.tvNumberCheck = Utils.castView(view, R.id.tv_number_check, "field 'tvNumberCheck'", TextView.class);
    tvNumberCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    // Clearing target before the fields are nulled is what makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.zxingview = null;
    target.tvNumberCheck = null;
    target.tvSearch = null;
    target.tvRecord = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, since
    // those listeners hold the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNumberCheckView.setOnClickListener(null);
    tvNumberCheckView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}

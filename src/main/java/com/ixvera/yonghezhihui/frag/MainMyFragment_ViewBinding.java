/*
 * Connects MainMyFragment to its inflated layout. The constructor looks up each view by id in
 * source, checks its type and stores it in the fragment's field; for the eleven tappable views it
 * also installs a DebouncingOnClickListener that forwards to onViewClicked. Those eleven views are
 * kept in private fields so that unbind can detach their listeners later. A binding is built once
 * after the layout exists and is unbound once, and a second unbind throws.
 */
package com.ixvera.yonghezhihui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.yonghezhihui.R;

public class MainMyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets this to null, which also marks the binding as cleared.
   */
  private MainMyFragment target;

  /**
   * Private copies of the clickable views, kept so that unbind can still remove their listeners
   * after it has nulled the fragment's own fields.
   */
  private View ivSettingView;
  private View ivMessageView;
  private View llPersonDataView;
  private View llConcernView;
  private View llPostView;
  private View llCollectionView;
  private View llTicketView;
  private View tvTicketCheckView;
  private View tvSchoolDataView;
  private View tvPowerView;
  private View tvTogetherView;

  /**
   * Runs on the main thread because it reads views and sets their listeners.
   */
  @UiThread
  public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the quoted text names the field
    // and method and is used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    // castView checks the found view against ImageView and reports a wrong type with the field
    // name in the message.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // Clicks pass through the debouncing listener to the fragment's single onViewClicked with the
    // tapped view, so the switch there picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and type check in one
    // step; no private copy is kept because they get no listener.
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person_data, "field 'llPersonData' and method 'onViewClicked'");
    target.llPersonData = Utils.castView(view, R.id.ll_person_data, "field 'llPersonData'", LinearLayout.class);
    llPersonDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConcernNumber = Utils.findRequiredViewAsType(source, R.id.tv_concern_number, "field 'tvConcernNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_concern, "field 'llConcern' and method 'onViewClicked'");
    target.llConcern = Utils.castView(view, R.id.ll_concern, "field 'llConcern'", LinearLayout.class);
    llConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPostNumber = Utils.findRequiredViewAsType(source, R.id.tv_post_number, "field 'tvPostNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_post, "field 'llPost' and method 'onViewClicked'");
    target.llPost = Utils.castView(view, R.id.ll_post, "field 'llPost'", LinearLayout.class);
    llPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollectionNumber = Utils.findRequiredViewAsType(source, R.id.tv_collection_number, "field 'tvCollectionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTicketNumber = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'tvTicketNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ticket, "field 'llTicket' and method 'onViewClicked'");
    target.llTicket = Utils.castView(view, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
    llTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ticket_check, "field 'tvTicketCheck' and method 'onViewClicked'");
    target.tvTicketCheck = Utils.castView(view, R.id.tv_ticket_check, "field 'tvTicketCheck'", TextView.class);
    tvTicketCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields typed as plain View need no cast, so findRequiredView alone fills them.
    target.viewTicketCheck = Utils.findRequiredView(source, R.id.view_ticket_check, "field 'viewTicketCheck'");
    view = Utils.findRequiredView(source, R.id.tv_school_data, "field 'tvSchoolData' and method 'onViewClicked'");
    target.tvSchoolData = Utils.castView(view, R.id.tv_school_data, "field 'tvSchoolData'", TextView.class);
    tvSchoolDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSchoolData = Utils.findRequiredView(source, R.id.view_school_data, "field 'viewSchoolData'");
    view = Utils.findRequiredView(source, R.id.tv_power, "field 'tvPower' and method 'onViewClicked'");
    target.tvPower = Utils.castView(view, R.id.tv_power, "field 'tvPower'", TextView.class);
    tvPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewPower is filled from R.id.view_powder, the same id the fragment names in its @BindView.
    target.viewPower = Utils.findRequiredView(source, R.id.view_powder, "field 'viewPower'");
    view = Utils.findRequiredView(source, R.id.tv_together, "field 'tvTogether' and method 'onViewClicked'");
    target.tvTogether = Utils.castView(view, R.id.tv_together, "field 'tvTogether'", TextView.class);
    tvTogetherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; if any earlier required view was missing, an exception has already stopped the
    // constructor and left the fragment partly bound.
    target.ivTogether = Utils.findRequiredView(source, R.id.iv_together, "field 'ivTogether'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first, so a second call finds null and throws
    // instead of nulling fields again.
    MainMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view references lets the view tree be released while the fragment
    // object itself lives on.
    target.ivSetting = null;
    target.ivMessage = null;
    target.ivUnread = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvSchool = null;
    target.llPersonData = null;
    target.tvConcernNumber = null;
    target.llConcern = null;
    target.tvPostNumber = null;
    target.llPost = null;
    target.tvCollectionNumber = null;
    target.llCollection = null;
    target.tvTicketNumber = null;
    target.llTicket = null;
    target.tvTicketCheck = null;
    target.viewTicketCheck = null;
    target.tvSchoolData = null;
    target.viewSchoolData = null;
    target.tvPower = null;
    target.viewPower = null;
    target.tvTogether = null;
    target.ivTogether = null;

    // Listeners are removed through the private copies because the fragment's fields were nulled
    // just above; each copy is then cleared as well.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    llPersonDataView.setOnClickListener(null);
    llPersonDataView = null;
    llConcernView.setOnClickListener(null);
    llConcernView = null;
    llPostView.setOnClickListener(null);
    llPostView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llTicketView.setOnClickListener(null);
    llTicketView = null;
    tvTicketCheckView.setOnClickListener(null);
    tvTicketCheckView = null;
    tvSchoolDataView.setOnClickListener(null);
    tvSchoolDataView = null;
    tvPowerView.setOnClickListener(null);
    tvPowerView = null;
    tvTogetherView.setOnClickListener(null);
    tvTogetherView = null;
  }
}

/*
 * Shows a personal centre page. It posts a JSON request to NetUrlUtils.MINE_PAGE_DATA, parses the
 * reply into a PersonDataBean, and fills in the avatar, name, school, four counters, the unread
 * marker and the type-dependent entries. Views arrive through @BindView fields that
 * MainMyFragment_ViewBinding assigns, and every tappable view routes to onViewClicked, which opens
 * a screen with request code 101. The same request runs from loadData and again from
 * onActivityResult whenever a screen opened here returns, so counts changed there appear on
 * return. Both paths skip the request when LoginCheckUtils.check() returns true.
 */
package com.ixvera.yonghezhihui.frag;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.yonghezhihui.LazyBaseFragments;
import com.ixvera.yonghezhihui.MyApplication;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.ui.my.CollectionActivity;
import com.ixvera.yonghezhihui.ui.my.ConcernActivity;
import com.ixvera.yonghezhihui.ui.my.MessageActivity;
import com.ixvera.yonghezhihui.ui.my.PostActivity;
import com.ixvera.yonghezhihui.ui.my.PowerManagerActivity;
import com.ixvera.yonghezhihui.ui.my.QRCodeActivity;
import com.ixvera.yonghezhihui.ui.my.SchoolDataActivity;
import com.ixvera.yonghezhihui.ui.my.SettingActivity;
import com.ixvera.yonghezhihui.ui.my.TicketActivity;
import com.ixvera.yonghezhihui.ui.my.WorkTogetherActivity;
import com.ixvera.yonghezhihui.ui.my.bean.PersonDataBean;
import com.ixvera.yonghezhihui.utils.LoginCheckUtils;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 我的
 */

public class MainMyFragment extends LazyBaseFragments {

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_unread)
    ImageView ivUnread;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ll_person_data)
    LinearLayout llPersonData;
    @BindView(R.id.tv_concern_number)
    TextView tvConcernNumber;
    @BindView(R.id.ll_concern)
    LinearLayout llConcern;
    @BindView(R.id.tv_post_number)
    TextView tvPostNumber;
    @BindView(R.id.ll_post)
    LinearLayout llPost;
    @BindView(R.id.tv_collection_number)
    TextView tvCollectionNumber;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.tv_ticket_number)
    TextView tvTicketNumber;
    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    @BindView(R.id.tv_ticket_check)
    TextView tvTicketCheck;
    @BindView(R.id.view_ticket_check)
    View viewTicketCheck;
    @BindView(R.id.tv_school_data)
    TextView tvSchoolData;
    @BindView(R.id.view_school_data)
    View viewSchoolData;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.view_powder)
    View viewPower;
    @BindView(R.id.tv_together)
    TextView tvTogether;
    @BindView(R.id.iv_together)
    View ivTogether;
    /**
     * Last reply parsed in getPersonData; it is replaced on every successful load and is read only
     * inside that callback.
     */
    private PersonDataBean mPersonBean;

    /**
     * Factory with no parameters; each call gives a new fragment with no arguments bundle set.
     */
    public static MainMyFragment getInstance() {
        return new MainMyFragment();
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with a null parent, so root layout attributes that need a parent are not
        // resolved here; the view is kept in mRootView, a base-class field, and also returned.
        mRootView = inflater.inflate(R.layout.frag_main_my, null);
        return mRootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * Called by the base class; when LoginCheckUtils.check() returns true, no request is sent and
     * the views keep their layout defaults.
     */
    @Override
    protected void loadData() {
        if (LoginCheckUtils.check()) return;
        getPersonData();
    }

    /**
     * 个人中心接口
     */
    private void getPersonData() {
        // The loading dialog opened here is dismissed in each of the three callbacks below, so any
        // new outcome handler must also dismiss it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_PAGE_DATA)
                .json().post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String toastMsg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The raw data string becomes a PersonDataBean, and every view below reads from
                // its getUser_info() block.
                mPersonBean = JSONUtils.jsonString2Bean(data, PersonDataBean.class);
                // The avatar loads into the round header view with R.mipmap.tou_05 as the fallback
                // image, and the same value is also written to MyApplication.mPreferenceProvider.
                ImageUtils.getPic(mPersonBean.getUser_info().getAvatar(), ivHeader, mContext, R.mipmap.tou_05);
                MyApplication.mPreferenceProvider.setPhoto(mPersonBean.getUser_info().getAvatar() + "");
                // Appending "" turns each value into a String before setText, so a numeric total
                // is shown as its digits instead of being taken as a resource id.
                tvName.setText(mPersonBean.getUser_info().getUsername() + "");
                tvConcernNumber.setText(mPersonBean.getUser_info().getAttention_total() + "");
                tvPostNumber.setText(mPersonBean.getUser_info().getCommunity_total() + "");
                tvCollectionNumber.setText(mPersonBean.getUser_info().getCollection_total() + "");
                tvTicketNumber.setText(mPersonBean.getUser_info().getTicket_total() + "");
                tvSchool.setText(mPersonBean.getUser_info().getInstitution_name() + "");
                // Any unread count above zero shows the dot; INVISIBLE rather than GONE keeps the
                // dot's space in the layout.
                if (mPersonBean.getUser_info().getIs_unread() > 0) {
                    ivUnread.setVisibility(View.VISIBLE);
                } else {
                    ivUnread.setVisibility(View.INVISIBLE);
                }
                // Type 1 shows the tvPower entry and hides the tvTogether entry, and type 2 does
                // the reverse; any other type changes neither, so both keep the state the layout
                // or an earlier reply left.
                if (mPersonBean.getUser_info().getType() == 1) {
                    tvTogether.setVisibility(View.GONE);
                    ivTogether.setVisibility(View.GONE);
                    tvPower.setVisibility(View.VISIBLE);
                    viewPower.setVisibility(View.VISIBLE);
                } else if (mPersonBean.getUser_info().getType() == 2) {
                    tvTogether.setVisibility(View.VISIBLE);
                    ivTogether.setVisibility(View.VISIBLE);
                    tvPower.setVisibility(View.GONE);
                    viewPower.setVisibility(View.GONE);
                }

                // The flag is compared with the string "1"; any other value, null included, hides
                // tvTicketCheck and its viewTicketCheck companion.
                if ("1".equals(mPersonBean.getUser_info().getIs_show_ticket())) {
                    tvTicketCheck.setVisibility(View.VISIBLE);
                    viewTicketCheck.setVisibility(View.VISIBLE);
                } else {
                    tvTicketCheck.setVisibility(View.GONE);
                    viewTicketCheck.setVisibility(View.GONE);
                }

            }

            // Server-reported errors and transport failures only close the dialog; the views keep
            // what they showed before, and nothing is retried.
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });

    }


    /**
     * A single handler covers all eleven ids listed, each wired to this method by
     * MainMyFragment_ViewBinding.
     */
    @OnClick({R.id.iv_setting, R.id.iv_message, R.id.ll_person_data, R.id.ll_concern, R.id.ll_post, R.id.ll_collection, R.id.ll_ticket, R.id.tv_ticket_check, R.id.tv_school_data, R.id.tv_power, R.id.tv_together})
    public void onViewClicked(View view) {

        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_setting://设置
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.iv_message://消息
                intent = new Intent(getActivity(), MessageActivity.class);
                break;
            case R.id.ll_person_data://个人资料
                break;
            case R.id.ll_concern://关注
                intent = new Intent(getActivity(), ConcernActivity.class);
                break;
            case R.id.ll_post://帖子
                intent = new Intent(getActivity(), PostActivity.class);
                break;
            case R.id.ll_collection://收藏
                intent = new Intent(getActivity(), CollectionActivity.class);
                break;
            case R.id.ll_ticket://票卷
                intent = new Intent(getActivity(), TicketActivity.class);
                break;
            case R.id.tv_school_data:// 学校数据
                intent = new Intent(getActivity(), SchoolDataActivity.class);
                break;
            case R.id.tv_ticket_check:// 二维码验证
                intent = new Intent(getActivity(), QRCodeActivity.class);
                break;
            case R.id.tv_power:// 权限管理
                intent = new Intent(getActivity(), PowerManagerActivity.class);
                break;
            case R.id.tv_together:// 一起创业
                intent = new Intent(getActivity(), WorkTogetherActivity.class);
                break;
            default:
                break;
        }
        // Every screen opens with request code 101, which onActivityResult checks before
        // reloading.
        if (intent != null) {
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and returned data are ignored, so however the opened screen finishes,
        // the page reloads; for example, leaving TicketActivity fetches the ticket count again.
        if (requestCode == 101) {
            if (LoginCheckUtils.check()) return;
            getPersonData();
        }
    }
}

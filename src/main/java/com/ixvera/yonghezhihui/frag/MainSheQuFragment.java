/*
 * Shows the salon screen: a banner carousel loaded from the server, above two tabs that swap a
 * new-salon list and a history list inside one container. initView adds both list fragments.
 * initData makes this class the banner's image adapter over the shared mBannerData list. loadData
 * fetches the banners and sets the click handler. getBannerList fills mBannerBean and mBannerData
 * in the same order, so one banner position points to the same item in both: loadBanner reads
 * images and the click listener reads types and params by that position. onViewClicked switches
 * tabs by showing one child fragment and hiding the other.
 */
package com.ixvera.yonghezhihui.frag;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.LazyBaseFragments;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.ui.NormalWebViewActivity;
import com.ixvera.yonghezhihui.ui.home.ArticleDetailActivity;
import com.ixvera.yonghezhihui.ui.salon.SalonDetailActivity;
import com.ixvera.yonghezhihui.ui.salon.bean.BannerBean;
import com.ixvera.yonghezhihui.ui.salon.fragment.HistorySalonFragment;
import com.ixvera.yonghezhihui.ui.salon.fragment.NewSalonFragment;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.stx.xhb.xbanner.XBanner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own XBanner adapter, so loadBanner below draws every banner page.
 */
public class MainSheQuFragment extends LazyBaseFragments implements XBanner.XBannerAdapter {
    @BindView(R.id.banner_salon)
    XBanner bannerSalon;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.view_new)
    View viewNew;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.view_history)
    View viewHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.fl_salon)
    FrameLayout flSalon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public static MainSheQuFragment getInstance() {
        return new MainSheQuFragment();
    }
    /**
     * Last parsed server response; the click handler reads each banner's type, param_info and name
     * from it by position.
     */
    private BannerBean mBannerBean;
    /**
     * Image URLs in the same order as mBannerBean's banner list; the banner is given this same
     * list object and loadBanner indexes into it.
     */
    private List<String> mBannerData = new ArrayList<>();


    private FragmentManager mFm;
    /**
     * Reassigned on each tab click, since a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction mFt;
    private HistorySalonFragment mHistorySalonFragment;
    private NewSalonFragment mNewSalonFragment;
    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_main_she_qu, null);
        return mRootView;
    }

    @Override
    public void initView() {
         // Both lists are added once to this fragment's own fragment manager, and history starts
         // hidden. Tab clicks only show or hide them, so each list keeps its state. Lists restored
         // after a recreation are replaced, as the tabs start again on 沙龙.
         mFm = getChildFragmentManager();
         mFt = mFm.beginTransaction();
         // The removals are queued in the same transaction as the adds below, so after the commit
         // fl_salon never holds old and new lists together.
         for (Fragment old : mFm.getFragments()) {
             mFt.remove(old);
         }
         mNewSalonFragment = new NewSalonFragment();
         mHistorySalonFragment = new HistorySalonFragment();
         mFt.add(R.id.fl_salon,mNewSalonFragment);
         mFt.add(R.id.fl_salon,mHistorySalonFragment);
         mFt.hide(mHistorySalonFragment);
         mFt.commit();
    }

    @Override
    public void initData() {
        // Starts the banner on the still-empty list; getBannerList refills it and calls setData
        // again once the response arrives.
        bannerSalon.setData(mBannerData,null);
        bannerSalon.setmAdapter(this);

    }

    @Override
    protected void loadData() {
        getBannerList();
        bannerSalon.setOnItemClickListener(new XBanner.OnItemClickListener() {

            @Override
            public void onItemClick(XBanner banner, int position) {
                // Each branch picks a target from the banner's type code, and a code other than 1
                // to 5 does nothing. Appending an empty string turns param_info into the String
                // that the extras carry.
                if ("1".equals(mBannerBean.getBanner_list().get(position).getType())) { // 文章
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("id", mBannerBean.getBanner_list().get(position).getParam_info() + "");
                    startActivity(intent);
                } else if ("2".equals(mBannerBean.getBanner_list().get(position).getType())) { //  沙龙
                    Intent intent = new Intent(mContext, SalonDetailActivity.class);
                    intent.putExtra("id", mBannerBean.getBanner_list().get(position).getParam_info() + "");
                    // This extra, true here and false for code 5, is the only difference between
                    // the two salon branches.
                    intent.putExtra("type", true);
                    startActivity(intent);
                } else if ("3".equals(mBannerBean.getBanner_list().get(position).getType())) { //  外链
                    // Wrapped so that a link that no installed app can open, which makes
                    // startActivity throw ActivityNotFoundException, is logged instead of ending
                    // the app.
                    try {
                        Uri uri = Uri.parse(mBannerBean.getBanner_list().get(position).getParam_info() + "");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if ("4".equals(mBannerBean.getBanner_list().get(position).getType())) { //  详情
                    Intent intent = new Intent(mContext, NormalWebViewActivity.class);
                    intent.putExtra("title", mBannerBean.getBanner_list().get(position).getName() + "");
                    intent.putExtra("isHtmlText", true);
                    // Unlike the other branches, param_info goes into the url extra here, next to
                    // the banner name as title and isHtmlText set to true.
                    intent.putExtra("url", mBannerBean.getBanner_list().get(position).getParam_info() + "");
                    startActivity(intent);
                }else if ("5".equals(mBannerBean.getBanner_list().get(position).getType())) { //  沙龙
                    Intent intent = new Intent(mContext, SalonDetailActivity.class);
                    intent.putExtra("id", mBannerBean.getBanner_list().get(position).getParam_info() + "");
                    intent.putExtra("type", false);
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * 首页banner
     */
    private void getBannerList() {
        // The loading dialog shown here is dismissed in each of the three callbacks, so it closes
        // whether the request succeeds, returns an error code or fails to connect.
        StyledDialogUtils.getInstance().loading(mContext);
        // Posts type 2 as a JSON body to the banner endpoint; the anonymous BaseCallBack<String>
        // makes the data arrive as a raw string that is parsed below.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_BANNER)
                .addParam("type", "2")
                .json().post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                mBannerBean = JSONUtils.jsonString2Bean(data, BannerBean.class);
                // Cleared and refilled in place rather than replaced, because the banner and
                // loadBanner hold this same list object; for example, three banners give three
                // URLs at positions 0 to 2.
                mBannerData.clear();
                for (int i = 0; i < mBannerBean.getBanner_list().size(); i++) {
                    mBannerData.add(mBannerBean.getBanner_list().get(i).getImage() + "");
                }
                // Hands the refilled list back to the banner so its pages match the new count of
                // images.
                bannerSalon.setData(mBannerData, null);

            }

            @Override
            public void onError(int code, String msg) {
                // On an error or a failure mBannerData keeps its previous contents, which are
                // empty on the first load.
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }
    @OnClick({R.id.ll_new, R.id.ll_history})
    public void onViewClicked(View view) {
        // A fresh transaction on each click; both children already exist from initView, so only
        // their visibility changes and neither list is recreated.
        mFm = getChildFragmentManager();
        mFt = mFm.beginTransaction();
        switch (view.getId()) {
            case R.id.ll_new:
                mFt.show(mNewSalonFragment);
                mFt.hide(mHistorySalonFragment);
                // The selected tab gets the theme color and a visible underline; the other tab is
                // greyed and its underline set INVISIBLE, so the layout keeps its space.
                tvNew.setTextColor(getResources().getColor(R.color.theme));
                viewNew.setVisibility(View.VISIBLE);
                tvHistory.setTextColor(getResources().getColor(R.color.color_666666));
                viewHistory.setVisibility(View.INVISIBLE);
                tvTitle.setText("沙龙");
                break;
            case R.id.ll_history:
                mFt.show(mHistorySalonFragment);
                mFt.hide(mNewSalonFragment);
                tvTitle.setText("历史回顾");

                tvNew.setTextColor(getResources().getColor(R.color.color_666666));
                viewNew.setVisibility(View.INVISIBLE);
                tvHistory.setTextColor(getResources().getColor(R.color.theme));
                viewHistory.setVisibility(View.VISIBLE);
                break;
        }
        mFt.commit();
    }

    @Override
    public void loadBanner(XBanner banner, Object item, View view, int position) {

        // position indexes mBannerData, the same list the banner was given; R.mipmap.banner01 is
        // passed as the default image resource.
        ImageUtils.getPic(mBannerData.get(position), (ImageView) view, mContext, R.mipmap.banner01);
    }
}

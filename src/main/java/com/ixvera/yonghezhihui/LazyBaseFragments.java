/*
 * Base fragment that runs loadData only once its view is built and it is both user-visible and not
 * hidden. lazyLoad re-checks these conditions on view creation, on visibility-hint changes and on
 * hide or show. As a result, loadData runs again each time the fragment comes back into view.
 */
package com.ixvera.yonghezhihui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：bindLayout → 绑定控件 → initView → initData，
 * 每次对用户可见时调用 loadData()。
 */
public abstract class LazyBaseFragments extends Fragment {

    protected View mRootView;
    protected Context mContext;
    /**
     * Becomes true after the first onCreateView and is never reset here, so hint changes before
     * the view exists do nothing.
     */
    private boolean isPrepared = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Implementations must assign mRootView here. Binding and the returned view both use
        // mRootView, and bindLayout's return value is not used.
        bindLayout(inflater);
        ButterKnife.bind(this, mRootView);
        initView();
        initData();
        isPrepared = true;
        lazyLoad();
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isPrepared && getUserVisibleHint() && !isHidden()) {
            loadData();
        }
    }

    public abstract View bindLayout(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();

    protected abstract void loadData();
}

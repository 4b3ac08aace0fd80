/*
 * Looks up ticket holders by a typed keyword and lists the matches. initData wires the list and
 * the search button, and each tap calls search. search shows a loading dialog, posts the trimmed
 * input as "keyword" in a JSON body, and on data replaces the adapter's whole list with the parsed
 * one. Results are never appended, so each search shows only its own matches.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.http.LoadingCallBack;
import com.ixvera.yonghezhihui.ui.my.adapter.PartnerAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.PartnerBean;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

/**
 * 查询参与人员：按姓名或手机号查持票人
 */
public class SearchPartnerActivity extends BaseActivity {

    private EditText edtSearch;
    private PartnerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_partner;
    }

    @Override
    protected void initData() {
        initTitle("查询参与人员");
        edtSearch = findViewById(R.id.edt_search);
        RecyclerView rvPartner = findViewById(R.id.rv_partner);
        rvPartner.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PartnerAdapter(this);
        rvPartner.setAdapter(mAdapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    /**
     * Each tap sends a new request. A blank field is still sent, as an empty keyword after
     * trimming.
     */
    private void search() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHECK_SEARCH_PARTNER)
                .addParam("keyword", edtSearch.getText().toString().trim())
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        // The parsed list replaces the previous results outright. setmBean only
                        // stores the reference, so notifyDataSetChanged must follow it.
                        mAdapter.setmBean(JSONUtils.jsonString2Bean(data, PartnerBean.class).getList());
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}

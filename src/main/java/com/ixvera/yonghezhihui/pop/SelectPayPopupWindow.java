/*
 * A full-screen popup where the user picks one ticket type from a list, sets a quantity with plus
 * and minus buttons, sees the total price and submits the choice through OnSelectPayCallback.
 * addData supplies the list, and the click handlers read and change its items directly. Selection
 * state lives in three places that must stay in step: the select flag on each bean, the mIndex
 * field, and the text of tvNumber, which the buy, add and reduce handlers parse back as the
 * current count. Each bean's selectNumber remembers its own count. Touches that end above the
 * ll_pop area close the window.
 */
package com.ixvera.yonghezhihui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.adapter.SelectPayPopAdapter;
import com.ixvera.yonghezhihui.ui.salon.bean.SalonTicketBean;

import java.math.BigDecimal;
import java.util.List;

public class SelectPayPopupWindow extends PopupWindow {

    private View view;
    private ListView lvPay;
    private Activity mContext;
    private TextView tvReduce,tvAdd;//减 加
    private TextView tvNumber;//数量
    private TextView tvMoney;
    private TextView tvPay;//购买
    private TextView tvSurplus;//剩余
    private List<SalonTicketBean.ActivityAttrListBean> mBean;
    private SelectPayPopAdapter mAdapter;
    /**
     * -1 means no ticket type is selected. Otherwise it is the position in mBean of the one row
     * whose select flag is true.
     */
    private int mIndex=-1;//选择门票类型的下标

    private OnSelectPayCallback mOnSelectPayCallback;

    public SelectPayPopupWindow(Activity context, OnSelectPayCallback onSelectPayCallback){
        super(context);

        mOnSelectPayCallback = onSelectPayCallback;
        mContext = context;

        init();
    }

    private void init(){

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view =inflater.inflate(R.layout.pop_select_pay, null);

        tvSurplus = view.findViewById(R.id.tv_surplus);
        lvPay = view.findViewById(R.id.lv_pay);
        tvReduce = view.findViewById(R.id.tv_reduce);
        tvAdd = view.findViewById(R.id.tv_add);

        tvNumber = view.findViewById(R.id.tv_number);
        tvMoney = view.findViewById(R.id.tv_money);
        tvPay = view.findViewById(R.id.tv_pay);

        mAdapter = new SelectPayPopAdapter(mContext);
        lvPay.setAdapter(mAdapter);

        lvPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sold-out rows (is_stop == 1) can be neither selected nor deselected. The tap
                // only shows a toast.
                if (mBean.get(position).getIs_stop()==1){
                    Toast.makeText(mContext,"已售罄",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Tapping the selected row again clears the selection: the count shows 0, the
                // price ¥0 and the remaining label is reset. The bean's selectNumber is left as it
                // was, so selecting the row again brings back its earlier count.
                if (mBean.get(position).isSelect()){
                    mBean.get(position).setSelect(false);
                    tvNumber.setText("0");
                    mIndex =-1;
                    tvMoney.setText("¥"+0);
                    tvSurplus.setText("（剩余）");
                }else {
                    // Keeps at most one row selected by clearing the flag of the previous row
                    // before mIndex moves.
                    if (mIndex !=-1){
                        mBean.get(mIndex).setSelect(false);
                    }
                    mIndex =position;
                    //剩余多少张
                    tvSurplus.setText("（剩余"+mBean.get(mIndex).getRemaining()+"张）");

                    // The total is the row's price times its remembered selectNumber, multiplied
                    // as BigDecimal. Only the exact text ".00" is stripped, so a total printed as
                    // 50.00 shows as ¥50, while 12.50 stays ¥12.50.
                    tvMoney.setText("¥"+(new BigDecimal(mBean.get(mIndex).getPrice()).multiply(new BigDecimal(mBean.get(mIndex).getSelectNumber()))+"").replace(".00",""));
                    tvNumber.setText(mBean.get(position).getSelectNumber()+"");
                    mBean.get(position).setSelect(true);
                }

                // Redraws the rows so that the changed select flags become visible.
                mAdapter.notifyDataSetChanged();
            }
        });

        //购买
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity comes from the displayed text, not from the bean. After a deselect
                // it reads 0, so that case is caught by the quantity check before the type check
                // runs.
                int number = Integer.parseInt(tvNumber.getText().toString().trim());
                if (number<=0){
                    Toast.makeText(mContext,"请选择数量",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mIndex== -1){
                    Toast.makeText(mContext,"请选择门票类型",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mOnSelectPayCallback!=null) {
                    // type carries the ticket id as text. price is the displayed total without the
                    // ¥ sign; for example, "¥50" is sent as "50".
                    mOnSelectPayCallback.submit(number, mBean.get(mIndex).getId()+"", tvMoney.getText().toString().trim().replace("¥",""));
                }
            }
        });

        //加
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIndex== -1){
                    Toast.makeText(mContext,"请选择门票类型",Toast.LENGTH_SHORT).show();
                    return;
                }

                int number = Integer.parseInt(tvNumber.getText().toString().trim());
                // The count can't pass the remaining stock. With 3 remaining and a count of 3, the
                // tap is refused, and the toast shows the current count.
                if (mBean.get(mIndex).getRemaining()<=number){
                    Toast.makeText(mContext,"只剩余"+number+"张",Toast.LENGTH_SHORT).show();
                    return;
                }

                number++;

                tvMoney.setText("¥"+(new BigDecimal(mBean.get(mIndex).getPrice()).multiply(new BigDecimal(number))+"").replace(".00",""));
                // The new count is also stored on the bean, so it survives deselecting and
                // reselecting the row.
                mBean.get(mIndex).setSelectNumber(number);
                tvNumber.setText(number+"");
            }
        });

        //减
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIndex== -1){
                    Toast.makeText(mContext,"请选择门票类型",Toast.LENGTH_SHORT).show();
                    return;
                }

                int number = Integer.parseInt(tvNumber.getText().toString().trim());
                // This button never takes the count below 1. The count reaches 0 only when the row
                // is deselected.
                if (number>1){
                    number--;
                    tvMoney.setText("¥"+(new BigDecimal(mBean.get(mIndex).getPrice()).multiply(new BigDecimal(number))+"").replace(".00",""));
                    mBean.get(mIndex).setSelectNumber(number);
                    tvNumber.setText(number+"");
                }
            }
        });

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //点击弹窗内容区域上方时关闭
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The top of ll_pop, measured in the root view's coordinates, is the boundary: a
                // touch whose ACTION_UP lands above it dismisses the window. Returning true
                // consumes every touch that reaches the root view itself.
                int height = v.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 设置数据
     * */
    public void addData(List<SalonTicketBean.ActivityAttrListBean> bean){
        // The caller's list itself is kept, not a copy, so the select and count changes made by
        // the handlers are written into the caller's beans.
        mBean = bean;
        mAdapter.setmBean(bean);
        mAdapter.notifyDataSetChanged();
    }

    public interface OnSelectPayCallback{

        /**
         * Receives the quantity, the ticket id as text and the total price as text without the ¥
         * sign.
         */
        void submit(int number,String type,String price);
    }
}

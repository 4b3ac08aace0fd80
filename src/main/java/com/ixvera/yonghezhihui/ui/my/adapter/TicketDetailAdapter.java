/*
 * Shows a swipeable set of ticket cards, inflating one view per entry of the ticket list. getCount
 * sizes the pager from the list, and a null list gives no pages. instantiateItem fills each card
 * with status-dependent styling, the ticket text fields and a QR code that is encoded on a worker
 * thread. It also wires the address and title to open map navigation or the event detail screen.
 * The inflated view is both the page and the key object handed back to the pager.
 */
package com.ixvera.yonghezhihui.ui.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.ui.my.bean.TicketDetailBean;
import com.ixvera.yonghezhihui.ui.salon.MapNavigationActivity;
import com.ixvera.yonghezhihui.ui.salon.SalonDetailActivity;
import com.ixvera.yonghezhihui.utils.AppDate;

import java.util.List;

public class TicketDetailAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Kept by reference, not copied; every position passed in by the pager indexes straight into
     * this list.
     */
    private List<TicketDetailBean.TicketListBean> mBean;

    public TicketDetailAdapter(Context context, List<TicketDetailBean.TicketListBean> bean) {
        mContext = context;
        mBean = bean;
    }

    @Override
    public int getCount() {
        return mBean == null ? 0: mBean.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // An identity check is enough because instantiateItem returns the inflated view itself as
        // the key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.item_ticket_detail, null);
        RelativeLayout rlTop = view.findViewById(R.id.rl_top);
        ImageView ivStatus = view.findViewById(R.id.iv_used);
        TextView tvTypeMoney = view.findViewById(R.id.tv_type_money);
        TextView tvSchool = view.findViewById(R.id.tv_school);
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        TextView tvTicketNumber = view.findViewById(R.id.tv_ticket_number);
        ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
        TextView tvUseStatus = view.findViewById(R.id.tv_state);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        TextView tvTime = view.findViewById(R.id.tv_time);

        // Calling equals on the literal keeps a null status from throwing. Only "1" and "2" get
        // the grey styling and badge; any other value, null included, falls through to the unused
        // branch.
        if ("1".equals(mBean.get(position).getIs_used()) || "2".equals(mBean.get(position).getIs_used())) {
            // 1已使用，2已过期
            rlTop.setBackgroundResource(R.mipmap.ticket_used_top_bg);
            ivStatus.setVisibility(View.VISIBLE);
            if ("2".equals(mBean.get(position).getIs_used())) {
                ivStatus.setImageResource(R.mipmap.ticket_detail_overdue);
                tvUseStatus.setText("(已过期)");
            } else {
                ivStatus.setImageResource(R.mipmap.ticket_detail_used);
                tvUseStatus.setText("(已使用)");
            }
            tvTypeMoney.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));
            tvSchool.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));
            tvPhone.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));
        } else {
            // 未使用
            tvUseStatus.setText("(未使用)");
            rlTop.setBackgroundResource(R.mipmap.ticket_detail_top_bg);
            ivStatus.setVisibility(View.GONE);
            tvTypeMoney.setTextColor(mContext.getResources().getColor(R.color.white));
            tvSchool.setTextColor(mContext.getResources().getColor(R.color.white));
            tvPhone.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // The price follows two spaces and the yuan sign; for example, name "VIP" and price "50"
        // show as "票类型VIP  ¥50".
        tvTypeMoney.setText("票类型" + mBean.get(position).getName() + "  \u00a5" + mBean.get(position).getPrice());
        // Concatenating with "" turns a null field into the literal text "null" instead of passing
        // null to the view.
        tvSchool.setText(mBean.get(position).getInstitution_name()+"");
        tvPhone.setText("(" + mBean.get(position).getMobile() + ")");
        tvTicketNumber.setText(mBean.get(position).getVerify_code()+"");
        tvTitle.setText(mBean.get(position).getTitle()+"");
        tvAddress.setText("地址：" + mBean.get(position).getAddress());
        // Both ends of the time range go through AppDate.timedate and are joined with "至".
        tvTime.setText("时间：" + AppDate.timedate(mBean.get(position).getStart_time()) + "至" + AppDate.timedate(mBean.get(position).getEnd_time()));

        // doInBackground encodes the QR bitmap off the UI thread, and onPostExecute sets it on the
        // view back on the UI thread.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Builds a small JSON payload from the status and the verification code; status
                // "0" with code "123456" gives {"type":"0","code":"123456"}.
                String qrStr = "{\"type\":\"" + mBean.get(position).getIs_used() + "\",\"code\":\"" + mBean.get(position).getVerify_code() + "\"}";
                // The bitmap side is 120dp converted to pixels for this device, drawn in black.
                return QRCodeEncoder.syncEncodeQRCode(qrStr + "", BGAQRCodeUtil.dp2px(mContext, 120),
                        Color.parseColor("#000000"));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null result means encoding failed, so the card gets a toast instead of an
                // image.
                if (bitmap != null) {
                    ivQrCode.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(mContext, "生成带logo的中文二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();

        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, MapNavigationActivity.class);
                // Latitude, longitude and address are passed as strings, so null values arrive as
                // "null".
                intent.putExtra("lat", mBean.get(position).getLat() + "");
                intent.putExtra("lng", mBean.get(position).getLng() + "");
                intent.putExtra("address", mBean.get(position).getAddress() + "");
                mContext.startActivity(intent);
            }
        });

        tvTitle.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SalonDetailActivity.class);
            // The activity id goes over as a string, together with a boolean "type" flag set to
            // true.
            intent.putExtra("id", mBean.get(position).getActivity_id()+"");
            intent.putExtra("type", true);
            mContext.startActivity(intent);
        });

        // The view has to be attached to the container before it is returned, or the pager has
        // nothing to show for this position.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public void destroyItem(View container, int position, Object object) {

    }
}

/*
 * Binds a list of coupon records to RecyclerView rows. Each row shows the amount, the minimum
 * order, the validity period, and a state label with a matching background image. The adapter
 * keeps the list it was given and reads it by position, and ListHolder caches each row's views and
 * fills them in setData. Row clicks go to an optional listener, which is wired into each holder
 * when the holder is constructed, so it must be set before any rows are created.
 */
package com.fentetia.dyshop.customer.module.my.discount.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.model.dto.DiscountResponseDto;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ListHolder> {
    private List<DiscountResponseDto.MsgEntity.DiscountInfo> discountInfos;
    private Context mContext;
    /**
     * This is checked only when each holder is built, so setting it later does not reach holders
     * that already exist.
     */
    private  OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setmOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public DiscountAdapter(List<DiscountResponseDto.MsgEntity.DiscountInfo> discountInfos, Context mContext) {
        this.discountInfos = discountInfos;
        this.mContext = mContext;

    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dyc_list_item , null);
        return new ListHolder(view);
    }


    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        holder.setData(position);

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which must not be null.
        return discountInfos.size();
    }

    class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvDisTitle,tvDisTtpe,tvDisTime,tvDisMoney,tvDisUseType;
        ImageView ivDisBg;

        public ListHolder(View itemView) {
            super(itemView);
            tvDisTitle = (TextView) itemView.findViewById(R.id.tv_dis_tilte);
            tvDisTtpe = (TextView) itemView.findViewById(R.id.tv_dis_type);
            tvDisTime = (TextView) itemView.findViewById(R.id.tv_dis_time);
            tvDisMoney = (TextView) itemView.findViewById(R.id.tv_dis_money);
            tvDisUseType = (TextView) itemView.findViewById(R.id.tv_dis_use_type);
            ivDisBg = (ImageView) itemView.findViewById(R.id.iv_dis_bg);
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
        }

        public void setData( int positon) {
            DiscountResponseDto.MsgEntity.DiscountInfo discountInfo = discountInfos.get(positon);
            // Keeps only the text before the first '.', so a money value of "20.00" shows as
            // "20元"; the value must contain a '.'.
            tvDisMoney.setText(discountInfo.getMoney().substring(0, discountInfo.getMoney().indexOf("."))+"元");
            // The minimum order is cut the same way, so "100.00" gives "满100可用", meaning the
            // coupon can be used from an order of 100.
            tvDisTtpe.setText("满"+discountInfo.getMinorderamount().substring(0, discountInfo.getMinorderamount().indexOf("."))+"可用");
            tvDisTime.setText(discountInfo.getUsetime()+" - "+discountInfo.getUseendtime());
            //1.未使用,2已使用,3已过期
            if ("1".equals(discountInfo.getUsestate())){
                tvDisUseType.setText("未使用");
                ivDisBg.setImageResource(R.mipmap.img_05_couponx);
            }if ("2".equals(discountInfo.getUsestate())){
                tvDisUseType.setText("已使用");
                ivDisBg.setImageResource(R.mipmap.img_05_coupon_grey);
            }if ("3".equals(discountInfo.getUsestate())){
                tvDisUseType.setText("已过期");
                ivDisBg.setImageResource(R.mipmap.img_05_coupon_grey2);
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getPosition gives the holder's position at the moment of the click, and it is
                // passed along with the clicked view.
                mOnItemClickListener.onRecyclerViewItemClickListener(v,getPosition());
            }
        }
    }

    /**
     * Implemented by the caller to receive the clicked row view and its position.
     */
    public interface OnRecyclerViewItemClickListener {
        public void onRecyclerViewItemClickListener(View view, int position);
    }
}

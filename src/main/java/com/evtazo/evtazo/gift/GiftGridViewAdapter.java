/*
 * Binds one page of a shared gift list into a grid. Each adapter gets the whole list plus its page
 * number and maps page-local positions to list indexes through getItemId, so one adapter per page
 * can share one list. Clicks reach a single listener with the page-local position.
 */
package com.evtazo.evtazo.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtazo.evtazo.utils.FrescoUtil;
import com.solsazo.R;

import java.util.List;

/**
 * 一页礼物item
 */
public class GiftGridViewAdapter extends RecyclerView.Adapter<GiftGridViewAdapter.GiftViewHolder> {
    /**
     * Captured once in the constructor, so it does not follow later changes to the list.
     */
    private int size;

    private int width;

    private Context context;
    private LayoutInflater inflater;

    private List<Gift> list = null;
    //页数
    private int mCurrentPage;

    private OnItemClickListener mOnItemClickListener;

    public GiftGridViewAdapter(Context con, List<Gift> list, int pageNumber) {
        this.list = list;
        mCurrentPage = pageNumber;
        size = list.size();
        context = con;
        inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        width = DeviceUtil.dp2px(con, 40);
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(inflater.inflate(R.layout.item_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, final int position) {
        // Converts the page-local position to the global list index before reading. On page 1,
        // position 2 reads gift 10.
        Gift bean = list.get((int) getItemId(position));

        //2）将数据传递出去的点击事件的方法,使用接口回调传递数据
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        //设置卡片位置
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // In the four-column grid, positions above 3 form the second row, which is pulled up by
        // 10dp. The else branch resets recycled views that may still carry the shifted margin.
        if (position > 3) {
            layoutParams.topMargin = -DeviceUtil.dp2px(context, 10);
        } else {
            layoutParams.topMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);

        //是否自动选择
        if (bean.isAutoSelect()) {
            // Runs the click listener synchronously for this cell. Clearing the flag afterwards
            // keeps a later rebind of the same gift from selecting it again.
            holder.itemView.performClick();
            bean.setAutoSelect(false);
        }
        FrescoUtil.loadUrl(bean.getGiftPictureAddress(), holder.grid_item_img);
        holder.tvGiftName.setText(bean.getGiftName());
    }


    @Override
    public long getItemId(int position) {
        // Gives the global list index for a page-local position. With eight gifts per page, page 2
        // position 1 gives 17.
        return (position + mCurrentPage * GiftPanelView.ONE_PAGER_MAX_COUNT);
    }


    @Override
    public int getItemCount() {
        // Returns what remains for this page, capped at eight. With 19 gifts, pages 0 and 1 show 8
        // and page 2 shows 19 - 16 = 3.
        return ((size - mCurrentPage * GiftPanelView.ONE_PAGER_MAX_COUNT) < GiftPanelView.ONE_PAGER_MAX_COUNT ? size - mCurrentPage * GiftPanelView.ONE_PAGER_MAX_COUNT : GiftPanelView.ONE_PAGER_MAX_COUNT);

    }


    class GiftViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView grid_item_img;
        TextView grid_item_price;
        TextView tvGiftName;

        GiftViewHolder(View itemView) {
            super(itemView);
            grid_item_img = itemView.findViewById(R.id.grid_item_img);
            grid_item_price = itemView.findViewById(R.id.grid_item_price);
            tvGiftName = itemView.findViewById(R.id.tv_gift_name);
        }
    }


    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}

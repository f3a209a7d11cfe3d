/*
 * Feeds a RecyclerView of picked images, each a square tile a third of the shorter screen side
 * minus 60dp. When fewer images than the maximum are set, a blank Media is appended as an add
 * tile, and getImages strips it again. Clicks on that tile report IMAGE_ITEM_ADD instead of a
 * position. Image tiles decode the file at the media path and show a cancel icon. Both image and
 * cancel views forward clicks to one listener.
 */
package com.evtazo.evtazo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.evtazo.picker.entity.Media;
import com.evtazo.evtazo.utils.ToolUtil;
import com.evtazo.evtazo.utils.WindowManagerUtil;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private List<Media> mData;

    private LayoutInflater mInflater;
    private Context mContext;
    private int mMaxImgCount; //最大图片数量
    /**
     * True while the last element of mData is the placeholder add tile rather than a real image.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;
    private WindowManagerUtil windowManager;
    private int width;
    /**
     * Position reported for taps on the add tile; -1 cannot collide with a real index.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<Media> data) {
        // Copied so the placeholder never lands in the caller's list; getItemCount now reads this
        // copy. Example: a maximum of 9 and 3 images gives 3 < 9, so a fourth, blank item is
        // added; with 9 images none is added.
        mData = new ArrayList(data);
        if (getItemCount() < this.mMaxImgCount) {
            mData.add(new Media());
            this.isAdded = true;
        } else {
            this.isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<Media> getImages() {
        if (isAdded) {
            // Returns a new list without the trailing placeholder. When there is no placeholder,
            // the internal list itself is returned, so caller edits reach the adapter.
            return new ArrayList(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    public ImagePickerAdapter(Context context, List<Media> data, int maxImgCount) {
        this.mContext = context;
        this.mMaxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        Activity activity = (Activity) mContext;
        windowManager = WindowManagerUtil.getInstance(mContext);
        // Uses the shorter screen side so tiles fit both orientations. Example: a 1080 px side
        // with 60dp converting to 180 px gives (1080 - 180) / 3 = 300 px per tile.
        if (windowManager.getWidth() < windowManager.getHeigh()) {
            width = (int) ToolUtil.divide(String.valueOf(windowManager.getWidth() - ToolUtil.dpToPx(mContext, 60)), "3", 0);
        } else {
            width = (int) ToolUtil.divide(String.valueOf(windowManager.getHeigh() - ToolUtil.dpToPx(mContext, 60)), "3", 0);
        }
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectedPicViewHolder holder = new SelectedPicViewHolder(mInflater.inflate(R.layout.item_picker,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private ImageView item_post_cancel;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img =  itemView.findViewById(R.id.item_selector_image);
            item_post_cancel = (ImageView) itemView.findViewById(R.id.item_cancel);
        }

        public void bind(int position) {
            iv_img.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            iv_img.setOnClickListener(this);
            item_post_cancel.setOnClickListener(this);
            Media media = mData.get(position);
            // Only the last item is the add tile, and only while isAdded holds.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.mipmap.selector_image_add);
                clickPosition = IMAGE_ITEM_ADD;
                item_post_cancel.setVisibility(View.GONE);
            } else {
                // Sampled down by 4, as the release screen's photo tiles are.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                iv_img.setImageBitmap(BitmapFactory.decodeFile(media.path, options));
                item_post_cancel.setVisibility(View.VISIBLE);
                // Kept per holder, so onClick reports the position this holder was last bound to.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Image and cancel taps both arrive here; the listener tells them apart by the
                // view passed in.
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Shows a list of photo URLs, taken from the dialog's arguments, as swipeable banner pages and
 * opens it at a chosen index. init reads the "photoList" and "position" arguments and hands the
 * list to the banner with a creator that builds a PhotoListDialogViewHolder for each page. It then
 * moves the banner's pager to that index. onResume resizes the window each time the dialog comes
 * back, and onClick dismisses the dialog when it is called.
 */
package com.evtazo.evtazo.ui.home.dynamic;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eryuyin.lovers.R;
import com.evtazo.evtazo.base.BaseDialog;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;

public class PhotoListDialog  extends BaseDialog implements View.OnClickListener {


    @BindView(com.solsazo.R.id.dialog_picture)
    RelativeLayout dialog_picture;
    @BindView(R.id.banner)
    MZBannerView banner;

    @Override
    public void init() {
        Log.i("AAA", "init: PhotoListDialog-----------------");
        // Both keys are read on every init, so the caller must put them into the arguments before
        // the dialog is shown.
        photoList = getArguments().getStringArrayList("photoList");
        position = getArguments().getInt("position");

        banner.setPages(photoList, new MZHolderCreator<MZViewHolder>() {
            @Override
            public MZViewHolder createViewHolder() {
                return new PhotoListDialogViewHolder();
            }
        });
        // The index is set after setPages so that it refers to the loaded pages. It is used as
        // given, with no check against the list size.
        banner.getViewPager().setCurrentItem(position);
    }

    /**
     * Both fields are filled only in init, which overwrites this initial 0 with the argument
     * value.
     */
    private int position = 0;
    private ArrayList<String> photoList;

    @Override
    public void onResume() {
        super.onResume();
        // This runs after super.onResume, so the centred sizing is applied again each time the
        // dialog returns to the front.
        width(1, 1, 0, Gravity.CENTER);
    }


    @Override
    public void onClick(View v) {
        dismissDialog();
    }



    @Override
    public int getLayoutId() {
        return com.solsazo.R.layout.dialog_photo_list;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int setStyle() {
        return 0;
    }
}

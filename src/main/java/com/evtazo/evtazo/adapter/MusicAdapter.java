/*
 * Lists music entries with a state icon showing play, pause or download. Type 2 uses black text
 * and gray icons; other types use white text and colored icons. The pause icon goes to the entry
 * matching the track CallDataUtil reports as playing. That row's layout position is kept for
 * getPlayPosition.
 */
package com.evtazo.evtazo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.bean.MusicBean;
import com.evtazo.evtazo.utils.CallDataUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    private int type;
    private List<String> musicNames;
    /**
     * Layout position of the row last bound as playing; -1 until such a row is bound.
     */
    private int position = -1;

    public MusicAdapter(int layoutResId, List<MusicBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
        musicNames = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBean item) {
        helper.setText(R.id.item_music_name, item.getMusicName());
        helper.setText(R.id.item_music_author, item.getMusicAuthor());
        ImageView state = helper.getView(R.id.item_music_state);

        if (type == 2) {
            helper.setTextColor(R.id.item_music_name, mContext.getResources().getColor(com.sdk.R.color.black));
        } else {
            helper.setTextColor(R.id.item_music_name, mContext.getResources().getColor(com.sdk.R.color.white));
        }

        // Types 1 and 2 show a download icon until the music is available locally
        if ((type != 1 && type != 2) || musicNames.contains(item.getMusicName())) {
            if (CallDataUtil.getInstance().isPlay() && !ToolUtil.ObjectIsNull(CallDataUtil.getInstance().getMusic())) {
                String music = CallDataUtil.getInstance().getMusic().getMusicAuthor() + "-" + CallDataUtil.getInstance().getMusic().getMusicName();
                // Matching uses the joined author-name string, so two entries with the same author
                // and name both show pause.
                if ((item.getMusicAuthor() + "-" + item.getMusicName()).equals(music)) {
                    position = helper.getLayoutPosition();
                    state.setImageResource(type == 2 ? R.mipmap.icon_music_pause_gray : R.mipmap.icon_music_pause);
                } else {
                    state.setImageResource(type == 2 ? R.mipmap.icon_music_play_gray : R.mipmap.icon_music_play);
                }
            } else {
                state.setImageResource(type == 2 ? R.mipmap.icon_music_play_gray : R.mipmap.icon_music_play);
            }
        } else {
            state.setImageResource(type == 2 ? R.mipmap.icon_music_download_gray : R.mipmap.icon_music_download);
        }

        // Taps on the state icon go through the adapter's child-click listener rather than the row
        // click.
        helper.addOnClickListener(R.id.item_music_state);
    }


    public void setMusicNames(List<String> musicNames, int position) {
        // A list that ToolUtil.listIsNull rejects is ignored, leaving the previous names and
        // icons. An accepted list is kept by reference, not copied.
        if (!ToolUtil.listIsNull(musicNames)) {
            this.musicNames = musicNames;
            // A position of -1 refreshes every row; any other value refreshes only that row.
            if (position == -1) {
                notifyDataSetChanged();
            } else {
                notifyItemChanged(position);
            }
        }
    }

    public int getPlayPosition() {
        return position;
    }
}

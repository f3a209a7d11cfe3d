/*
 * Connects MusicFragment's required music_recycler view from the inflated layout. unbind sets the
 * field back to null and throws if bindings are cleared a second time.
 */
package com.evtazo.evtazo.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsazo.R;

public class MusicFragment_ViewBinding implements Unbinder {
    private MusicFragment target;

    public MusicFragment_ViewBinding(MusicFragment target, View source) {
        this.target = target;

        target.music_recycler = Utils.findRequiredViewAsType(source, R.id.music_recycler, "field 'music_recycler'", RecyclerView.class);
    }

    public void unbind() {
        MusicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.music_recycler = null;
    }
}

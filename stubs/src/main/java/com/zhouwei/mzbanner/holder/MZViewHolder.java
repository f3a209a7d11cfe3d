// Stand-in for MZViewHolder of MZBannerView (not served by the registry here).
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes one banner page's view and binds the page's item into it. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}

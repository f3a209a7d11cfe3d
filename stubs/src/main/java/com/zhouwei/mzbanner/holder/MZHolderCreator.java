// Stand-in for MZHolderCreator of MZBannerView (not served by the registry here).
package com.zhouwei.mzbanner.holder;

/** Makes a fresh holder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}

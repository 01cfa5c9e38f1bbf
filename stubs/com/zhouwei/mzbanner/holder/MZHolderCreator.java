// Stand-in for MZBannerView's holder.MZHolderCreator: makes a new MZViewHolder for each banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}

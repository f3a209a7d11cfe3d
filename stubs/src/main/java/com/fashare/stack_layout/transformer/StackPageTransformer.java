// Stand-in for StackPageTransformer of StackLayout (com.fashare; not served by the registry here).
// Shrinks each card below the top one from maxScale down towards minScale and lets its lower edge
// show under the card above; cards deeper than stackCount are hidden.
package com.fashare.stack_layout.transformer;

import android.view.View;

import com.fashare.stack_layout.StackLayout;

public class StackPageTransformer extends StackLayout.PageTransformer {
    private final float minScale, maxScale;
    private final int stackCount;

    public StackPageTransformer(float minScale, float maxScale, int stackCount) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.stackCount = Math.max(1, stackCount);
    }

    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
        float depth = Math.max(0, position);
        float step = stackCount > 1 ? (maxScale - minScale) / (stackCount - 1) : 0;
        float scale = Math.max(minScale, maxScale - depth * step);
        view.setScaleX(scale);
        view.setScaleY(scale);
        float gap = 8 * view.getResources().getDisplayMetrics().density;
        view.setTranslationY((maxScale - scale) * view.getHeight() / 2 + depth * gap);
        view.setAlpha(position > stackCount - 1 ? 0 : 1);
    }
}

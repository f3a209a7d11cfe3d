// Stand-in for AngleTransformer of StackLayout (com.fashare; not served by the registry here).
// Tilts the top card towards the side it is being swiped to, up to 15 degrees.
package com.fashare.stack_layout.transformer;

import android.view.View;

import com.fashare.stack_layout.StackLayout;

public class AngleTransformer extends StackLayout.PageTransformer {
    private static final float MAX_ANGLE = 15f;

    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
        if (position >= 0) {
            view.setRotation(0);
            return;
        }
        view.setPivotY(view.getHeight());
        view.setRotation((isSwipeLeft ? -1 : 1) * MAX_ANGLE * Math.min(1f, -position));
    }
}

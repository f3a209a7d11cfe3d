// Stand-in for SnappingStepperValueChangeListener of SnappingStepper (not served by the registry here).
package com.bigkoo.snappingstepper.listener;

import android.view.View;

/** Told the new value after the user changed a SnappingStepper. */
public interface SnappingStepperValueChangeListener {
    void onValueChange(View view, int value);
}

// Stand-in for OnItemSelectedListener of Android-PickerView / WheelView (not served by the registry here).
package com.contrarywind.listener;

/** Told the index a WheelView settled on after the user scrolled it. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

// Stand-in for WheelAdapter of Android-PickerView / WheelView (not served by the registry here).
package com.contrarywind.adapter;

/** The items a WheelView shows; each is drawn as its toString(). */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}

/*
 * Callback WheelView runs after its selected index changes, with the old and new index.
 */
package com.ralnetix.lc.smartcommunity.custom.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}

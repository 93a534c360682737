// Stand-in for Android-PickerView's IPickerViewData (Android-PickerView is not served by any
// registry here).
package com.contrarywind.interfaces;

/**
 * An item that tells the picker the text to show for it.
 */
public interface IPickerViewData {

    String getPickerViewText();
}

// Stand-in for Android-PickerView (com.contrarywind / bigkoo, not served here): the item interface of the picker.
package com.bigkoo.pickerview.model;

/** An item a picker can show: the text of its row. */
public interface IPickerViewData {
    String getPickerViewText();
}

/*
 * Callback receiving the FlowTagLayout and a list of selected integer positions.
 */
package com.fentetia.dyshop.customer.ui.flow;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}

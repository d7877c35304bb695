package com.fentetia.dyshop.customer.ui.flow;

/**
 * Asked for each tag position whether that tag should start selected.
 */
public interface OnInitSelectedPosition {
    /**
     * @return true to set tag selected
     */
    boolean isSelectedPosition(int position);
}

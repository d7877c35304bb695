/*
 * Callback receiving the FlowTagLayout, the tapped child view and its position.
 */
package com.fentetia.dyshop.customer.ui.flow;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}

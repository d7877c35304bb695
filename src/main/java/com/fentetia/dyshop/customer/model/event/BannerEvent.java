/*
 * Carries one flag, whether a banner is turning, set once at construction.
 */
package com.fentetia.dyshop.customer.model.event;

public class BannerEvent {
    private boolean isTurning;

    public boolean isTurning() {
        return isTurning;
    }

    public BannerEvent(boolean isTurning) {
        this.isTurning = isTurning;
    }
}

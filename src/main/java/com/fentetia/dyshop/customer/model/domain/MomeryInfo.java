/*
 * Plain holder for one selectable option of a shop: a shop id, an option id, its display text and
 * a checked flag. It has no logic beyond getters and setters.
 */
package com.fentetia.dyshop.customer.model.domain;

public class MomeryInfo {
    private int shopId;
    private int momeryId;
    private String monertText;
    private boolean isChecked;

    /**
     * Leaves both ids at 0, the text null and the flag false until the setters run.
     */
    public MomeryInfo() {
    }

    public MomeryInfo(int shopId, int momeryId, String monertText, boolean isChecked) {
        this.shopId = shopId;
        this.momeryId = momeryId;
        this.monertText = monertText;
        this.isChecked = isChecked;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getMomeryId() {
        return momeryId;
    }

    public void setMomeryId(int momeryId) {
        this.momeryId = momeryId;
    }

    public String getMonertText() {
        return monertText;
    }

    public void setMonertText(String monertText) {
        this.monertText = monertText;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

/*
 * Plain holder for one selectable color of a shop: a shop id, a color id, its display text and a
 * checked flag. It has no logic beyond getters and setters.
 */
package com.fentetia.dyshop.customer.model.domain;

public class ShopColorInfo {
    private int shopId;
    private int colorId;
    private String colorText;
    private boolean isChecked;

    /**
     * Leaves both ids at 0, the text null and the flag false until the setters run.
     */
    public ShopColorInfo() {
    }

    public ShopColorInfo(int shopId, int colorId, String colorText, boolean isChecked) {
        this.shopId = shopId;
        this.colorId = colorId;
        this.colorText = colorText;
        this.isChecked = isChecked;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getColorText() {
        return colorText;
    }

    public void setColorText(String colorText) {
        this.colorText = colorText;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

/*
 * Plain holder for one selectable stages option of a shop: a shop id, an option id, its display
 * text and a checked flag. It has no logic beyond getters and setters.
 */
package com.fentetia.dyshop.customer.model.domain;

public class StagesInfo {
    private int shopId;
    private int statgesId;
    private String stagesText;
    private boolean isChecked;

    /**
     * Leaves both ids at 0, the text null and the flag false until the setters run.
     */
    public StagesInfo() {
    }

    public StagesInfo(int shopId, int statgesId, String stagesText, boolean isChecked) {
        this.shopId = shopId;
        this.statgesId = statgesId;
        this.stagesText = stagesText;
        this.isChecked = isChecked;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getStatgesId() {
        return statgesId;
    }

    public void setStatgesId(int statgesId) {
        this.statgesId = statgesId;
    }

    public String getStagesText() {
        return stagesText;
    }

    public void setStagesText(String stagesText) {
        this.stagesText = stagesText;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

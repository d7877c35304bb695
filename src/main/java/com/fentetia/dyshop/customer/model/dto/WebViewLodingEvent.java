package com.fentetia.dyshop.customer.model.dto;

/** Posted with the height of a loaded description page. */
public class WebViewLodingEvent {
    public int height;
    public int second;

    public WebViewLodingEvent(int height, int second) {
        this.height = height;
        this.second = second;
    }
}

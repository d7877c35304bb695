/*
 * Holds no data; only its type carries meaning to receivers.
 */
package com.fentetia.dyshop.customer.model.event;

public class UpdateInfoEvent {
    public UpdateInfoEvent() {
    }
}

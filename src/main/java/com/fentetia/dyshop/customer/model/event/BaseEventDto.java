package com.fentetia.dyshop.customer.model.event;

/** Base event that every BaseFragment subscribes to. */
public class BaseEventDto {
}

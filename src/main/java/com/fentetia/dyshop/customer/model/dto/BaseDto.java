/*
 * Holds a return value string and a message list whose element type is T.
 */
package com.fentetia.dyshop.customer.model.dto;

import java.util.List;

public class BaseDto<T>{

    private String retvalue;
    private List<T> msg;

}

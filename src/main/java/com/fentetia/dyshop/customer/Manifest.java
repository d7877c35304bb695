/*
 * Declares the app's custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.fentetia.dyshop.customer;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.fentetia.dyshop.customer.permission.JPUSH_MESSAGE";

    }

}

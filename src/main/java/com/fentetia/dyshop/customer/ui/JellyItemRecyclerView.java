/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.fentetia.dyshop.customer.ui;

public class JellyItemRecyclerView
{
}

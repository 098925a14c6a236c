/*
 * Declares an empty class that has no fields or methods.
 */
package com.brivivio.mo2o.ui.widget.shoplist;

public class ShopListView {
}

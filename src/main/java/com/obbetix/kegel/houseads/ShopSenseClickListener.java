/*
 * Callback for a tap on a single product.
 */
package com.obbetix.kegel.houseads;

public interface ShopSenseClickListener {

    public void productClick(ShopSenseProduct product);
}

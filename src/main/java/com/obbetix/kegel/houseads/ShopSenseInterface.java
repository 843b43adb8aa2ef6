/*
 * Callbacks for loading products, going back and receiving a loaded product list.
 */
package com.obbetix.kegel.houseads;

import java.util.List;

public interface ShopSenseInterface {

	public void loadProducts(String url, String menuTitle);

	public void back();

	public void productsLoaded(List<ShopSenseProduct> products);
}

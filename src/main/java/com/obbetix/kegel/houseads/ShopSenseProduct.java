package com.obbetix.kegel.houseads;

/**
 * One product of the shop list, as HouseAdsUtil.getProducts parses it.
 */
public class ShopSenseProduct {
	String image;
	String name;
	String price;
	String url;

	public void setImage(String image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

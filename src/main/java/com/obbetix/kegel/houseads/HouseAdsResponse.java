/*
 * Root of the ad feed XML, whose element list is read into HouseAd objects.
 */
package com.obbetix.kegel.houseads;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class HouseAdsResponse {

	@ElementList
	private List<HouseAd> houseAds;

	public List<HouseAd> getHouseAds() {
		return houseAds;
	}

}

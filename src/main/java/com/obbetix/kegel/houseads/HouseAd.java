/*
 * Holds one house ad: fields marked with Simple XML annotations come from the feed, and the rest
 * are filled from the local database or derived after parsing.
 */
package com.obbetix.kegel.houseads;

import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class HouseAd implements Comparable<HouseAd>{

	@Element
	public String adId;

	@Element
	public String title;

	@Element
	public String url;

	@Element
	public String altUrl;

	@Element(required = false)
	public String packageName;

	@Element(required = false)
	public String imageUrl;

	@Element(required = false)
	public String countriesList;

	/**
	 * Split from countriesList on commas after parsing, and stays null when that text is absent or
	 * empty.
	 */
	public List<String> countries;

	@Element(required = false)
	public String excludeCountriesList;

	public List<String> excludeCountries;

	@Element
	public String content;

	@Element
	public boolean removed;

	@Element
	public int maxShowTotal;

	@Element
	public int maxShowPerDay;

	public int shownTodayTotal;

	public int totalShown;

	public Date lastShownDate;

	/**
	 * Matches on adId alone, so List.contains finds the stored row for a feed ad.
	 */
	public boolean equals(Object o) {
		if (o == null || !this.getClass().equals(o.getClass())) {
			return false;
		}
		return adId.equals(((HouseAd) o).adId);
	}

	/**
	 * Ascending by totalShown, so the least-shown ads sort first.
	 */
	public int compareTo(HouseAd houseAd){
		return Integer.valueOf(totalShown).compareTo(houseAd.totalShown);
	}

	public String toString(){
		return "id[" + adId + "] totalShown[" + totalShown + "] shownToday[" + shownTodayTotal + "] maxShowTotal[" + maxShowTotal + "] packageName[" + packageName + "] url[" + url + "]";
	}

}

/*
 * Product detail record that gathers plain values with the nested ImgUrlsItem list, Price,
 * CategoriesItem list, Stock and PriceRange objects. Values arrive only through the setters and
 * leave through the getters, and nothing is checked or copied on the way. toString folds every
 * field, nested objects included, into one string.
 */
package com.pelnelio.enstar.marketplace.model.productdetaildata;

import java.util.List;

public class Response{
	/**
	 * Primitive, so it reads false until a setter is called; purchasable behaves the same way.
	 */
	private boolean availableForPickup;
	private String summary;
	/**
	 * Typed as Object, so any value can be set; its only use here is its toString inside this
	 * class's toString.
	 */
	private Object reviewList;
	private boolean purchasable;
	private String code;
	/**
	 * Stored as the caller passed it, so changes to that list later show through getImgUrls.
	 */
	private List<ImgUrlsItem> imgUrls;
	/**
	 * An int, so it reads 0 both when no count was set and when the count really is zero.
	 */
	private int numberOfReviews;
	private String description;
	private String url;
	private String manufacturer;
	private Price price;
	private String name;
	private List<CategoriesItem> categories;
	private Stock stock;
	/**
	 * PriceRange has no fields, so this can only tell a set object from null.
	 */
	private PriceRange priceRange;
	/**
	 * Elements are untyped; like the other lists it may be null if never set.
	 */
	private List<Object> baseOptions;

	public List<Object> getBaseOptions() {
		return baseOptions;
	}

	public List<CategoriesItem> getCategories() {
		return categories;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns the stored list itself, so callers that change it change this record too.
	 */
	public List<ImgUrlsItem> getImgUrls() {
		return imgUrls;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getName() {
		return name;
	}

	public int getNumberOfReviews() {
		return numberOfReviews;
	}

	public Price getPrice() {
		return price;
	}

	public PriceRange getPriceRange() {
		return priceRange;
	}

	public Object getReviewList() {
		return reviewList;
	}

	public Stock getStock() {
		return stock;
	}

	public String getSummary() {
		return summary;
	}

	public String getUrl() {
		return url;
	}

	public boolean isAvailableForPickup() {
		return availableForPickup;
	}

	public boolean isPurchasable() {
		return purchasable;
	}

	public void setAvailableForPickup(boolean availableForPickup) {
		this.availableForPickup = availableForPickup;
	}

	public void setBaseOptions(List<Object> baseOptions) {
		this.baseOptions = baseOptions;
	}

	public void setCategories(List<CategoriesItem> categories) {
		this.categories = categories;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImgUrls(List<ImgUrlsItem> imgUrls) {
		this.imgUrls = imgUrls;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumberOfReviews(int numberOfReviews) {
		this.numberOfReviews = numberOfReviews;
	}

	public void setPrice(Price price) {
		this.price = price;
	}

	public void setPriceRange(PriceRange priceRange) {
		this.priceRange = priceRange;
	}

	public void setPurchasable(boolean purchasable) {
		this.purchasable = purchasable;
	}

	public void setReviewList(Object reviewList) {
		this.reviewList = reviewList;
	}

	public void setStock(Stock stock) {
		this.stock = stock;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
 	public String toString(){
		// Nested values print through their own toString; the image list prints as brackets around
		// each ImgUrlsItem's text, and a null field shows as 'null'.
		return 
			"Response{" + 
			"availableForPickup = '" + availableForPickup + '\'' + 
			",summary = '" + summary + '\'' + 
			",reviewList = '" + reviewList + '\'' + 
			",purchasable = '" + purchasable + '\'' + 
			",code = '" + code + '\'' + 
			",imgUrls = '" + imgUrls + '\'' + 
			",numberOfReviews = '" + numberOfReviews + '\'' + 
			",description = '" + description + '\'' + 
			",url = '" + url + '\'' + 
			",manufacturer = '" + manufacturer + '\'' + 
			",price = '" + price + '\'' + 
			",name = '" + name + '\'' + 
			",categories = '" + categories + '\'' + 
			",stock = '" + stock + '\'' + 
			",priceRange = '" + priceRange + '\'' + 
			",baseOptions = '" + baseOptions + '\'' + 
			"}";
		}
}

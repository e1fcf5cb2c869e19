/*
 * Holds one product image entry: alt text, format, image type, URL and a gallery index. Each field
 * has a getter and a setter, and toString prints all five.
 */
package com.pelnelio.enstar.marketplace.model.productdetaildata;

public class ImgUrlsItem{
	private String altText;
	private String format;
	/**
	 * Typed as Object, so it keeps whatever value is set, and toString prints it through its own
	 * toString, or as null.
	 */
	private Object galleryIndex;
	private String imageType;
	private String url;

	public String getAltText(){
		return altText;
	}

	public String getFormat(){
		return format;
	}

	public Object getGalleryIndex(){
		return galleryIndex;
	}

	public String getImageType(){
		return imageType;
	}

	public String getUrl(){
		return url;
	}

	public void setAltText(String altText){
		this.altText = altText;
	}

	public void setFormat(String format){
		this.format = format;
	}

	public void setGalleryIndex(Object galleryIndex){
		this.galleryIndex = galleryIndex;
	}

	public void setImageType(String imageType){
		this.imageType = imageType;
	}

	public void setUrl(String url){
		this.url = url;
	}

	@Override
 	public String toString(){
		// Each value is wrapped in single quotes, so a null field prints as 'null'.
		return 
			"ImgUrlsItem{" + 
			"altText = '" + altText + '\'' + 
			",format = '" + format + '\'' + 
			",galleryIndex = '" + galleryIndex + '\'' + 
			",imageType = '" + imageType + '\'' + 
			",url = '" + url + '\'' + 
			"}";
		}
}

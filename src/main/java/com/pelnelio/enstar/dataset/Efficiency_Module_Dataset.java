/*
 * A plain holder of three text values with getters and setters; nothing is checked or converted.
 */
package com.pelnelio.enstar.dataset;

/**
 * One energy-efficiency module (promotion category): its id, name and description, as text.
 */
public class Efficiency_Module_Dataset {
	/**
	 * The fields are public and start as "", so they can be read or written directly and are not
	 * null unless set to null.
	 */
	public String CategoryId = "", CategoryName = "", Description = "";

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}
}

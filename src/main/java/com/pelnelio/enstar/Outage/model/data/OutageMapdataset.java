/*
 * Keeps polygon points per outage: OutageMapParser keys this map by outage id through
 * setLatlongdata and returns the live map from fetchareapoints.
 */
package com.pelnelio.enstar.Outage.model.data;

import java.util.ArrayList;
import java.util.HashMap;

public class OutageMapdataset
{
	HashMap<String,ArrayList <Zipcodelatlong_dataset>> latlongdata = new HashMap<String,ArrayList <Zipcodelatlong_dataset>>();

	public HashMap<String,ArrayList <Zipcodelatlong_dataset>> getLatlongdata() {
		return latlongdata;
	}

	
	/**
	 * put replaces any list already stored under the same key rather than merging the two.
	 */
	public void setLatlongdata(String zipcode,ArrayList <Zipcodelatlong_dataset> latlongDataset) {
		this.latlongdata.put(zipcode,latlongDataset);
	}
}

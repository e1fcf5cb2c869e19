/*
 * Models an attribute key and value that can own a RevisionList of further instances of the same
 * class, so entries can nest into a tree of any depth.
 */
package com.pelnelio.enstar.dataset;

import java.util.ArrayList;

public class Ecobee_Getdevicedetaildataset 
{
	public String AttributeKey="",AttributeValue="";
	/**
	 * Each node starts with its own empty list, and the getter returns that live list rather than
	 * a copy.
	 */
	public ArrayList<Ecobee_Getdevicedetaildataset> RevisionList=new ArrayList<Ecobee_Getdevicedetaildataset>();
	
	
	
	 public String getAttributeKey() {
		return AttributeKey;
	}
	public String getAttributeValue() {
		return AttributeValue;
	}
	public ArrayList<Ecobee_Getdevicedetaildataset> getRevisionList() {
		return RevisionList;
	}
	public void setAttributeKey(String attributeKey) {
		AttributeKey = attributeKey;
	}
	public void setAttributeValue(String attributeValue) {
		AttributeValue = attributeValue;
	}
	public void setRevisionList(ArrayList<Ecobee_Getdevicedetaildataset> revisionList) {
		RevisionList = revisionList;
	}
}

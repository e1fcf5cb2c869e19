/*
 * Holds the id and name of one home type, starting at 0 and an empty string.
 */
package com.pelnelio.enstar.dataset;

public class HomeTypes_dataset {
	public int Id;
	public String Name="";
	
	public HomeTypes_dataset() {
		Id=0;
		Name="";
	}
	
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
	
	

}

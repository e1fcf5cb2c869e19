/*
 * Receives demand response list actions: itemClick for a tapped event, and switchClick with true
 * to opt in or false to opt out.
 */
package com.pelnelio.enstar.demandResponse.controller;

import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSet;
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSetPost;

public interface ItemClickListener {

    void itemClick(DemandResponseDataSet data);


    void switchClick(DemandResponseDataSetPost demandResponseSetPost, boolean status);


}

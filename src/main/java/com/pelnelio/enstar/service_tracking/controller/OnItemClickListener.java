/*
 * Callback that receives the transaction ID of a tapped CustomerAdapter row.
 */
package com.pelnelio.enstar.service_tracking.controller;

public interface OnItemClickListener {
    public void onItemClick(String item);
}

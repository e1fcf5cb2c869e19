/*
 * Callback interface: chartView is handed an int number by its caller.
 */
package com.pelnelio.enstar.demandResponse.controller;

public interface ChartViewListener {
    void chartView(int number);
}

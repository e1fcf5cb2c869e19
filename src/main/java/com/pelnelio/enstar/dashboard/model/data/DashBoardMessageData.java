/*
 * Carries dashboard message content as an AppData: three single DashBoardMessage slots, a list of
 * MultipleDashboardMessage items and a list of CustomDashBoardorderDetail_Dataset entries. Every
 * field starts null and changes only through its setter, which stores the given reference without
 * copying it.
 */
package com.pelnelio.enstar.dashboard.model.data;

import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.CustomDashBoardorderDetail_Dataset;
import com.pelnelio.enstar.dataset.DashBoardMessage;
import com.pelnelio.enstar.dataset.MultipleDashboardMessage;

import java.util.ArrayList;

public class DashBoardMessageData extends AppData {
    private DashBoardMessage message1;
    private DashBoardMessage message2;
    private DashBoardMessage message3;
    /**
     * Getters return the stored list itself, so a caller that adds to that list changes this
     * object's contents.
     */
    private ArrayList<MultipleDashboardMessage> multiDashboardMessage;
    /**
     * The name whetherList does not match its element type; code reading it gets
     * CustomDashBoardorderDetail_Dataset entries.
     */
    private ArrayList<CustomDashBoardorderDetail_Dataset> whetherList;

    public DashBoardMessage getMessage1() {
        return message1;
    }

    public DashBoardMessage getMessage2() {
        return message2;
    }

    public DashBoardMessage getMessage3() {
        return message3;
    }

    public ArrayList<MultipleDashboardMessage> getMultiDashboardMessage() {
        return multiDashboardMessage;
    }

    public ArrayList<CustomDashBoardorderDetail_Dataset> getWhetherList() {
        return whetherList;
    }

    public void setMessage1(DashBoardMessage message1) {
        this.message1 = message1;
    }

    public void setMessage2(DashBoardMessage message2) {
        this.message2 = message2;
    }

    public void setMessage3(DashBoardMessage message3) {
        this.message3 = message3;
    }

    public void setMultiDashboardMessage(ArrayList<MultipleDashboardMessage> multiDashboardMessage) {
        this.multiDashboardMessage = multiDashboardMessage;
    }

    public void setWhetherList(ArrayList<CustomDashBoardorderDetail_Dataset> whetherList) {
        this.whetherList = whetherList;
    }
}

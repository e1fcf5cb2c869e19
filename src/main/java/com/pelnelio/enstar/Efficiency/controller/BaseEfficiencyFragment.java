/*
 * Shared base for Efficiency screens. It maps a tab position to a localized title or empty-state
 * message and binds the no-data label. Each lookup picks a string resource by position, then
 * passes that resource text with the current language code to getDBNew().getControlText, which
 * supplies the text returned.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.controller.BaseFragment;

public class BaseEfficiencyFragment extends BaseFragment
{
    public TextView txtNoDataAvailable;
    /**
     * Positions 0 to 4 select rebates, programs, saving tips, educational tip and enrollment
     * status. Any other position keeps the rebates title set before the switch.
     */
    protected String getModuleName(int pos)
    {
        String title=getString(R.string.Efficiency_lbl_rebates);
        switch(pos)
        {
            case 0:
                title=getString(R.string.Efficiency_lbl_rebates);
                break;
            case 1:
                title=getString(R.string.Efficiency_lbl_programs);
                break;
            case 2:
                title=getString(R.string.Efficiency_lbl_saving_tips);
                break;
            case 3:
                title=getString(R.string.Effciency_educational_tip);
                break;
            case 4:
                title=getString(R.string.Efficiency_enrollment_status);
                break;

        }
        return getDBNew().getControlText(title,getLanguageCode());
    }
    /**
     * Uses the same positions as getModuleName; a position outside 0 to 4 gets the no-rebate
     * message.
     */
    protected String getNoDataAvailableMessage(int pos)
    {
        String message= getString(R.string.Efficiency_no_rebate);
        switch(pos)
        {
            case 0:
                message= getString(R.string.Efficiency_no_rebate);
                break;
            case 1:
                message= getString(R.string.Efficiency_no_program);
                break;
            case 2:
                message= getString(R.string.Efficiency_no_saving);
                break;
            case 3:
                message= getString(R.string.Efficiency_no_education);
                break;
            case 4:
                message= getString(R.string.Efficiency_no_application);
                break;
        }
        return getDBNew().getControlText(message,getLanguageCode());
    }
    /**
     * Call this only once getMainView() returns the layout that contains txtNoDataAvailable; until
     * then the field stays null.
     */
    public void setNoDataAvailable()
    {
        txtNoDataAvailable=getMainView().findViewById(R.id.txtNoDataAvailable);
    }
}

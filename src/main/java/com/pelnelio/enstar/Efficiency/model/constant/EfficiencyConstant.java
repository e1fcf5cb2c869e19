/*
 * Defines the string tags that callers pass with each request and that EfficiencyParser switches
 * on to pick a response parser; each value equals its own constant name, and the switch needs
 * these values to be compile-time constants.
 */
package com.pelnelio.enstar.Efficiency.model.constant;

public interface EfficiencyConstant {
    String GetEfficiencyRank = "GetEfficiencyRank";
    String GetEnergyEfficiency = "GetEnergyEfficiency";
    String GetAllMastersMob = "GetAllMastersMob";
    String GetMyYearlyGoal = "GetMyYearlyGoal";
    String AddDeleteSavingTips = "AddDeleteSavingTips";
    String AddSavingTipsMob = "AddSavingTipsMob";
    String LikeSavingTip = "LikeSavingTip";
    String UNENROLLDRPROGRAME = "UNENROLLDRPROGRAME";
    String ValidateEligibilityMob = "ValidateEligibilityMob";
    String ViewSavingTipMob = "ViewSavingTipMob";
}

/*
 * Collects one water theft report: where and when it happened and what was seen, details about the
 * suspect, and details about the person reporting it. All thirteen values are strings passed to
 * the constructor and exposed through a getter and setter each.
 */
package com.pelnelio.enstar.dataset;

public class Connectme_Report_Water_Theft_dataset {

    /**
     * These fields have package access and no default values, so each holds exactly what the
     * constructor or a later setter put there, null included.
     */
    String AddressT;
    String DescriptionT;
    /**
     * The date is kept as plain text. Nothing here parses it or checks its format.
     */
    String DateT;
    String OtherT;
    String PersonNameT;
    String AddressPersonT;
    String SuspectEmailT;
    String OccupationPersonT;
    String ReporterNameT;
    String ReporterAddressT;
    String ReporterPhone;
    String ReporterEmailT;
    String SuspectRelationT;

    /**
     * Each parameter shares its name with a field, so this. is required on every assignment to
     * reach the field instead of the shadowing parameter. The order runs: incident fields, then
     * suspect fields, then reporter fields, with the suspect relation last after the reporter
     * email. Because all the parameters are Strings, a misordered call still compiles and mixes up
     * suspect and reporter data.
     */
    public Connectme_Report_Water_Theft_dataset(String AddressT, String DescriptionT, String DateT, String OtherT, String PersonNameT, String AddressPersonT, String SuspectEmailT, String OccupationPersonT, String ReporterNameT, String ReporterAddressT, String ReporterPhone, String ReporterEmailT, String SuspectRelationT){
        this.AddressT=AddressT;
        this.DescriptionT=DescriptionT;
        this.DateT=DateT;
        this.OtherT=OtherT;
        this.PersonNameT=PersonNameT;
        this.AddressPersonT=AddressPersonT;
        this.SuspectEmailT=SuspectEmailT;
        this.OccupationPersonT=OccupationPersonT;
        this.ReporterNameT=ReporterNameT;
        this.ReporterAddressT=ReporterAddressT;
        this.ReporterPhone=ReporterPhone;
        this.ReporterEmailT=ReporterEmailT;
        this.SuspectRelationT=SuspectRelationT;
    }

    public String getAddressPersonT() {
        return AddressPersonT;
    }

    public String getAddressT() {
        return AddressT;
    }

    public String getDateT() {
        return DateT;
    }

    public String getDescriptionT() {
        return DescriptionT;
    }

    public String getOccupationPersonT() {
        return OccupationPersonT;
    }

    public String getOtherT() {
        return OtherT;
    }

    public String getPersonNameT() {
        return PersonNameT;
    }

    public String getReporterAddressT() {
        return ReporterAddressT;
    }

    public String getReporterEmailT() {
        return ReporterEmailT;
    }

    public String getReporterNameT() {
        return ReporterNameT;
    }

    public String getReporterPhone() {
        return ReporterPhone;
    }

    public String getSuspectEmailT() {
        return SuspectEmailT;
    }

    public String getSuspectRelationT() {
        return SuspectRelationT;
    }

    public void setAddressPersonT(String addressPersonT) {
        AddressPersonT = addressPersonT;
    }

    public void setAddressT(String addressT) {
        AddressT = addressT;
    }

    public void setDateT(String dateT) {
        DateT = dateT;
    }

    public void setDescriptionT(String descriptionT) {
        DescriptionT = descriptionT;
    }

    public void setOccupationPersonT(String occupationPersonT) {
        OccupationPersonT = occupationPersonT;
    }

    public void setOtherT(String otherT) {
        OtherT = otherT;
    }

    public void setPersonNameT(String personNameT) {
        PersonNameT = personNameT;
    }

    public void setReporterAddressT(String reporterAddressT) {
        ReporterAddressT = reporterAddressT;
    }

    public void setReporterEmailT(String reporterEmailT) {
        ReporterEmailT = reporterEmailT;
    }

    public void setReporterNameT(String reporterNameT) {
        ReporterNameT = reporterNameT;
    }

    public void setReporterPhone(String reporterPhone) {
        ReporterPhone = reporterPhone;
    }

    public void setSuspectEmailT(String suspectEmailT) {
        SuspectEmailT = suspectEmailT;
    }

    public void setSuspectRelationT(String suspectRelationT) {
        SuspectRelationT = suspectRelationT;
    }
}

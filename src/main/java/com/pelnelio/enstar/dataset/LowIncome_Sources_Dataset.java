/*
 * Describes one income source for a person: who earns it, the kind of work, the employer, hire
 * date, gross pay and pay frequency. The fields are private and start null, so the getters and
 * setters are the only way in, and they do no conversion.
 */
package com.pelnelio.enstar.dataset;

public class LowIncome_Sources_Dataset {


    private String Source;
    private String PersonName;
    private String TypeOfWork;
    private String Employer;
    private String DateOfHire;
    /**
     * GrossPay and HowOftenPaid are both text, so turning them into a monthly or yearly figure
     * needs parsing by the caller.
     */
    private String GrossPay;
    private String HowOftenPaid;

    public String getDateOfHire() {
        return DateOfHire;
    }

    public String getEmployer() {
        return Employer;
    }

    public String getGrossPay() {
        return GrossPay;
    }

    public String getHowOftenPaid() {
        return HowOftenPaid;
    }

    public String getPersonName() {
        return PersonName;
    }

    public String getSource() {
        return Source;
    }

    public String getTypeOfWork() {
        return TypeOfWork;
    }

    public void setDateOfHire(String dateOfHire) {
        DateOfHire = dateOfHire;
    }

    public void setEmployer(String employer) {
        Employer = employer;
    }

    public void setGrossPay(String grossPay) {
        GrossPay = grossPay;
    }

    public void setHowOftenPaid(String howOftenPaid) {
        HowOftenPaid = howOftenPaid;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setTypeOfWork(String typeOfWork) {
        TypeOfWork = typeOfWork;
    }
}

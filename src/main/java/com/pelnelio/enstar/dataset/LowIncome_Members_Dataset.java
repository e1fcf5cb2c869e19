/*
 * Holds one household member for a low-income application as plain strings, plus an int type tag
 * that starts at 0. The fields are public and also reachable through getters and setters that
 * return or assign them directly with no checks, so a null or malformed value passes through
 * unchanged.
 */
package com.pelnelio.enstar.dataset;

public class LowIncome_Members_Dataset {

    /**
     * The name parts and MemberName are stored separately. No setter builds MemberName from
     * FirstName, MiddleName and LastName, so callers that read it must set it themselves.
     */
    public String FirstName;
    public String MiddleName;
    public String LastName;
    public String MemberName;
    /**
     * Stored as raw text: no date parsing or format check happens here, so the format is whatever
     * the caller supplies.
     */
    public String DateOfBirth;
    public String RelationshipToYou;
    public String SocialSecurityNumber;
    public String Citizen;
    public String Sex;
    public String ISDisable;
    /**
     * Stays 0 until setType is called, and this class gives the number no meaning of its own.
     */
    public int type = 0;

    public String getCitizen() {
        return Citizen;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getISDisable() {
        return ISDisable;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMemberName() {
        return MemberName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public String getRelationshipToYou() {
        return RelationshipToYou;
    }

    public String getSex() {
        return Sex;
    }

    public String getSocialSecurityNumber() {
        return SocialSecurityNumber;
    }

    public int getType() {
        return type;
    }

    public void setCitizen(String citizen) {
        Citizen = citizen;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setISDisable(String ISDisable) {
        this.ISDisable = ISDisable;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public void setRelationshipToYou(String relationshipToYou) {
        RelationshipToYou = relationshipToYou;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setSocialSecurityNumber(String socialSecurityNumber) {
        SocialSecurityNumber = socialSecurityNumber;
    }

    public void setType(int type) {
        this.type = type;
    }
}

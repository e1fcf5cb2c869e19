/*
 * Describes one field of a dynamic form: control id, label, row and column, sort order, mandatory
 * and fixed flags, template and collection ids, plus an optional linked SmartFormBO and parent
 * position. It is Parcelable, and writeToParcel and the Parcel constructor must keep the same
 * field order. paymentAmount, smartFormBO and parentPosition are not written, so an unparcelled
 * copy has paymentAmount 0.0f and the other two null. equals compares instances by TCollectionId
 * only.
 */
package com.pelnelio.enstar.dataset.dynamicform;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnelio.enstar.application.interfaces.IBaseModel;

public class SmartFormFieldBO implements Parcelable, IBaseModel {
    /**
     * Starts at 0.0f and changes only through setPaymentAmount.
     */
    private float paymentAmount = 0.0f;
    private int ControlId;
    private boolean IsFixed;
    private String Field;
    private int SortOrder;
    private int ModuleId;
    private boolean IsMandatory;
    int TemplateTypeId;
    private int TCollectionId;
    private int ColumnNo;
    private int RowNo;
    private String labelName;
    private String allowedSpecialCharacters;
    private boolean isRegistrationField;
    private boolean isChild;

    /**
     * Returns null until setSmartFormBO is called, and also on any instance rebuilt from a parcel.
     */
    public SmartFormBO getSmartFormBO() {
        return smartFormBO;
    }

    public void setSmartFormBO(SmartFormBO smartFormBO) {
        this.smartFormBO = smartFormBO;
    }

    private SmartFormBO smartFormBO;
    /**
     * An Integer, so null means no position has been set; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer parentPosition;

    public SmartFormFieldBO() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the parcel layout. The Parcel constructor reads the same sequence,
        // and booleans travel as 1 or 0 bytes. Adding a field means adding it at the same place in
        // both methods, or every later value is read into the wrong field.
        parcel.writeInt(ControlId);
        parcel.writeByte((byte) (IsFixed ? 1 : 0));
        parcel.writeString(Field);
        parcel.writeInt(SortOrder);
        parcel.writeInt(ModuleId);
        parcel.writeByte((byte) (IsMandatory ? 1 : 0));
        parcel.writeInt(TemplateTypeId);
        parcel.writeInt(TCollectionId);
        parcel.writeInt(ColumnNo);
        parcel.writeInt(RowNo);
        parcel.writeString(labelName);
        parcel.writeString(allowedSpecialCharacters);
        parcel.writeByte((byte) (isRegistrationField ? 1 : 0));
        parcel.writeByte((byte) (isChild ? 1 : 0));
    }

    /**
     * Reads mirror writeToParcel step for step. A nonzero byte becomes true, so IsFixed written as
     * 1 reads back true.
     */
    protected SmartFormFieldBO(Parcel in) {
        ControlId = in.readInt();
        IsFixed = in.readByte() != 0;
        Field = in.readString();
        SortOrder = in.readInt();
        ModuleId = in.readInt();
        IsMandatory = in.readByte() != 0;
        TemplateTypeId = in.readInt();
        TCollectionId = in.readInt();
        ColumnNo = in.readInt();
        RowNo = in.readInt();
        labelName = in.readString();
        allowedSpecialCharacters = in.readString();
        isRegistrationField = in.readByte() != 0;
        isChild = in.readByte() != 0;
    }

    public static final Creator<SmartFormFieldBO> CREATOR = new Creator<SmartFormFieldBO>() {
        @Override
        public SmartFormFieldBO createFromParcel(Parcel in) {
            return new SmartFormFieldBO(in);
        }

        @Override
        public SmartFormFieldBO[] newArray(int size) {
            return new SmartFormFieldBO[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Only TCollectionId is compared. Two fields with TCollectionId 7 but different labels or
        // positions are equal, so list lookups such as contains or indexOf match on that id alone.
        SmartFormFieldBO smartFormFieldBO = (SmartFormFieldBO) o;

        return smartFormFieldBO.getTCollectionId() == getTCollectionId();
    }

    public boolean isRegistrationField() {
        return isRegistrationField;
    }

    public void setRegistrationField(boolean registrationField) {
        isRegistrationField = registrationField;
    }

    public int getControlId() {
        return ControlId;
    }

    public String getAllowedSpecialCharacters() {
        return allowedSpecialCharacters;
    }

    public void setAllowedSpecialCharacters(String allowedSpecialCharacters) {
        this.allowedSpecialCharacters = allowedSpecialCharacters;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * May return null, both before setParentPosition is called and after unparcelling.
     */
    public Integer getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(Integer parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getColumnNo() {
        return ColumnNo;
    }

    public String getField() {
        return Field;
    }

    public int getModuleId() {
        return ModuleId;
    }

    public int getRowNo() {
        return RowNo;
    }

    public int getTCollectionId() {
        return TCollectionId;
    }

    public int getTemplateTypeId() {
        return TemplateTypeId;
    }

    public boolean isChild() {
        return isChild;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public boolean isFixed() {
        return IsFixed;
    }

    public boolean isMandatory() {
        return IsMandatory;
    }


    public void setControlId(int controlId) {
        ControlId = controlId;
    }

    public void setColumnNo(int columnNo) {
        ColumnNo = columnNo;
    }

    public void setField(String field) {
        Field = field;
    }

    public void setFixed(boolean fixed) {
        IsFixed = fixed;
    }

    public void setModuleId(int moduleId) {
        ModuleId = moduleId;
    }

    public void setMandatory(boolean mandatory) {
        IsMandatory = mandatory;
    }

    public void setRowNo(int rowNo) {
        RowNo = rowNo;
    }

    public void setTCollectionId(int TCollectionId) {
        this.TCollectionId = TCollectionId;
    }

    public void setTemplateTypeId(int TemplateTypeId) {
        this.TemplateTypeId = TemplateTypeId;
    }

    public void setSortOrder(int sortOrder) {
        this.SortOrder = sortOrder;
    }

    /**
     * The value set here does not survive a parcel round trip.
     */
    public void setPaymentAmount(float paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public float getPaymentAmount() {
        return paymentAmount;
    }
}

/*
 * One data point of a compare series: month, year, consumed amount, color codes and an allocation
 * value, all kept as strings. CompareParser creates one per JSON array element and fills it
 * through the setters. On the way in, setMOD turns month numbers into three-letter month names.
 */
package com.pelnelio.enstar.Compare.model.data;

public class CompareSpendingDataSet
{
    public String Type="";
    public String MOD="";
    public String YOD="";
    public String Consumed="";
    private String colorCode="";
    private String allocationColorCode="";
    /**
     * Unlike the other fields this has no empty-string default, so it is null until
     * setAllocationValue runs.
     */
    private String allocationValue;

    public String getAllocationColorCode() {
        return allocationColorCode;
    }

    public String getAllocationValue() {
        return allocationValue;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getConsumed() {
        return Consumed;
    }

    public String getMOD() {
        return MOD;
    }

    public String getType() {
        return Type;
    }

    public String getYOD() {
        return YOD;
    }

    public void setAllocationColorCode(String allocationColorCode) {
        this.allocationColorCode = allocationColorCode;
    }

    public void setAllocationValue(String allocationValue) {
        this.allocationValue = allocationValue;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setConsumed(String consumed) {
        Consumed = consumed;
    }


    /**
     * Maps the exact strings "1" to "12" onto "Jan" to "Dec". Any other value, such as "01" or
     * "Jan", is stored unchanged. The argument must be non-null because equalsIgnoreCase is called
     * on it.
     */
    public void setMOD(String MOD) {
        if(MOD.equalsIgnoreCase("1"))
        {
            MOD="Jan";
        }
        else if(MOD.equalsIgnoreCase("2"))
        {
            MOD="Feb";
        }
        else if(MOD.equalsIgnoreCase("3"))
        {
            MOD="Mar";
        }
        else if(MOD.equalsIgnoreCase("4"))
        {
            MOD="Apr";
        }
        else if(MOD.equalsIgnoreCase("5"))
        {
            MOD="May";
        }
        else if(MOD.equalsIgnoreCase("6"))
        {
            MOD="Jun";
        }
        else if(MOD.equalsIgnoreCase("7"))
        {
            MOD="Jul";
        }
        else if(MOD.equalsIgnoreCase("8"))
        {
            MOD="Aug";
        }
        else if(MOD.equalsIgnoreCase("9"))
        {
            MOD="Sep";
        }
        else if(MOD.equalsIgnoreCase("10"))
        {
            MOD="Oct";
        }
        else if(MOD.equalsIgnoreCase("11"))
        {
            MOD="Nov";
        }
        else if(MOD.equalsIgnoreCase("12"))
        {
            MOD="Dec";
        }
        // Stores the possibly converted parameter, which shadows the field of the same name.
        this.MOD = MOD;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setYOD(String YOD) {
        this.YOD = YOD;
    }
}

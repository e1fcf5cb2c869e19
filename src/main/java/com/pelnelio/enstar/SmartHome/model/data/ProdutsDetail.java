/*
 * Holds one product's display fields. They are either set directly from a name, an optional
 * description and an icon, or read from a JSON object whose name and upc_code keys fill the name,
 * realName and upc_code fields.
 */
package com.pelnelio.enstar.SmartHome.model.data;

import org.json.JSONObject;

public class ProdutsDetail {
    String name;
    String realName;
    String icon;
    String prodDesc;

    JSONObject object;
    String upc_code;

    public ProdutsDetail(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    public ProdutsDetail(String name, String prodDesc, String icon) {
        this.name = name;
        this.prodDesc = prodDesc;
        this.icon = icon;
    }



    /**
     * A null argument becomes an empty JSONObject, so the optString reads below return empty
     * strings instead of failing. Icon and prodDesc stay null on this path.
     */
    public ProdutsDetail(JSONObject tempJsonobject) {
        if(null==tempJsonobject)
        {
            tempJsonobject=new JSONObject();
        }
        this.object = tempJsonobject;
        this.name =object.optString("name");
        this.realName=object.optString("name");
        this.upc_code=object.optString("upc_code");

    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public JSONObject getObject() {
        return object;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public String getRealName() {
        return realName;
    }

    public String getUpc_code() {
        return upc_code;
    }
}

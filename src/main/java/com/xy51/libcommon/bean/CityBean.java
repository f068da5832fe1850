package com.xy51.libcommon.bean;

/** A province (type 1) or city of the getPosition tree; also used as a plain id/name/code item. */
public class CityBean {
    public int id;
    public String code;
    public String name;
    public String parentCode;
    public int type;

    public CityBean() {
    }

    public CityBean(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getParentCode() { return parentCode; }
    public void setParentCode(String parentCode) { this.parentCode = parentCode; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}

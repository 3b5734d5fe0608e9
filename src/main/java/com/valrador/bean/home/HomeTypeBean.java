/*
 * Immutable entry built in code from an id, a display name and an icon string. The id is stored
 * but has no getter.
 */
package com.valrador.bean.home;

/*
  首页供应商类型: a local icon entry (id, name, icon uri)
 */
public class HomeTypeBean {

    private int id;
    private String typeName;
    private String typeiconUrl;

    public HomeTypeBean(int id, String typeName, String typeiconUrl) {
        this.id = id;
        this.typeName = typeName;
        this.typeiconUrl = typeiconUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeiconUrl() {
        return typeiconUrl;
    }
}

/*
 * Two-level holder: a province name with its city list, each city a name with a list of area-name
 * strings. Only the province's city list has a setter; the names and area lists have getters
 * alone.
 */
package com.valrador.bean;

import java.util.List;

/*
  省市区 from the asset region.json: [{name, city: [{name, area: [..]}]}]
 */
public class RegionBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}

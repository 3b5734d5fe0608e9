package com.valrador.bean.event;

/*
  EventBus sticky event: isTrue false = the city changed to cityName, true = a follow changed
 */
public class EventHomeBean {

    private String cityName;
    private boolean isTrue;

    public EventHomeBean(String cityName, boolean isTrue) {
        this.cityName = cityName;
        this.isTrue = isTrue;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isTrue() {
        return isTrue;
    }
}

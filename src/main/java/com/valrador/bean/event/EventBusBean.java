/*
 * Pairs an event-type string with a payload of any type T, set either at construction or later
 * through setters. Neither value is checked, so both may be null.
 */
package com.valrador.bean.event;

public class EventBusBean<T> {
    private String eventType;
    private T eventBean;

    public EventBusBean(String eventType, T eventBean) {
        this.eventType = eventType;
        this.eventBean = eventBean;
    }

    public EventBusBean() {
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public T getEventBean() {
        return eventBean;
    }

    public void setEventBean(T eventBean) {
        this.eventBean = eventBean;
    }
}

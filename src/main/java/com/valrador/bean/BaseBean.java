package com.valrador.bean;

/*
  Every server response: status 1001 = success (0 for the version check), message is shown to the
  user, data is the payload, countsize the total count of a paged list where the server gives one.
 */
public class BaseBean<T> {

    private int status;
    private String message;
    private T data;
    private int countsize;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getCountsize() {
        return countsize;
    }
}

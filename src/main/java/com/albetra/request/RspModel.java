/*
 * Holds a reply's code, message and generic payload behind getters only; nothing in the class
 * assigns the fields.
 */
package com.albetra.request;

/**
 * The server's reply envelope: code 0 means success, with the payload in data; any other code
 * comes with a message.
 */
public class RspModel<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

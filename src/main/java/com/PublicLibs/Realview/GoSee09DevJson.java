/*
 * A request is built by setting Operation, Request_Type and Value and is then sent as toBytes();
 * getResult and getValue read an answer of the same shape.
 */
package com.PublicLibs.Realview;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A device custom-function message: {"Operation": n, "Request_Type": 0 read / 1 write, "Value": {...}}.
 * The device answers with the same message and "Result" 1 on success. The field names are the keys.
 */
public class GoSee09DevJson<V> implements Serializable {
    private int Operation;
    private int Request_Type;
    /**
     * Stays 0 in a request built here; an answer carries 1 on success.
     */
    private int Result;
    private V Value;

    public void setOperation(int operation) {
        Operation = operation;
    }

    public void setRequest_Type(int request_Type) {
        Request_Type = request_Type;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public V getValue() {
        return Value;
    }

    public void setValue(V value) {
        Value = value;
    }

    @Override
    public String toString() {
        // Gson writes the private fields under their own names, so renaming a field changes the
        // key the device sees.
        return new Gson().toJson(this);
    }

    public byte[] toBytes() {
        // getBytes() without a charset uses the platform default, which is UTF-8 on Android.
        return toString().getBytes();
    }
}

/*
 * Serializable bean for one area-code entry held as five strings (name, en, tel, price,
 * shortName), each with a plain getter and setter. Nothing is validated or defaulted, so any field
 * stays null until set. Being Serializable lets an entry be passed inside an Intent or Bundle.
 */
package com.welsaZa.android.utils;

import java.io.Serializable;

public class GoSee09AreaCodeModel implements Serializable {
    private String name;
    private String en;
    private String tel;
    private String price;
    private String shortName;


    public String getEn() {
        return en;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTel() {
        return tel;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}

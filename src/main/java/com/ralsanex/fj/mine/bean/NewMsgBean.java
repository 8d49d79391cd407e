/*
 * Serializable holder of two int values, havenew and count, each reached only through its plain
 * getter and setter and zero until set.
 */
package com.ralsanex.fj.mine.bean;

import java.io.Serializable;

public class NewMsgBean implements Serializable {

    private int havenew;
    private int count;

    public int getHavenew() {
        return havenew;
    }

    public void setHavenew(int havenew) {
        this.havenew = havenew;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}

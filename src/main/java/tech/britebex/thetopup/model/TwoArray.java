/*
 * A generic mutable holder for two values of possibly different types. It can only be serialized
 * if both held values are serializable themselves; otherwise Java throws NotSerializableException.
 */
package tech.britebex.thetopup.model;

import java.io.Serializable;

public class TwoArray<T,U> implements Serializable {

    private T firstPojo;

    private U secondPojo;

    public TwoArray(T firstPojo, U secondPojo) {
        this.firstPojo = firstPojo;
        this.secondPojo = secondPojo;
    }

    public T getFirstPojo() {
        return firstPojo;
    }

    public void setFirstPojo(T firstPojo) {
        this.firstPojo = firstPojo;
    }

    public U getSecondPojo() {
        return secondPojo;
    }

    public void setSecondPojo(U secondPojo) {
        this.secondPojo = secondPojo;
    }
}

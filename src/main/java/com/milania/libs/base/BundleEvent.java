/*
 * Event that attaches one typed value to a key, leaving position and business id at their
 * defaults.
 */
package com.milania.libs.base;

public class BundleEvent<T> extends BaseEvent {

    private T objectValue;



    public BundleEvent(String eventKey, T objectValue) {
        super(eventKey);
        this.objectValue = objectValue;
    }

    public T getObjectValue() {
        return objectValue;
    }

    public void setObjectValue(T objectValue) {
        this.objectValue = objectValue;
    }
}

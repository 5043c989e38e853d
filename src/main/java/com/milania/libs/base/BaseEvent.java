/*
 * Serializable event carrying a key plus either a list position or a business id, depending on
 * which constructor is used.
 */
package com.milania.libs.base;

import java.io.Serializable;

public class BaseEvent implements Serializable {

    private String mBusinessId;
    private String mEventKey;
    /**
     * Stays 0 unless set, so 0 also stands for no position given; mBusinessId likewise stays null.
     */
    private int mPosition;

    public BaseEvent(String eventKey) {
        mEventKey = eventKey;
    }

    public BaseEvent(String eventKey, int position) {
        mEventKey = eventKey;
        mPosition = position;
    }

    public BaseEvent(String eventKey, String businessId) {
        mEventKey = eventKey;
        mBusinessId = businessId;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getEventKey() {
        return mEventKey;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setBusinessId(String businessId) {
        this.mBusinessId = businessId;
    }

    public void setEventKey(String eventKey) {
        this.mEventKey = eventKey;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }
}

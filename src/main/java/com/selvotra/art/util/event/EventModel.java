/*
 * Pairs an event kind with an optional Bundle of extra data; when the single-argument constructor
 * is used, getBundle returns null.
 */
package com.selvotra.art.util.event;

import android.os.Bundle;

public class EventModel {

    private Bundle bundle;

    private EventEnum eventEnum;

    public EventModel(EventEnum eventEnum) {
        this.eventEnum = eventEnum;
    }

    public Bundle getBundle() {
        return bundle;
    }


    public EventEnum getEventEnum() {
        return eventEnum;
    }

  public   EventModel(EventEnum eventEnum, Bundle bundle) {
        this.bundle = bundle;
        this.eventEnum = eventEnum;
    }


}

/*
 * An immutable pair of an integer id and an untyped payload. Only id has a getter; data is read as
 * a public field.
 */
package com.vr9.cv62.tvl.utils.event;

/**
 * What BaseActivity and BaseFragment post on the default EventBus: id 1 closes every screen but
 * the splash screen.
 */
public class MessageEvent {
    public final int id;
    public final Object data;
    
    public MessageEvent(int id, Object data) {
        this.id = id;
        this.data = data;
    }
    
    public int getId() {
        return id;
    }
}

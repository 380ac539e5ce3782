/*
 * An immutable pair of an integer type and an untyped payload, both read as public fields.
 */
package lib.filter.common.util;

/**
 * What the filter module posts on the default EventBus: type 6 carries the chosen filter as
 * "index,grade".
 */
public class MessageEvent {
    public final int type;
    public final Object data;
    
    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}

/*
 * Callback that hands a listener an untyped event kind and its data.
 */
package tech.britebex.thetopup.eventer;

public interface EventTrigger {
    void onEventTriggered(Object eventType, Object eventData);
}

/*
 * Callback telling a listener which setting, by string id, changed.
 */
package tech.britebex.thetopup.eventer;

public interface SettingsChanged {
    void onSettingsChanged(String propertyId);
}

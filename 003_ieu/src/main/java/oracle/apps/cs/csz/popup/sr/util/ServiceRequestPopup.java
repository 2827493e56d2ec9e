package oracle.apps.cs.csz.popup.sr.util;

/**
 * Marks pages that host the service request create and update popups.
 */
public interface ServiceRequestPopup {
}

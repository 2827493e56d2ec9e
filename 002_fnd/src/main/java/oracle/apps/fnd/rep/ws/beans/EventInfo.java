/*
 * Mutable holder for an event's name, display name, description and status, each read back exactly
 * as set; nothing is checked or defaulted, so unset values stay null.
 */
package oracle.apps.fnd.rep.ws.beans;

/**
 * Holds one business event of the integration repository as plain strings, all starting null.
 */
public class EventInfo {
  String eventName;
  String displayName;
  String description;
  String status;

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public String getEventName() {
    return eventName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getStatus() {
    return status;
  }
}

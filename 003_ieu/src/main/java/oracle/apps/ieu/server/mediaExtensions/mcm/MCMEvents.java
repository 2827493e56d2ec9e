/*
 * Names the event types an MCM MediaEvent can report through getType(). MCMEventAdapter compares
 * m_eventType against these with equals, so the strings must match the sender's text exactly,
 * including case. The names group into on/off pairs, interaction-delivery pairs with and without
 * data, and single events for logon, release, merging and errors.
 */
package oracle.apps.ieu.server.mediaExtensions.mcm;

import oracle.apps.fnd.common.VersionInfo;

public interface MCMEvents
{
  /**
   * Do not modify this field. It is used for recording versions in the class
   * output.
   */
  public static final String RCS_ID =
    "$Header: MCMEvents.java 120.1 2005/10/27 11:13:51 devuser noship $";

  /**
   * Interface fields are implicitly public, static and final, so this call runs once, when the
   * interface is initialised.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.ieu.server.mediaExtensions.mcm");

  /*
   * Miscellaneous Interface Identifiers
   */

  public static final String EVENT_PRELOGIN              = "PreLogin";

  /**
   * Logon and logoff are handled by processLoginEvents; only logon also triggers login and a media
   * type refresh.
   */
  public static final String EVENT_LOGON                 = "LoggedOn";

  public static final String EVENT_LOGOFF                = "LoggedOff";

  /**
   * Ringing, dialing and established are the three types for which defaultProcessor publishes
   * media item events.
   */
  public static final String EVENT_RINGING_ON            = "RingingOn";

  public static final String EVENT_RINGING_OFF           = "RingingOff";

  public static final String EVENT_AVAILABLE_ON          = "AvailableOn";

  public static final String EVENT_AVAILABLE_OFF         = "AvailableOff";

  public static final String EVENT_MAKE_BUSYLINE_ON      = "MakeBusyOn";

  public static final String EVENT_MAKE_BUSYLINE_OFF     = "MakeBusyOff";

  public static final String EVENT_DIALING_ON            = "DialingOn";

  public static final String EVENT_DIALING_OFF           = "DialingOff";

  public static final String EVENT_HOLD_ON               = "HoldOn";

  public static final String EVENT_HOLD_OFF              = "HoldOff";

  public static final String EVENT_FORWARD_ON            = "ForwardOn";

  public static final String EVENT_FORWARD_OFF           = "ForwardOff";

  public static final String EVENT_READY_ON              = "ReadyOn";

  public static final String EVENT_READY_OFF             = "ReadyOff";

  public static final String EVENT_WRAPUP_ON             = "WrapUpOn";

  public static final String EVENT_WRAPUP_OFF            = "WrapUpOff";

  public static final String EVENT_HOOK_ON               = "HookOn";

  public static final String EVENT_HOOK_OFF              = "HookOff";

  public static final String EVENT_TRANSFER_INITIATED    = "TransferInitiated";

  public static final String EVENT_CONFERENCE_INITIATED  = "ConferenceInitiated";

  public static final String EVENT_LINE_SELECTED         = "LineSelected";

  public static final String EVENT_ROUTE_REQUESTED       = "RouteRequested";

  public static final String EVENT_ROUTE_COMPLETED       = "RouteCompleted";

  public static final String EVENT_MERGE_COMPLETED       = "MergeCompleted";

  /**
   * Treated like Released in defaultProcessor: both close the media item and clear its cached
   * state.
   */
  public static final String EVENT_MERGE_RELEASE_COMPLETED       = "MergeReleaseCompleted";  
  
  public static final String EVENT_RELEASED              = "Released";

  public static final String EVENT_ESTABLISHED           = "Established";

  /**
   * External, transfer and conference deliveries with data create or reuse an interaction and
   * publish a delivery.
   */
  public static final String EVENT_EXTERNAL_WITH_DATA    = "ExternalWithData";

  public static final String EVENT_EXTERNAL_NO_DATA      = "ExternalNoData";

  public static final String EVENT_TRANSFER_WITH_DATA    = "TransferWithData";

  public static final String EVENT_TRANSFER_NO_DATA      = "TransferNoData";

  /**
   * Internal deliveries with data are only forwarded as a provider event after the ID and type
   * checks.
   */
  public static final String EVENT_INTERNAL_WITH_DATA    = "InternalWithData";

  public static final String EVENT_INTERNAL_NO_DATA      = "InternalNoData";

  public static final String EVENT_CONFERENCE_WITH_DATA  = "ConferenceWithData";

  public static final String EVENT_CONFERENCE_NO_DATA    = "ConferenceNoData";

  /**
   * Publishes an item update, but only for an interaction already bound to the adapter.
   */
  public static final String EVENT_UPDATE_INTERACTION    = "UpdateInteraction";

  public static final String EVENT_TERMINATE_INTERACTION = "TerminateInteraction";

  public static final String EVENT_ACQUIRED              = "Acquired";

  /**
   * The only type processErrorEvents acts on; it sorts these by error type, display flag and
   * message.
   */
  public static final String EVENT_ERROR                 = "Error";
}

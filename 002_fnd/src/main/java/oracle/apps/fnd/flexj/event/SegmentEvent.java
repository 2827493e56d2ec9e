/*
 * Carries only the segment that changed, as the event source, to SegmentListener callbacks;
 * listeners read it with getSource and cast it back to Segment.
 */
package oracle.apps.fnd.flexj.event;

import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.Segment;

/** 
 * SegmentEvent is delivered to SegmentListeners whenever a Segment's value, 
 * enabled flag or error has changed.      
 */
public class SegmentEvent extends EventObject
{
  // -------------------------------------------------------------------------
  /*                            Class constants
  /* ======================================================================*/

  
  public static final String RCS_ID = 
    "$Header: SegmentEvent.java 120.0.12020000.2 2015/03/02 11:44:06 devuser ship $";

  
  /**
   * Runs at class initialization, before the first event is constructed.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.event");
  
  
  // -------------------------------------------------------------------------
  /*                            Constructor(s)
  /* ======================================================================*/

  public SegmentEvent(Segment segment)
  {
    // EventObject rejects a null source with IllegalArgumentException, so every event must be
    // built with a real segment.
    super(segment);
  }
  
  
}

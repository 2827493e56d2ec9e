package oracle.apps.fnd.flexj.event;

import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.Segment;

/**
 * FlexfieldEvent is delivered to FlexfieldListeners whenever a segment is added
 * or removed from a Flexfield.
 */
public class FlexfieldEvent extends EventObject
{
  // -------------------------------------------------------------------------
  /*                            Class constants
  /* ======================================================================*/

  
  public static final String RCS_ID = 
    "$Header: FlexfieldEvent.java 120.0.12020000.2 2015/03/02 11:41:43 devuser ship $";

  
  /**
   * Runs recordClassVersion when the class is initialised, under the event package name.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.event");


  // -------------------------------------------------------------------------
  /*                               Instance data
  /* ======================================================================*/

  private Segment segment;

  
  // -------------------------------------------------------------------------
  /*                            Constructor(s)
  /* ======================================================================*/

  /**
   * Constructs a FlexfieldEvent.
   */
  public FlexfieldEvent(Flexfield flexfield, Segment segment)
  {
    // The flexfield becomes the EventObject source, read back through getSource(). EventObject
    // throws IllegalArgumentException for a null source, so a flexfield is required.
    super(flexfield);

    // The segment is not checked and may be null. Whether it was added or removed is told only by
    // which listener method is called.
    this.segment = segment;
  }


  // -------------------------------------------------------------------------
  /*                              Public methods
  /* ======================================================================*/

  /**
   * Gets the segment that was added to or removed from the Flexfield.
   */
  public Segment getSegment()
  {
    return segment;
  }

  
}

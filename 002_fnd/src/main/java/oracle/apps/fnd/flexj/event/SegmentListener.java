package oracle.apps.fnd.flexj.event;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/** A SegmentListener can be added to a Segment if another class needs to be 
 * notified when a segment's value has changed.  A SegmentEvent contains
 * the segment whose value has changed, and can be used by the SegmentListener
 * valueChanged method to determine which segment was affected. 
 */
public interface SegmentListener extends EventListener
{

  /**
   * All four callbacks below take the same SegmentEvent type. The method being called is the only
   * sign of which kind of change happened.
   */
  public static final String RCS_ID = 
    "$Header: SegmentListener.java 120.0.12020000.2 2015/03/02 11:45:04 devuser ship $";

  
  /**
   * Runs only when the interface is initialised, not when an implementing class loads.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.event");
  
  
  /**
   * The segment's value changed.  Retrieve the segment from the SegmentEvent 
   * object through the getSource() method.
   */
  public void valueChanged(SegmentEvent segmentEvent);

  
  /**
   * The segment's enabled flag changed.  Retrieve the segment from the SegmentEvent 
   * object through the getSource() method.
   */
  public void enabledChanged(SegmentEvent segmentEvent);

  
  /**
   * An error has occurred in the segment.  Retrieve the segment from the SegmentEvent 
   * object through the getSource() method.
   */
  public void errorOccurred(SegmentEvent segmentEvent);

  
  /**
   * The value of this segment's parent segment has changed.  
   * Retrieve the segment from the SegmentEvent object through the getSource() method.
   */
  public void parentValueChanged(SegmentEvent segmentEvent);


}

package oracle.apps.fnd.flexj.event;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/** 
* A FlexfieldListener can be added to a Flexfield if another class needs to be 
* notified when a segment has been added to or removed from the Flexfield.  A 
* FlexfieldEvent contains the segment that was added or removed, and can be used
* by the FlexfieldListener method to determine which segment was affected. 
*/
public interface FlexfieldListener extends EventListener
{

  
  /**
   * Interface fields are implicitly public static final, so every implementing class can see these
   * names.
   */
  public static final String RCS_ID = 
    "$Header: FlexfieldListener.java 120.0.12020000.2 2015/03/02 11:42:49 devuser ship $";
  
  /**
   * An interface is not initialised just because an implementing class is loaded. This call runs
   * only when the interface itself is initialised, for example when this field is read.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.event");

  /**
   * A segment has been added to the Flexfield.  Retrieve the segment from the
   * FlexfieldEvent object through the getSegment() method.
   */
  public void segmentAdded(FlexfieldEvent flexfieldEvent);

  
  /**
   * A segment has been removed from the Flexfield.  Retrieve the segment from 
   * the FlexfieldEvent object through the getSegment() method.
   */
  public void segmentRemoved(FlexfieldEvent flexfieldEvent);

  
}

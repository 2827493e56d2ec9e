/*
 * A view object implementation with no behaviour beyond its base class; BesEventAMImpl reads its
 * current row's FileContent, XmlContent and SendDate when raising events.
 */
package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 *  EventDataVOImpl
 **/
public class EventDataVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: EventDataVOImpl.java 120.0 2005/05/07 11:34:50 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");


  /**
   * Default constructor
   **/
  public EventDataVOImpl()
  {
  }
}

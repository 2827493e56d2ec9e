package oracle.apps.fnd.wf.bes.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View of events, searched by event name.
 */
public class EventListVOImpl extends OAViewObjectImpl {
  /**
   * This is the default constructor (do not remove)
   */
  public EventListVOImpl() {}

  public static final String RCS_ID = 
    "$Header: EventListVOImpl.java 120.0 2005/05/07 11:35:05 bldacct ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");


  /**
   * Runs the query for the given event name, or for all events
   * when no name is given.
   */
  public void initQuery(String searchName) {
    // Set the Where Params to Null
    setWhereClauseParams(null);
    // Hashtable does not accept null values, so a null or empty name is replaced by "%".
    Hashtable params = new Hashtable(1);
    if ((searchName != null) && (searchName.length() > 0))
      params.put("EventName", searchName);
    else params.put("EventName", "%");
    initQuery(params);
    executeQuery();
  }

}

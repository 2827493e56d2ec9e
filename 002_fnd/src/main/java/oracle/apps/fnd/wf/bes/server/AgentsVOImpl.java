/*
 * Runs searches on the agents view by filling a table that maps attribute names to values, passing
 * it to initQuery and then executing the query. Two lookups each filter by a single GUID string
 * and do nothing when that string is null. A seven-field search adds only the fields that are
 * non-null and non-empty, and it turns the name into a generic search pattern.
 */
package oracle.apps.fnd.wf.bes.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewObjectImpl;
import oracle.apps.fnd.wf.bes.util.StringUtils;

/**
 * Controls the behavior of the BES Agent VO.
 * 
 * <P>
 * This VO extends the BesPlsqlViewObjectImpl class
 * and defines the search methods, initQuery.
 * </P>
 *
 * @see BesPlsqlViewObjectImpl
 **/

public class AgentsVOImpl extends BesPlsqlViewObjectImpl {

  public static final String RCS_ID="$Header: AgentsVOImpl.java 120.0 2005/05/07 11:34:22 builduser3 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");


/************************************
*** QUERY METHODS
***********************************/

public void queryAgentsBySystemGuid(String aSystemGuid) {
  // A null GUID returns without touching the where-clause parameters or re-running the current
  // query.
  if (aSystemGuid==null) 
    return;
  // Clearing earlier bind parameters first keeps values from a previous search from carrying into
  // this one.
  setWhereClauseParams(null);
  Hashtable h = new Hashtable();
  h.put("SystemGuid", aSystemGuid);
  initQuery(h);
  executeQuery();
}

 public void queryByGUID(String aGUID) {
  if (aGUID==null) 
    return;
  setWhereClauseParams(null);
  Hashtable h = new Hashtable();
  h.put("Guid", aGUID);
  initQuery(h);
  executeQuery();
  }


  public void initQuery(String aName, 
                        String aProtocol,
                        String aAddress,
                        String aSystemName,
                        String aDirection,
                        String aStatus,
                        String aType)

  {
    setWhereClauseParams(null);
    Hashtable h = new Hashtable();
  
    // Null and the empty string both count as no filter, so a blank name adds no Name entry.
    if ((aName != null) && ! aName.equals(""))
    {
      // Only Name goes through makeGenericSearch; the other six fields are put in as given.
      h.put("Name", StringUtils.makeGenericSearch(aName));
    }
  
    if ((aProtocol != null) && ! aProtocol.equals("")) 
    {
      h.put("Protocol", aProtocol);
    }

    if ((aAddress != null) && ! aAddress.equals(""))
    {
      h.put("Address", aAddress);
    }

    if ((aSystemName != null) && ! aSystemName.equals(""))
    {
      h.put("SystemName", aSystemName);
    }

    if ((aDirection != null) && ! aDirection.equals("")) 
    {
      h.put("Direction", aDirection);  // Not a generic search
    }

    if ((aStatus != null) && ! aStatus.equals(""))
    {
      h.put("Status", aStatus);  // Not a generic search
    }

    if ((aType != null) && ! aType.equals(""))
    {
      h.put("Type", aType);  // Not a generic search
    }

    initQuery(h);
    executeQuery();
  }

// Placeholder, intentionally empty.
public void sampleAgentsVOImplExportable() {
}

// Placeholder, intentionally empty.
public void sampleAgentsVOImplExportable2(String id) {
}

}

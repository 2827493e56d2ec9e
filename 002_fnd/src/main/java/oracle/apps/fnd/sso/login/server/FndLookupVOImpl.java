/*
 * Loads the rows of one lookup type into this view object when a caller asks for it, as
 * LoginAMImpl does for its accessibility lookup.
 */
package oracle.apps.fnd.sso.login.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Utility view object to query and get access to contents of some lookup
 */

public class FndLookupVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndLookupVOImpl.java 120.0 2006/01/20 16:47 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**Contructor
   */
  public FndLookupVOImpl()
  {
  }

  public void initQuery(String lookupType)
  {
     // A null or blank type returns at once, leaving the old parameters and rows as they were, and
     // no query runs.
     if ((lookupType == null) || "".equals(lookupType.trim()))
           return;
           
     // Clearing every parameter first keeps a value bound by an earlier call from lingering, so
     // the type at index 0 is the only bind.
     setWhereClauseParams(null); // Always reset Where Clause Parameter
     setWhereClauseParam(0, lookupType);
     
     executeQuery();
  }

}

/*
 * View object whose lookup query binds a type and a list of languages in positional order before
 * running.
 */
package oracle.apps.fnd.framework.service.lookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LookUpVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: LookUpVOImpl.java 120.4 2009/06/02 05:34:35 dev1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.lookups.server");

  /** Binds the lookup type to :1 and the languages to :2 onwards, then runs the query.
   */
  void executeLookupQuery(String lookupType, String [] languages)
  {
            // Clears earlier binds so that a prior call with more languages leaves no stale
            // values. languages must not be null.
            setWhereClauseParams(null);
            setWhereClauseParam(0,lookupType);
            for(int i = 0; i < languages.length; i++)
            {
              setWhereClauseParam(i+1,languages[i]);
            }
            executeQuery();
  } 
  
  
}

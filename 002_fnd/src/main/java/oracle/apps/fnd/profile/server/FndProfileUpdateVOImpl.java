/*
 * Restricts this view object to rows whose CODE column matches a given profile option name, and
 * turns any query failure into one FND message exception.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: FndProfileUpdateVOImpl
// ---    EOs: FndProfileEO
// ---------------------------------------------------------------------
public class FndProfileUpdateVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndProfileUpdateVOImpl.java 120.3 2010/09/24 12:05:14 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**This is the default constructor (do not remove)
   */
  public FndProfileUpdateVOImpl()
  {
  }

  public void initQuery(String profileName, String applId)
  {
       // A null, empty or whitespace-only name skips everything below, so the where clause, binds
       // and rows already on the view object are left as they were.
       if(profileName !=null && !"".equals(profileName.trim()))
       {
            try
            {
                setWhereClause("CODE = :1");

                // Clears any bind values left from an earlier call before index 0 is bound for the
                // single :1 placeholder.
                setWhereClauseParams(null);
                setWhereClauseParam(0,profileName);
                executeQuery();
            }
            catch(Exception e) {
                throw new OAException("FND","FND_INVALID_PROFILE_OPTION_NAME");
            }

       }
  }
}

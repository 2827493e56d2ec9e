/*
 * A view object that FndPrivacyStandardButtonsAMImpl.initParty runs to find a user's person party.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndSelfPartyVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor (do not remove)
   */
  public FndSelfPartyVOImpl()
  {
  }


  /**
   * Clears prior bindings so that only userid is bound, at index 0, then executes immediately,
   * because callers read rows straight afterwards.
   */
  public void initQuery(String userid)
  {

        setWhereClauseParams(null);
        setWhereClauseParam(0,userid);
        executeQuery();
  }




  public static final String RCS_ID = "$Header: FndSelfPartyVOImpl.java 120.0 2005/05/07 08:57:05 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}

package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------------
// ---    CLASS ProfileVVOImpl
// ---------------------------------------------------------------------------
public class ProfileVVOImpl extends OAViewObjectImpl
{

 public static final String RCS_ID="$Header: ProfileVVOImpl.java 120.1 2005/08/16 12:18:58 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");


  /**This is the default constructor (do not remove)
   */
  public ProfileVVOImpl()
  {
  }
  
  	/**
	 * This method is used to initialise the parameters of the where clause
	 */
	public void initQuery(Number ProfileOptionId,Number applicationId)
{
    // Clears any earlier bindings, then binds the profile option id at position 0 and the
    // application id at position 1, both as Number. The query runs at once with these values.
    setWhereClauseParams(null);
    setWhereClauseParam(0, ProfileOptionId);
    setWhereClauseParam(1, applicationId);
    executeQuery();
}



}

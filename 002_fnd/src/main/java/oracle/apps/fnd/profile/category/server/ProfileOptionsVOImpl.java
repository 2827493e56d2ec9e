package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    CLASS ProfileOptionsVOImpl
// ---------------------------------------------------------------------------
public class ProfileOptionsVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: ProfileOptionsVOImpl.java 120.1 2005/08/16 12:15:06 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");


  /**This is the default constructor (do not remove)
   */
  public ProfileOptionsVOImpl()
  {
    super();
  }
  
  	/**
	 * This method is used to initialise the parameters of the where clause
	 */
	public void initQuery(String categoryName,String applicationId)
{
    // Clears any earlier bindings, then binds the category name at position 0 and the application
    // id at position 1. The where clause must use those two positions in that order. The query
    // runs at once.
    setWhereClauseParams(null);
    setWhereClauseParam(0, categoryName);
    setWhereClauseParam(1, applicationId);
    executeQuery();
}



}

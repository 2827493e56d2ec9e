package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
* View Object over profile categories
**/
public class ProfileCategoryEOVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ProfileCategoryEOVOImpl.java 120.1 2005/08/16 06:21:56 klind noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

  public ProfileCategoryEOVOImpl()
  {
  }

  /**
   * Sets the where clause for the given category and executes the query
   * @param name category name
   * @param applicationId application id
   */
  public void initQuery(String name, String applicationId)
  {
    /* Clearing existing criteria/parameters */
    this.setWhereClause(null);
    // Earlier criteria and bind values are cleared first, so a call with blank inputs does not
    // keep the previous filter.
    this.setWhereClauseParams(null);

    String criteria = "";
    Object[] whereParams = null;

    // When either argument is non-blank, both are bound by position: :1 is the name and :2 is the
    // application id.
    if (((name != null) && !"".equals(name.trim())) || ((applicationId != null) && !"".equals(applicationId.trim())))
    {
      criteria = " NAME = :1 AND APPLICATION_ID = :2";      
      whereParams = new Object[2];
      whereParams[0] = name;
      whereParams[1] = applicationId;      
    }

    // An empty criteria string leaves the query unfiltered, so blank inputs return every category.
    this.setWhereClause(criteria);
    if (( whereParams != null)&&(whereParams.length>0))
    {
      this.setWhereClauseParams(whereParams);
    }
    
    /* Execute the query */    
    this.executeQuery();    
  }

}

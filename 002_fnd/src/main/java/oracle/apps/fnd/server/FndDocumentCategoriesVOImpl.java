/*
 * View object over document categories with three ways to run its query, each of which binds
 * positional where-clause parameters and then calls executeQuery. initQuery binds only a user
 * name. initQuery2 replaces the where clause with a user-name pattern and, when given an
 * application id, adds an application id filter. validateCategoryName binds a name and returns the
 * category id of the first row it fetches, cast to FndDocumentCategoriesVORowImpl, or null when no
 * row comes back.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.domain.Number;

public class FndDocumentCategoriesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndDocumentCategoriesVOImpl.java 120.0 2005/05/07 11:09:05 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

public void initQuery(String userName)
{
  
  setWhereClauseParam(0,userName);
  executeQuery();
}

public void initQuery2(String userName, String entityName,
                         String applicationId )
   {
       // A non-empty applicationId is turned into a Number from its string, so it must be numeric,
       // such as "200".
       if (applicationId != null && !applicationId.equals("")) {
          try{
             setWhereClause("user_name like :2 and application_id = :3");
             setWhereClauseParam(0,userName);
             setWhereClauseParam(1,entityName);
             setWhereClauseParam(2,new Number(applicationId));
          }catch (Exception e){}
        }
       else {
           setWhereClause("user_name like :2");
           // Clears every earlier binding, so that a third value left by the application-id branch
           // is not carried into this two-parameter query.
           setWhereClauseParams(null);
           setWhereClauseParam(0,userName);
           setWhereClauseParam(1,entityName);
       }

      executeQuery();
    }

public Integer validateCategoryName(String categoryName)
{
  Integer categoryId = null;
  setWhereClauseParams(null);
  setWhereClauseParam(0,categoryName);
  executeQuery();
  // Only the first fetched row is used; any further matches are ignored.
  if (hasNext())
  {
    categoryId = IntegerUtils.getInteger(((FndDocumentCategoriesVORowImpl)next()).getCategoryId().intValue());
  }
  return categoryId;
}
/**
 * This is the default constructor.
 */
 public FndDocumentCategoriesVOImpl() { }

    public void sampleFndDocumentCategoriesVOImplExportable() {

 }

     public void sampleFndDocumentCategoriesVOImplExportable2(String param1) {

 }


}

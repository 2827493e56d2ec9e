/*
 * Runs the user search for the add-users page: initQuery rebuilds the view object's where clause
 * from scratch on every call, binds each supplied criterion to a numbered placeholder, then
 * executes the query. The fixed conditions keep only users with USER_ID above 1000, no employee or
 * person party link, and no existing FND row in the person data removal table; optional criteria
 * are ANDed onto these.
 */
package oracle.apps.fnd.gdpr.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Date;

public class FndDrtAddUsersListVOImpl extends OAViewObjectImpl
{
  public static final String  RCS_ID="$Header: FndDrtAddUsersListVOImpl.java 120.0.12020000.4 2019/09/11 14:59:28 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * 
   * This is the default constructor (do not remove).
   */
  public FndDrtAddUsersListVOImpl()
  {
  }

  /**
  *
   * Builds the where clause from the search criteria and executes the query.
  *
  */
  public void initQuery(String userName, String emailAddress, String inactiveStatus,Date fromDate,Date toDate)
  {
    StringBuffer queryStmt = new StringBuffer(500);
    int numParams=0;
    int additionalParamCount=0;
    Vector paramValues = new Vector(5);
    // Clears bind values left by an earlier search, so a where clause with fewer placeholders is
    // not paired with stale values.
    setWhereClauseParams(null);//removing bind variables

    queryStmt.append( " USER_ID > 1000 " );

  queryStmt.append(" AND EMPLOYEE_ID is null ");
  queryStmt.append(" AND PERSON_PARTY_ID is null ");
  queryStmt.append(" AND USER_ID not in ( select PERSON_ID from PER_DRT_PERSON_DATA_REMOVALS where ENTITY_TYPE='FND' ) ");

    // Placeholders are numbered in the order values are added, so each value's position in
    // paramValues matches its :n. Example: userName "ab" plus both dates gives USER_NAME like :1
    // bound to "AB%", then START_DATE between :2 AND :3.
    if(null != userName )
    {
      queryStmt.append(" AND USER_NAME like :");
      additionalParamCount++;
      queryStmt.append(additionalParamCount);
      // The text is uppercased and suffixed with %, making this a prefix match.
      paramValues.addElement(userName.toUpperCase() + '%');
      numParams++;

    }


    if(null != emailAddress )
    {
      queryStmt.append(" AND EMAIL_ADDRESS like :");
      additionalParamCount++;
      queryStmt.append(additionalParamCount);
      paramValues.addElement(emailAddress.toUpperCase() + '%');
      numParams++;

    }

    // Any value other than "N", null included, limits results to users whose END_DATE has already
    // passed.
    if(!"N".equals(inactiveStatus))
    {
      queryStmt.append(" AND END_DATE is not null AND END_DATE <= SYSDATE ");

    }

    // The date range applies only when both ends are given, and BETWEEN includes both bounds.
    if(null != fromDate && null != toDate)
    {
      queryStmt.append(" AND START_DATE between :");
      additionalParamCount++;
      queryStmt.append(additionalParamCount);
      queryStmt.append(" AND  :");
      additionalParamCount++;
      queryStmt.append(additionalParamCount);
      paramValues.addElement(fromDate );
      numParams++;
      paramValues.addElement(toDate );
      numParams++;

    }


   setWhereClause(queryStmt.toString());

    // With no placeholders, the params stay cleared from the earlier step.
    if(additionalParamCount>0){
      Object p[] = new Object[additionalParamCount];
      paramValues.copyInto(p);
      setWhereClauseParams(p);
     }
    executeQuery();

  }

  /**
   * 
   * Sample implementation for exportable method.
   */
  public void sampleFndDrtAddUsersListVOImplExportable()
  {
  }

  /**
   * 
   * Sample implementation for exportable method with parameters.
   */
  public void sampleFndDrtAddUsersListVOImplExportable2(String testString)
  {
  }

}

package oracle.apps.fnd.flex.segment.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This custom ViewObjectImpl generates an appropriate query for the descriptive flexfield
 * parameters, based on the number of parameters selected.
 */
public class FndFlexParamShuttleVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndFlexParamShuttleVOImpl.java 120.0.12020000.4 2019/06/19 09:34:58 devtwo noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public FndFlexParamShuttleVOImpl()
  {
  }

  /**
   * Binds the named parameters and runs the query without changing the current where clause.
   */
  public void initQuery(String appId, String descFlexName)
  {
    setWhereClauseParams(null);
    setAppId(appId);
    setDescFlexName(descFlexName);
    executeQuery();
  }

  /**
   * This is View-Object queries with initialized where clause.
   *
   * This takes in an array of strings.  First three values are reserved;
   * the first two are AppId and DescFlexName, the third is not used.
   * Any other values are the list of end user column names.
   *
   * @param strArr--String array contains numeric string of AppId, DescFlexName,
   *                 a list of parameters
   */
  public void initViewQuery(String [] strArr) 
  {
    // Slot 2 is skipped. Slots 3 to 9 hold up to seven column names, and the first null ends the
    // list. Unlike the other shuttles, the placeholder here is :i. Example: slots 3 and 4 set and
    // slot 5 null give "end_user_column_name in (:3, :4 ) ".
    String whereClause = null;
    int i = 0;

    for (i=3; i<10; i++)
    {
      if (strArr[i] != null)
      {
        whereClause = ((i==3) ? "end_user_column_name in (" : whereClause+", ") +
                      ":" + i;
      }
      else
      {
        if (i > 3)
        {
          whereClause += " ) ";
        }
        else if (i==3)
        {
          // No parameter is selected, so this clause matches no rows.
          whereClause = "1=2";
        }
        break;
      }
    }
    if (i == 10)
    {
      whereClause += " ) ";  // every slot filled: close the list
    }

    setWhereClause(whereClause);
    setWhereClauseParams(null);   // Always reset existing bind variables
    setAppId(strArr[0]);
    setDescFlexName(strArr[1]);
    for (int j=3; j<i; j++)
    {
      // Index j-1 binds placeholder :j, so slot 3 fills :3.
      setWhereClauseParam(j-1, strArr[j]);
    }
    executeQuery();
  }

  public oracle.jbo.domain.Number getAppId()
  {
    return (oracle.jbo.domain.Number)getNamedWhereClauseParam("AppId");
  }

  public void setAppId(oracle.jbo.domain.Number AppId)
  {
    setNamedWhereClauseParam("AppId", AppId);
    return;
  }

  public void setAppId(String AppId)
  {
    // Null or blank text binds null. Non-numeric text raises OAException.
    oracle.jbo.domain.Number AppIdNumber = null;

    if (!((AppId == null) || "".equals(AppId.trim())))
    {
      try
      {
        AppIdNumber = new oracle.jbo.domain.Number(AppId);
      }
      catch (Exception e)
      {
        throw new OAException("Invalid Number");
      }
    }

    setNamedWhereClauseParam("AppId", AppIdNumber);
  }

  public String getDescFlexName()
  {
    return (String)getNamedWhereClauseParam("DescFlexName");
  }

  public void setDescFlexName(String DescFlexName)
  {
    setNamedWhereClauseParam("DescFlexName", DescFlexName);
    return;
  }

}

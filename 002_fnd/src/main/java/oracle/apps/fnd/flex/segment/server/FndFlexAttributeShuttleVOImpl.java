package oracle.apps.fnd.flex.segment.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This custom ViewObjectImpl generates an appropriate query for the descriptive flexfield
 * attributes, based on the number of attributes selected.
 */
public class FndFlexAttributeShuttleVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndFlexAttributeShuttleVOImpl.java 120.0.12020000.4 2019/06/19 07:23:21 devtwo noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor.
   */
  public FndFlexAttributeShuttleVOImpl()
  {
  }

  /**
   * Binds the named parameters and runs the query. The where clause currently set is left as it
   * is.
   */
  public void initQuery(String appId, String descFlexName, String ctxtCode)
  {
    setWhereClauseParams(null);
    setAppId(appId);
    setDescFlexName(descFlexName);
    setDescFlexCtxt(ctxtCode);
    executeQuery();
    return;
  }

  /**
   * This is View-Object queries with initialized where clause.
   *
   * This takes in an array of strings.  First three values are reserved
   * for AppId, DescFlexName and Context.  Any other values are the attribute
   * names in the context.
   *
   * @param attrArr--String array contains numeric string of AppId, DescFlexName,
   *                 context name, a list of selected attributes
   */
  public void initViewQuery(String[] attrArr)
  {
    // Slots 3 to 9 hold up to seven attribute names. The first null ends the list and any later
    // slots are ignored. The array therefore needs ten entries or a null before its end. Example:
    // slots 3 and 4 set and slot 5 null give "end_user_column_name in (:4, :5 ) ".
    String whereClause = null;
    int i = 0;
    for (i=3; i<10; i++)
    {
      if (attrArr[i] != null)
      {
        whereClause = ((i==3) ? "end_user_column_name in (" : whereClause+", ") +
                      ":" + (i+1);
      }
      else
      {
        if (i > 3)
        {
          whereClause += " ) ";
        }
        else if (i==3)
        {
          // No attribute is selected, so this clause matches no rows.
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
    setWhereClauseParams(null);   // Always reset existing bind variables.

    setAppId(attrArr[0]);
    setDescFlexName(attrArr[1]);
    setDescFlexCtxt(attrArr[2]);
    // Positional index j binds placeholder :(j+1), which matches the placeholders built above.
    for (int j=3; j<i; j++)
    {
      setWhereClauseParam(j, attrArr[j]);
    }

    executeQuery();
    return;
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
    // Null or blank text binds null. Text that is not a number raises OAException, and the
    // original cause is dropped.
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
    return;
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

  public String getDescFlexCtxt()
  {
    return (String)getNamedWhereClauseParam("DescFlexCtxt");
  }

  public void setDescFlexCtxt(String DescFlexCtxt)
  {
    setNamedWhereClauseParam("DescFlexCtxt", DescFlexCtxt);
    return;
  }


}

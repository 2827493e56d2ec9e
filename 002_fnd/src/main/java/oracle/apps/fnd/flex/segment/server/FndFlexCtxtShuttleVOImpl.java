package oracle.apps.fnd.flex.segment.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This custom ViewObjectImpl generates an appropriate query for the descriptive flexfield
 * contexts, based on the number of contexts selected.
 */
public class FndFlexCtxtShuttleVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndFlexCtxtShuttleVOImpl.java 120.0.12020000.4 2019/06/19 08:40:01 devtwo noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor.
   */
  public FndFlexCtxtShuttleVOImpl()
  {
  }

  /**
   * Binds the named parameters and runs the query. The where clause currently set is left as it
   * is.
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
   * This takes in an array of strings.  First two values are reserved
   * for AppId and DescFlexName.  Any other values are the selected context
   * codes.
   *
   * @param ctxtArr --String array contains numeric string of AppId, DescFlexName,
   *                 a list of selected context codes.
   */
  public void initViewQuery(String[] ctxtArr)
  {
    // Slots 2 to 9 hold up to eight context codes, and the first null ends the list. The array
    // needs ten entries or a null before its end. Example: slots 2 and 3 set and slot 4 null give
    // "descriptive_flex_context_code in (:3, :4 ) ".
    String whereClause = null;
    int i = 0;

    for (i=2; i<10; i++)
    {
      if (ctxtArr[i] != null)
      {
        whereClause = ((i==2) ? "descriptive_flex_context_code in (" : whereClause+", ") +
                      ":" + (i+1);
      }
      else
      {
        if (i > 2)
        {
          whereClause += " ) ";
        }
        else if (i == 2)
        {
          // No context is selected, so this clause matches no rows.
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
    setWhereClauseParams(null);  // Always reset existing bind parameters

    setAppId(ctxtArr[0]);
    setDescFlexName(ctxtArr[1]);
    // Index j binds placeholder :(j+1), as built above.
    for (int j=2; j<i; j++)
    {
      setWhereClauseParam(j, ctxtArr[j]);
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

  public void setDescFlexName(String DescFlexName) {
    setNamedWhereClauseParam("DescFlexName", DescFlexName);
    return;
  }


}

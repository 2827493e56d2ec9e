/*
 * Lists flexfield structures for one application and flexfield code, bound through the named
 * variables AppId and FlexCode. initQuery clears positional binds and queries by those two values
 * alone. initViewQuery also narrows the rows to structure numbers taken from slots 2 to 9 of its
 * array. It rebuilds the where clause, then clears and rebinds the parameters before executing.
 */
package oracle.apps.fnd.flex.segment.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndFlexStructShuttleVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: FndFlexStructShuttleVOImpl.java 120.0.12020000.6 2019/06/19 09:31:20 dkadari noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");
  
  public void initQuery(String appId, String flexCode)
  {
    setWhereClauseParams(null);
    setAppId(appId);
    setFlexCode(flexCode);
   
    executeQuery();
  }


  public void initViewQuery(String[] bindValues)
  {
    String whereClause = null;
    boolean whereClauseSet = false;
    /*  bind param 2, is the first flex_num. */
    int num = 2;
    // Stops at the first null or at index 10, so values after a null are ignored. Example: {app,
    // code, "101", "102", null} gives "id_flex_num in (:3, :4)" and leaves num at 4. The array
    // must reach the first null or index 9.
    for (; (num < 10) && 
         (bindValues[num] != null); num++)
    {
      if (whereClause == null)
      {
        whereClause = "id_flex_num in (:" + (num + 1);
      }
      else
      {
        whereClause = whereClause + ", :" + (num + 1);
      }
      whereClauseSet = true;
    }
    if (whereClauseSet)
    {
      whereClause = whereClause + ")";
    }
    else
    {
      // With no structure numbers the clause matches nothing, so the query returns no rows rather
      // than every structure.
      whereClause = "1=2";
    }
    
    setWhereClause(whereClause);
    // Clears earlier positional values so a shorter list does not keep stale binds.
    setWhereClauseParams(null);
    
    setAppId(bindValues[0]);
    setFlexCode(bindValues[1]);
    
    // Binds only indices 2 to num-1, one for each placeholder written above. Index n fills
    // placeholder :n+1.
    for (int num2 = 2; num2 < num; num2++)
    {
      setWhereClauseParam(num2, bindValues[num2]);
    }
    executeQuery();
  }

 
  /**Gets the value of the bind variable AppId.
   The bind variable AppId must be of type oracle.jbo.domain.Number   */
  public oracle.jbo.domain.Number getAppId()
  {
    return (oracle.jbo.domain.Number)getNamedWhereClauseParam("AppId");
  }

  /**Sets <code>value</code> for the bind variable AppId. */
  public void setAppId(oracle.jbo.domain.Number value)
  {
    setNamedWhereClauseParam("AppId", value);
  }

  /**
   * A null or blank string binds null. Text that cannot be parsed as a number raises OAException
   * "Invalid Number".
   */
  public void setAppId(String value)
  {
    oracle.jbo.domain.Number num = null;
    try
    {
      if ((value != null) && (!"".equals(value.trim())))
      num = new oracle.jbo.domain.Number(value);
    }
    catch (Exception e)
    {
      throw new OAException("Invalid Number");
    }
    setNamedWhereClauseParam("AppId", num);
  }

  /**Gets the value of the bind variable FlexCode.   */
  public String getFlexCode()
  {
    return (String)getNamedWhereClauseParam("FlexCode");
  }

  /**Sets <code>value</code> for the bind variable FlexCode. */
  public void setFlexCode(String value)
  {
    setNamedWhereClauseParam("FlexCode", value);
  }

}

package oracle.apps.fnd.flex.segment.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndFlexSegmentShuttleVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: FndFlexSegmentShuttleVOImpl.java 120.0.12020000.4 2019/06/19 08:57:38 dkadari noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");
  public void initQuery(String appId, String flexCode, String flexNum)
  {
    // Clears positional bind values left from an earlier call before the named binds are set.
    setWhereClauseParams(null);

    setAppId(appId);
    setFlexCode(flexCode);
    setFlexNum(flexNum);

    executeQuery();
  }
 
  /**
   * bindValues[0..2] are AppId, FlexCode and FlexNum, and [3..9] hold up to seven segment names,
   * ending at the first null. The array needs ten entries unless a null comes earlier. Example:
   * names in [3] and [4] with [5] null gives "segment_name in (:4, :5 ) ".
   */
  public void initViewQuery(String[] bindValues)
  {
    String whereClause = null;
    int num = 3;
    for (; num < 10; num++)
    {
      if (bindValues[num] == null)
      {
        if (num > 3)
        {
          whereClause = whereClause + " ) ";
        }
        else if (num == 3)
        {
          // With no segment names, this clause matches no rows.
          whereClause = "1=2";
        }
        break;
      }
      if (num == 3)
      {
        whereClause = "segment_name in (";
      }
      else
      {
        whereClause = whereClause + ", ";
      }
      // Each placeholder is numbered one above its array index, so :4 is bound from index 3 below.
      whereClause = whereClause + ":" + (num + 1);
    }
    // every slot was filled, so the list still needs its closing parenthesis
    if (num == 10)
    {
      whereClause = whereClause + " ) ";
    }

    setWhereClause(whereClause);
    setWhereClauseParams(null);
    
    setAppId(bindValues[0]);
    setFlexCode(bindValues[1]);
    setFlexNum(bindValues[2]);
    for (int num2 = 3; num2 < num; num2++)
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
   * Null or blank text binds null, and text that is not a number raises "Invalid Number".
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

  /**Gets the value of the bind variable FlexNum.
   The bind variable FlexNum must be of type oracle.jbo.domain.Number   */
  public oracle.jbo.domain.Number getFlexNum()
  {
    return (oracle.jbo.domain.Number)getNamedWhereClauseParam("FlexNum");
  }

  /**Sets <code>value</code> for the bind variable FlexNum. */
  public void setFlexNum(oracle.jbo.domain.Number value)
  {
    setNamedWhereClauseParam("FlexNum", value);
  }

  /**
   * Same rules as setAppId(String).
   */
  public void setFlexNum(String value)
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
    setNamedWhereClauseParam("FlexNum", num);
  }
}

package oracle.apps.fnd.wf;

import java.math.BigDecimal;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class holds the workflow payload: item type, item key,
 * activity ID, function name, parameter list, result and error stack.
 */

public class WFPayLoad
{
  public final static String RCS_ID =
   "$Header: WFPayLoad.java 120.0 2005/05/07 11:32:26 builduser ship $";
   public final static boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  /**
   * Every field starts as an empty string, or zero for actID. Getters return null only after a
   * setter receives null.
   */
  protected String itemType = new String();
  protected String itemKey = new String();
  protected BigDecimal actID = new BigDecimal(0);
  protected String functionName = new String();
  /**
   * Carried as a plain String. WFFunctionAPI.getResult always sets it to an empty string.
   */
  protected String paramList = new String();
  protected String result = new String();
  protected String errorStack = new String();

/**
 * Internal constructor.
 * Classes that are not in the oracle.apps.fnd.wf package cannot use this API.
 */
  WFPayLoad()
  {
  }

/**
 * Sets the item type.<p>
 * @param iItemType item type
 */
  public void itemType(String iItemType)
  {
    // WFFunctionAPI.initialize reads the item type, item key and activity ID from this payload.
    itemType = iItemType;
  }

/**
 * Sets the item key.<p>
 * @param iItemKey item key
 */
  public void itemKey(String iItemKey)
  {
    itemKey = iItemKey;
  }

/**
 * Sets the activity ID.<p>
 * @param iActID activity ID
 */
  public void actID(BigDecimal iActID)
  {
    actID = iActID;
  }

/**
 * Sets the function name string.<p>
 * @param fName function name string
 */
  public void functionName(String fName)
  {
    functionName = fName;
  }

/**
 * Sets the parameter list.<p>
 * @param pList parameter list
 */
  public void paramList(String pList)
  {
    paramList = pList;
  }

/**
 * Sets the result string.<p>
 * @param sResult result string
 */
  public void result(String sResult)
  {
    // WFFunctionAPI.getResult stores the function's resultOut here.
    result = sResult;
  }

/**
 * Sets the error stack.<p>
 * @param eStack error stack
 */
  public void errorStack(String eStack)
  {
    errorStack = eStack;
  }

/**
 * Returns the item type.<p>
 * @return itemType
 */
  public String getItemType()
  {
    return itemType;
  }

/**
 * Returns the item key.<p>
 * @return itemKey
 */
  public String getItemKey()
  {
    return itemKey;
  }

/**
 * Returns the activity ID.<p>
 * @return actID the activity ID
 */
  public BigDecimal getActID()
  {
    return actID;
  }

/**
 * Returns the function name.<p>
 * @return function name
 */
  public String getFunctionName()
  {
    return functionName;
  }

/**
 * Returns the parameter list
 * @return parameter list
 */
  public String getParamList()
  {
    return paramList;
  }

/**
 * Returns the result.<p>
 * @return result
 */
  public String getResult()
  {
    return result;
  }


/**
 * Returns the error stack.<p>
 * @return error stack
 */
  public String getErrorStack()
  {
    return errorStack;
  }

}

/*
 * Holds one database initialization parameter: its name, current value and description, plus a
 * recommended value and the operator used to compare the current value against it. The class has
 * no setters, so the values are fixed once it is constructed.
 */
package oracle.apps.fnd.wf.oam.bobj.queues;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfQInitParam
{
  public static final String RCS_ID =
                         "$Header: WfQInitParam.java 120.1 2005/10/24 07:08:14 jdoe noship $";

  private String mName;
  private String mValue;
  private String mDescription;
  private String mRecommended;
  private String mRecommendedOper;

  /**
   * Every field stays null here, and with no setters the getters keep returning null.
   */
  public WfQInitParam()
  {
    mName = null;
    mValue = null;
    mDescription = null;
    mRecommended = null;
    mRecommendedOper = null;
  }

  public WfQInitParam(String pName, String pValue, String pDescription,
                      String pRecom, String pOper)
  {
    mName = pName;
    mValue = pValue;
    mDescription = pDescription;
    mRecommended = pRecom;
    mRecommendedOper = pOper;
  }

  public String getName()
  { return mName; }

  public String getValue()
  { return mValue; }

  public String getDescription()
  { return mDescription; }

  public String getRecommended()
  { return mRecommended; }

  public String getRecommendedOper()
  { return mRecommendedOper; }

  /**
   * Logs the name, value, description and recommended value at level 0, but not the operator.
   */
  public void debugPrint()
  {
    Logger.println("Name: " + mName, 0);
    Logger.println("Value: " + mValue, 0);
    Logger.println("Desc: " + mDescription, 0);
    Logger.println("Recom: " + mRecommended, 0);
  }
}

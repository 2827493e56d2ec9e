/*
 * Abstract base that holds the fields shared by every association type: the key of the parent
 * flow, a monitored flag and a last-update date, each with a plain getter and setter. Subclasses
 * add the key or IDs of whatever the parent flow is linked to, and set these shared fields from
 * their constructors.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

import java.util.Date;

public abstract class BflowBaseAssoc
{

  public static final String RCS_ID =
    "$Header: BflowBaseAssoc.java 120.0 2005/05/07 10:37:58 appldev noship $";

  protected String   mParentFlowKey;

  protected String   mMonitoredFlag;
  
  protected java.util.Date mLastUpdateDate;
  
  /**
   * Marker for an int field with no value yet; BflowComponentAssoc sets its application and
   * component IDs to this first.
   */
  public final static int UNINIT_INT = Integer.MIN_VALUE;

  /**
   * String labels naming the three kinds of association.
   */
  public final static String ASSOC_TYPE_BF = "ASSOC_TYPE_BF";
  public final static String ASSOC_TYPE_COMP = "ASSOC_TYPE_COMP";
  public final static String ASSOC_TYPE_WIT = "ASSOC_TYPE_WIT";

    /*************************** getters **********************************/

  public String getParentFlowKey(){ return mParentFlowKey;}
  public String getMonitoredFlag(){return mMonitoredFlag;}
  public java.util.Date getLastUpdateDate(){return mLastUpdateDate;}
  
    /************************* setters ************************************/
  public void setParentFlowKey(String key){ this.mParentFlowKey = key;}
  public void setMonitoredFlag(String mFlag){ this.mMonitoredFlag = mFlag;}

  public void setLastUpdateDate(java.util.Date date){ mLastUpdateDate=date;}
}

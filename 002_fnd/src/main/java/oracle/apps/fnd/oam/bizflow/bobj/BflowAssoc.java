/*
 * Links a parent flow key to a child flow key; the constructor also sets the monitored flag that
 * the base class holds.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

public class BflowAssoc extends BflowBaseAssoc
{
  public static final String RCS_ID =
    "$Header: BflowAssoc.java 120.0 2005/05/07 10:37:56 appldev noship $";

  /**
   * Key of the child flow, while the parent key is held by the base class.
   */
  protected String   mChildFlowKey;
  
  public BflowAssoc(String parentKey, String childKey, String mFlag)
  {
    setParentFlowKey(parentKey);
    setChildFlowKey(childKey);
    setMonitoredFlag(mFlag);
  }
  
  public String getChildFlowKey(){ return mChildFlowKey;}
  public void setChildFlowKey(String key){ this.mChildFlowKey = key;}
  
}

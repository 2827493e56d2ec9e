/*
 * Links a parent flow to a workflow item type given by name, along with the monitored flag from
 * the base class. The constructor sets all three values.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

public class BflowItemTypeAssoc extends BflowBaseAssoc
{
  public static final String RCS_ID =
    "$Header: BflowItemTypeAssoc.java 120.0 2005/05/07 10:38:02 appldev noship $";

  /**
   * Name of the item type; the setter stores whatever it is given, including null.
   */
  protected String   mItemType;
  
  public BflowItemTypeAssoc(String pKey, String item, String mFlag)
  {
      setParentFlowKey(pKey);
      setItemType(item);
      setMonitoredFlag(mFlag);
  }
  
    /**********************************************************************
     * Getters
     ***********************************************************************/
  public String getItemType(){ return mItemType;}
  
  /**********************************************************************
   * Setters
   ***********************************************************************/
  public void setItemType(String item){ this.mItemType = item;}
  
}

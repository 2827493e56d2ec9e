/*
 * Links a parent flow to a component identified by a component type, an application ID and a
 * component ID. The base class holds the parent key and the monitored flag, which the constructor
 * also sets.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

public class BflowComponentAssoc extends BflowBaseAssoc
{
  public static final String RCS_ID =
    "$Header: BflowComponentAssoc.java 120.0 2005/05/07 10:38:00 appldev noship $";

  /**
   * Application that owns the component; UNINIT_INT until a value is set.
   */
  protected int       mApplicationID;
  protected String    mComponentType;

  protected int       mComponentID;
  
  public BflowComponentAssoc(String pkey, String cType, int appId,
                             int compId, String mFlag)
  {
    // Both IDs start at the UNINIT_INT marker; the setters below then store the values passed in.
    this.mApplicationID = UNINIT_INT;
    this.mComponentID = UNINIT_INT;
    setParentFlowKey(pkey);
    setComponentType(cType);
    setApplicationID(appId);
    setComponentID(compId);
    setMonitoredFlag(mFlag);
  }
  
  public String getComponentType(){ return this.mComponentType;}
  public int getApplicationID(){ return this.mApplicationID;}
  public int getComponentID(){ return this.mComponentID;}
  
  public void setComponentType(String type){ this.mComponentType = type;}
  public void setApplicationID(int id){ this.mApplicationID = id;}
  public void setComponentID(int id){ this.mComponentID = id;}
  
}

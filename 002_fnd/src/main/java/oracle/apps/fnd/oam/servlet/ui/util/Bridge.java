package oracle.apps.fnd.oam.servlet.ui.util;

/***************************************************************************
 * <B>Component </B>                                                 <BR>
 * ----------------                                                  <BR>
 * OAM Webui Framework                                               <BR>
 * <B>Description: </B>
  <BR>
 * This is the Bridge Interface for the OAM Webui Framework.         <BR> 
 **************************************************************************/
public interface Bridge extends oracle.apps.fnd.oam.sdk.bridge.Bridge
{
  public final static String RCS_ID = 
    "$Header: Bridge.java 120.0 2005/05/07 09:49:02 buildusr noship $";

  /**
   * Extends the SDK bridge with queries for application systems, database and ICM state, and the
   * target state table.
   */
  public String[] getApplicationSystems() throws Exception;
  /**
   * The state is an int code; BridgeImpl always returns -1.
   */
  public int      getAppsDatabaseState(String appsName);
  public void     getTargetStateTable() throws Exception;
  public int      getICMState(String appsName) throws Exception;


}


// ................................. End Of File .......................//

package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class JVMProcessVOImpl extends OAViewObjectImpl 
{

  /**This is the default constructor (do not remove)
   */
  public JVMProcessVOImpl()
  {    
  }
  
  /**
   * Rebuilds the view object in memory. No rows are fetched by a query, the cache is emptied
   * before the single row is added, and the range returns to the first row.
   */
  public void initQuery()
  { 
    setMaxFetchSize(0);
    setPreparedForExecution(true);
    clearCache();                    
    populateVO();
    setRangeStart(0);     
  }
    
  public void populateVO()
  {   
    JVMProcessVORowImpl vrow = null;     
    vrow = (JVMProcessVORowImpl)createRow();               
    // Falls back to "N/A" when the client process ID is null, so the row never holds null.
    vrow.setProcessID((Const.S_CLIENT_PROCESSID != null ) ? Const.S_CLIENT_PROCESSID : "N/A");
    insertRow(vrow);                   
  }

  /**This method returns true all the rows for the query in the View Object
   * have been retrieved.
   * @return true if the View Object has no more rows to be fetched
   */
  public boolean isFetchComplete() 
  { 
    return true; 
  }

  public static final String RCS_ID = "$Header: JVMProcessVOImpl.java 120.1 2005/06/05 19:24:52 atgops1 noship $";

  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");

} // ==== END OF CLASS JVMProcessVOImpl.java ====

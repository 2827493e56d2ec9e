package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.server.RowQualifier;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.ViewRowImpl;

// ---------------------------------------------------------------------------
// ---    File:            FndAttachedDocumentsDomExtensionVOImpl.java
// ---                                                
// ---    Description:     Extension view object for supporting the 
// ---                     attached documents framework
// ---                     This class re-executes its query after commit
// ---                     and filters new rows by the attached VO's
// ---                     row qualifier
// ---------------------------------------------------------------------------
public class FndAttachedDocumentsDomExtensionVOImpl extends OAViewObjectImpl implements
                                                                      OAFwkConstants                                                         {
  public static final String RCS_ID = "$Header: FndAttachedDocumentsDomExtensionVOImpl.java 120.2.12020000.2 2012/07/16 05:38:36 kpine ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  

  
  public FndAttachedDocumentsDomExtensionVOImpl() 
  {
  }

  
  /**
   *
   * This acts as a callback from the Transaction to do any post commit 
   * activity
   */  
  public void afterCommit(TransactionEvent e)                        
  {
    // Call base class implementation at start
    super.afterCommit(e);
    // Re-runs the query after commit only if it was executed before, so rows reflect committed
    // data without forcing a first query.
    if (isExecuted() ) 
      executeQuery();
  }
  
  
  /**
   * This method gets the RowQualifier of this View Object. 
   * @return RowQualifier
   */
  public RowQualifier getRowQualifier()                        
  {
    // Narrows the superclass result to RowQualifier.
    return (RowQualifier) super.getRowQualifier();
  }
  
  
  /**
   * This method sets the RowQualifier of this View Object. 
   * @param rq the row qualifier to set
   */
  public void setRowQualifier(RowQualifier rq )                        
  {
    super.setRowQualifier(rq);
  }
  

  
   /**
    * A row must first pass the inherited qualifier. New, unposted rows are also checked against
    * the qualifier string stored on their view object, while rows already posted pass.
    */
   protected boolean rowQualifies(ViewRowImpl row) 
   {       
     
     if (super.rowQualifies(row) ) {
       // post state 0: the row is new and not yet posted
       if(row.getEntity(0).getPostState() == 0 ){
        // The key must match, character for character, the name under which the value was stored.
        // Only the first entity usage of the row is checked.
        String sRowQualifer = (String) ((OAViewObjectImpl) row.getViewObject()).getValue("ROW_QUALIFILER_FOR_ATTACHED_VO");
        // A new qualifier is built on every call for an unposted row.
        RowQualifier rowQualifer = new RowQualifier(sRowQualifer);
        return rowQualifer.rowQualifies(row);
        }
        return true;
    }
    return false;
  }
}

/*
 * Application module that adds a responsibility row through its FndResponsibilityVO1 view object,
 * reads ids back from that view object's current row, and ends the transaction. CreateResp should
 * run before the getCreated methods, and apply or rollback then commits or discards the pending
 * row.
 */
package oracle.apps.fnd.umx.responsibility.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;

public class FndRespCreateAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: FndRespCreateAMImpl.java 120.0.12020000.1 2014/12/24 11:02:53 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public FndRespCreateAMImpl()
  {
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.responsibility.server",
                 "FndRespCreateAMLocal");
  }

  /**Container's getter for FndResponsibilityVO1
   */
  public FndResponsibilityVOImpl getFndResponsibilityVO1()
  {
    return (FndResponsibilityVOImpl)findViewObject("FndResponsibilityVO1");
  }


/** Performs the insert operations
 */
  public void CreateResp()
  {
    FndResponsibilityVOImpl voImpl = getFndResponsibilityVO1();
    // Only an unprepared view object is queried, and with a max fetch size of 0 so no existing
    // rows are loaded before the new row is inserted.
    if (!(voImpl.isPreparedForExecution()))
    {
      voImpl.setMaxFetchSize(0);
      voImpl.executeQuery();
    }
    //create a new row
    Row newRow = voImpl.createRow();
    // Each call draws a fresh id from the database sequence fnd_responsibility_s.
    newRow.setAttribute("ResponsibilityId",getOADBTransaction().getSequenceValue("fnd_responsibility_s"));
    // The Who columns are filled from the transaction's user id and the database's current date.
    newRow.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
    newRow.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
    newRow.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));            
    newRow.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
    newRow.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());            
    newRow.setNewRowState((byte) 0);    
    voImpl.insertRow(newRow);
  }
  
  public String getCreatedRespID()
  {
    // Expects the current row to be the one CreateResp inserted; a missing row or a null
    // ResponsibilityId ends in a NullPointerException.
    Row row=getFndResponsibilityVO1().getCurrentRow();
    oracle.jbo.domain.Number respId=null;
    String resId=null;
        
    respId=(oracle.jbo.domain.Number)row.getAttribute("ResponsibilityId");
    resId=respId.stringValue(); 
    return resId;
  }
  
  public String getCreatedApplID()
  {
    Row row=getFndResponsibilityVO1().getCurrentRow();
    oracle.jbo.domain.Number applId=null;
    String appId=null;
        
    // CreateResp does not set ApplicationId, so it must be set on the row before this call, or
    // stringValue fails on null.
    applId=(oracle.jbo.domain.Number)row.getAttribute("ApplicationId");
    appId=applId.stringValue(); 
    return appId;
  }
  public String getCreatedMenuID()
  {
    Row row=getFndResponsibilityVO1().getCurrentRow();
    oracle.jbo.domain.Number menuId=null;
    String menuid=null;
        
    // MenuId is also not set by CreateResp and must be present before this call.
    menuId=(oracle.jbo.domain.Number)row.getAttribute("MenuId");
    menuid=menuId.stringValue(); 
    return menuid;
  }

  /**
   * Commits the transaction
   */
  public void apply()
  {
    // Commit writes the row inserted by CreateResp to the database.
    getOADBTransaction().commit();
  }


  public void rollback()
  {
    getOADBTransaction().rollback();
  }

  //check if the passed-in attribute is one of the Who columns
  private boolean isWHOColumnAttr(String attrName)
  {
    // Putting the literal first makes a null name return false rather than throw.
    return      "CreatedBy".equals(attrName)    
             || "CreationDate".equals(attrName)    
             || "LastUpdateDate".equals(attrName)
             || "LastUpdatedBy".equals(attrName)
             || "LastUpdateLogin".equals(attrName)
             || "ObjectVersionNumber".equals(attrName);
  }
  
  private boolean NonUpdatableAttr(String attrName)
  {
    return    "ResponsibilityId".equals(attrName)    
           || "ResponsibilityName".equals(attrName);             
  }    
}

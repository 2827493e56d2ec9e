package oracle.apps.fnd.messages.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.messages.poplist.server.FndMessageTypeVOImpl;
import oracle.apps.fnd.messages.poplist.server.MessagesAlertCategoryVOImpl;
import oracle.apps.fnd.messages.poplist.server.MessagesAlertSeverityVOImpl;
import oracle.apps.fnd.messages.poplist.server.MessagesLogSeverityVOImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

//-----------------------------------------------------------------------------
// The ApplicationModule is the data model for your application.  It is an
// in-memory transactional datamodel which contains an assembly of View Objects
// (database queries) which in turn may be made up of Entity Objects (database
// tables).  The ApplicationModule contains methods supporting the View Objects
// which it contains.
//-----------------------------------------------------------------------------
public class FndMessagesAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: FndMessagesAMImpl.java 120.0 2005/05/07 09:45:09 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.server");

  /**
   * This is the default constructor (do not remove).
   */
  public FndMessagesAMImpl() {
  }

  /**
   * Tests the application module.
   */
  public static void main(String[] args) {
    // Starts the interactive tester for the FndMessagesAMLocal configuration of this package.
    launchTester("oracle.apps.fnd.messages.server",
                    "FndMessagesAMLocal");
  }

  //---------------------------------------------------------------------
  //---AM method for getting the Results VO 
  //---------------------------------------------------------------------
  public FndMessagesResultSetVOImpl getFndMessagesResultSetVO() {
    return (FndMessagesResultSetVOImpl)findViewObject("FndMessagesResultSetVO");
  }

  //---------------------------------------------------------------------
  //---AM method for getting the applicationproperties  VO 
  //---------------------------------------------------------------------
  public ApplicationPropertiesVOImpl getApplicationPropertiesVO() {
    return (ApplicationPropertiesVOImpl)findViewObject("ApplicationPropertiesVO");
  }


  //-------------------------------------------------------------------------
  //---AM method for initializing the Application Properties when the page is first
  // --hit.
  //-------------------------------------------------------------------------

  public void initAppProperties(String rowRenderFlag) {


    OAViewObject vo = this.getApplicationPropertiesVO();

    // A row is added only while the view object is not prepared for execution. A max fetch size of
    // 0 keeps it from fetching database rows, so the inserted row is the one first() returns.
    if(!vo.isPreparedForExecution()) {

      vo.setMaxFetchSize(0);
      Row row = vo.createRow();
      vo.insertRow(row);
    }

    // The flag is reset on every call, even when the row already existed.
    ApplicationPropertiesVORowImpl row = (ApplicationPropertiesVORowImpl)vo.first(); //Get the first row

    // Only the exact string "True" turns rendering on; null, "true" or any other value turns it
    // off.
    if ("True".equals(rowRenderFlag)) {

        row.setRender(Boolean.TRUE);

    } else {

        row.setRender(Boolean.FALSE);

    } 

    // handleMsgTypeSelection finds this row through getCurrentRow, so it must be current.
    vo.setCurrentRow(row);

  }


  //---------------------------------------------------------------------
  //---AM method which takes in a string for message type and determines
  //---what the rendering flag for the application properties should be.
  //---------------------------------------------------------------------
  public void handleMsgTypeSelection(String msgTypeVal) {

    // Relies on initAppProperties having made the row current.
    ApplicationPropertiesVORowImpl row = (ApplicationPropertiesVORowImpl)(this.getApplicationPropertiesVO()).getCurrentRow();

    // Only "Error" or "ERROR" shows the region; other spellings such as "error" hide it. The
    // attribute is written only when its value changes.
    if ("Error".equals(msgTypeVal) || "ERROR".equals(msgTypeVal)) {
      if (!(Boolean.TRUE.equals(row.getRender()))) {

        row.setRender(Boolean.TRUE);
      }

    } else {

      if(!(Boolean.FALSE.equals(row.getRender()))){
        row.setRender(Boolean.FALSE);
      }

    }
    

    
  } 

  //---------------------------------------------------------------------
  //---Method for setting the log severity ID and the N/A radio buttons
  //---to null...
  //---------------------------------------------------------------------
  public void setNullValuesForSeverityAndCategory(){


    

    // Acts on the current row of the detail view object, so a current row must exist.
    Row record = this.getFndMessagesDetailCreateUpdateVO().getCurrentRow();

    record.setAttribute("FndLogSeverity", null);
    record.setAttribute("Severity", null);
    record.setAttribute("Category", null);

  }


  //---------------------------------------------------------------------
  //---AM method for initializing the Alert Category Render.
  //---------------------------------------------------------------------

  public void initAppPropAlertCategoryRenderVO(String rowRenderFlag) {


    OAViewObject vo = this.getAppPropAlertCategoryRenderVO();

    // Same one-row setup as initAppProperties, for the alert category flag.
    if(!vo.isPreparedForExecution()) {

      vo.setMaxFetchSize(0);
      Row row = vo.createRow();
      vo.insertRow(row);
    }

    AppPropAlertCategoryRenderVORowImpl row = (AppPropAlertCategoryRenderVORowImpl)vo.first(); //Get the first row

    // Only the exact string "True" turns rendering on.
    if ("True".equals(rowRenderFlag)) {

        row.setRender(Boolean.TRUE);

    } else {

        row.setRender(Boolean.FALSE);

    } 

    // handleAlertSeveritySelection finds this row through getCurrentRow.
    vo.setCurrentRow(row);

  }


  //---------------------------------------------------------------------
  //---AM method which takes in a string for alert severity and determines
  //---what the rendering flag for the alertCategory values should be.
  //---------------------------------------------------------------------
  public void handleAlertSeveritySelection(String sevSelectionVal) {

    // Relies on initAppPropAlertCategoryRenderVO having made the row current.
    AppPropAlertCategoryRenderVORowImpl row = (AppPropAlertCategoryRenderVORowImpl)(this.getAppPropAlertCategoryRenderVO()).getCurrentRow();

    // Only the empty string hides the category values; any other selection shows them. The
    // attribute is written only on a change.
    if (!("".equals(sevSelectionVal))) {
      if (!(Boolean.TRUE.equals(row.getRender()))) {

        row.setRender(Boolean.TRUE);
      }

    } else {

      if(!(Boolean.FALSE.equals(row.getRender()))){
        row.setRender(Boolean.FALSE);
      }

    }
    

    
  } 





  //---------------------------------------------------------------------
  //---METHOD FOR INITIALIZING FOR SINGLE MESSSAGE QUERY
  //---------------------------------------------------------------------
  public void initMessageQuery(String app_id, String msg_name, String app_lang) {

    FndMessagesDetailCreateUpdateVOImpl vo = this.getFndMessagesDetailCreateUpdateVO();

    // The detail view object runs its query inside initQuery.
    vo.initQuery(app_id,  msg_name,  app_lang);

  }

  //---------------------------------------------------------------------
  //---AM method for creating a new row for the single message detail page.
  //---------------------------------------------------------------------
  public void setCreateEmptyRow() {
    

    FndMessagesDetailCreateUpdateVOImpl vo = this.getFndMessagesDetailCreateUpdateVO();

    // No attribute values are set here, so the new row starts blank apart from any defaults.
    FndMessagesDetailCreateUpdateVORowImpl r = (FndMessagesDetailCreateUpdateVORowImpl)vo.createRow();

    vo.insertRow(r);

  }


  //---------------------------------------------------------------------
  //---AM method for creating a duplicate row for the single message detail page.
  //---------------------------------------------------------------------
  public void setDuplicateRow(String app_id, String msg_name, String app_lang) {
    

    FndMessagesDetailCreateUpdateVOImpl vo = this.getFndMessagesDetailCreateUpdateVO();

    // Runs the query first so that findByKey can find the source row among the results.
    vo.initQuery(app_id,  msg_name,  app_lang);


    // Key values are given as application id, message name, language; this must match the key
    // attribute order of the view object.
    Key key = new Key(new Object[]{app_id,msg_name,app_lang});

    // At most one row is requested. rows[0] is the source that is copied below.
    Row [] rows =
         vo.findByKey(key, 1);

    if (rows.length == 0) {
      return;
    }


    vo.setCurrentRow(rows[0]);

    
    // The copy is a separate new row, and the source row is left unchanged.
    FndMessagesDetailCreateUpdateVORowImpl r = (FndMessagesDetailCreateUpdateVORowImpl)vo.createRow();

    String [] attribs = rows[0].getAttributeNames();

    for (int i = 0; i<attribs.length; i++ ) {

    // LanguageCode and FndLogSeverityName are left unset on the copy; every other attribute takes
    // the source value.
    if (!("LanguageCode".equals(attribs[i]))&&!("FndLogSeverityName".equals(attribs[i]))) {

      r.setAttribute(attribs[i], rows[0].getAttribute(attribs[i]));
    }

    }

    
    // The duplicate is inserted only after its values are copied.
    vo.insertRow(r);

  }


  //---------------------------------------------------------------------
  //---Returns the VO for the Single Message Detail Query
  //---------------------------------------------------------------------
  public FndMessagesDetailCreateUpdateVOImpl getFndMessagesDetailCreateUpdateVO() {
    return (FndMessagesDetailCreateUpdateVOImpl)findViewObject("FndMessagesDetailCreateUpdateVO");
  }


    //---------------------------------------------------------------------
    //---Method for deleting a row from the VO
    //---------------------------------------------------------------------

    public void deleteMessage(String inputAppId, String inputLanguage, String inputMsgName) { 


 
      OAViewObject vo = (OAViewObject)this.getFndMessagesResultSetVO();

      
      // Only rows already fetched are searched; a message in a row not yet fetched is never
      // matched.
      int rowcount = vo.getFetchedRowCount();

      // A separate iterator keeps the view object's default iterator and current row from moving.
      RowSetIterator iter = vo.createRowSetIterator("deleteIter");
        //
        // Loop through each fetched row until the matching row is found and deleted.
        //
      if(rowcount>0) {

         iter.setRangeStart(0);
         // The range covers all fetched rows, so indexes 0 to rowcount-1 reach each row.
         iter.setRangeSize(rowcount);

         for(int i=0;i<rowcount;i++) {


                OARow theRow = (OARow)iter.getRowAtRangeIndex(i);

                // The application id is compared as a string. Language and message name must match
                // exactly, including case.
                String rowAppId = theRow.getAttribute("ApplicationId").toString();
                String rowLanguage = (String)theRow.getAttribute("LanguageCode");
                String rowMessageName = (String)theRow.getAttribute("MessageName");


                if (inputAppId.equals(rowAppId)&&(inputLanguage.equals(rowLanguage))&&(inputMsgName.equals(rowMessageName)))
                { 
                    // The commit covers the whole transaction, so other pending changes in this
                    // module are saved too. Only the first match is deleted.
                    theRow.remove();
                    this.getTransaction().commit();
                    break;
                  
                }
            } 
        }  
        //
        // Always close the RowSetIterator.
        //
        iter.closeRowSetIterator();

      
     } 

   //-------------------------------------------------------------------   
   //---AM method for getting the value for the Message Categories
   //--Table LOV
   //---------------------------------------------------------------------
    public MessagesAlertCategoryVOImpl getMessagesAlertCategoryVO() {

    return (MessagesAlertCategoryVOImpl)findViewObject("MessagesAlertCategoryVO");
    }

   //-------------------------------------------------------------------   
   //---AM method for getting the value for the Alert Severity
   //--Table LOV
   //---------------------------------------------------------------------
    public MessagesAlertSeverityVOImpl getMessagesAlertSeverityVO() {

    return (MessagesAlertSeverityVOImpl)findViewObject("MessagesAlertSeverityVO");
    }

   //-------------------------------------------------------------------   
   //---AM method for getting the value for the Log Severity 
   //--Table LOV
   //---------------------------------------------------------------------
    public MessagesLogSeverityVOImpl getMessagesLogSeverityVO() {

    return (MessagesLogSeverityVOImpl)findViewObject("MessagesLogSeverityVO");
    }

   //-------------------------------------------------------------------   
   //---AM method for getting the value for the Message Type 
   //--poplist
   //---------------------------------------------------------------------
    public FndMessageTypeVOImpl getFndMessageTypeVO() {

    return (FndMessageTypeVOImpl)findViewObject("FndMessageTypeVO");
    }



   //-------------------------------------------------------------------   
   //---AM method for getting the value for App Property Alert Category Renderer
   //---------------------------------------------------------------------
    public AppPropAlertCategoryRenderVOImpl getAppPropAlertCategoryRenderVO() {

    return (AppPropAlertCategoryRenderVOImpl)findViewObject("AppPropAlertCategoryRenderVO");
    }


}

package oracle.apps.fnd.soa.log.webui;

import java.util.Hashtable;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAHGridQueriedRowEnumerator;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.soa.log.server.LogConfigAMImpl;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Number;

public class ServiceHgridRNCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: ServiceHgridRNCO.java 120.0 2010/04/09 16:04:35 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    
    public ServiceHgridRNCO()
    {
    }

  
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
    }

   
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
       
        // Runs only when the ServiceOpsBtn button posted the form; any other submit gets just the
        // superclass handling.
        if(pageContext.getParameter("ServiceOpsBtn")!=null){
         OAApplicationModule oaam=pageContext.getRootApplicationModule();
         OAHGridBean hgridSearchRN=(OAHGridBean)webBean.findIndexedChildRecursive("HGridSearchRN");
         OAHGridQueriedRowEnumerator pEnum = new OAHGridQueriedRowEnumerator(pageContext, hgridSearchRN);
         OAViewObject logServiceDetailsVO=(OAViewObject)oaam.findViewObject("LogServiceDetailsVO");
         OAViewObject tempLogServiceDetailsVO=(OAViewObject)oaam.findViewObject("TempLogServiceDetailsVO");
         // The temp view object is cleared and its fetch size set to 0, so it holds only the rows
         // inserted below: none are left from an earlier submit and none are fetched from the
         // database.
         tempLogServiceDetailsVO.clearCache();
         tempLogServiceDetailsVO.setMaxFetchSize(0);
         Row row=null;
         // Holds class-level rows keyed by ClassId; a later selected row with the same ClassId
         // replaces the earlier one.
         Hashtable hSiteRow=new Hashtable();
         while(pEnum.hasMoreElements()){
             row=(Row)pEnum.nextElement();
             if(row!=null&&"Y".equals(row.getAttribute("Select"))){
                 if ("I".equalsIgnoreCase ( (String) row.getAttribute ( "LevelType" ) )) {
                     // Held back until the loop ends; a selected function row of the same class
                     // that comes later in the enumeration removes it again.
                     hSiteRow.put ( row.getAttribute("ClassId"), row );
                 }
                 else {
                 //row values assigned to temp log service details view object    
                 Row insertRow=tempLogServiceDetailsVO.createRow();
                 insertRow.setAttribute("ClassId",row.getAttribute("IrepClassId"));
                 insertRow.setAttribute("DisplayName",row.getAttribute("DisplayName"));
                 insertRow.setAttribute("FunctionId",row.getAttribute("FunctionId1"));
                 insertRow.setAttribute("UserFunctionName",row.getAttribute("UserFunctionName"));
                 if(ifServiceAlreadyExist((Number)row.getAttribute("FunctionId1"),logServiceDetailsVO,false)){
                     insertRow.setAttribute("AddStatus","ADD_DISABLED");
                 }
                 else{
                   insertRow.setAttribute("AddStatus","ADD_ENABLED");  
                 }
                 insertRow.setAttribute("LogLevel",row.getAttribute("LogSeverity"));
                 // The display text for the severity comes from the FndLookupsLogSevLevelVO
                 // lookup, with LogSeverity passed in its string form.
                 insertRow.setAttribute("LogSevDisp",LogConfigAMImpl.getMeaning(oaam,"FndLookupsLogSevLevelVO",row.getAttribute("LogSeverity").toString()));
                 tempLogServiceDetailsVO.insertRow(insertRow);
                 // Example: a class row with ClassId 10 is enumerated first and goes into
                 // hSiteRow. A function row with IrepClassId 10 and FunctionId1 55 then inserts a
                 // row with ClassId 10 and FunctionId 55 and removes key 10, so no all-functions
                 // row is added for class 10.
                 if (hSiteRow.get ( row.getAttribute("IrepClassId") ) != null) {
                     hSiteRow.remove ( row.getAttribute("IrepClassId") );
                 }
                 }
             }
         }
         Iterator it = hSiteRow.keySet ().iterator ();
         while ( it.hasNext () ) {
             row = (Row) hSiteRow.get ( it.next () );
             Row insertRow = tempLogServiceDetailsVO.createRow ();
             insertRow.setAttribute ( "ClassId", row.getAttribute ( "ClassId" ) );
             insertRow.setAttribute ( "DisplayName", row.getAttribute ( "DisplayName" ) );
             // -1 marks an entry for every function of the class; ifServiceAlreadyExist with
             // allFunc true looks for this value.
             insertRow.setAttribute ( "FunctionId", -1 );
             insertRow.setAttribute ( "UserFunctionName", pageContext.getMessage ( "FND", "WF_ALL", null ) );
             if ( ifServiceAlreadyExist ( (Number) row.getAttribute ( "ClassId" ), logServiceDetailsVO,true ) ) {
                 insertRow.setAttribute ( "AddStatus", "ADD_DISABLED" );
             }
             else {
                 insertRow.setAttribute ( "AddStatus", "ADD_ENABLED" );
             }
             insertRow.setAttribute ( "LogLevel", row.getAttribute ( "LogSeverity" ) );
             insertRow.setAttribute ( "LogSevDisp", LogConfigAMImpl.getMeaning ( oaam, "FndLookupsLogSevLevelVO",
                                                                                 row.getAttribute ( "LogSeverity" ).toString () ) );
             tempLogServiceDetailsVO.insertRow ( insertRow );
         }
        // Forwards to ConfirmSelServicePG, keeping the menu context and the application module so
        // the confirmation page reads the rows just inserted.
        pageContext.setForwardURL(LogUIConstants.Pages.CONFIRM_SEL_SERVICE,null, OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,true,"Y",(byte)0);
        }
        
    }
    
    /**
     * Returns true when a row of the view object matches. With allFunc, the first argument is
     * compared by its string form to ClassId and FunctionId must be -1. Otherwise it is compared
     * to FunctionId with equals. All rows are examined, not only those in the current range.
     */
    public boolean ifServiceAlreadyExist(Number functionId,OAViewObject logServiceDetailsVO,boolean allFunc){
        // Moves the default iterator back to the start; the match itself scans a separate iterator
        // made in getAllServiceRows.
        logServiceDetailsVO.reset();
        //for all functions, match on class id with function id -1
        if(allFunc){
       Row[] allRows=getAllServiceRows(logServiceDetailsVO);
       for(int Index=0;Index<allRows.length;Index++){
           if(allRows[Index].getAttribute("ClassId").toString().equals(functionId.toString())&&"-1".equals(allRows[Index].getAttribute("FunctionId").toString())){
               return true;
           }
       }
        }
       else{
           Row[] allRows=getAllServiceRows(logServiceDetailsVO);
           for(int Index=0;Index<allRows.length;Index++)
           if(allRows[Index].getAttribute("FunctionId").equals(functionId)){
               return true;
           }
       }
        return false;
    }

    /**
     * Copies every row of the view object through a secondary iterator. Range size -1 makes the
     * range cover all rows, and the finally block closes the iterator even when fetching throws,
     * so no iterator is left open on the view object.
     */
    private Row[] getAllServiceRows(OAViewObject vo){
        RowSetIterator iter=vo.createRowSetIterator(null);
        try{
            iter.setRangeSize(-1);
            return iter.getAllRowsInRange();
        }
        finally{
            iter.closeRowSetIterator();
        }
    }
}

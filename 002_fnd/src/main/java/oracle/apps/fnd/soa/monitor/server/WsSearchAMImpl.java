/*
 * Backs the web service monitor's search, details and audit-settings pages by finding this
 * module's view object instances by name, checking that they exist and starting their queries with
 * the user's search values or a message id. Details loading fills the request and response body
 * rows by reading each body CLOB through JDBC. It also looks up a lookup meaning through JDBC. A
 * site-level audit profile is read and saved through a WebAppsContext built on the transaction's
 * JDBC connection. The profile save reports its outcome only by throwing a confirmation
 * OAException.
 */
package oracle.apps.fnd.soa.monitor.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.soa.monitor.poplist.server.WsFNDLookupVOImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.CLOB;

public class WsSearchAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID="$Header: WsSearchAMImpl.java 120.6.12020000.8 2020/03/20 06:59:46 devuser ship $";
  /**
   * Registers RCS_ID with VersionInfo once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");

  /**
   * Profile option name that the audit read and save methods share.
   */
  private static final String WS_ENABLE_AUDIT_PROF_VALUE="FND_SOA_AUDIT_ENABLED";
  /**
   * Message names that updateAuditProfileValue passes to the OAException it throws, chosen by the
   * requested status and whether the save succeeded.
   */
  private static final String WS_TURNED_ON_MSG="FND_SOA_MONITOR_TURNED_ON";
  private static final String WS_TURNED_OFF_MSG="FND_SOA_MONITOR_TURNED_OFF";
  private static final String WS_SAVE_PROF_FAILED_MSG="FND_SOA_PROF_SAVE_FAILED";
  /**
   * Lookup types bound to the six picklist view objects in initWsPicklistVO, one type per view
   * object.
   */
  private static final String WS_MESSAGE_PATTERNE_LOOKUP="FND_SOA_MESSAGE_PATTERN";
  private static final String WS_REQUEST_STATUS_LOOKUP="FND_SOA_REQUEST_STATUS";
  private static final String WS_RESPONSE_STATUS_LOOKUP="FND_SOA_RESPONSE_STATUS";
  private static final String WS_REQUEST_RECEIVED_LOOKUP="FND_SOA_REQUEST_RECEIVED";
  private static final String WS_MONITOR_MODE_LOOKUP="FND_SOA_MONITOR_MODE";
  private static final String WS_SERVICE_TYPE_LOOKUP="FND_SOA_SERVICE_TYPE";
  /**
   * Lookup type that getLookUp reads for the VIEW meaning placed in each body row's sView
   * attribute.
   */
  private static final String WS_SOA_LOOKUP="FND_SOA_LOOKUP";
  
  /**This is the default constructor
   */
  public WsSearchAMImpl()
  {
  }

  /**
   * This method initializes the Update On Date Search Region with a default 
   * Create New Row
   */
  public void initUpdateDateDetails()
  {
    // Null here means the module holds no WsUpdateDateVO1 instance.
    WsUpdateDateVOImpl poDocVO = getWsUpdateDateVO1();

    // Every init method in this class reports a missing view object the same way: an AK
    // FWK_TBX_OBJECT_NOT_FOUND error whose OBJECT_NAME token names the instance.
    if (poDocVO == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsUpdateDateVOImpl") };
      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }

    // Row creation and the query itself are left to the view object's own initQuery.
    poDocVO.initQuery();
  }

  /*
   * This method checks if the Default Row of WsBodyVO is Created or not,
   * if not created then a Row is Created; the body for the given id is then loaded into the Row
   */
  public void initWsBodyVO(String id,String belongsTo)
  {
	 // belongsTo must not be null. "REQUEST" selects WsBodyVO1, and any other value, such as
	 // "RESPONSE", selects WsBodyVO2.
	 OAViewObject bodyVO = null ;
	 if(belongsTo.equals("REQUEST"))
	 {
		 bodyVO =  getWsBodyVO1();
	 }else{
		 bodyVO = getWsBodyVO2();
	 }

	 // A missing body view object is skipped silently rather than reported.
	 if (bodyVO != null)
	 {
		 // Drops the cached rows so the count below reflects the current row set and not an
		 // earlier message's rows.
		 bodyVO.clearCache();

		 // Both branches fill the first row with the same two attributes. This branch first
		 // creates that row.
		 if ( bodyVO.getFetchedRowCount() == 0 )
		 {
			 // A max fetch size of zero runs the query without fetching database rows, so the
			 // single row inserted next is the only row.
			 bodyVO.setMaxFetchSize(0);
			 bodyVO.executeQuery();
			 bodyVO.insertRow(bodyVO.createRow());
			 OARow row = (OARow)bodyVO.first();
			 // getLookUp returns an empty string when no meaning is found or the query fails.
			 row.setAttribute("sView",getLookUp(WS_SOA_LOOKUP,"VIEW"));
			 // getBody returns null when no body row exists for this id and belongsTo pair, or
			 // when reading it fails.
			 CLOB tempCLOB = getBody(id,belongsTo);
			 ClobDomain clbDomain = new ClobDomain(tempCLOB);
			 row.setAttribute("Body", clbDomain);

		 }
		 else
		 {
			 // Reuses the row already present and overwrites its view label and body with the data
			 // for the new id.
			 OARow row = (OARow)bodyVO.first();
			 row.setAttribute("sView",getLookUp(WS_SOA_LOOKUP,"VIEW"));
			 CLOB tempCLOB = getBody(id,belongsTo);
			 ClobDomain clbDomain = new ClobDomain(tempCLOB);
			 row.setAttribute("Body", clbDomain);

		 }

	 }
  }
  
  public void initWsPicklistVO()
  {
    // Six lookup view objects feed the search page picklists, and each is filtered to a different
    // lookup type below.
    WsFNDLookupVOImpl picklistVO1 = getWsFNDLookupVO1();
    WsFNDLookupVOImpl picklistVO2 = getWsFNDLookupVO2();
    WsFNDLookupVOImpl picklistVO3 = getWsFNDLookupVO3();
    WsFNDLookupVOImpl picklistVO4 = getWsFNDLookupVO4();
    WsFNDLookupVOImpl picklistVO5 = getWsFNDLookupVO5();
    WsFNDLookupVOImpl picklistVO6 = getWsFNDLookupVO6();
    // Only the first three instances are checked here.
    if ((picklistVO1 == null) || (picklistVO2 == null) || (picklistVO3 == null))
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsFNDLookupVO") };
      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }
    // Pairs each picklist view object with its lookup type, from message pattern through service
    // type.
    picklistVO1.initQuery(WS_MESSAGE_PATTERNE_LOOKUP);
    picklistVO2.initQuery(WS_REQUEST_STATUS_LOOKUP);
    picklistVO3.initQuery(WS_RESPONSE_STATUS_LOOKUP);
    picklistVO4.initQuery(WS_REQUEST_RECEIVED_LOOKUP);
    picklistVO5.initQuery(WS_MONITOR_MODE_LOOKUP);
    picklistVO6.initQuery(WS_SERVICE_TYPE_LOOKUP);

  }
  
  /*
   * This is method is called when saved search is execute to enable/Disable transaction audit save profile Region in page layout 
   */
  public void handleRenderProperties(String constType,String auditStatus)
  {
      // WsSearchPVO holds a single row of flags that the page uses to render its regions.
      OAViewObject vo =(OAViewObject)  findViewObject("WsSearchPVO"); 

      // Running the query with a max fetch size of zero leaves the row set empty, so first() below
      // returns the row inserted next.
      vo.setMaxFetchSize(0);
      vo.executeQuery();

      vo.insertRow(vo.createRow());

      OARow row = (OARow)vo.first();
      // A null or "Provider" type shows the ISG region and clears both audit flags. Any other
      // type, for example "Consumer", shows the SIF region and sets one audit flag.
      if( constType == null || constType.equals("Provider"))
      {
          //hide the tansaction audit profile save region for provider operations
          row.setAttribute("SIFEnabled", Boolean.FALSE);
          row.setAttribute("ISGEnabled", Boolean.TRUE);
          row.setAttribute("AuditDisabled", Boolean.FALSE);
          row.setAttribute("AuditEnabled", Boolean.FALSE);
      }
      else{
          //show the transaction audit save profile region for all others like consumer and relay
          row.setAttribute("ISGEnabled", Boolean.FALSE);
          row.setAttribute("SIFEnabled", Boolean.TRUE);
          // Example: ("Consumer", null) gives AuditEnabled true, while ("Consumer", "Disabled")
          // gives AuditDisabled true and AuditEnabled false.
          if(auditStatus == null || auditStatus.equals("Enabled"))
           {
            row.setAttribute("AuditDisabled",Boolean.FALSE);
            row.setAttribute("AuditEnabled",Boolean.TRUE);
           }
          else
          {
            //any other non-null value means disabled
            row.setAttribute("AuditEnabled",Boolean.FALSE);
            row.setAttribute("AuditDisabled",Boolean.TRUE);
          }
              
      }
     
  }
  
  /**
   * This method initializes the Search Region with a default Row 
   */
  public void initDetails()
  {
    // WsSearchVO1 is the result view object that the search, clear and back-button methods share.
    WsSearchVOImpl wsVO = getWsSearchVO1();

    if (wsVO == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsSearchVOImpl") };
      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }

    wsVO.initQuery();
  }
  
  
  /**
   * This method initializes the Recent SIF Search Region with a default Row 
   */
  public void initRecentSIFInstances()
  {
	  // This method and initDetailsSif() perform the same steps on WsSearchSifVO1.
	  WsSearchSifVOImpl wsVO = getWsSearchSifVO1();

    if (wsVO == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsSearchVOImpl") };
      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }

    wsVO.initQuery();
  }

  /**
   * This method initializes the Search Region with a default Row 
   */
  public void initDetailsSif()
  {
    WsSearchSifVOImpl wsVO = getWsSearchSifVO1();

    if (wsVO == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsSearchVOImpl") };
      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }

    wsVO.initQuery();
  }
  
  /**
   * This method is used to check the viewobject on clear button is null or not.
   */
  public void resetDetails()
  {
    // Only checks that the instance exists and throws if it is missing. The view object's criteria
    // and rows are left unchanged.
    WsSearchVOImpl wsVO = getWsSearchVO1();

    if (wsVO == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsSearchVOImpl") };
      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }
  }

  /**
   * This method is used to execute the viewobject on Back button.
   */
  public void initDetailsOnBackButton()
  {
    WsSearchVOImpl wsVO = getWsSearchVO1();

    if (wsVO == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsSearchVOImpl") };
      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }

    // Re-executes with whatever where clause and bind values the last search left, so the previous
    // results are rebuilt.
    wsVO.executeQuery();
  }

  /**
   * 
   * Container's getter for WsSearchVO1
   */
  public WsSearchVOImpl getWsSearchVO1()
  {
    // findViewObject returns null when no instance has this name, and callers test for that before
    // use.
    return (WsSearchVOImpl)findViewObject("WsSearchVO1");
  }

  /**
   * Container's getter for WsBodyVO1
   */
  public WsBodyVOImpl getWsBodyVO1()
  {
    return (WsBodyVOImpl)findViewObject("WsBodyVO1");
  }

  /**
   * Container's getter for WsBodyVO2
   */
  public WsBodyVOImpl getWsBodyVO2()
  {
    return (WsBodyVOImpl)findViewObject("WsBodyVO2");
  }

  /**
   * Container's getter for WsRequestDetailsVO1
   */
  public WsRequestDetailsVOImpl getWsRequestDetailsVO1()
  {
    return (WsRequestDetailsVOImpl)findViewObject("WsRequestDetailsVO1");
  }

  /**
   * set the Search require to call initQuery with data search by user
   */
  public void initDetails (String consType, String businessEvent,String subscriptionGuid,String processGuid,String providerGuid ,
                           String requestStatus,String responseStatus ,Date fromDate,Date toDate,String operationName ,
                           String wfid,String requestReceived)
  {
        // Every search value, including null ones, is passed as given, and the view object's
        // initQuery decides how each one filters.
        WsSearchVOImpl wsVO = getWsSearchVO1();

        if (wsVO == null)
        {
                MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsSearchVOImpl") };
                throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
        }

        //place function to initQuery with search parameters
        wsVO.initQuery(consType,businessEvent,subscriptionGuid,processGuid,providerGuid,
                       requestStatus,responseStatus,fromDate,toDate,operationName,wfid,requestReceived);

  }
    
    /**
   * set the Search require to call initQuery with data search by user
   */
  public void initDetailsSif (String consType, String businessEvent,String subscriptionGuid,String processGuid,String providerGuid ,
                           String requestStatus,String responseStatus ,Date fromDate,Date toDate,String operationName ,
                           String wfid)
  {
        // Same search as the twelve-argument initDetails but on the SIF view object, and without
        // the requestReceived value.
        WsSearchSifVOImpl wsVO = getWsSearchSifVO1();

        if (wsVO == null)
        {
                MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsSearchSifVOImpl") };
                throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
        }

        //place function to initQuery with search parameters
        wsVO.initQuery(consType,businessEvent,subscriptionGuid,processGuid,providerGuid,
                       requestStatus,responseStatus,fromDate,toDate,operationName,wfid);

  }
  
  public static void main(String[] args)
  {
    // Starts the framework's interactive tester for this package with the WsSearchAMLocal
    // configuration.
    launchTester("oracle.apps.fnd.soa.monitor.server", "WsSearchAMLocal");
  }

  /**
   * Container's getter for WsUpdateDateVO1
   */
  public WsUpdateDateVOImpl getWsUpdateDateVO1()
  {
    return (WsUpdateDateVOImpl)findViewObject("WsUpdateDateVO1");
  }

  /**
   * Container's getter for WsAttachmentVO1
   */
  public WsAttachmentVOImpl getWsAttachmentVO1()
  {
    return (WsAttachmentVOImpl)findViewObject("WsAttachmentVO1");
  }

  /**
   * Container's getter for WsAttachmentVO2
   */
  public WsAttachmentVOImpl getWsAttachmentVO2()
  {
    return (WsAttachmentVOImpl)findViewObject("WsAttachmentVO2");
  }

  /**
   * Container's getter for WsResponseDetailsVO1
   */
  public WsResponseDetailsVOImpl getWsResponseDetailsVO1()
  {
    return (WsResponseDetailsVOImpl)findViewObject("WsResponseDetailsVO1");
  }

  /**
   * Container's getter for WsMethodVO1
   */
  public WsMethodVOImpl getWsMethodVO1()
  {
    return (WsMethodVOImpl)findViewObject("WsMethodVO1");
  }

  /**
   * Container's getter for WsMethodDetailsVO1
   */
  public WsMethodDetailsVOImpl getWsMethodDetailsVO1()
  {
    return (WsMethodDetailsVOImpl)findViewObject("WsMethodDetailsVO1");
  }

  
  
  /**
 * This method intializes the View Objects of Details page
 * WsRequestDetailsVO, 
 * WsAttachmentVO, 
 * WsMethodVO,
 * WsBodyVO
 * @param messageId (For selecting single Record)
 */
  
  	public void initDetails (String messageId)
  			{	
  					// Loads everything shown for one message: request details, request and
  					// response attachments, methods, and both bodies.
  					WsRequestDetailsVOImpl wsRequestDetailsVO = getWsRequestDetailsVO1();
  					WsAttachmentVOImpl wsAttachmentVO1 = getWsAttachmentVO1();
  					WsAttachmentVOImpl wsAttachmentVO2 = getWsAttachmentVO2();
  					WsMethodVOImpl wsMethodVO = getWsMethodVO1();
  					
  					if (wsRequestDetailsVO == null)	
  				    {
  				      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsRequestDetailsVO1") };
  				      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  				    }
  				    // WsAttachmentVO1 and WsAttachmentVO2 are the same view object type, told
  				    // apart by the "REQUEST" or "RESPONSE" value passed to initQuery.
  				    if (wsAttachmentVO1 == null)	
  				    {
  				      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsAttachmentVO1") };
  				      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  				    }
  				    if (wsAttachmentVO2 == null)	
  				    {
  				      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsAttachmentVO2") };
  				      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  				  			}
  				    // This query runs before WsMethodVO1 is checked, so if that instance is
  				    // missing the response attachments have already been requeried when the
  				    // exception is thrown.
  				    wsAttachmentVO2.initQuery(messageId,"RESPONSE");
  				    if (wsMethodVO == null)	
  				    {
  				      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsMethodVO1") };
  				      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  				    }
  					    	
  				    wsMethodVO.initQuery(messageId);
  					wsRequestDetailsVO.initQuery(messageId);
  					wsAttachmentVO1.initQuery(messageId,"REQUEST");
  					// Each call runs its own body query and fills WsBodyVO1 or WsBodyVO2 as chosen
  					// by the second argument.
  					initWsBodyVO(messageId,"REQUEST");
  					initWsBodyVO(messageId,"RESPONSE");

  			}
  	
  	 /**
     * This method initializes the Details Region for REST Request with values passed as parameters.
     */
    public void initRESTRequestDetails (String messageId) {

	// Only the REST request details are queried here, with no attachment, method or body data.
	WsRESTRequestDetailsVOImpl wsRESTRequestDetailsVO = getWsRESTRequestDetailsVO1();
	wsRESTRequestDetailsVO.initQuery(messageId);

    }
  	
  	 /**
   * This method initializes the Details Region with values passed as parameters
   */
  	
  	public void initDetailsSif (String messageId)
  			{	
  					// Same sequence as initDetails(String), except that request details come from
  					// WsRequestDetailsSifVO1.
  					WsRequestDetailsSifVOImpl wsRequestDetailsVO = getWsRequestDetailsSifVO1();
  					WsAttachmentVOImpl wsAttachmentVO1 = getWsAttachmentVO1();
  					WsAttachmentVOImpl wsAttachmentVO2 = getWsAttachmentVO2();
  					WsMethodVOImpl wsMethodVO = getWsMethodVO1();
  					
  					if (wsRequestDetailsVO == null)	
  				    {
  				      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsRequestDetailsSifVO1") };
  				      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  				    }
  				    if (wsAttachmentVO1 == null)	
  				    {
  				      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsAttachmentVO1") };
  				      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  				    }
  				    if (wsAttachmentVO2 == null)	
  				    {
  				      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsAttachmentVO2") };
  				      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  				  			}
  				    wsAttachmentVO2.initQuery(messageId,"RESPONSE");
  				    if (wsMethodVO == null)	
  				    {
  				      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsMethodVO1") };
  				      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  				    }
  					    	
  				    wsMethodVO.initQuery(messageId);
  					wsRequestDetailsVO.initQuery(messageId);
  					wsAttachmentVO1.initQuery(messageId,"REQUEST");
  					initWsBodyVO(messageId,"REQUEST");
  					initWsBodyVO(messageId,"RESPONSE");

  			}
  	
  	/**
     * This method initializes the Method Details Region with values passed as parameters.
     */
    public void initMethodDetails(String messageId, String methodName)
    {
      // Method-level details are loaded per method name on request, separately from the details
      // page load.
      WsMethodDetailsVOImpl wsMethodDetailsVO = getWsMethodDetailsVO1();

      if (wsMethodDetailsVO == null)
      {
        MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsRequestDetailsVO1") };
        throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
      }

      wsMethodDetailsVO.initQuery(messageId, methodName);
    }
  	
  	/**
     * This method initializes the Error Details Region with values passed as parameters.
     */
    public void initErrorDetails(String messageId)
    {
      // The instance is found directly by name, which returns the same object as
      // getWsErrorDetailsVO1().
      WsErrorDetailsVOImpl WsErrorDetailsVO = (WsErrorDetailsVOImpl)findViewObject("WsErrorDetailsVO1");

      if (WsErrorDetailsVO == null)
      {
        MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "WsErrorDetailsVO1") };
        throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
      }

      WsErrorDetailsVO.initQuery(messageId);
    }
    
    
    /*
     * Returns the site value of the transaction audit profile, or null if it cannot be read
     */

    public String getwsEnableProfileValue()
    {
        // Reads the profile through a WebAppsContext built on the transaction's own JDBC
        // connection. Any exception yields null, so callers cannot tell a failed read from an
        // unset profile.
        String auditStatus=null;
        try
        {
        
            //get database conection and enable audit profile value
            Connection conn = this.getOADBTransaction().getJdbcConnection();
            WebAppsContext ctx = new WebAppsContext(conn);
            auditStatus = ctx.getProfileStore().getProfile(WS_ENABLE_AUDIT_PROF_VALUE);
            return auditStatus;
            
        }catch (Exception e) 
        {
            return null;
        }
    }
    
    /**
     * Saves the requested audit status at SITE level and then always throws a confirmation
     * OAException, so the method never returns normally and the caller learns the outcome from the
     * message name.
     */
    public void updateAuditProfileValue(String auditStatus)
    {
        // set a local variable for saveSpecificProfile function
        boolean deptSaved = false;
        WebAppsContext ctx=null;
        
        //prepare the true or false message token for user callbacks
        String successMsg = null;
        // The comparison ignores case, so only "OFF" in any case selects the turned-off message.
        // Any other value, including null, selects the turned-on message.
        if("OFF".equalsIgnoreCase(auditStatus))
        {
            successMsg = WS_TURNED_OFF_MSG;
        }
        else{
            successMsg = WS_TURNED_ON_MSG;
        }
        
        MessageToken[] msgToks = null;
       
        try
        {
        
            //get database conection and save audit profile value
            Connection conn = this.getOADBTransaction().getJdbcConnection();
            ctx = new WebAppsContext(conn);
            // The call returns true only when the profile was stored, and an exception skips the
            // commit and leaves deptSaved false.
            deptSaved = ctx.getProfileStore().saveSpecificProfile(WS_ENABLE_AUDIT_PROF_VALUE,auditStatus, "SITE", null, null);

            //commit database transactions and return user call back
            conn.commit();

        }
        catch (Exception e) 
        {
        }
        finally
        {
          // An exception thrown from finally replaces any exception still in flight, so a caught
          // save error surfaces only as the save-failed message.
          if(deptSaved)
          {
              throw new OAException("FND",successMsg, msgToks, OAException.CONFIRMATION, null);
          }
          else{
               throw new OAException("FND",WS_SAVE_PROF_FAILED_MSG, msgToks, OAException.CONFIRMATION, null);
              }
        }
    }
    
    /**
     * Performs the same read as getwsEnableProfileValue and returns null on any exception.
     */
    public String getAuditProfileValue()
    {
        String auditStatus=null;
        WebAppsContext ctx=null;
        try
        {
        
            //get database conection and enable audit profile value
            Connection conn = this.getOADBTransaction().getJdbcConnection();
            ctx = new WebAppsContext(conn);
            auditStatus = ctx.getProfileStore().getProfile(WS_ENABLE_AUDIT_PROF_VALUE);
            return auditStatus;
            
        }
        catch (Exception e) 
        {
            return null;
        }
    }
    
    public WsErrorDetailsVOImpl getWsErrorDetailsVO1()
    {
        return (WsErrorDetailsVOImpl)findViewObject("WsErrorDetailsVO1");
    }
    
    /**
     * Returns the meaning for one lookup type and code, or an empty string when none is found or
     * the query fails.
     */
    public String getLookUp(String type,String code)
    {
          PreparedStatement statement = null;
          ResultSet resultSet = null;
            
            String desc="";
            
           
            
            try
             {
                
                    //query to get meaning of lookup 
                 
                //database connection
                String querStmt="select meaning from fnd_lookup_values_vl where lookup_type = ? and lookup_code = ?";
                // The query values are passed as bind parameters rather than joined into the SQL
                // text.
                statement = this.getOADBTransaction().getJdbcConnection().prepareStatement(querStmt);
                statement.setString(1, type);
                statement.setString(2, code);
                //execute statement and get it to resultset from DB fnd_lookups
                resultSet = statement.executeQuery();

                 // If several rows match, the meaning of the last row fetched is kept.
                 while(resultSet.next())
                 {
                     desc = resultSet.getString("meaning");
                 }
                
             }
             catch (Exception e) { }
             finally
             {
                 try
                 {
                         // The statement is closed before its result set, and errors raised while
                         // closing are ignored.
                         if (statement != null)
                             statement.close();
                         if (resultSet != null)
                             resultSet.close();
                 }
                  catch (Exception closeException)
                  {
                     // Do nothing here if unable to close JDBC objects
                  }          
             }
             return desc;                                                
    }

  /**
   * Returns the stored body for a message id and direction, where belongsTo is "REQUEST" or
   * "RESPONSE" as used in initWsBodyVO. Returns null when no row matches or the query fails.
   */
  public CLOB getBody(String id,String belongsTo)
  {
    
     OraclePreparedStatement statement = null;
     ResultSet resultSet = null;
     CLOB bodyCLob=null;
       
     try
      {
                        // :1 and :2 are Oracle positional binds that are filled by index below.
                        String querStmt = "SELECT BODY FROM FND_SOA_BODY_PIECE  WHERE  MESSAGE_ID = :1 AND BELONGS_TO= :2";
                        statement = ((OraclePreparedStatement)getOADBTransaction().createPreparedStatement(querStmt,1));
                        
                        statement.setString(1, id);
                        statement.setString(2, belongsTo);
                        
                         //execute statement and get it to resultset from DB
                         resultSet = statement.executeQuery();

                         // If several body rows match, the CLOB from the last row fetched is
                         // returned.
                         while(resultSet.next())
                         {
                             bodyCLob =  (CLOB)resultSet.getClob(1);
                         }
               
              }
                catch (Exception e) { }
                finally
                {
                    try
                    {
                            if (statement != null)
                                statement.close();
                            if (resultSet != null)
                                resultSet.close();
                    }
                     catch (Exception closeException)
                     {
                        // Do nothing here if unable to close JDBC objects
                     }
                }
                   
         
          return bodyCLob;
    
  }

    /**
     * Picklist instances one to six are paired with lookup types in initWsPicklistVO.
     */
    public WsFNDLookupVOImpl getWsFNDLookupVO1()
    {
        return (WsFNDLookupVOImpl)findViewObject("WsFNDLookupVO1");
    }

    public WsFNDLookupVOImpl getWsFNDLookupVO2()
    {
        return (WsFNDLookupVOImpl)findViewObject("WsFNDLookupVO2");
    }

    public WsFNDLookupVOImpl getWsFNDLookupVO3()
    {
        return (WsFNDLookupVOImpl)findViewObject("WsFNDLookupVO3");
    }

    public WsFNDLookupVOImpl getWsFNDLookupVO4()
    {
        return (WsFNDLookupVOImpl)findViewObject("WsFNDLookupVO4");
    }

    public WsFNDLookupVOImpl getWsFNDLookupVO5()
    {
        return (WsFNDLookupVOImpl)findViewObject("WsFNDLookupVO5");
    }

    /**
     * Returns the page-properties view object that handleRenderProperties fills.
     */
    public OAViewObjectImpl getWsSearchPVO()
    {
        return (OAViewObjectImpl)findViewObject("WsSearchPVO");
    }

    /**
     * The body is empty, so calling this method has no effect.
     */
    public void sampleWsSearchAMImplExportable()
    {

    }

    /**
     * The body is empty and the argument is ignored.
     */
    public void sampleWsSearchAMImplExportable2(String someString)
    {

    }
    
    public WsRequestDetailsSifVOImpl getWsRequestDetailsSifVO1()
    {
        return (WsRequestDetailsSifVOImpl)findViewObject("WsRequestDetailsSifVO1");
    }

    public WsSearchSifVOImpl getWsSearchSifVO1()
    {
        return (WsSearchSifVOImpl)findViewObject("WsSearchSifVO1");
    }

    public WsFNDLookupVOImpl getWsFNDLookupVO6()
    {
        return (WsFNDLookupVOImpl)findViewObject("WsFNDLookupVO6");
    }

    /**
     * Container's getter for WsRESTRequestDetailsVO1
     */
    public WsRESTRequestDetailsVOImpl getWsRESTRequestDetailsVO1()
    {
	return (WsRESTRequestDetailsVOImpl) findViewObject("WsRESTRequestDetailsVO1");
    }

    /**
     * A view object name that does not resolve is ignored without error. The named view object's
     * query must have a bind parameter at index 0, which receives the lookup type.
     */
    public void initializeLookups(String viewObjectName, String lookupType){
        OAViewObject viewObject = (OAViewObject)findViewObject(viewObjectName);

        if(viewObject != null){
            viewObject.setWhereClauseParam(0, lookupType);
            viewObject.executeQuery();
        }
    }

    /**
     * Rebuilds the named view object's filter for the given binding and runs it again. A name that
     * does not resolve is ignored.
     */
    public void updateInteractionPatternVO(String viewObjectName, String lookupType, String binding){
        OAViewObject viewObject = (OAViewObject)findViewObject(viewObjectName);

        if(viewObject != null){
            // Clearing the old where clause and bind values first stops a filter from an earlier
            // binding from being combined with the new one.
            viewObject.setWhereClause(null);
            viewObject.setWhereClauseParams(null);
            
            // "SOAP" keeps every enabled code. Any other binding, for example "REST" or null, is
            // further limited to the ANY and REQ_RES codes.
            if("SOAP".equals(binding))
                viewObject.setWhereClause("ENABLED_FLAG = 'Y'");
            else
                viewObject.setWhereClause("ENABLED_FLAG = 'Y' and LOOKUP_CODE in ('ANY', 'REQ_RES')");
            // Index 0 refers to the lookup type bind parameter in the view object's query.
            viewObject.setWhereClauseParam(0, lookupType);
            viewObject.executeQuery();
        }
    }
}

/*
 * Application module for a message search page and its detail pages. Each init method finds a
 * child view object by instance name, throws a not-found OAException when it is absent, and tells
 * it to run its query. The search view is filled either with the last seven days of requests or
 * with user filters. The first row of an enable view holds the value of the OAM_WS_AUDIT_ENABLED
 * profile. Message bodies are rebuilt from ordered database pieces by getBody and stored as a blob
 * in the body view, next to a label from getLookUp. toggleWsEnableProfileValue flips the profile,
 * commits, refreshes the enable row and reports the result by throwing a confirmation message.
 */
package oracle.apps.fnd.oam.pat.ws.server;

import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.domain.BlobDomain;

public class WsSearchAMImpl extends OAApplicationModuleImpl {
	public static final String RCS_ID = "$Header: WsSearchAMImpl.java 120.4.12020000.3 2021/03/03 01:33:24 dwriter ship $";
	/**
	 * Registers the header string with VersionInfo when the class loads; the flag holds the call's
	 * result.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.server");

	/**
	 * Name of the site profile that is read and toggled below; its value is compared to ON without
	 * regard to case.
	 */
	private static final String WS_ENABLE_AUDIT_PROF_VALUE = "OAM_WS_AUDIT_ENABLED";
    /**
     * Message names raised by toggleWsEnableProfileValue after switching on, after switching off,
     * or when the save does not report success; all are looked up under the FND application.
     */
    private static final String WS_TURNED_ON_MSG  = "OAM_PAT_WS_TURNED_ON";
    private static final String WS_TURNED_OFF_MSG = "OAM_PAT_WS_TURNED_OFF";
    private static final String WS_SAVE_PROF_FAILED_MSG = "OAM_PAT_PROF_SAVE_FAILED";



    // Queries the update date view object
    public void initUpdateDateDetails() {
        WsUpdateDateVOImpl updatedate = getWsUpdateDateVO1();
        if( updatedate == null ) {
            MessageToken[] errTokens = {new MessageToken("OBJECT_NAME", "WsUpdateDateVOImpl")};
            throw new OAException( "AK",
                            "FWK_TBX_OBJECT_NOT_FOUND",
                            errTokens );
        }
        updatedate.initQuery();
    }



    /**
     * Fills the body view used by the detail pages. When nothing has been fetched, a max fetch
     * size of zero lets executeQuery open the view without reading rows, and one new row is
     * inserted to hold the transient values. Otherwise the existing first row is overwritten.
     * Either way sView gets the meaning of the VIEW lookup and Body gets a blob of getBody's text,
     * encoded with the platform default charset.
     */
    public void initWsBodyVO(String messageId, String belongsTo) {
	    OAViewObject wsbodyVO = (OAViewObject)findViewObject("WsBodyVO1");
	    if (wsbodyVO != null) {
	      if (wsbodyVO.getFetchedRowCount() == 0) {
	        wsbodyVO.setMaxFetchSize(0);
	        wsbodyVO.executeQuery();
	        oracle.jbo.Row row = wsbodyVO.createRow();
	        wsbodyVO.insertRow(row);
	        OARow bodyRow = (OARow)wsbodyVO.first();
			bodyRow.setAttribute("sView", getLookUp("VIEW"));
	        BlobDomain bod = new BlobDomain();
			
	        try{
	          OutputStream os = bod.getBinaryOutputStream();
	          // getBody returns an empty string when there are no pieces or the query fails, so
	          // Body then holds an empty blob.
	          os.write((new String(getBody(messageId,belongsTo))).getBytes());
	          os.flush();
	          os.close(); 
	        } 
	        catch(Exception e){}
	        bodyRow.setAttribute("Body",bod);
	      } 
	      else {
			// Reuses the first row of a view that already has rows, so each new detail view
			// replaces the previous body rather than adding rows.
			OARow bodyRow = (OARow)wsbodyVO.first();
			bodyRow.setAttribute("sView", getLookUp("VIEW"));
	        BlobDomain bod = new BlobDomain();
	        try{ 
	          OutputStream os = bod.getBinaryOutputStream();
	          os.write((new String(getBody(messageId,belongsTo))).getBytes());
	          os.flush();
	          os.close();
	          bodyRow.setAttribute("Body",bod);
	          os.close(); 
	        } 
	        catch(Exception e){}
	      } 
	    } 
  	}


	/**
	 * Same single-row pattern as initWsBodyVO, storing the profile value in EnableWs; a failed
	 * profile read stores null.
	 */
	public void initWsEnableVO(){
		String e = getwsEnableProfileValue();
	    OAViewObject wsbodyVO = (OAViewObject)findViewObject("WsEnableVO1");
	    if (wsbodyVO != null) {
	      if (wsbodyVO.getFetchedRowCount() == 0) {
	        wsbodyVO.setMaxFetchSize(0);
	        wsbodyVO.executeQuery();
	        oracle.jbo.Row row = wsbodyVO.createRow();
	        wsbodyVO.insertRow(row);
	        OARow bodyRow = (OARow)wsbodyVO.first();
			bodyRow.setAttribute("EnableWs",e);
	      } 
	      else {
			OARow bodyRow = (OARow)wsbodyVO.first();
			bodyRow.setAttribute("EnableWs",e);
		  }
	    }
	}





    /**
     * Default search: runs the search view's seven-day query, then refreshes the enable flag row.
     */
    public void initDetails() {
        WsSearchVOImpl fVO = getWsSearchVO1();
        if( fVO == null ) {
            MessageToken[] errTokens = {new MessageToken("OBJECT_NAME", "WsSearchVOImpl")};
            throw new OAException( "AK",
                            "FWK_TBX_OBJECT_NOT_FOUND",
                            errTokens );
        }

        fVO.initQuery();
		initWsEnableVO();
    }
    
    /**
     * Re-executes the search view with whatever where clause and binds it last had, so returning
     * to the page keeps the user's filters instead of resetting to seven days.
     */
    public void initDetailsOnBackButton() {
      WsSearchVOImpl fVO = getWsSearchVO1();
      if( fVO == null ) {
          MessageToken[] errTokens = {new MessageToken("OBJECT_NAME", "WsSearchVOImpl")};
          throw new OAException( "AK",
                       "FWK_TBX_OBJECT_NOT_FOUND",
                       errTokens );
      }
      fVO.executeQuery();
	  initWsEnableVO();
    }


    /**
     * Filtered search that passes all five filters to WsSearchVOImpl, which skips the empty ones;
     * unlike the other two search methods it does not refresh the enable row.
     */
    public void initDetails(java.util.Date reqFromDate, java.util.Date reqToDate, String webServiceName, String userId, String status) {
      WsSearchVOImpl fVO = getWsSearchVO1();
      if( fVO == null ) {
        MessageToken[] errTokens = {new MessageToken("OBJECT_NAME", "WsSearchVOImpl")};
        throw new OAException( "AK",
                     "FWK_TBX_OBJECT_NOT_FOUND",
                     errTokens );
        }
      fVO.initQuery(reqFromDate,reqToDate,webServiceName,userId,status);
	}

    /**
     * Starts the framework's tester for this package with the WsSearchAMLocal configuration.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.oam.pat.ws.server", "WsSearchAMLocal");
    }
    

    // Container's getter for WsSearchVO1
    public WsSearchVOImpl getWsSearchVO1() {
        // Casts to the custom class so callers can reach its initQuery overloads.
        return (WsSearchVOImpl)findViewObject("WsSearchVO1");
    }

    // Container's getter for WsUpdateDateVO1
    public WsUpdateDateVOImpl getWsUpdateDateVO1() {
        return (WsUpdateDateVOImpl)findViewObject("WsUpdateDateVO1");
    }

    // Queries the request details, attachments and body of a message
    public void initRequestDetails(String messageId, String belongsTo) {
        WsRequestDetailsVOImpl fVO = getWsRequestDetailsVO1();
        WsAttachmentVOImpl att = getWsAttachmentVO1();
        // Both view objects are checked before any query runs, so a missing one leaves every view
        // untouched.
        if( fVO == null ) {
            MessageToken[] errTokens = {new MessageToken("OBJECT_NAME", "WsRequestDetailsVO1")};
            throw new OAException( "AK",
                            "FWK_TBX_OBJECT_NOT_FOUND",
                            errTokens );
        }
        if( att == null ) {
            MessageToken[] errTokens = {new MessageToken("OBJECT_NAME", "WsAttachmentVO1")};
            throw new OAException( "AK",
                            "FWK_TBX_OBJECT_NOT_FOUND",
                            errTokens );
        }
        // The attachment and body views are keyed by message and belongsTo, the details view by
        // message alone.
        fVO.initQuery(messageId);
        att.initQuery(messageId,belongsTo);
        initWsBodyVO(messageId,belongsTo);
    }

    // Queries the response details, attachments, methods and body of a message
    public void initResponseDetails(String messageId, String belongsTo) {
        WsResponseDetailsVOImpl fVO = getWsResponseDetailsVO1();
        WsAttachmentVOImpl att = getWsAttachmentVO1();
        WsMethodVOImpl meth = getWsMethodVO1();
        if( fVO == null ) {
            MessageToken[] errTokens = {new MessageToken("OBJECT_NAME", "WsRequestDetailsVO1")};
            throw new OAException( "AK",
                            "FWK_TBX_OBJECT_NOT_FOUND",
                            errTokens );
        }
        // Each view is queried as soon as its own check passes, so when a later view is missing
        // the earlier ones have already been re-run before the exception.
        fVO.initQuery(messageId);
        if( att == null ) {
            MessageToken[] errTokens = {new MessageToken("OBJECT_NAME", "WsAttachmentVO1")};
            throw new OAException( "AK",
                            "FWK_TBX_OBJECT_NOT_FOUND",
                            errTokens );
        }
        att.initQuery(messageId,belongsTo);
        if( meth == null ) {
            MessageToken[] errTokens = {new MessageToken("OBJECT_NAME", "WsAttachmentVO1")};
            throw new OAException( "AK",
                            "FWK_TBX_OBJECT_NOT_FOUND",
                            errTokens );
        }
        // Loads the methods of the message; initMethodDetails queries a separate view by method
        // name and message.
        meth.initQuery(messageId);
        initWsBodyVO(messageId,belongsTo);
    }

    // Queries the method details of a message
    public void initMethodDetails(String methodName, String messageId) {
        WsMethodDetailsVOImpl fVO = getWsMethodDetailsVO1();
        if( fVO == null ) {
            MessageToken[] errTokens = {new MessageToken("OBJECT_NAME", "WsRequestDetailsVO1")};
            throw new OAException( "AK",
                            "FWK_TBX_OBJECT_NOT_FOUND",
                            errTokens );
        }
        fVO.initQuery(methodName,messageId);
    }


	/**
	 * Reads the audit profile through a WebAppsContext built on the transaction's JDBC connection;
	 * any exception yields null, which the enable row then shows.
	 */
	public String getwsEnableProfileValue(){

        Connection conn = null;
        WebAppsContext wctx = null;
        String returnVal = null;

		try {
	        conn  = getOADBTransaction().getJdbcConnection();
			wctx = new WebAppsContext(conn);
			ProfileStore pStore  = wctx.getProfileStore();
			returnVal = pStore.getProfile(WS_ENABLE_AUDIT_PROF_VALUE);
			return returnVal;
        } catch (Exception e) {
			return null;
		}
	}



  	/**
  	 * Flips the site-level audit profile: a current value of ON in any case becomes OFF, and
  	 * anything else, null included, becomes ON. For example, "on" saves OFF and reports
  	 * OAM_PAT_WS_TURNED_OFF.
  	 */
  	public void toggleWsEnableProfileValue(){
        Connection conn = null;
        WebAppsContext wctx = null;
        ProfileStore pStore = null;
        boolean resVal = false;
        String returnVal,msgName = WS_TURNED_ON_MSG;
        MessageToken[] errTokens = null;
		try {
	        conn  = getOADBTransaction().getJdbcConnection();
			wctx = new WebAppsContext(conn);
			pStore  = wctx.getProfileStore();
			returnVal = pStore.getProfile(WS_ENABLE_AUDIT_PROF_VALUE);
			if ("ON".equalsIgnoreCase(returnVal)) {
				returnVal = "OFF";
				msgName = WS_TURNED_OFF_MSG;
		    } 
	        else {
				returnVal = "ON";
			}
			// The save result decides the message: if the save returns false or any earlier step
			// throws, resVal stays false and the save-failed message is raised.
			resVal = pStore.saveSpecificProfile(WS_ENABLE_AUDIT_PROF_VALUE,returnVal,"SITE",null,null);
			// Commits on the transaction's JDBC connection, which also commits any other pending
			// work on that connection.
			conn.commit();
			// Re-reads the profile into EnableWs before the confirmation is thrown.
			initWsEnableVO();
	  	}
		catch (Exception e){}
		finally{	
           // the outcome is always reported to the page through an exception
           if (resVal) {
             // Both outcomes use the CONFIRMATION type with no tokens, since errTokens stays null.
             throw new OAException("FND", msgName, errTokens, OAException.CONFIRMATION, null);
           }
           else {
             throw new OAException("FND", WS_SAVE_PROF_FAILED_MSG, errTokens, OAException.CONFIRMATION, null);
           }

		}
	}
    // Container's getter for WsRequestDetailsVO1
    public WsRequestDetailsVOImpl getWsRequestDetailsVO1() {
        return (WsRequestDetailsVOImpl)findViewObject("WsRequestDetailsVO1");
    }

    // Container's getter for WsAttachmentVO1
    public WsAttachmentVOImpl getWsAttachmentVO1() {
        return (WsAttachmentVOImpl)findViewObject("WsAttachmentVO1");
    }

    // Container's getter for WsResponseDetailsVO1
    public WsResponseDetailsVOImpl getWsResponseDetailsVO1() {
        return (WsResponseDetailsVOImpl)findViewObject("WsResponseDetailsVO1");
    }

    // Container's getter for WsMethodVO1
    public WsMethodVOImpl getWsMethodVO1() {
        return (WsMethodVOImpl)findViewObject("WsMethodVO1");
    }

    // Container's getter for WsMethodDetailsVO1
    public WsMethodDetailsVOImpl getWsMethodDetailsVO1() {
        return (WsMethodDetailsVOImpl)findViewObject("WsMethodDetailsVO1");
    }
    // Container's getter for WsEnableVO1
    public WsEnableVOImpl getWsEnableVO1() {
        return (WsEnableVOImpl)findViewObject("WsEnableVO1");
    }



	/**
	* This method returns the body for the Message Id and Belongs to.
	* @param messageId
	* @param belongsTo
	* @return String representing the Body of the Message Id and Belongs To pair.
	*/
  	public String getBody(String messageId,String belongsTo) {
		String body = "";
	    PreparedStatement pStmt = null;
        ResultSet rs = null;
        try {
	        // Pieces are appended in PIECE_NO order, so a body stored as pieces 1, 2 and 3 comes
	        // back as their concatenation; no rows give an empty string, and an exception partway
	        // through returns only what was read so far.
	        pStmt  = getOADBTransaction().getJdbcConnection().prepareStatement("SELECT PIECE AS PIECE, PIECE_NO FROM OAM_PAT_WS_BODY_PIECE  WHERE  MESSAGE_ID = :1 AND BELONGS_TO = :2 ORDER BY PIECE_NO");
	        pStmt.setString(1,messageId);
	        pStmt.setString(2,belongsTo);
	        rs = pStmt.executeQuery();
	        while (rs.next()){  
	            body+= rs.getString("PIECE");
	        }
	    } 
	    catch(Exception e){        
	    }
	    finally{	
	    	try{
	    		if (pStmt != null) pStmt.close();
	    		if (rs != null)rs.close();
	    	}
	    	catch(Exception e){}
	    }
		return body;
  	}

  	/**
  	 * Returns the meaning for a code in the OAM_PAT_WS_LOOKUP lookup type, or an empty string when
  	 * no row matches or the query fails; with several matching rows the last one read wins.
  	 */
  	public String getLookUp(String lookUpCode) {
		String lookUp = "";
	    PreparedStatement stm = null;
        ResultSet rs = null;
        try {
	        stm  = getOADBTransaction().getJdbcConnection().prepareStatement("select meaning from fnd_lookup_values_vl where lookup_type = 'OAM_PAT_WS_LOOKUP' and lookup_code = :1");
	        stm.setString(1,lookUpCode);
	        rs = stm.executeQuery();
	        while (rs.next()){  
	            lookUp = rs.getString("meaning");
	        }
	    } 
	    catch(Exception e){        
	    }
	    finally{	
	    	try{
	    		if (stm != null) stm.close();
	    		if (rs != null)rs.close();
	    	}
	    	catch(Exception e){}
	    }
		return lookUp;
  	}

    
    /**
     * Typed access to the body view instance that initWsBodyVO fills.
     */
    public WsBodyVOImpl getWsBodyVO1() {
      return (WsBodyVOImpl)findViewObject("WsBodyVO1");
    }
}

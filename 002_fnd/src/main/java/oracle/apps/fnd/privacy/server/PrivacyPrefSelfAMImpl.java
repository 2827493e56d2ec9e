/*
 * Backs a self-service page where a user reads and changes per-product preference codes through
 * several view objects and a preference update API. The page-state row in FndSelfServicePVO1 has
 * to be created by init before initCheckOptOut or handlePurposeDataChoiceEvent run, since both
 * write to its first row. initParty turns a user name into a party id string, and ApplyOptOut,
 * setDefault and apply turn that string back into a Number and pass it as both the preference user
 * and the user id. Each of those three calls the API with single-element arrays as out parameters,
 * commits when the status is "S", and routes the results through OAExceptionUtils.checkErrors.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.privacy.poplist.server.FndSelfAttributeListVOImpl;
import oracle.apps.fnd.privacy.schema.server.FndUpdateUserPrefPub;
import oracle.apps.fnd.privacy.schema.server.FndUpdateUserPrefPub.PreferenceRec;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Number;

public class PrivacyPrefSelfAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: PrivacyPrefSelfAMImpl.java 120.0 2005/05/07 08:57:23 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public PrivacyPrefSelfAMImpl()
  {
  }

  /**
   * Starts the framework's tester against this module's package and its "PrivacyPrefSelfAMLocal"
   * configuration.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.privacy.server",
                 "PrivacyPrefSelfAMLocal");
  }

  
  /**
   * Returns the stored preference code for the product, or "DO" when the query finds no row, and
   * mirrors it into the SetNoneButton flag. For example, a stored "DO_NOT" sets the flag TRUE,
   * while "DO" or any other code sets it FALSE. If a row exists but its preference code is null,
   * the method returns null and the flag is FALSE.
   */
  public String initCheckOptOut(String productCode)
  {
    // look up the user's current opt-out preference, defaulting to "DO"
    FndSelfCheckOptOutVOImpl vo = getFndSelfCheckOptOutVO1();
	OAViewObject servicePVO = null;
    FndSelfCheckOptOutVORowImpl row = null;

	String userOption = new String("DO");

    // The same "BusinessPurposesVO" token is used whichever view object lookup comes back null.
    if (vo == null)
    {
    	MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "BusinessPurposesVO") };
    	throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }      
    else
    { 		    
 		// initialize the query with WHERE clause
 		vo.initCheckOptOut(productCode);			
		
		// check the query result
		if (vo.getRowCount() > 0) 
		{
    		// Only the first row of the current range is read; any further matching rows are
    		// ignored.
    		row = (FndSelfCheckOptOutVORowImpl) vo.getRowAtRangeIndex(0);  
			userOption = row.getPreferenceCode();	
		}
		
		// set the "None" radio button (DO_NOT)
		servicePVO = (OAViewObject) findViewObject("FndSelfServicePVO1");
		 // Requires the page-state row that init inserts, because first() is used without a null
		 // check.
		 OARow r = (OARow)servicePVO.first();
		 if ("DO_NOT".equals(userOption)){
      r.setAttribute("SetNoneButton", Boolean.TRUE);
     }
     else{
     r.setAttribute("SetNoneButton", Boolean.FALSE);
     }
		        
	  }
	
	  return userOption;	
  }

  /**
   * Filters FndSelfPreferenceVO1 by product. This method and the two variants below all filter
   * that one instance, so whichever ran last decides which rows apply later sends.
   */
  public void initDetails(String productCode)
  {
     // get the view object for the details page	
		FndSelfPreferenceVOImpl vo = getFndSelfPreferenceVO1();
	
		if (vo == null)
    	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "BusinessPurposesVO") };
    		throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    	}      
		else
    	{ 		    
 			// initialize the query with WHERE clause using the product code
			// specified by the user
   
			vo.initQuery(productCode);		
		}

  }
  
  /**
   * Same as initDetails, but the query is narrowed to one business purpose code as well.
   */
  public void initDetailsBP(String productCode, String businessPurposeCode)
  {
     // get the view object for the details page	
		FndSelfPreferenceVOImpl vo = getFndSelfPreferenceVO1();
	
		if (vo == null)
    	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "BusinessPurposesVO") };
    		throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    	}      
		else	     	
    	{ 		    
 			// initialize the query with WHERE clause using the product code
			// specified by the user
   
			vo.initQueryBP(productCode, businessPurposeCode);		
		}

  }
  
  /**
   * Same as initDetails, but the query is narrowed to one attribute code as well.
   */
  public void initDetailsAttribute(String productCode, String attributeCode)
  {
     // get the view object for the details page	
		FndSelfPreferenceVOImpl vo = getFndSelfPreferenceVO1();
	
		if (vo == null)
    	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "BusinessPurposesVO") };
    		throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    	}      
		else	     	
    	{ 		    
 			// initialize the query with WHERE clause using the product code
			// specified by the user
   
			vo.initQueryAttribute(productCode, attributeCode);		
		}

  }
  
  /**
   * Keeps PurposeShow and AttributeShow opposite to each other. Null or "BP" shows the purpose
   * region; any other value shows the attribute region, so "X" gives PurposeShow FALSE and
   * AttributeShow TRUE.
   */
  public void handlePurposeDataChoiceEvent(String choice)
  {
    OAViewObject servicePVO = (OAViewObject) findViewObject("FndSelfServicePVO1");
		 OARow r = (OARow)servicePVO.first();
		 
		 
     if (choice !=null && !("BP".equals(choice)))
     {
     r.setAttribute("PurposeShow", Boolean.FALSE);
      r.setAttribute("AttributeShow", Boolean.TRUE);
     }
     else
     {
       r.setAttribute("PurposeShow", Boolean.TRUE);
      r.setAttribute("AttributeShow", Boolean.FALSE);
     }

  }
  
  public void init(String businessPurpose)
  {
  
     OAViewObject vo = (OAViewObject)findViewObject("FndSelfServicePVO1");

      // The row is created only while nothing has been fetched, so calling init again keeps the
      // existing flags row instead of adding a second one.
      if ((vo != null) && (vo.getFetchedRowCount() == 0 ))
      {
         // A maximum fetch size of 0 stops the view object from querying, so the inserted row is
         // its only row.
         vo.setMaxFetchSize(0);
         vo.insertRow(vo.createRow());

         OARow r = (OARow)vo.first();
         // Sets RowKey to 1 on the single in-memory row.
         r.setAttribute("RowKey", new Number(1));
      }
// Resets the page to the purpose view first, then applies the caller's choice; a null choice
// leaves the purpose view showing.
handlePurposeDataChoiceEvent("BP");
handlePurposeDataChoiceEvent(businessPurpose);
  }
  
  /**
   * Returns the person party id as a decimal string, or an empty string when no row matches or the
   * id is null.
   */
  public String initParty(String userName)
  {
     // look up the person party id for the given user
    FndSelfPartyVOImpl vo = getFndSelfPartyVO1();
    FndSelfPartyVORowImpl row = null;

	Number partyId = null;
    String partyIdStr = new String();

    if (vo == null)
    {
    	MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "BusinessPurposesVO") };
    	throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }      
    else
    { 		    
 		// initialize the query with WHERE clause
 		vo.initQuery(userName);			
		
		// check the query result
		if (vo.getRowCount() > 0) 
		{
    		// Only the first matching row is used.
    		row = (FndSelfPartyVORowImpl) vo.getRowAtRangeIndex(0);  
			partyId = row.getPersonPartyId();	
			if (partyId != null)
			 partyIdStr=partyId.toString();
		}
		        
	  }
		
	  return partyIdStr;	
  }
  
  /**
   * Records a do-not-use preference for the party through the API and commits when the returned
   * status is "S".
   */
  public void ApplyOptOut(String partyId)
  {
      String pOutStatus = new String();
      Number pOutCode = new Number();
      String pOutMsg = new String();
      
      OADBTransactionImpl txn = (OADBTransactionImpl)getDBTransaction();
      
      try
      {
       //Perform the DO
       Number partyIdNum = new Number(partyId);
       // One-element arrays serve as out parameters, and the API's values are read back from index
       // 0 afterwards. Each slot is filled with an empty value before the call.
       String[] pStatus = new String[1]; pStatus[0] = pOutStatus;  
       Number[] pCode = new Number[1]; pCode[0] = pOutCode; 
       String[] pMsg= new String[1]; pMsg[0] = pOutMsg;
       
       FndUpdateUserPrefPub.setDonotusePreference(txn,
                                  new Number(1),//p_Api_Version,
                                  "T",//p_Commit,
                                  "F",//p_Init_Msg_List,
                                  partyIdNum,//p_Prf_Usr_Id,
                                  partyIdNum,//p_Usr_Id,
                                  pStatus,//p_Return_Status,
                                  pCode,//p_Return_Code,
                                  pMsg);//p_Err_Buff);

       pOutStatus = pStatus[0];
       pOutCode = pCode[0];
       pOutMsg = pMsg[0];

       // A status other than "S" passes the returned code, status and message to checkErrors
       // without committing.
       if (!pOutStatus.equals("S")) 
       {
         OAExceptionUtils.checkErrors(txn, pCode[0].intValue(), pStatus[0], pMsg[0]);
       } 
       else if (pOutStatus.equals("S"))
       {            
         // On success the transaction is committed here as well as through the "T" commit
         // argument, and checkErrors still runs afterwards so any returned messages are processed.
         txn.commit();
         OAExceptionUtils.checkErrors(txn, pCode[0].intValue(), pStatus[0], pMsg[0]);
       }            
      }
      catch (Exception e)
      {
        // Any exception, including one raised by checkErrors, is rethrown as an OAException that
        // carries only the original message text.
        throw new OAException(e.getMessage());
      }
  }
  
  /**
   * Resets the party's preferences to their defaults through the API, using the same
   * out-parameter, commit and error handling as ApplyOptOut.
   */
  public void setDefault(String partyId)
  {
      String pOutStatus = new String();
      Number pOutCode = new Number();
      String pOutMsg = new String();
      
      OADBTransactionImpl txn = (OADBTransactionImpl)getDBTransaction();
      
      try
      {
       //Perform the Set Default
       Number partyIdNum = new Number(partyId);
       // Pre-filled one-element arrays act as out parameters for the status, code and message.
       String[] pStatus = new String[1]; pStatus[0] = pOutStatus;  
       Number[] pCode = new Number[1]; pCode[0] = pOutCode; 
       String[] pMsg= new String[1]; pMsg[0] = pOutMsg;

       FndUpdateUserPrefPub.setDefaultPreference(txn,
                                  new Number(1),//p_Api_Version,
                                  "T",//p_Commit,
                                  "F",//p_Init_Msg_List,
                                  partyIdNum,//p_Prf_Usr_Id,
                                  partyIdNum,//p_Usr_Id,
                                  pStatus,//p_Return_Status,
                                  pCode,//p_Return_Code,
                                  pMsg);//p_Err_Buff);

       pOutStatus = pStatus[0];
       pOutCode = pCode[0];
       pOutMsg = pMsg[0];

       // Commits only on status "S"; any other status goes straight to checkErrors.
       if (!pOutStatus.equals("S")) 
       {
         OAExceptionUtils.checkErrors(txn, pCode[0].intValue(), pStatus[0], pMsg[0]);
       } 
       else if (pOutStatus.equals("S"))
       {            
         txn.commit();
         OAExceptionUtils.checkErrors(txn, pCode[0].intValue(), pStatus[0], pMsg[0]);
       }            
      }
      catch (Exception e)
      {
        // The exception is rewrapped as an OAException carrying only its message.
        throw new OAException(e.getMessage());
      }
  }
  
  /**
   * Sends one PreferenceRec for each fetched row of FndSelfPreferenceVO1 to the API in a single
   * call, then commits.
   */
  public void apply(String partyId)
  {
    OAViewObject x = null;
    PreferenceRec[] recs = null;
  
    // get the selected VO and process each row in it
    x = getFndSelfPreferenceVO1();
	RowSetIterator rsi = null;
	
    // Only rows already fetched are counted, so with 5 fetched rows exactly 5 records are built
    // and sent.
    int rowCount = x.getFetchedRowCount();
	// A separate named iterator reads the rows without moving the view object's own current row or
	// range. It has to be closed on every path, which is why the close appears both in the catch
	// block and after it.
	rsi = x.createRowSetIterator("getIter"); 
     
    if (rowCount > 0)
    {
        // declare the PLSQL Table record of data that will be sent to API
        recs = new PreferenceRec[rowCount];
		// Setting the range to start at 0 and span rowCount rows lets getRowAtRangeIndex(i) reach
		// every fetched row for i from 0 to rowCount - 1.
		rsi.setRangeStart(0);		
		rsi.setRangeSize(rowCount);		

        for (int i=0; i<rowCount; i++)
          recs[i] = new PreferenceRec();

        String key = new String();
        String optSel = new String();
        String pdCode = new String();
        
        for (int i=0; i<rowCount; i++)
        {
          // retrieve the three (3) key columns from the set of selected rows
          FndSelfPreferenceVORowImpl rw = (FndSelfPreferenceVORowImpl) rsi.getRowAtRangeIndex(i);
          // The purpose code, chosen preference code and purpose default code are copied into
          // record i, so records keep the same order as the rows.
          key = rw.getPurposeCode();
          optSel = rw.getPreferenceCode();
          pdCode = rw.getPurposeDefaultCode();
          
          // move the data to the current plsql table record
          recs[i].setPurposeCode(key);
          recs[i].setUserOption(optSel);
          recs[i].setPurposeDefaultCode(pdCode);
          		  
        }
        
        String tempStatus = new String();
        Number tempCode = new Number();
        String tempMsg = new String();
      
        OADBTransactionImpl txn = (OADBTransactionImpl)getDBTransaction();
        
        try
        {
         //Perform the Apply
         Number partyIdNum = new Number(partyId);
         String[] pStatus = new String[1]; pStatus[0] = tempStatus;  
         Number[] pCode = new Number[1]; pCode[0] = tempCode; 
         String[] pMsg= new String[1]; pMsg[0] = tempMsg;

         FndUpdateUserPrefPub.setPurposeOption(txn,
                                    new Number(1),//p_Api_Version,
                                    "T",//p_Commit,
                                    "F",//p_Init_Msg_List,
                                    partyIdNum,//p_Prf_Usr_Id,
                                    partyIdNum,//p_Usr_Id,
                                    recs,//p_Pref_Table,
                                    pStatus,//p_Return_Status,
                                    pCode,//p_Return_Code,
                                    pMsg);//p_Err_Buff);

         tempStatus = pStatus[0];
         tempCode = pCode[0];
         tempMsg = pMsg[0];

         // Commits on status "S"; any other status is handed to checkErrors instead.
         if (!tempStatus.equals("S")) 
         {
           OAExceptionUtils.checkErrors(txn, pCode[0].intValue(), pStatus[0], pMsg[0]);
         } 
         else if (tempStatus.equals("S"))
         {            
           txn.commit();
           OAExceptionUtils.checkErrors(txn, pCode[0].intValue(), pStatus[0], pMsg[0]);
         }            
        }
        catch (Exception e)
        {
          // Closes the iterator here because the throw skips the close that follows the if block.
          rsi.closeRowSetIterator();
          throw new OAException(e.getMessage());
        }
    }
	//Close the rowset iterator	
	rsi.closeRowSetIterator();
	
	// Runs even when there were no rows and the API was never called, and also follows the commit
	// that already ran on success.
	getTransaction().commit();
  }
  
  
  /**Container's getter for FndSelfServicePVO1
   */
  public FndSelfServicePVOImpl getFndSelfServicePVO1()
  {
    // Looks up the view object instance by name and casts it. A null result here is what the null
    // checks in the init methods guard against.
    return (FndSelfServicePVOImpl) findViewObject("FndSelfServicePVO1");
  }

  /**Container's getter for FndSelfMandatoryOptionalVO1
   */
  public OAViewObjectImpl getFndSelfMandatoryOptionalVO1()
  {
    return (OAViewObjectImpl) findViewObject("FndSelfMandatoryOptionalVO1");
  }

  /**Container's getter for FndSelfPurposeDataChoiceVO1
   */
  public OAViewObjectImpl getFndSelfPurposeDataChoiceVO1()
  {
    return (OAViewObjectImpl) findViewObject("FndSelfPurposeDataChoiceVO1");
  }

  /**Container's getter for FndSelfPreferenceVO1
   */
  public FndSelfPreferenceVOImpl getFndSelfPreferenceVO1()
  {
    return (FndSelfPreferenceVOImpl) findViewObject("FndSelfPreferenceVO1");
  }

  /**Container's getter for FndSelfPartyVO1
   */
  public FndSelfPartyVOImpl getFndSelfPartyVO1()
  {
    return (FndSelfPartyVOImpl) findViewObject("FndSelfPartyVO1");
  }

  /**Container's getter for FndSelfCheckOptOutVO1
   */
  public FndSelfCheckOptOutVOImpl getFndSelfCheckOptOutVO1()
  {
    return (FndSelfCheckOptOutVOImpl) findViewObject("FndSelfCheckOptOutVO1");
  }

  /**Container's getter for FndSelfNoneButtonPVO1
   */
  public FndSelfNoneButtonPVOImpl getFndSelfNoneButtonPVO1()
  {
    return (FndSelfNoneButtonPVOImpl) findViewObject("FndSelfNoneButtonPVO1");
  }

  /**Container's getter for FndSelfAttributeListVO1
   */
  public FndSelfAttributeListVOImpl getFndSelfAttributeListVO1()
  {
    return (FndSelfAttributeListVOImpl) findViewObject("FndSelfAttributeListVO1");
  }

}

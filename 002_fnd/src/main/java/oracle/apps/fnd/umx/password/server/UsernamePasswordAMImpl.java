/*
 * Backs a username and password page through two view objects: a page-state object holding one
 * unqueried row, and a user object whose row carries user details. init creates the page-state row
 * when none has been fetched, then sets its ManualPasswordRender flag from the chosen method;
 * initRow first adds a blank user row and then runs init. getFNDUserInfo queries the user object
 * for one user ID and publishes that user's email address as the transaction value _umxEmail.
 * addParameterToVO, setStartDate and handleStartDate all work on a row of the user object, so they
 * expect initRow or getFNDUserInfo to have supplied one.
 */
package oracle.apps.fnd.umx.password.server;

import java.math.BigDecimal;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.umx.common.server.FndLookUPVOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.server.ViewRowImpl;
import oracle.sql.NUMBER;

// ---------------------------------------------------------------------------
// ---    File:
// ---    UsernamePasswordAMImpl
// ---
// ---    Description:
// ---    Implementation class for UsernamePasswordAM 
// ---
// ---------------------------------------------------------------------------

public class UsernamePasswordAMImpl extends OAApplicationModuleImpl
{
  private final String    gClassName     = "fnd.umx.UsernamePasswordAMImpl";
 /**
   * 
   * Container's getter for FndLookUPVO
   */
  public FndLookUPVOImpl getFndLookUPVO()
   {
     // The begin and end entries are both written before findViewObject runs, so the log does not
     // show whether the lookup succeeded; a null result means this module has no instance of that
     // name.
     String methodName = null;
   	if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
   		methodName = "fnd.umx.UsernamePasswordAMImpl.getFndLookUPVO";         
       	writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
       	OAFwkConstants.PROCEDURE);     
   	}
     
   	if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
       	writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
       	OAFwkConstants.PROCEDURE);  
      return (FndLookUPVOImpl) findViewObject("FndLookUPVO");
   }

 /** 
   * Init Method for Users to call the passwordPVO
   */
  public void init(String method)
  {
    String methodName = null;
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
	{
		methodName = "fnd.umx.UsernamePasswordAMImpl.init";
		writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
		OAFwkConstants.PROCEDURE);
		writeDiagnostics(methodName, "method=" + (method == null? "null":method.toString() ), 
		OAFwkConstants.PROCEDURE);
	}
	
    // If the page view object is missing, the whole block is skipped, including setting the render
    // flag.
    UsernamePasswordPVOImpl pVO = getUsernamePasswordPVO();
    if (pVO != null)
    {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    		writeDiagnostics(methodName, "PVo is not null.", OAFwkConstants.PROCEDURE);
    	
        // A row is created only when nothing has been fetched, so repeated init calls reuse the
        // existing row instead of adding another.
        if (pVO.getFetchedRowCount() == 0)
        {
            if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    			writeDiagnostics(methodName, "PVo.getFetchedRowCount equals to 0.", 
    			OAFwkConstants.PROCEDURE);
    
            // A maximum fetch size of 0 keeps the view object from querying the database, so it
            // holds only the row inserted here.
            pVO.setMaxFetchSize(0);
            pVO.insertRow(pVO.createRow());
            Row r = pVO.first();
            // The single page-state row gets the fixed key value 1.
            r.setAttribute("RowKey", new NUMBER(1));
        }
        // Runs on every init, whether the row is new or not, so ManualPasswordRender always
        // follows the latest method argument.
        handlePasswordChangeEvent(method);
    }
  
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
		writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,  
		OAFwkConstants.PROCEDURE);
	    
  }

  /** 
   * Inserts a new row into the UsernamePasswordVO and then calls init
   */
  public void initRow(String method)
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = "fnd.umx.UsernamePasswordAMImpl.initRow";
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
      OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "method=" + (method == null? "null":method.toString() ), 
      OAFwkConstants.PROCEDURE);
    }
 
    // The user view object is given a maximum fetch size of 0 and one new blank row, so that
    // addParameterToVO later writes to an unsaved row rather than to queried data.
    UsernamePasswordVOImpl uVO = getUsernamePasswordVO();
    uVO.setMaxFetchSize(0);
    uVO.insertRow(uVO.createRow());
    // The page-state row is prepared only after the user row exists.
    init(method);
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
		writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,  
		OAFwkConstants.PROCEDURE);
	  
  }

  public void initFNDLookupSingleQuery()
  {
    String methodName = null;
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
	{
		methodName = "fnd.umx.UsernamePasswordAMImpl.initFNDLookupSingleQuery";
		writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, 
		OAFwkConstants.PROCEDURE);
	}
	
    // A missing lookup view object is reported as UMX_VIEWOBJECT_NOT_FOUND, with its instance name
    // as the OBJECT_NAME token.
    FndLookUPVOImpl fndlookupvo = getFndLookUPVO();
    if (fndlookupvo == null)
    {
        MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "FndLookUPVO") };
        throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
    }
    else
    {
        // The order-by clause is set first, so it is already in place when getFndLookUp runs for
        // the UMX_PASSWORD_RADIO_GROUP lookup type.
        fndlookupvo.setOrderByClause("Tag");
        fndlookupvo.getFndLookUp("UMX_PASSWORD_RADIO_GROUP"); 
    }
    
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    	writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,  
    	OAFwkConstants.PROCEDURE);
      
  }

  /** 
   * Gets the FNDUser Information from the UsernamePasswordVO
   */
  public void getFNDUserInfo(String userID)
  {
    String methodName = null;
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
	{
   		methodName = "fnd.umx.UsernamePasswordAMImpl.getFNDUserInfo";
   		writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, 
   		OAFwkConstants.PROCEDURE);
    	writeDiagnostics(methodName, "userID=" + (userID == null? "null":userID.toString() ), 
    	OAFwkConstants.PROCEDURE);
	}
	
    UsernamePasswordVOImpl usernamepasswordvo = getUsernamePasswordVO();
    if (usernamepasswordvo == null)
    {
        MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "FndUserVO") };
        throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
    }
    else
    {
        // userID must be a numeric string: new BigDecimal throws NumberFormatException for text
        // such as abc and NullPointerException for null, before any query runs.
        usernamepasswordvo.initQuery(new BigDecimal(userID));
        // Only the first row of the current range is read, so the query is expected to match a
        // single user.
        ViewRowImpl singleRow = (ViewRowImpl) usernamepasswordvo.getRowSet().getRowAtRangeIndex(0);
        String email = (String) singleRow.getAttribute("EmailAddress");
        OADBTransactionImpl txn = (OADBTransactionImpl) this.getTransaction();
        // The old value is removed before the new one is put, so _umxEmail holds the address of
        // the user looked up most recently.
        txn.removeValue("_umxEmail");
        txn.putValue("_umxEmail", email);
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    		writeDiagnostics(methodName, "email=" + (email == null? "null":email), 
    		OAFwkConstants.PROCEDURE);
    }    
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    	writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,  
    	OAFwkConstants.PROCEDURE);  
  }
  
    public void addParameterToVO(String attrName, String attrValue)
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.UsernamePasswordAMImpl.addParameterToVO";
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, 
      OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "name=" + (attrName == null? "null":attrName.toString() ), 
      OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "value=" + (attrValue == null? "null":attrValue.toString() ), 
      OAFwkConstants.PROCEDURE);
    }

    UsernamePasswordVOImpl usernamePasswordVOImpl = getUsernamePasswordVO();
    // Writes to the row at range index 0, which initRow or getFNDUserInfo supplies; attrName has
    // to be an attribute of this view object, and the value is always set as a String.
    Row usernamePasswordVORow = usernamePasswordVOImpl.getRowAtRangeIndex(0);
    usernamePasswordVORow.setAttribute(attrName, attrValue);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    	writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,  
    	OAFwkConstants.PROCEDURE);  
  }  

  /** 
   * Sets whether the manual password fields get rendered
   */
  public void handlePasswordChangeEvent(final String method)
  {
    String methodName = null;
    	
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
	{ 
        methodName = "fnd.umx.UsernamePasswordAMImpl.handlePasswordChangeEvent";
		writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, 
		OAFwkConstants.PROCEDURE);
		writeDiagnostics(methodName, "method=" + (method == null? "null":method.toString() ), 
		OAFwkConstants.PROCEDURE);
	}
	
    // Reads the first page-state row, so init must already have created it. The match is exact and
    // case-sensitive: MANUAL sets the flag to TRUE, while manual, null or any other value sets it
    // to FALSE.
    Row pvoRow = getUsernamePasswordPVO().first();
    if ("MANUAL".equals(method))
    {
        pvoRow.setAttribute("ManualPasswordRender", Boolean.TRUE);
    }
    else
    {
        pvoRow.setAttribute("ManualPasswordRender", Boolean.FALSE);
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    	writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,  
    	OAFwkConstants.PROCEDURE);
}

  public static void main(String[] args)
  {
    // Starts the framework's standalone tester with the PasswordAMLocal configuration.
    launchTester("oracle.apps.fnd.umx.password.server", "PasswordAMLocal");
  }
  public UsernamePasswordPVOImpl getUsernamePasswordPVO()
  {
    String methodName = null;
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
	{
		methodName = "fnd.umx.UsernamePasswordAMImpl.getUsernamePasswordPVO";
		writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, 
		OAFwkConstants.PROCEDURE);
	}
	
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
		writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,  
		OAFwkConstants.PROCEDURE);
	    
    // Returns null when this module has no view object instance named UsernamePasswordPVO, which
    // init checks for.
    return (UsernamePasswordPVOImpl) findViewObject("UsernamePasswordPVO");
  }
  
  /**
   * 
   * Container's getter for UsernamePasswordVO
   */
  public UsernamePasswordVOImpl getUsernamePasswordVO()
  {
    String methodName = null;
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
	{
		methodName = "fnd.umx.UsernamePasswordAMImpl.getUsernamePasswordVO";
		writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
		OAFwkConstants.PROCEDURE);
	}
   
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
		writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,  
		OAFwkConstants.PROCEDURE);
	  
    // Returns null when no instance of that name exists; initFNDLookupSingleQuery-style checks are
    // done only in getFNDUserInfo, and the other callers use the result directly.
    return (UsernamePasswordVOImpl) findViewObject("UsernamePasswordVO");
  }

  /**
   * Returns the current Database Date
   */
  public oracle.jbo.domain.Date getCurrentDBDate()
  {
    String methodName = null;
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
	{
		methodName = "fnd.umx.UsernamePasswordAMImpl.getCurrentDBDate";
		writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
		OAFwkConstants.PROCEDURE);
	}
	
    oracle.apps.fnd.framework.server.OADBTransaction transaction =
      getOADBTransaction();
    // The date is taken from the transaction, which reports the database's current date rather
    // than the application server clock.
    oracle.jbo.domain.Date curDate = transaction.getCurrentDBDate();

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
    	writeDiagnostics(methodName, "curDate=" + (curDate== null? "null":curDate.toString()),
    	OAFwkConstants.PROCEDURE);
		writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,  
		OAFwkConstants.PROCEDURE);
	}
	    
    return curDate;
  }
  
    /**
   * Sets the value of startDate in the VO
   */
  public void setStartDate(String startDate)
  {
    String methodName = null;
	if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
	{
    	methodName = "fnd.umx.UsernamePasswordAMImpl.setStartDate";
		writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
		OAFwkConstants.PROCEDURE);
	}
	
    // The string is converted to a jbo Date, and that value becomes the StartDate of the user view
    // object's current row.
    Date obj = new Date(startDate);
    // Uses the current row rather than range index 0, so it depends on where the view object's
    // current-row pointer stands.
    UsernamePasswordVORowImpl vorowImpl = (UsernamePasswordVORowImpl) this.getUsernamePasswordVO().getCurrentRow();
    vorowImpl.setStartDate(obj);
    
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    	writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,  
    	OAFwkConstants.PROCEDURE);
    	
  }

  /**
   * Throws a warning if the given date is after the start date of the current row
   */
  public void handleStartDate(String startDate)
  {
    Date obj = new Date(startDate);
    Date sysDate = null;
    UsernamePasswordVORowImpl vorowImpl = (UsernamePasswordVORowImpl) this.getUsernamePasswordVO().getCurrentRow();
    // Compares against the StartDate stored on the current row. If the argument is one day after
    // the stored date, compareTo is positive and the warning is thrown; an equal or earlier date
    // returns normally with nothing changed.
    sysDate = vorowImpl.getStartDate();
    if   (obj.compareTo(sysDate) > 0)
    {
	   // The exception has WARNING severity and names attribute UMXUPStartDate on the current
	   // row's key, with the stored start date as the value and UMX_FUTURE_EMP_DATE_WARNING as the
	   // FND message.
	   throw new OAAttrValException(101,
									getApplicationModuleDef().getFullName(),
									getUsernamePasswordVO().getCurrentRow().getKey(),
									"UMXUPStartDate",
									sysDate.toString(),
									"FND",
									"UMX_FUTURE_EMP_DATE_WARNING",
									null,
									OAException.WARNING);
    }
  }

    /**
     * A version header kept as a constant in the compiled class.
     */
    public static final String RCS_ID =
      "$Header: UsernamePasswordAMImpl.java 120.0.12020000.2 2015/11/07 08:48:20 mlee ship $";
    /**
     * Evaluated at class initialisation to register this header with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion("$Header: UsernamePasswordAMImpl.java 120.0.12020000.2 2015/11/07 08:48:20 mlee ship $",
                                     "%packagename%");
}

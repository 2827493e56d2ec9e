package oracle.apps.ieu.workmanagement.workmodes.server;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil;

/**
 * Application module that works out which work sources may use Get Next Work and passes the
 * request on to IeuNextWorkUtil.
 */
public class NextWorkAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID="$Header: NextWorkAMImpl.java 120.1 2006/01/05 12:59 jdoe noship $";
  /**
   * Registers this class's header string with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public static void main(String[] args)
  {
    // Runs the application module tester with the NextWorkAMLocal configuration.
    launchTester("oracle.apps.ieu.workmanagement.workmodes.server", "NextWorkAMLocal");
  }

  
  // Validates the Work Source Code input to see if the Get Next Work feature is active for that Work Source
  // input Param: workSourceCode 
  // (format 'WS1^WS2^WS3')

  public String checkGetNextWorkSetup(String workSourceCode) 
  {
    OADBTransaction transaction = getOADBTransaction();

    if (transaction == null) {
      throw new OAException("IEU", "IEU_OA_EXCEPTION - transaction is null");
    }

    if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT)) {

      transaction.writeDiagnostics("oracle.apps.ieu.workmanagement.workmodes.server.NextWorkAMImpl", "Entering Method checkGetNextWorkSetup. Work Source Code: "+workSourceCode+" Transaction User Name: "+transaction.getUserName(), OAFwkConstants.STATEMENT) ;

    }

    
    // Get the value of the IEU_WR_DIST_MODE profile option
    Object thisObj= null;
    // Only ALL and DIST_DL let the check go on; any other value queues a message and returns null,
    // so the controller disables the button.
    String  distModeProfileValue= transaction.getProfile( "IEU_WR_DIST_MODE");

   
    // Check if the profile value is not ALL or DIST_DL. Show a message, if not.
    if(!"ALL".equals(distModeProfileValue) && !"DIST_DL".equals(distModeProfileValue)) {
	// Profile value is invalid.
	MessageToken tokens[] = new MessageToken[1];
	tokens[0] = new MessageToken("WS_NAMES", null);

	OAException mesg = new OAException("IEU","IEU_WR_DIST_MODE", tokens,(byte) 1,null);
	transaction.putDialogMessage(mesg);  

	//Return a null to the Controller 
	return null;
    }

    String wsCodeList = null;

    if(workSourceCode != null) {

      int count = 0;
      // Codes are split on '^', and StringTokenizer skips empty tokens. For example, "SR^O'X"
      // becomes 'SR' , 'O''X'.
      StringTokenizer st = new StringTokenizer(workSourceCode,"^");
      while(st.hasMoreTokens()){
	
	// Quotes inside a code are doubled so that the code stays a single SQL literal
	if (wsCodeList == null) {
	  wsCodeList = "'"+st.nextToken().replace("'", "''")+"'";
	} else {

	  wsCodeList = wsCodeList + " , " + "'"+st.nextToken().replace("'", "''")+"'";
	}

      }

    }


    if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT)) {

      transaction.writeDiagnostics("oracle.apps.ieu.workmanagement.workmodes.server.NextWorkAMImpl", "Work Source Code List: "+wsCodeList+" Retrieving Get Next Work configs.. ", OAFwkConstants.STATEMENT) ;

    }

    String enabledWsCodeList = null;
    String enabledWsNameList = null;
    String disabledWsNameList = null;

    try 
    {

      Statement smt = transaction.createStatement(50);
      ResultSet rset  = null;	
	  
	  // Retrieve next work configurations for all those work_source codes on the list.
      try 
      {

	// Rows come back only for codes that have a translation in the session language and whose
	// enable profile option exists. A code with no such row lands in neither list. A null active
	// flag counts as Y and an unset profile value counts as N.
	rset = smt.executeQuery(" select ws_b.ws_code, ws_b.ws_enable_profile_option, "+ 
				" nvl(ws_b.active_flag,'Y'), nvl(fnd_profile.value(ws_b.ws_enable_profile_option), 'N'),  ws_tl.ws_name "+
				" from ieu_uwqm_work_sources_b ws_b, ieu_uwqm_work_sources_tl ws_tl, fnd_profile_options b " +
				" where ws_b.ws_id = ws_tl.ws_id "+
				" and ws_b.ws_enable_profile_option = b.profile_option_name " +
				" and ws_b.ws_code in ( "+ wsCodeList+") "+
				" and ws_tl.language = "+
				" '"+transaction.getCurrentLanguage()+"' ");

      } catch (SQLException se) 
      {
	
	// If executeQuery throws, rset is still null here; the statement is closed before the error is
	// rethrown.
	if (rset != null) {
	  rset.close();
	}
	smt.close();
	se.printStackTrace();
	throw new OAException("IEU", "IEU_OA_EXCEPTION - "+ se.getMessage()+ se.toString());

      }


      while(rset.next()) {
	  
	String activeFlag = null;
	String activeProfileOptionCode = null;
	String tempWsName = null;
	String tempWsEnabled = null;
	
	activeFlag = rset.getString(3);
	activeProfileOptionCode = rset.getString(4);
	
	// Both columns come through nvl in the query, so neither is null here.
	if (activeFlag.equals("Y") && activeProfileOptionCode.equals("Y")) {
	  
	  if (enabledWsCodeList == null) {
	    enabledWsCodeList =  rset.getString(1);
	  } else {
	    
	    // Codes are joined with '^', the same format this method accepts (e.g. SR^TASK). Names are
	    // joined with ", " for display only.
	    enabledWsCodeList = enabledWsCodeList + "^" + rset.getString(1);
	  }


	  // The Work Source is enabled when the Active Flag = Y and
	  // the Profile Option Value is set to Y

	    if (enabledWsNameList == null) {
	      enabledWsNameList = rset.getString(5);
	    } else {
	      
	      enabledWsNameList = enabledWsNameList + ", " + rset.getString(5);
	    }

	  

	  
	  
	} else {
	  
	  if (disabledWsNameList == null) {
	    disabledWsNameList =  rset.getString(5);
	  } else {
	    
	    disabledWsNameList = disabledWsNameList + ", "+  rset.getString(5);
	  }
	  
	}
	
	
	if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
	  transaction.writeDiagnostics("oracle.apps.ieu.workmanagement.workmodes.server.NextWorkAMImpl", "ws_code: "+rset.getString(1)+"enabler prof opt: "+rset.getString(2)+"active flag: "+rset.getString(3)+"Prof Val: "+rset.getString(4), OAFwkConstants.STATEMENT);	  
	}
	
      }


      rset.close();
      smt.close();
    } catch (Exception e) 
    {
      e.printStackTrace();
      throw new OAException("IEU", "IEU_OA_EXCEPTION - "+e.getMessage()+e.toString());
    }

    if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT)) {

      transaction.writeDiagnostics("oracle.apps.ieu.workmanagement.workmodes.server.NextWorkAMImpl", "final ws code lst: "+enabledWsCodeList+"enabled WS Names: "+enabledWsNameList+"Enabled WS codes: "+enabledWsCodeList+"disabled WS Names: "+disabledWsNameList, OAFwkConstants.STATEMENT) ;

    }


    // There are three outcomes: a mix gives a message naming both groups, none enabled gives a
    // message naming the disabled ones, and all enabled gives no message. If the query returned no
    // rows, both lists are null and the WS_NAMES token is null.
    if(enabledWsCodeList != null && disabledWsNameList != null) {

      // pop a message informing the user about enabled work sources
      //and disabled work sources
      MessageToken tokens[] = new MessageToken[2];
      tokens[0] = new MessageToken("ENABLED_WS_NAMES", enabledWsNameList);
      tokens[1] = new MessageToken("DISABLED_WS_NAMES", disabledWsNameList);

      OAException mesg = new OAException("IEU","IEU_WR_AVAILABLE_WS", tokens,(byte) 1,null);
      transaction.putDialogMessage(mesg);      

    } else if(enabledWsCodeList == null) {

      // pop a message informing that none of 
      //the entered work sources are activated
      MessageToken tokens[] = new MessageToken[1];
      tokens[0] = new MessageToken("WS_NAMES", disabledWsNameList);

      OAException mesg = new OAException("IEU","IEU_WR_WS_NOT_ACTIVATED", tokens,(byte) 0,null);
      transaction.putDialogMessage(mesg);      

    }


    // The result is null when no source is enabled, and the controller treats null as "disable the
    // button".
    return enabledWsCodeList;

  }
	
  // Method called from the Controller to invoke the plsql api 
  // to fetch next work distribution.
  // Input Parameters: enabledWorkSourceCodes, agentId

  public void  getNextWorkForAgent(String enabledWorkSourceCodes ,String agentId )
  {

    // A null agentId passes a null resource id on; a non-numeric one throws NumberFormatException.
    BigDecimal resId=null;
	if(agentId != null) {
    resId = new BigDecimal(agentId);
	}

    OADBTransaction transaction = getOADBTransaction();

    if (transaction == null) {
      throw new OAException("IEU", "IEU_OA_EXCEPTION - transaction is null");
    }


    if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT)) {

      transaction.writeDiagnostics("oracle.apps.ieu.workmanagement.workmodes.server.NextWorkAMImpl", "Entering Method getNextWorkForAgent. Calling IeuNextWorkUtil.GetNextWork api ", OAFwkConstants.STATEMENT) ;

    }
    

    // Nothing is returned; the controller reads the outcome afterwards through
    // IeuNextWorkUtil.getWorkItemDetails.
    IeuNextWorkUtil.getNextWork (transaction,enabledWorkSourceCodes, resId);

  }
}

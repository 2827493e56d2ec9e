package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View of one person's details, restricted to a single PARTY_ID.
 */
public class PersonInfoVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: PersonInfoVOImpl.java 120.1 2005/09/16 21:24:52 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public PersonInfoVOImpl()
  {
  }
  
    /**
    * initQuery() method determines whether executeQuery() needs to be called. 
    * initQuery determines whether executeQuery needs to be called based on 
    * parameter value and whether or not the PersonInfoVO has already been Prepared
    * for execution.
    **/
	public void initQuery(String partyid)
	{
	  String methodName = "fnd.umx.PersonInfoVOImpl.initQuery";
	  if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
				writeDiagnostics (methodName+".begin", "Entering Method initQuery of PersonInfoVOImpl", OAFwkConstants.PROCEDURE);
	  // The party id is written only at level 1 logging.
	  if (isLoggingEnabled(OAFwkConstants.STATEMENT))
				writeDiagnostics ("UMX", "The partyId is : "+partyid, OAFwkConstants.STATEMENT);
      // This method is called before any executeQuery call when the VO is 
      // first initialized.Thus, calling isPreparedForExecution() returns false
      // first time around. Subsequently, calling isPreparedForExecution will
      // return a true value
      if(!isPreparedForExecution())
		{
			// First Time
			doExecuteQuery(partyid);    
		}
		else
		{
			//Every other time. Check the parameter being passed
			// and the where clause params.
            String whereClauseParam = null;
			Object[] params = getWhereClauseParams();
            if(params != null && params.length > 0)
                 whereClauseParam = (String)params[0];
            // Compares string forms. When the same party id is passed again, the current rows are
            // kept and no query is run.
            if(! partyid.equals(whereClauseParam))
				doExecuteQuery(partyid);
		}
		
		if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
				writeDiagnostics (methodName+".end", "Exiting Method initQuery of PersonInfoVOImpl", OAFwkConstants.PROCEDURE);
	}
	/**
	 * Rebuilds the query from scratch. The where clause and its parameters are cleared before
	 * binding, so nothing from an earlier query is left behind.
	 */
	private void doExecuteQuery(String partyid)
	{
		setWhereClause(null);
		// Binds by position, so the party id must go into parameter 0.
		setWhereClause("PARTY_ID= :1");
		setWhereClauseParams(null);
		setWhereClauseParam(0,partyid);
		executeQuery();
	}
}

/*
 * Static helpers that each run one anonymous PL/SQL block or DML statement through a callable
 * statement created from the caller's OADBTransaction. They generate a GUID, convert hex text to
 * RAW, translate between names and GUIDs for systems, events and agents, count group members and
 * references, check item types and runnable processes, delete group memberships and read the
 * current workflow error. Nothing is shared between calls except the transaction passed in, and
 * each statement is closed in a finally block. Failures are handled in three ways: the count
 * methods return 1, several lookups return null, and the GUID, system, hex and error methods throw
 * an OAException. getAgentGUIDFromName calls getSystemGUIDFromName when the agent name carries an
 * @system suffix.
 */
package oracle.apps.fnd.wf.bes.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.jbo.domain.Raw;
import oracle.jdbc.OracleCallableStatement;

/************************************************************************
 * Class PlsqlUtils is used to run some PL/SQL code as SQL statements
 ***********************************************************************/
public class PlsqlUtils
{

  /*--------------------Public Constants--------------------*/

  public static final String RCS_ID = "$Header: PlsqlUtils.java 120.3.12020000.2 2013/09/27 15:19:15 devuser ship $";
  /**
   * Initialized when the class loads, so RCS_ID is passed to VersionInfo.recordClassVersion with
   * the package name once per class load.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.util") ;

  /*--------------------Public Methods--------------------*/

    ///////////////////////////////////////////////////////////
    // Function which return the lastest GUID from SYS_GUID  //
    ///////////////////////////////////////////////////////////
    public static Raw getNewGUID(OADBTransaction transaction)
    {
    	// The block only assigns sys_guid() to the OUT bind, so each call makes one database round
    	// trip and returns a new value.
    	String sql = "BEGIN :1 := sys_guid(); END; ";
    	//Internal vars
    	OracleCallableStatement stmt = null;

        stmt = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
    	try
    	{
    	    // SYS_GUID returns RAW, so the OUT bind is registered as BINARY and read back with
    	    // getRAW before it is wrapped in a Raw domain object.
    	    stmt.registerOutParameter(1, java.sql.Types.BINARY);
    	    stmt.execute();
    	    return new oracle.jbo.domain.Raw(stmt.getRAW(1));
    	}
    	catch(Exception e)
    	{
			// Any failure in register, execute or read reaches the caller as an OAException
			// wrapping the original exception, so callers never get a null GUID.
			throw OAException.wrapperException(e);
    	}
    	finally
    	{
    		try
    		{
    			// An exception from close is wrapped and thrown from the finally block, so it
    			// replaces both a successful return value and any exception already thrown from
    			// the try block.
    			stmt.close();
    		}
    		catch(Exception e)
    		{
				throw OAException.wrapperException(e);
    		}
    	}
    }

    ///////////////////////////////////////////////////////////
    // Function to get count of events in an event group     //
    ///////////////////////////////////////////////////////////
    public static int countEventsInGroup(OADBTransaction transaction, String group_guid)
    {
//Get count of events forming event group	ie.Combine Events
	String sql = "BEGIN "+
	             "SELECT COUNT(MEMBER_GUID) INTO :1 FROM WF_EVENT_GROUPS WHERE GROUP_GUID  = :2; "+
	             "END; ";

    // Starting at 1 means every failure path reports one member rather than zero, so a caller
    // testing for a count above zero sees a failed query as a non-empty group.
    int ret = 1;
	OracleCallableStatement stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
	try
	{
	    stmt.registerOutParameter(1, java.sql.Types.INTEGER);
	    // The group GUID arrives as text and is bound with setString, which leaves the comparison
	    // with the GROUP_GUID column to the database.
	    stmt.setString(2, group_guid);
	    stmt.execute();
	    ret = stmt.getInt(1);
	}
	catch(Exception e)
	{
		// The exception is dropped and 1 is returned, because getInt is the last step in the try
		// block and ret still holds its initial value whenever an earlier step fails.
		return ret;
	}
	finally
	{
		try
		{
	    stmt.close();
		}
		catch(Exception e)
		{
			// If the query succeeded but close fails, the real count is overwritten: a group with
			// 5 members then reports 1.
			ret = 1;
		}
	}
	// COUNT always yields a row, so a group with no members returns 0 here rather than raising
	// NO_DATA_FOUND.
	return ret;
	}

    ///////////////////////////////////////////////////////////
    // Function to get count of agents in an agent group     //
    ///////////////////////////////////////////////////////////
    public static int countAgentsInGroup(OADBTransaction transaction, String group_guid)
    {
//Get count of agents forming agent group	ie.Combine Agents
	String sql = "BEGIN "+
	             "SELECT COUNT(MEMBER_GUID) INTO :1 FROM WF_AGENT_GROUPS WHERE GROUP_GUID  = :2; "+
	             "END; ";
    // Same rules as countEventsInGroup, against WF_AGENT_GROUPS: 1 on any failure, including a
    // failed close, and 0 for an unknown or empty group.
    int ret = 1;
	OracleCallableStatement stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
	try
	{
	    stmt.registerOutParameter(1, java.sql.Types.INTEGER);
	    stmt.setString(2, group_guid);
	    stmt.execute();
	    ret = stmt.getInt(1);
	}
	catch(Exception e)
	{
		return ret;
	}
	finally
	{
	     try
	     {
	           stmt.close();
	     }
	     catch(Exception e)
	     {
		     ret = 1;
	     }
	}
	return ret;
	}

    ///////////////////////////////////////////////////////////////
    // Function to get count of events in an event subscription //
    ///////////////////////////////////////////////////////////////
    public static int countEventsInSubscription(OADBTransaction transaction, String filter_guid)
    {
//get count of events forming an event group for subscription
	String strSql1 =  "BEGIN ";
	// Counts subscriptions whose event filter is the given GUID, so for an event group this tells
	// how many subscriptions listen through it.
	String strSql2 =  "SELECT COUNT(GUID) INTO :1 FROM WF_EVENT_SUBSCRIPTIONS   WHERE EVENT_FILTER_GUID = :2; ";
	String strSql3 =  "END;";
	// The three pieces join into one anonymous block; BEGIN and END must wrap the SELECT INTO for
	// the callable statement to run it.
	String sql = strSql1 + strSql2 + strSql3;
    int ret = 1;
	OracleCallableStatement stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
	try
	{
	    stmt.registerOutParameter(1, java.sql.Types.INTEGER);
	    stmt.setString(2, filter_guid);
	    stmt.execute();
	    ret = stmt.getInt(1);
	}
	catch(Exception e)
	{
		return ret;
	}
	finally
	{
		try
		{
	    stmt.close();
		}
		catch(Exception e)
		{
			ret = 1;
		}
	}
	return ret;
	}

    //////////////////////////////////////////////////////////////
    // Function to get count of agents in an agent subscription //
    //////////////////////////////////////////////////////////////
    public static int countAgentsInSubscription(OADBTransaction transaction, String agent_guid)
    {
//Get count of subscriptions using above agent
	String sql =  		"BEGIN "+
	            		"SELECT COUNT(GUID) INTO :1 FROM WF_EVENT_SUBSCRIPTIONS   WHERE SOURCE_AGENT_GUID = :2  OR    OUT_AGENT_GUID = :3 OR    TO_AGENT_GUID = :4 ; "+
	             		"END; ";
    // Returns 1 on any failure, as the other count methods do; a single subscription is counted
    // once even if it uses the agent in more than one role.
    int ret = 1;
	OracleCallableStatement stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
	try
	{
	    stmt.registerOutParameter(1, java.sql.Types.INTEGER);
	    // Each of :2, :3 and :4 is a separate positional bind, so the same GUID is set three times
	    // to match an agent in the source, out or to role.
	    stmt.setString(2, agent_guid);
	    stmt.setString(3, agent_guid);
	    stmt.setString(4, agent_guid);
	    stmt.execute();
	    ret = stmt.getInt(1);
	}
	catch(Exception e)
	{
		return ret;
	}
	finally
	{
		try
		{
	    stmt.close();
		}
		catch(Exception e)
		{
			ret = 1;
		}
	}
	return ret;
	}

    //////////////////////////////////////////////////////////////
    // Function to get count of system references in agents and
    // subscriptions table
    //////////////////////////////////////////////////////////////
    public static int countSystemReferences(OADBTransaction transaction, String system_guid)
    {

	// Two separate blocks are used so the subscriptions query runs only when the first count makes
	// it necessary.
	String agentsSql =  "BEGIN SELECT COUNT(GUID) INTO :1 FROM WF_AGENTS WHERE SYSTEM_GUID = :2; END; ";
        String subscriptionsSql =  "BEGIN SELECT COUNT(GUID) INTO :1 FROM WF_EVENT_SUBSCRIPTIONS WHERE SYSTEM_GUID = :2; END; ";


    int ret = 1;
	OracleCallableStatement agentsStmt  = (OracleCallableStatement)transaction.createCallableStatement(agentsSql, OADBTransaction.DEFAULT);
    // Stays null unless the agents count is below 1, which is why the finally block checks it
    // before closing.
    OracleCallableStatement subscriptionsStmt = null;
	try
	{
	    agentsStmt.registerOutParameter(1, java.sql.Types.INTEGER);
	    agentsStmt.setString(2, system_guid);
	    agentsStmt.execute();
	    ret = agentsStmt.getInt(1);
	    // The result is the agents count when non-zero and otherwise the subscriptions count: 3
	    // agents returns 3 without querying subscriptions, while 0 agents and 2 subscriptions
	    // returns 2.
	    if (ret < 1)
	    {
		subscriptionsStmt  = (OracleCallableStatement)transaction.createCallableStatement(subscriptionsSql, OADBTransaction.DEFAULT);
	        subscriptionsStmt.registerOutParameter(1, java.sql.Types.INTEGER);
	        subscriptionsStmt.setString(2, system_guid);
   	        subscriptionsStmt.execute();
  	        ret = subscriptionsStmt.getInt(1);
            }
	}
	catch(Exception e)
	{
		// Any failure in either query reports 1, so the system looks referenced rather than free.
		ret = 1;
	}
        finally
        {
            try
            {
                // A close failure on either statement also forces the result to 1; the null checks
                // guard the statement that may never have been created.
                if(agentsStmt != null)
                agentsStmt.close();
                if(subscriptionsStmt != null)
                subscriptionsStmt.close();
            }
            catch(Exception e)
            {
            	ret = 1;
            }

        }
	return ret;
    }
    
    //////////////////////////////////////////////////////////////
    // Function to get SystemGUID from System Name
    //////////////////////////////////////////////////////////////
    public static oracle.jbo.domain.Raw getSystemGUIDFromName(OADBTransaction transaction, String system_name)    
    {
    // Null or blank names return null without a database call, which is the only way this method
    // returns null.
    if(system_name == null || "".equals(system_name.trim())){
      return null;
    }

    // SELECT INTO raises NO_DATA_FOUND when no system has the name and TOO_MANY_ROWS when several
    // do, so those cases end in the exception path below.
    String sql  = "BEGIN "+
                         "SELECT GUID INTO :1      "+
                         "FROM WF_SYSTEMS      "+
                         "WHERE NAME = :2 ; "+
			 "END;";

    OracleCallableStatement stmt = null;
    stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
    try{
      stmt.registerOutParameter(1, java.sql.Types.BINARY);
      stmt.setString(2, system_name);
      stmt.execute();
      oracle.jbo.domain.Raw system_guid = new oracle.jbo.domain.Raw(stmt.getRAW(1));
      return system_guid;
    }
    catch(Exception expt){
      // An unknown name therefore reaches the caller as an OAException, not as a null result.
      throw OAException.wrapperException(expt);
    }
    finally{
      try{
        stmt.close();
      }
      catch (Exception e){
        throw OAException.wrapperException(e);
      }
    }
    }//end of method


    //////////////////////////////////////////////////////////////
    // Function to get SystemName from System GUID
    //////////////////////////////////////////////////////////////
    public static String getSystemNameFromGuid(OADBTransaction transaction, String system_guid)
    {
    // Blank or null GUID text returns null before any statement is created.
    if(system_guid == null || "".equals(system_guid.trim())){
      return null;
    }

    String sql  = "BEGIN "+
                         "SELECT NAME INTO :1      "+
                         "FROM WF_SYSTEMS      "+
                         "WHERE GUID = :2 ; "+
			 "END;";

    OracleCallableStatement stmt = null;
    stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
    try{
      // NAME is read as VARCHAR; an unknown GUID raises NO_DATA_FOUND inside the block and is
      // rethrown as an OAException below.
      stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
      stmt.setString(2, system_guid);
      stmt.execute();
      String system_name = stmt.getString(1);
      return system_name;
    }
    catch(Exception expt){
      throw OAException.wrapperException(expt);
    }
    finally{
      try{
        stmt.close();
      }
      catch (Exception e){
        throw OAException.wrapperException(e);
      }
    }
    }//end of method

    ///////////////////////////////////////////////////////////////////
    // Function which return the Event GUID from a given Event Name  //
    ///////////////////////////////////////////////////////////////////
       public static oracle.jbo.domain.Raw getEventGUIDFromName(OADBTransaction transaction, String event_name)
    {
    // Null or blank event names return null before any database work.
    if(event_name == null || "".equals(event_name.trim())){
      return null;
    }
    // Same SELECT INTO pattern as the system lookup: no match or several matches makes execute
    // throw, and that is wrapped and rethrown.
    String sql  = "BEGIN "+
                         "SELECT  GUID INTO :1 "+
			 "FROM WF_EVENTS  "+
			 "WHERE NAME = :2; "+
			 "END;";

    OracleCallableStatement stmt = null;
    stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
    try{
      stmt.registerOutParameter(1, java.sql.Types.BINARY);
      stmt.setString(2, event_name);
      stmt.execute();
      oracle.jbo.domain.Raw event_guid = new oracle.jbo.domain.Raw(stmt.getRAW(1));
      return event_guid;
    }
    catch(Exception expt){
      throw OAException.wrapperException(expt);
    }
    finally{
      try{
        stmt.close();
      }
      catch (Exception e){
        throw OAException.wrapperException(e);
      }
    }
    }//end of method
 
    ///////////////////////////////////////////////////////////////////
    // Function which return the Event Name from a given Event GUID  //
    ///////////////////////////////////////////////////////////////////
       public static String getEventNameFromGuid(OADBTransaction transaction, String event_guid)
    {
    // Unlike getSystemNameFromGuid, this lookup turns every failure into null, so callers cannot
    // tell an unknown GUID from a database error.
    if(event_guid == null || "".equals(event_guid.trim())){
      return null;
    }

    String sql  = "BEGIN "+
                         "SELECT NAME INTO :1 "+
			 "FROM WF_EVENTS  "+
			 "WHERE GUID = :2; "+
			 "END;";
    OracleCallableStatement stmt = null;
    stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
    String event_name = null;
    try
    {
      stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
      stmt.setString(2, event_guid);
      stmt.execute();
      event_name  = stmt.getString(1);
    }
    catch(Exception e)
    {
	   // Covers NO_DATA_FOUND for an unknown GUID as well as bind or execution errors.
	   return null;
    }
    finally
    {
	   try
    {
      stmt.close();
      }
    catch (Exception e)
    {
	   // A close failure discards a name that was already read, so the caller sees null.
	   event_name = null;
    }
    }
    return event_name;

    }//end of method



    ///////////////////////////////////////////////////////////////////
    // Function which return the Agent GUID from a given Agent Name and system name (optional)  //
    ///////////////////////////////////////////////////////////////////
    public static oracle.jbo.domain.Raw getAgentGUIDFromName(OADBTransaction transaction, String agent_name)
    {
	//Internal vars

        String sql1  = "BEGIN SELECT GUID INTO :1 FROM WF_AGENTS  WHERE NAME = :2 ; END;";
        String sql2  = "BEGIN SELECT GUID INTO :1 FROM WF_AGENTS  WHERE NAME = :2 AND SYSTEM_GUID = :3 ; END;";
        oracle.jbo.domain.Raw system_guid = null;
        String agent_system = null;

    // The blank check runs before the '@' split, so a name such as "@SYS" passes here and is only
    // rejected when its empty agent part matches no row.
    if(agent_name == null || "".equals(agent_name.trim())){
      return null;
    }
    // An agent name of the form "agent@system" restricts the lookup to that system
    int atPos = agent_name.indexOf('@');
    // indexOf finds the first '@', so "A@B@C" looks up agent "A" in system "B@C".
    if(atPos != -1){
      agent_system = agent_name.substring(atPos+1);
      agent_name = agent_name.substring(0,atPos);
      // This call sits outside the try block, so an unknown system name raises the OAException
      // from getSystemGUIDFromName instead of returning null.
      system_guid = getSystemGUIDFromName(transaction,agent_system);
      // getSystemGUIDFromName returns null only for a blank name, so this return is taken for
      // input such as "AGENT@" with nothing after the '@'.
      if(system_guid == null){
        return null;
      }
          // Switching to the three-bind statement only when a system GUID was found keeps the bind
          // count in step with the setRAW call below.
          sql1 = sql2;
    }
    OracleCallableStatement stmt = (OracleCallableStatement)transaction.createCallableStatement(sql1, OADBTransaction.DEFAULT);
    oracle.jbo.domain.Raw agent_guid = null;
   try
    {

      stmt.registerOutParameter(1, java.sql.Types.BINARY);
      stmt.setString(2, agent_name);
      // Bind 3 exists only in the second statement, and system_guid is non-null exactly when that
      // statement was chosen.
      if(system_guid != null)
        stmt.setRAW(3, system_guid);
      stmt.execute();
      agent_guid   = new oracle.jbo.domain.Raw(stmt.getRAW(1));
    }
    catch(Exception e)
    {
	   // Any failure, including an agent name with no match in the chosen system, returns null.
	   return null;
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
	    agent_guid = null;
      }
    }
    return agent_guid;
    } //end of method

     ///////////////////////////////////////////////////////////////////
    // Function which return the Agent Name from a given Agent GUI   //
    ///////////////////////////////////////////////////////////////////
    public static String getAgentNameFromGuid(OADBTransaction transaction, String agent_guid)
    {
    String sql  = "BEGIN SELECT NAME INTO :1 FROM WF_AGENTS  WHERE GUID = :2 ; END;";
    // The SQL text is built before this check, but no statement is created for null or blank
    // input.
    if(agent_guid == null || "".equals(agent_guid.trim())){
      return null;
    }
             
     OracleCallableStatement stmt = null;
    stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
    String    agent_name   = null;

    try
    {
      stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
      stmt.setString(2, agent_guid);
      stmt.execute();

      agent_name   = stmt.getString(1);
    }
    catch(Exception e)
    {
	   return null;
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
	    agent_name = null;
      }
    }
    return agent_name;

    } //end of method


     ///////////////////////////////////////////////////////////////////
    // Function which return the raw from a hex string               //
    ///////////////////////////////////////////////////////////////////
    public static oracle.jbo.domain.Raw stringToRaw(OADBTransaction transaction, String unique_id_hex)
    {
        // Null or blank input returns null, so HEXTORAW is never called with an empty argument.
        if(unique_id_hex == null || unique_id_hex.trim().equals("")){
          return null;
        }

        // The conversion runs in the database, so the result matches how Oracle itself parses hex
        // text into RAW.
        String sql  =  "BEGIN "+
                               ":1 := HEXTORAW(:2); "+
                               "end; ";
        OracleCallableStatement stmt = null;
        stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
        try {
          stmt.registerOutParameter(1,  java.sql.Types.BINARY);
          stmt.setString(2, unique_id_hex);
          stmt.execute();
          oracle.jbo.domain.Raw unique_id = new oracle.jbo.domain.Raw(stmt.getRAW(1));
          return unique_id;
        }
        catch(Exception expt){
          // Text that is not valid hex makes HEXTORAW fail, and that failure reaches the caller as
          // an OAException.
          throw OAException.wrapperException(expt);
        }
        finally {
          try {
            stmt.close();
          }
          catch (Exception expt) {
            throw OAException.wrapperException(expt);
          }
        }

    } //end of method

    ///////////////////////////////////////////////////////////////////
    // Function which validate the given item type                   //
    ///////////////////////////////////////////////////////////////////
    public static String validateItemType(OADBTransaction transaction, String item_type)
    {
      // Returns the stored name when the item type exists, and null when it is blank, unknown or
      // the query fails.
      if(item_type==null || "".equals(item_type.trim())){
          return null;
      }

      // The exact-match WHERE means a found result is equal to the input, so a non-null return
      // only signals existence.
      String sql  =   "BEGIN "+
            		  "SELECT NAME INTO :1 FROM WF_ITEM_TYPES  WHERE NAME = :2; "+
			  "END;";



      OracleCallableStatement stmt = null;
      stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
      String itemtype_name = null;
      try {
            stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
            stmt.setString(2, item_type);
            stmt.execute();

            itemtype_name = stmt.getString(1);
      }
      catch(Exception expt){
            // NO_DATA_FOUND for an unknown item type lands here and becomes null.
            return null;
            }
      finally {
          try {
              stmt.close();
          }
          catch (Exception expt) {
            itemtype_name = null;
          }
      }
      return itemtype_name;
    } //end of method

   /////////////////////////////////////////////////////////////////////////
   // Function which validate the given process name and item type        //
   /////////////////////////////////////////////////////////////////////////
     public static String validateProcessName(OADBTransaction transaction, String item_type, String process_name)
     {
      // Both inputs must be non-blank; either one missing returns null without querying.
      if(item_type==null || "".equals(item_type.trim())){
          return null;
      }
      if(process_name==null || "".equals(process_name.trim())){
          return null;
      }
      // The view is queried by process name and item type together, so a process name that is
      // valid only under another item type does not match.
      String sql =  "BEGIN "+
                            "SELECT PROCESS_NAME INTO :1 "+
                            "FROM WF_RUNNABLE_PROCESSES_V  "+
                            "WHERE PROCESS_NAME = :2 "+
                            "AND ITEM_TYPE = :3 ; "+
                            "END;";



      OracleCallableStatement stmt = null;
      stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
      try  {
        stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
        // Bind order follows the SQL text: the process name goes to :2 and the item type to :3,
        // the reverse of the parameter order.
        stmt.setString(2, process_name);
        stmt.setString(3, item_type);
        stmt.execute();
        // The parameter is reused to hold the result, so on success the method returns the name as
        // read from the view.
        process_name = stmt.getString(1);
       }
      catch(Exception expt){
          // No matching row, several matching rows or any other error all return null.
          return null;
        }
       finally
       {
            try
            {
              stmt.close();
            }
            catch (Exception e)
            {
	      process_name = null;
            }
        } //finally
      return process_name;
      }  //end of method
     
     //////////////////////////////////////////////
      //get Local System Name
     //////////////////////////////////////////////
    public static String getLocalSystemName(OADBTransaction transaction)
    
    {
    // The local system's GUID is kept as text in WF_RESOURCES for the session language, so this
    // returns null when no resource row exists for the current userenv('LANG').
    String sql = 
                "BEGIN "+
                "SELECT NAME INTO :1 "+
		"FROM WF_SYSTEMS "+
		"WHERE GUID IN ( "+
		"SELECT TEXT "+
		"FROM WF_RESOURCES "+
		"WHERE NAME = 'WF_SYSTEM_GUID' "+
                "AND LANGUAGE = userenv('LANG') "+
		"); "+
                "END;";



    OracleCallableStatement stmt = null;
    stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
    String sys_name = null;
    try{
	 stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
         stmt.execute();
	 sys_name = stmt.getString(1);
    }
    catch(Exception e)
    {
	  // No row for the local system, or any execution error, yields null.
	  return null;
    }
    finally
    {
      try
      {
        stmt.close();
      }
    catch (Exception expt)
    {
         sys_name = null;
    }
    } //finally
    return sys_name;
    }//end of method

      ///////////////////////////////////////////////////////////
    // Procedure which delete event groups for a given group //
    // guid                                                 //
    ///////////////////////////////////////////////////////////
    public static void DeleteEventGroups(OADBTransaction transaction, String group_guid)
    {
	// Removes every membership row of the group, so an empty or unknown group is a no-op; this
	// method issues no commit.
	String sql = "DELETE FROM WF_EVENT_GROUPS WHERE GROUP_GUID  = :1; ";

	// The DELETE is wrapped in BEGIN ... END so it runs through the same callable statement path
	// as the other methods.
	OracleCallableStatement stmt  = (OracleCallableStatement)transaction.createCallableStatement("BEGIN "+sql+"END; ", OADBTransaction.DEFAULT);
	try
	{
	    stmt.setString(1, group_guid);
	    stmt.execute();
	}
	catch(Exception e)
	{
		// Failures are swallowed, so the caller gets no signal that the rows were not deleted.
		return;
	}
	finally
	{
		try
		{
		    // Errors from close are ignored as well, so this method never throws once the
		    // statement exists.
		    if(stmt != null)	    	stmt.close();
		}
		catch(Exception e)
		{
		}
	}
	}

      ///////////////////////////////////////////////////////////
    // Procedure which delete agent groups for a given group //
    // guid                                                 //
    ///////////////////////////////////////////////////////////
    public static void DeleteAgentGroups(OADBTransaction transaction, String group_guid)
    {
	String sql = "DELETE FROM WF_AGENT_GROUPS WHERE GROUP_GUID  = :1; ";

	// Same pattern as DeleteEventGroups, against WF_AGENT_GROUPS: all members of the group are
	// removed and every error is ignored.
	OracleCallableStatement stmt = (OracleCallableStatement)transaction.createCallableStatement("BEGIN "+sql+"END; ", OADBTransaction.DEFAULT);
	try
	{
	    stmt.setString(1, group_guid);
	    stmt.execute();
	}
	catch(Exception e)
	{
		return;
	}
	finally
	{
		try
		{
		    if(stmt != null)	    	stmt.close();
		}
		catch(Exception e)
		{
		}
	}
	}



    ///////////////////////////////////////////////////////////
    // Function which checks whether the given role is a    //
    // workflow admin role                                  //
    ///////////////////////////////////////////////////////////

    public static boolean isWorkflowAdminRole(String ldapDN, OADBTransaction transaction){
		// The check is delegated to Role, which answers with a flag string instead of a boolean.
		String contained = Role.isWorkflowAdminRole(ldapDN, transaction);
		// Only an exact "Y" counts as true; any other value, including null, gives false without a
		// NullPointerException.
		if ("Y".equals(contained)){
			return true;
		} else{
			return false;
		}

    }


 	//this following two methods getCurrentWFErrorCode() and getCurrentWFError() are created to retrieve error code and error text from WorkFlow api call

	public static String getCurrentWFErrorCode(OADBTransaction transaction){
		// wf_core.get_error fills three OUT values; this method returns only the first as the
		// error code.
		String sql  = "begin wf_core.get_error(:1,:2,:3); "+
                                      		"end;";
        OracleCallableStatement stmt = null;

    	stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
    	try {
		    stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
		    stmt.registerOutParameter(2, java.sql.Types.VARCHAR);
		    stmt.registerOutParameter(3, java.sql.Types.VARCHAR);
		    stmt.execute();
		    // Each of the two getter methods runs its own get_error call, so reading both the code
		    // and the message takes two round trips.
		    String  err_code = stmt.getString(1);
		    return err_code;
		}
     	catch(Exception e){
			// A new OAException is built from the message text alone, so the original exception is
			// not attached as its cause, unlike the wrapperException calls elsewhere.
			throw new OAException(e.getMessage());
		}
		finally{
           try{
              stmt.close();
           }
		   	catch (Exception expt){
             throw OAException.wrapperException(expt);
            }
         }

	   }// end of getCurrentWFErrorCode()


	/**
	 * Runs the same get_error call as getCurrentWFErrorCode but returns the second OUT value as
	 * the error message.
	 */
	public static String getCurrentWFError(OADBTransaction transaction){
		String sql  = "begin wf_core.get_error(:1,:2,:3); "+
                          "end;";

        OracleCallableStatement stmt     = null;
    	String            err_msg;

    	stmt  = (OracleCallableStatement)transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);
    	try {
		    stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
		    stmt.registerOutParameter(2, java.sql.Types.VARCHAR);
		    stmt.registerOutParameter(3, java.sql.Types.VARCHAR);
		    stmt.execute();
		    // The first and third OUT values are registered so the call binds, but are not read
		    // here.
		    err_msg = stmt.getString(2);
		    return err_msg;
		}
     	catch(Exception expt2){
			// As in getCurrentWFErrorCode, only the message text of the failure is carried into
			// the new OAException.
			throw new OAException(expt2.getMessage());
		}
		finally{
           try{
              stmt.close();
           }
		   	catch (Exception expt){
             throw OAException.wrapperException(expt);
           }
         }
    } // end of getCurrentWFError()
 }

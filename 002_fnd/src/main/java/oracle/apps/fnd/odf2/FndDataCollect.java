/*
 * Runs read-only lookups over the apps connection held by FndParameters. They answer whether an
 * object exists in a given dictionary view, give a schema's table or index tablespace, and resolve
 * tablespaces through AD_TSPACE_UTIL calls. They also reduce DBA_TABLESPACES attributes to small
 * integer codes and find the schema that owns an application. The methods share no state: each
 * prepares and closes its own statement and result set but leaves the connection open. Some
 * failures are logged with exit code 1, some are only logged, and others silently return null,
 * false or 0, so such a result can mean either not found or failed.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.OracleCallableStatement;

public class FndDataCollect
{

public static final String RCS_ID = "$Header: FndDataCollect.java 120.2.12020000.2 2014/04/11 10:17:36 jdoe ship $";

/**
 * The view name is put into the SQL text because it cannot be a bind value; name and type are
 * bound and must match the stored values exactly. Returns true when at least one row matches.
 * Returns false when none match, or when the query throws, which is also logged with exit code 1.
 */
public boolean getObjectExist(FndParameters parameters, String name, String type,
                         String viewName) throws Exception
{

  /* Get database connection */
  PreparedStatement pStatement = null;
  ResultSet rSet = null;
  Connection conn = parameters.getAppsConnection() ;
  StringBuffer sb =  new  StringBuffer("select object_name from ");
  sb.append(viewName);
  sb.append(" where object_name = :1 and object_type= :2");

  try {
        pStatement = conn.prepareStatement(sb.toString());

        pStatement.setString(1, name);
        pStatement.setString(2, type);

        rSet = pStatement.executeQuery();

        if(rSet.next())
         return(true);
       else
        return(false);
  } // End of try block
  catch (Exception e)
   {
    parameters.addLogMessages("Exception occured  in getObjectExist \n"
                       + e.getMessage(), "Exception");
    parameters.addLogMessages(e.toString(), "Exception");
    parameters.setExitCode(1); 
    return(false);
   }
   finally {
     if (null != rSet) rSet.close();
     if (null != pStatement) pStatement.close();
   }
}  // End of public boolean getObjectExist() Method

/**
 * Reads the schema user's row from the product installation tables, using the first row if several
 * match. A units value equal to "index" returns the index tablespace (column 3); any other value
 * returns the table tablespace (column 2). Returns null without logging when no row matches or any
 * exception occurs.
 */
public String getTableSpace(FndParameters parameters, String units) throws Exception
{
 

  /* Get database connection */
  PreparedStatement pStatement = null;
  ResultSet rSet = null;
  Connection conn = parameters.getAppsConnection() ;

   try {
  String tableName = null; 
  // The name is uppercased before binding because the SQL equality is case-sensitive.
  tableName = parameters.getSchemaUserName().toUpperCase(); 
  // Select the tablespaces of the schema
  pStatement = conn.prepareStatement("select oracle_username, tablespace, "+
         "index_tablespace "+
         " from fnd_product_installations x, fnd_oracle_userid y "+
         " where x.oracle_id = y.oracle_id and "+
         "  oracle_username =  :1");
  pStatement.setString(1, tableName);
  rSet = pStatement.executeQuery();
  if(rSet.next() == false)
     return(null);
  if(units.compareTo("index") == 0)                      
    return(rSet.getString(3));
  else
    return(rSet.getString(2));
  } // End of try to retrieve tablespace
  catch (Exception e)
  { 
    return(null);
   } 
  finally
  { 
   if (rSet != null) rSet.close();
   if (pStatement != null) pStatement.close();
  } 
} // End of public String getTableSpace() Method

/**
 * Calls AD_TSPACE_UTIL.is_new_ts_mode with one OUT parameter and returns true only when it returns
 * Y in either case. A SQL error also gives false, so false does not tell a non-Y flag from a
 * failed call.
 */
public boolean getTableSpaceMode(FndParameters parameters) 
{
 
   final String PLSQL_STATEMENT_TSPACEMODE = 
      "DECLARE x_mode VARCHAR2(1); BEGIN AD_TSPACE_UTIL.is_new_ts_mode(:1); END;";

   // Get DB connection
   Connection conn = parameters.getAppsConnection();
   OracleCallableStatement aCallStatement = null;

   try
   {

     aCallStatement = (OracleCallableStatement)
                 conn.prepareCall(PLSQL_STATEMENT_TSPACEMODE);

     aCallStatement.registerOutParameter(1, Types.VARCHAR, 0, 50);
     aCallStatement.executeUpdate();
     String flag = aCallStatement.getString(1);
    if(flag.toUpperCase().equals("Y"))
      return(true);
    else
      return(false);
     
   } // End of try block
   catch(SQLException sqle)
   {
   return(false);
   }
   finally
   {
     if (aCallStatement != null)   {
       try {
         aCallStatement.close();
     }
     catch(Exception e)  {}
   }
   }
}

/**
 * Asks AD_TSPACE_UTIL.get_object_tablespace for the object's tablespace, passing name, type, id,
 * payload and a fixed Y. OUT parameters 6 to 8 are registered with maximum lengths of 30, 10 and
 * 50. When the flag in parameter 7 is Y in either case, the name in parameter 8 is returned;
 * otherwise that name is logged as invalid and null is returned. Exceptions are logged without
 * setting the exit code and return null.
 */
public String getTableSpace(FndParameters parameters, String objName, String objType,
                            String objId, String objPayload)
{

  int tspaceExists;
  String tablespaceName = null;
  String PLSQL_STATEMENT_GET_TABLESPACE_FOR_OBJECT =  "BEGIN AD_TSPACE_UTIL.get_object_tablespace(:1,:2,:3,:4,:5,:6,:7,:8); END;";
       
  OracleCallableStatement aCallStatement = null;
  try
  {
    aCallStatement = (OracleCallableStatement)
                     parameters.getAppsConnection().prepareCall(PLSQL_STATEMENT_GET_TABLESPACE_FOR_OBJECT);

   // set parameter for procedure call.
    aCallStatement.setString(1,  objName);
    aCallStatement.setString(2,  objType);
    aCallStatement.setString(3,  objId);
    aCallStatement.setString(4,  objPayload);
    aCallStatement.setString(5,  "Y");
    aCallStatement.registerOutParameter(6, Types.VARCHAR, 0, 30);
    aCallStatement.registerOutParameter(7, Types.VARCHAR, 0, 10);
    aCallStatement.registerOutParameter(8, Types.VARCHAR, 0, 50);
    aCallStatement.execute();
    tablespaceName = aCallStatement.getString(6);
    String flag = aCallStatement.getString(7);
    if(flag.toUpperCase().equals("Y"))
       tspaceExists = 1;  
     else
      tspaceExists = 0;
    tablespaceName = aCallStatement.getString(8);
    if (tspaceExists == 0){
       parameters.addLogMessages("Valid tablespace does not exists : " + tablespaceName);
      return(null);
    }
    else
       return(aCallStatement.getString(8));
  }  // .. end of try block...
  catch (Exception e)
  {
  parameters.addLogMessages("Exception occured in retrieving tablespace information",
                            "Exception");
  parameters.addLogMessages("Error is :"+e.getMessage(), "Error");
  return(null);
  }
  finally
  {
   if (aCallStatement != null)   {
       try {
         aCallStatement.close();
     }
     catch(Exception e)  {}
   }
  }
} // .. end of getTableSpace() method..
  
/**
 * Follows the same pattern for the application short name and a queue type: OUT parameter 4 is the
 * validity flag and parameter 5 the name. A Y flag returns the name. Any other flag logs the name
 * as not valid and returns null, and an exception also returns null.
 */
public String getTableSpaceName(FndParameters parameters, String queueType)
{

   String PLSQL_STATEMENT_GET_TABLESPACE_NAME =
      "BEGIN AD_TSPACE_UTIL.get_tablespace_name(:1,:2,:3,:4,:5); END;";

  OracleCallableStatement aCallStatement = null;
  try
  {
    aCallStatement = (OracleCallableStatement)
                     parameters.getAppsConnection().prepareCall(PLSQL_STATEMENT_GET_TABLESPACE_NAME);

   // set parameter for procedure call.
   aCallStatement.setString(1,  parameters.getAppShortName());
   aCallStatement.setString(2,  queueType);
   aCallStatement.setString(3,  "Y");
   aCallStatement.registerOutParameter(4, Types.VARCHAR, 0, 10);
   aCallStatement.registerOutParameter(5, Types.VARCHAR, 0, 50);
   aCallStatement.executeUpdate();
   String flag = aCallStatement.getString(4);
    if(flag.toUpperCase().equals("Y"))
       return(aCallStatement.getString(5));
    else {
    parameters.addLogMessages(aCallStatement.getString(5)+" is not a valid tableSpace"); 
      return(null);
    }  // .. end of else
   }  // .. end of try block...
  catch (Exception ex)
  {
  parameters.addLogMessages("Exception occured in retrieving tablespace name information",
                            "Exception");
    parameters.addLogMessages("Error is :"+ex.getMessage(), "Error");
   return(null);
  }
  finally
  {
   if (aCallStatement != null)   {
       try {
         aCallStatement.close();
     }
     catch(Exception e)  {}
   }
  }
} // .. end of getTableSpaceName() method..

/**
 * Maps a tablespace's settings to a code. It returns 8 when extent management is not LOCAL, or
 * when it is LOCAL with allocation type USER, and 6 for LOCAL with any other allocation type; for
 * example, LOCAL with UNIFORM gives 6. The table argument is matched, uppercased, against
 * tablespace_name. A SQLException returns 0; this includes the case where no tablespace matches,
 * because reading a row after next() has returned false throws one.
 */
public int getTableSpace8iTypeDetails(String table, FndParameters parameters)
{
  String extentManagement = null;
  String allocType = null;
  PreparedStatement aTabSpaceStat = null;
  ResultSet aTabSpaceRs = null;

  Connection conn = parameters.getAppsConnection();

  String tableName = parameters.getSchemaUserName().toUpperCase(); 
  String sql_statement =
           "select extent_management, allocation_type from DBA_TABLESPACES where tablespace_name =:1";
  try
  {
    aTabSpaceStat = conn.prepareStatement(sql_statement);
    aTabSpaceStat.setString(1, table.toUpperCase());
    aTabSpaceRs = aTabSpaceStat.executeQuery();
    aTabSpaceRs.next();
    // Values are trimmed and uppercased so the comparisons with LOCAL and USER do not depend on
    // padding or case.
    extentManagement           = aTabSpaceRs.getString(1).trim().toUpperCase(); //LOCAL
    allocType                  = aTabSpaceRs.getString(2).trim().toUpperCase(); //SYSTEM/UNIFORM

    if (extentManagement.equals("LOCAL"))
    {
      if (allocType.equals("USER"))
        return 8;
      else 
        return 6;
    }
    else
    {
      return 8;  // no storage clause
    }
  } // .. end of try...
  catch(SQLException e)
  {
    return 0;
  }
  finally
  {
    if (aTabSpaceRs != null) try {aTabSpaceRs.close();} catch (Exception ignore) {}
    if (aTabSpaceStat != null) try {aTabSpaceStat.close();} catch (Exception ignore) {}
  }  // .. end of finally block 
} // .. end of getTableSpace8iTypeDetails() method..

/**
 * Works like the 8i variant but also reads segment_space_management and checks it first: LOCAL
 * with AUTO returns 0 whatever the allocation type. Otherwise the 8 and 6 rules apply. Because a
 * SQLException also returns 0, the caller gets the same code for an AUTO tablespace and a failed
 * lookup.
 */
int getTableSpace9iTypeDetails(String table, FndParameters parameters)
{
  String extentManagement = null;
  String segmentSpaceManagement = null; 
  String allocType = null;
  PreparedStatement aTabSpaceStat = null;
  ResultSet aTabSpaceRs = null;

  Connection conn = parameters.getAppsConnection();
      String tableName = parameters.getSchemaUserName().toUpperCase(); 

  String sql_statement =
            "select extent_management, segment_space_management, allocation_type "+
            "from DBA_TABLESPACES where tablespace_name =:1";
  try
  {
    aTabSpaceStat = conn.prepareStatement(sql_statement);
    aTabSpaceStat.setString(1, table.toUpperCase());
    aTabSpaceRs = aTabSpaceStat.executeQuery();
    aTabSpaceRs.next();
    extentManagement           = aTabSpaceRs.getString(1).trim().toUpperCase();  
    segmentSpaceManagement     = aTabSpaceRs.getString(2).trim().toUpperCase(); 
    allocType                  = aTabSpaceRs.getString(3).trim().toUpperCase();

    if (extentManagement.equals("LOCAL"))
    {
      if (segmentSpaceManagement.equals("AUTO"))
      {
        return 0;
      }
      else if (allocType.equals("USER"))
      {
        return 8;
      }
      else 
        return 6;
    }
    else
    {
      return 8;  // no storage clause
    }
  }  // .. end of try...
  catch(SQLException e)
  {
    return 0;
  }
  finally
  {
    if (aTabSpaceRs != null) try {aTabSpaceRs.close();} catch (Exception ignore) {}
    if (aTabSpaceStat != null) try {aTabSpaceStat.close();} catch (Exception ignore) {}
  }  // .. end of finally..
} // .. end of getTableSpace9iTypeDetails() method..

/**
 * Joins the product installation, Oracle user id and application tables to find the
 * ORACLE_USERNAME registered for the application short name, using the first row. Returns null
 * when no row matches. On an exception it logs, sets exit code 1 and returns null.
 */
public String getSchemaName(FndParameters parameters,  String applicationShortName)
                         throws Exception
{

  /* Get database connection */
  PreparedStatement pStatement = null;
  ResultSet rSet = null;
  String userSchema = null;
   
  try {
      Connection conn = parameters.getAppsConnection() ;

      StringBuffer sb =  new  StringBuffer("select ORACLE_USERNAME ");
      sb.append(" from FND_PRODUCT_INSTALLATIONS x, FND_ORACLE_USERID y, ");
      sb.append(" FND_APPLICATION z where x.ORACLE_ID = y.ORACLE_ID ");
      sb.append(" and x.APPLICATION_ID = z.APPLICATION_ID and ");
      sb.append(" APPLICATION_SHORT_NAME = :1 ");
      pStatement = conn.prepareStatement(sb.toString());
      pStatement.setString(1, applicationShortName);
      rSet = pStatement.executeQuery();
      if(rSet.next())
      {
       userSchema = rSet.getString(1);
         
      }     
  } // End of try block
  catch (Exception e)
   {
    parameters.addLogMessages("Exception occured :" + e.getMessage(), "Exception");
    parameters.addLogMessages(e.toString(), "Exception");
    parameters.setExitCode(1);
    return(userSchema);
   }
   finally {
     if (null != rSet) rSet.close();
     if (null != pStatement) pStatement.close();
   }
  return(userSchema);  

}  // End of public String getSchemaName() Method  

}  // End of FndDataCollect Class definition..

/*
 * Reads a table's tablespace classification and apps owner from an XDF element and records them
 * through FND_XDFDICTIONARY_PKG.LOAD_ROW when the install qualifies. updateTSMetaData is the entry
 * point. getAppsMetaDataFromXml must succeed first, because it fills the tableSpaceType and
 * appsOwner fields that uploadTSDetails binds. The table name comes from the FndGTableInfo given
 * to the constructor. Problems are reported as FndParameters log messages, and only a failed
 * LOAD_ROW call also sets exit code 1.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.Types;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 * This class encapsulates all the  meta-data retrieved for tablespace from the LDT.
 *
 */

public class FndTableSpace implements FndXdfIntf
{

public static final String RCS_ID = "$Header: FndTableSpace.java 120.4.12020000.2 2014/04/11 10:38:22 devuser ship $";

  /**
   * Filled by getAppsMetaDataFromXml and read by uploadTSDetails; they stay null until a parse
   * finds them.
   */
  private String tableSpaceType = null;
  private String appsOwner = null;
    
  private static final String APPS_TABLESPACE_TAG = "APPS_FND_OBJECT_TABLESPACE";
  private static final String APPS_TS_CLASSIFICATION_TAG = "APPS_TABLESPACE_CLASSIFICATION";
  private static final String APPS_OWNER_TAG = "APPS_OWNER";
  
  /**
   * Supplies the table name bound as the second LOAD_ROW argument.
   */
  private FndGTableInfo mTableInfo;  
   
  public FndTableSpace(FndGTableInfo aTableInfo)
  {
    mTableInfo = aTableInfo;
  }

/**
 * This method parsed the tablespace meta-data in LDT and stores in memory.
 *
 * @param tableElement Part of LDT referring to this tablespace
 * @param parameters parameters object
 **/
  private boolean getAppsMetaDataFromXml(XMLElement tableElement,
                                         FndParameters parameters)
  {
    // Each missing element logs two messages and makes the result false; the nested else branches
    // then skip the later lookups.
    boolean result = true;
    NodeList appsTablespaceList =
      tableElement.getElementsByTagName(APPS_TABLESPACE_TAG);
    
    if (appsTablespaceList.getLength() == 0) 
    {
	    parameters.addLogMessages("No information about table spaces is present in XDF");
      parameters.addLogMessages("Upload of Fnd_Object_Tablespaces could not be done");
      result = false;
      }
    else
    {
    // Only the first tablespace element is used, and the classification is searched inside it.
    XMLElement appsTablespaceElement = (XMLElement) appsTablespaceList.item(0);
    
    NodeList appsTSClassification =
      appsTablespaceElement.getElementsByTagName(APPS_TS_CLASSIFICATION_TAG);
    
      if (appsTSClassification.getLength() == 0) 
      {
        parameters.addLogMessages("No information about the type of table space is present in XDF");
        parameters.addLogMessages("Upload of Fnd_Object_Tablespaces could not be done");
        result = false;
      }
      else
      {
        // The text of the first child of the first classification element becomes the tablespace
        // type.
        tableSpaceType =  appsTSClassification.item(0).getFirstChild().getNodeValue();
                 
        // The owner is searched across the whole table element rather than inside the tablespace
        // element, so an APPS_OWNER anywhere below the table is accepted.
        NodeList appsOwnerList = tableElement.getElementsByTagName(APPS_OWNER_TAG);        
        if (appsOwnerList.getLength() == 0) 
        {
          parameters.addLogMessages("No information about the apps owner is present in XDF");
          parameters.addLogMessages("Upload of Fnd_Object_Tablespaces could not be done");
          result = false;
          }
          else
          {
            appsOwner = appsOwnerList.item(0).getFirstChild().getNodeValue();
          }            
      }
    }  
    return result;
  }  

/**
 * This method actually uploads the tablespace meta-data in LDT and stored in memory.
 *
 * @param parameters parameters object
 **/

  private boolean uploadTSDetails(FndParameters parameters) throws Exception
  {  
    boolean result = true;    
    Connection appsCon = parameters.getAppsConnection();
    OracleCallableStatement fndOracleCStmt = null;
    OraclePreparedStatement fndPStmt = null;
    OracleResultSet fndRset = null;
    
    // When FndDataExecute.isADBaslineC reports false, nothing is uploaded and the method still
    // returns true, so the caller sees no failure.
    if (!FndDataExecute.isADBaslineC(parameters)) return result;
     
    // Looks up the Oracle user name and application id for the application short name; the bound
    // value is upper-cased, so fnd is matched as FND.
    StringBuffer baseAppSqlStmt = new StringBuffer("select ORACLE_USERNAME, x.APPLICATION_ID ");
    baseAppSqlStmt.append(" from FND_PRODUCT_INSTALLATIONS x, FND_ORACLE_USERID y, ");   
    baseAppSqlStmt.append(" FND_APPLICATION z where x.ORACLE_ID = y.ORACLE_ID ");
    baseAppSqlStmt.append(" and x.APPLICATION_ID = z.APPLICATION_ID and ");
    baseAppSqlStmt.append(" APPLICATION_SHORT_NAME = :1 ");
    
     
     fndPStmt = (OraclePreparedStatement) appsCon.prepareStatement(baseAppSqlStmt.toString());   
     fndPStmt.setString(1, parameters.getAppShortName().toUpperCase());
     fndRset = (OracleResultSet) fndPStmt.executeQuery();
     // Only the first matching row is read; no row logs two messages and returns false without
     // setting the exit code.
     if (!fndRset.next())  {
      parameters.addLogMessages("Application id details could not queried from the db");
      parameters.addLogMessages("Upload of Fnd_Object_Tablespaces could not be done");
      return false;        
    }

      
      String orcUser = fndRset.getString(1);
      String appId = fndRset.getString(2);      
      
      String statementString;
      // In NZDT_UPTIME_PATCHING mode (in any case) the 12-argument form is called with Y as the
      // extra argument; otherwise 11 arguments are bound.
      String nztInd = parameters.getPatchingMode();
      if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(nztInd))
        statementString = "begin FND_XDFDICTIONARY_PKG.LOAD_ROW(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12); end;";
      else
        statementString = "begin FND_XDFDICTIONARY_PKG.LOAD_ROW(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11); end;";
      
      try 
      {
        // Binds application id, table name, the fixed object type TABLE, tablespace type, Oracle
        // user and apps owner at positions 1, 2, 3, 4, 7 and 9; the other positions are VARCHAR
        // nulls.
        fndOracleCStmt = (OracleCallableStatement) appsCon.prepareCall(statementString);
        fndOracleCStmt.setString(1, appId);
        fndOracleCStmt.setString(2, mTableInfo.getTableName());
        fndOracleCStmt.setString(3, "TABLE");
        fndOracleCStmt.setString(4, tableSpaceType);
        fndOracleCStmt.setNull(5, Types.VARCHAR);
        fndOracleCStmt.setNull(6, Types.VARCHAR);
        fndOracleCStmt.setString(7, orcUser);
        fndOracleCStmt.setNull(8, Types.VARCHAR);
        fndOracleCStmt.setString(9, appsOwner);
        fndOracleCStmt.setNull(10, Types.VARCHAR);
        fndOracleCStmt.setNull(11, Types.VARCHAR);
        if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(nztInd)) {
          fndOracleCStmt.setString(12, "Y");
        }
        fndOracleCStmt.execute();  
        parameters.addLogMessages("Upload of Fnd_Object_Tablespaces is successful ");     
      }
      catch (Exception g)
      {
        // A failed call is logged as an error, sets exit code 1 and returns false; exceptions from
        // the earlier lookup query are not caught here and reach the caller.
        parameters.addLogMessages("Error during upload of Fnd_Object_Tablespaces ", "Error");
        parameters.addLogMessages("Upload of Fnd_Object_Tablespaces could not be done", "Error");
        parameters.addLogMessages(g.getMessage(), "Error");
        parameters.setExitCode(1);
        return false;
      }
      finally 
      {
        // Both statements are closed whether the call succeeded or failed.
        if (fndPStmt!= null)
          fndPStmt.close();
        if (fndOracleCStmt != null)
          fndOracleCStmt.close();
      }
    
   return result;
  }

/**
 * The boolean returned by uploadTSDetails is not passed on, so callers learn of a failure only
 * from the log and the exit code.
 */
public void updateTSMetaData(XMLElement tableElement, FndParameters parameters) throws Exception
  {
    //getAppsMetaDataFromXml, if return true then upload the tablespace meta-data into db.
    if (getAppsMetaDataFromXml(tableElement,parameters)) uploadTSDetails(parameters);    
  }

}

/*
 * Reads the AW name, object name and serialized definition from the working XML file once, at
 * construction. It then uses that AW name in two lookups on the apps connection. The first asks
 * whether dba_aws lists the AW under the schema user, and the second whether the definition
 * interface table already holds rows for it.
 */
package oracle.apps.fnd.odf2.aw;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.apps.fnd.odf2.FndParameters;

public class FndAWInfo

{
 public final static String  RCS_ID="$Header: FndAWInfo.java 120.1 2007/12/27 06:19:55 asmith ship $";
 private String m_AWName;
 private String mObjectName;
 private String mObjectDef;
 
  
 /**
  * Parsing is delegated to FndAWIntDef, and exceptions from reading the file propagate to the
  * caller.
  */
 public FndAWInfo(FndParameters mag) throws Exception
 {
  FndAWIntDef sdf   = new FndAWIntDef();
  m_AWName    = sdf.getAWNameFromFile(mag);
  mObjectName = sdf.getObjectName();
  mObjectDef  = sdf.getObjectDefInString();  
 }
 public String getAWName()
 {
  return m_AWName;
 }
 public String getObjectName()
 {
  return mObjectName;
 }
 public String getObjectDef()
 {
  return mObjectDef;
 }
 /**
  * Returns true as soon as one row matches both the AW name and the schema user. SQL errors are
  * rethrown after the result set and statement are closed.
  */
 public boolean getObjectExists(FndParameters mag)  throws Exception
 {
  StringBuffer awExistsQry = new StringBuffer("select owner from dba_aws where ");
  awExistsQry.append(" aw_name = :1 and owner = :2");
  
  PreparedStatement stmt = null;
  ResultSet rs           = null;
  try
  {
  
    stmt = mag.getAppsConnection().prepareStatement(awExistsQry.toString());
  
    stmt.setString(1, m_AWName);
    stmt.setString(2, mag.getSchemaUserName());
  
  
    rs = stmt.executeQuery();
    if (rs.next())
    {
     return true;
    }    
    return false;
  }
  catch(Exception e)
  {
   throw e;
  }
  
  finally
  {
    if (rs != null)
    {
       rs.close();
    } 
    if (stmt != null )
    {
       stmt.close();

    }
  }
 }


 /**
  * Failures are logged and returned as false, so a query error looks the same as an empty table.
  * The rownum < 2 condition stops at the first match.
  */
 public boolean checkInterfaceTable(FndParameters mag)
 {
  StringBuffer tableExistsQry = new StringBuffer("SELECT ");
  tableExistsQry.append("aw_name  ");
  tableExistsQry.append(" from fnd_aw_def_interface where aw_name = :1 and rownum < 2 ");
  PreparedStatement stmt = null;
  ResultSet rs           = null;
  try
  {
   stmt = mag.getAppsConnection().prepareStatement(tableExistsQry.toString());
   stmt.setString(1, m_AWName);
   rs = stmt.executeQuery();
   if (rs.next())
   {
    return true;
   }    
   return false;
  }
  catch(Exception e)
  {
   mag.addLogMessages("Cannot query the interface table for AW");
   mag.addLogMessages(e.getMessage());
   return false;
  }
  finally
  {
   try
   {
    if (stmt != null )
     stmt.close();
    if (rs != null)
     rs.close();
   }
   catch (Exception pe)
   {
   }   
  }
 }
}

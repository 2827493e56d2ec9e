/*
 * Models a trigger object. It reads the trigger name from XML, checks whether a table already has
 * triggers in the target schema, builds trigger DDL by XSL transformation, and runs DDL
 * statements. getDDLSt and executeDDLStmt both work through the FndParameters object, which
 * supplies the connection, the schema name, the stylesheet locations and the shared log and exit
 * code. getEnableSt needs triggerName to have been set through setTriggerName first.
 */
package oracle.apps.fnd.odf2;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This Class has all the attributes, methods required for a trigger object.
 * It is also the driver class for operations on Triggers.
 *
 */

public class FndTrigger extends  FndObjectInfo
{

public static final String
  RCS_ID="$Header: FndTrigger.java 120.3.12020000.2 2014/04/11 10:38:59 devuser ship $";

  private static final String mainTag = new String("TRIGGER_T");


  private static final String p_mviewlog_tab = new String("MVIEWLOG");
  private static final String p_schema_obj = new String("SCHEMA_OBJ");
  private static final String p_ownername =  new String("OWNER_NAME");
  /**
   * Trigger and table names share the NAME tag, so which value is found depends on the element
   * searched.
   */
  private static final String p_nameOfTrigger =  new String("NAME");
  private static final String p_tableName =  new String("NAME");

  /**
   * Plain state set through the setters; of these, only triggerName is read by the DDL builders
   * here.
   */
  String triggerName;
  String triggerOwner;
  String schemaName;
  String tableName;
  String triggerbody;

  public static final int ADDAT_PARR_DAT =  10;
  public static final int TAB_INITRANS_MIN  =  10;
  public static final int IDX_INITRANS_MIN  =  11;
  public static final int IDX_MAXTRANS_MIN  =  12;
  public static final int IDX_FGRP_MIN  =  4;
  public static final int IDX_FREELISTS_MIN  = 4;
  public static final int FND_INITIALEXTENT_MIN  =  4;
  public static final int FND_PCT_INCREASE  =  0;
  public static final String FND_MAXEXTENTS  =  "UNLIMITED";
  public static final long ODF_UNLIMITED  =  2147483645;
  public static int FND_INITIALEXTENTS;
  public static int FND_NEXTEXTENTS;
   public static int  FND_INITRANS;

 public FndTrigger()
  {
   super();
  }

  public void setTriggerName(String triggerName)
  {
    this.triggerName = triggerName;
  }
  public String getriggerName()
  {
      return triggerName;
  }

  public String getableName()
  {
      return tableName;
  }
  public void setableName(String tableName)
  {
      this.tableName = new String(tableName);
  }
  public String getriggerOwner()
  {
      return triggerOwner;
  }
  public void setriggerOwner(String triggerOwner)
  {
      this.triggerOwner = triggerOwner;
  }
  public void setSchemaName(String schemaName)
  {
      this.schemaName = schemaName;
  }
  public String getSchemaName()
  {
      return schemaName;
  }


  @Override
  public String getObjectName(XMLElement documentData,FndParameters parameters )
  {
    // Takes the first SCHEMA_OBJ element and returns the text of the first NAME element below it.
    NodeList list1 = documentData.getElementsByTagName(p_schema_obj);
    Element  e1 = (Element)list1.item(0);
    NodeList list2 = e1.getElementsByTagName(p_nameOfTrigger);
    return list2.item(0).getFirstChild().getNodeValue();
  }



 /**
  * This  function returns true if the given trigger is already present in the
  * db. This function is called only while creating objects.
  *
  * @param parameters      Parameters object
  * @param tableName       name of the table for which trigger existence is required
  * @exception Exception   sql execption raised while querying from the db.
  */

  public boolean getObjectExist(FndParameters parameters, String tableName) throws Exception
  {
       // Reports whether any trigger exists on tableName for the schema user, not whether one
       // particular trigger exists; standalone runs query all_triggers and others query
       // dba_triggers.
       Connection con = parameters.getAppsConnection();
       StringBuffer cmdString = new StringBuffer("select TRIGGER_NAME from ");
       if ( parameters.getStandalone())
           cmdString.append(" all_triggers ");
       else
           cmdString.append(" dba_triggers ");
       cmdString.append(" where TABLE_NAME");
       cmdString.append(" = :1 ");
       cmdString.append(" and OWNER");
       cmdString.append(" = :2 ");
       PreparedStatement pstmt  = con.prepareStatement(cmdString.toString());
       pstmt.setString(1,tableName);
       String ownerName = parameters.getSchemaUserName();
       pstmt.setString(2,ownerName);

       ResultSet rset = pstmt.executeQuery();
       // A single row is enough to return true; the result set and statement are closed on both
       // branches.
       if (rset.next())
        {
             rset.close();
             pstmt.close();
             return true;
        }
        else
        {
          rset.close();
          pstmt.close();
           return false;
        }


  }

  public void getTriggerDetails(Connection con, String triggerName, String owner)
  {

  }


   public void getObjInfoFromXml(XMLElement xmlDataDOM)
  {
  }


  /**
   * This function returns the DDL statement of the trigger which is stored in memory
   *
   * @param  parameters     Parameters object
   *
   * @return String         String has the DDLstatement
   */
  public String getDDLSt(FndParameters parameters, XMLElement xmlDataDOM)
  {

    try{

        FndXmlUtil trsfmUtil = new FndXmlUtil();
        FndDataCollect datColl = new FndDataCollect();

        // One parser is reused, so each stylesheet is built from parser.getDocument() before the
        // next parse replaces that document.
        DOMParser  parser = trsfmUtil.getDOMParser();
        URL trialURL=trsfmUtil.createURL(parameters.getXslFile());
        parser.parse(trialURL);
        URL url = null;
        XSLStylesheet xslStylesheet = getXslStylesheet(parser.getDocument(),trialURL);
        // The owner recorded in the XML becomes the old schema and the upper-cased schema user
        // becomes the new one; both are wrapped in single quotes so that the stylesheet receives
        // them as string literals.
        String ownerName = getTagNameValue(xmlDataDOM,parameters,p_ownername);
        String newSchema = "'" + parameters.getSchemaUserName().toUpperCase()+"'";

       url=trsfmUtil.createURL(parameters.getXslDir()+File.separator+"kumodtab.xsl") ;
       parser.parse(url);
       XSLStylesheet remapStylesheet = getXslStylesheet(parser.getDocument(),url);
      // With no OWNER_NAME value, the two remap parameters are not set before the remap transform
      // runs.
      if (ownerName != null )
        {
         remapStylesheet.setParam("REMAP_SCHEMAO1","'" + ownerName + "'");
         remapStylesheet.setParam("REMAP_SCHEMAN1",newSchema);
        }

         // Remap the schema first, then apply the main stylesheet
         XMLDocumentFragment xmldocFrag = (XMLDocumentFragment) xmlDataDOM.transformNode(remapStylesheet);
         xmldocFrag = (XMLDocumentFragment) xmldocFrag.transformNode(xslStylesheet);
         // The text of the final fragment is the DDL; any failure along the way is logged and null
         // is returned.
         return xmldocFrag.getText();

      }
    catch(Exception e)
    {
      parameters.addLogMessages("Error getting DDL statement.","Error");
      parameters.addLogMessages("Error message is: " + e.getMessage(),"Error");
    }

    return null;
  }


  /** This function returns the  enable ddl statement of a trigger.
   * @param parameters       Params object
   *
   * @return String          string equivalent of ddl for enabling a trigger
   */
  public String getEnableSt(FndParameters parameters)
  {
      // For schema user APPS and triggerName XX_TRG this builds ALTER TRIGGER APPS.XX_TRG ENABLE;
      // the schema user, not triggerOwner, qualifies the name.
      StringBuffer ddl = new StringBuffer("ALTER TRIGGER ");
      ddl.append(parameters.getSchemaUserName());
      ddl.append(".");
      ddl.append(triggerName);
      ddl.append(" ENABLE");
      return ddl.toString();
  }

  /**
   * Runs one DDL statement on the apps connection and returns 0 on success. On a SQLException it
   * logs, sets exit code 1 and returns the exception's vendor error code.
   */
  public  int executeDDLStmt(FndParameters parameters, String ddlStatement )
   {
   Statement stmt = null;
   ResultSet rset = null;
      int returnValue =0;
    try
    {

    parameters.addLogMessages("Start time for statement above is " +getTime());
     Connection con = parameters.getAppsConnection();
     stmt = con.createStatement();
     stmt.execute(ddlStatement);
     parameters.addLogMessages("End time for statement above is " +getTime());
     }
     catch(SQLException sq)
     {

        parameters.addLogMessages("Exception occured " + sq.getMessage() ,"Exception");
        parameters.addLogMessages("Unable to create the trigger","Exception");
        parameters.setExitCode(1);
         returnValue = sq.getErrorCode();
     }
     finally
             {
              // Errors while closing are swallowed so that they cannot replace the returned code.
              if (rset != null)
                      try
                     {
                        rset.close();
                     }
                     catch (Exception e) {}

              if (stmt != null)
                      try
                     {
                        stmt.close();
                     }
                     catch (Exception e) {}
          }

      return returnValue;
   } // ExecuteDDLstmt

  /**
   * Returns the larger value; on a tie, a is returned.
   */
  public long getMax(long a, long b)
  {
        return (a>=b?a:b);
  }

  /**
   * Copies the vector into the caller's array and returns that same array; the array must be at
   * least as long as the vector, or Vector.copyInto throws IndexOutOfBoundsException.
   */
  public static Object[] convertToArray(Vector aVector, Object[] args)
  {
    aVector.copyInto(args);
    return args;
  }


}

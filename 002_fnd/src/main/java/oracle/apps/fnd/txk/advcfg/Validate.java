/*
 * Runs one configuration validation script and records its outcome in FND_OAM_ADV_CFG_VALIDATIONS.
 * The constructor parses a ';'-delimited argument line and builds the script path and the output
 * and log file paths from environment values in the GCSContext. exec() then inserts a pending row,
 * runs the Perl script with the remaining arguments, and updates that row with the status and
 * output. The status comes from parsing the output XML with ValidationDocumentHandler.
 */
package oracle.apps.fnd.txk.advcfg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;

import oracle.apps.fnd.cp.util.PerlScriptRunner;
import oracle.apps.fnd.oam.gcs.sdk.GCSContext;
import oracle.xml.parser.v2.SAXParser;

public class Validate
{

  public static final String RCS_ID = "$Header: Validate.java 120.1 2005/09/26 13:09:35 mbrown noship $";

  private static final String tableName = "FND_OAM_ADV_CFG_VALIDATIONS" ;

  private static final String OUT_FILE_OPTION_NAME="outFile";

  private static final String LOG_FILE_OPTION_NAME="logFile";

  private static final String NODE_NAME_OPTION_NAME = "node_name";
  
  private static final String REQUEST_ID_OPTION_NAME = "validation_id";

  private static final String PERL_SCRIPT_OPTION_NAME = "perl_script";

  private static final String ENABLE_OPTION_NAME = "enable";

  private static final String DISABLE_OPTION_NAME = "disable" ;
  
  private ArgsHandler theArgsHandler;

  private PerlScriptRunner thePerlScriptRunner;

  private String logFile;

  private String outFile;

  private String commandName;

  private String requestID;

  private String validationMode;

  private String nodeName;

  private GCSContext gcsContext;

  public Validate(String argumentLine, GCSContext context)
  {
    gcsContext = context;
    // With the default "-" prefix and "=" separator, "perl_script=a/b.pl;validation_id=42" parses
    // to keys perl_script and validation_id.
    theArgsHandler = new ArgsHandler(argumentLine,";");
    // These keys must be present, since removeParameter calls toString on the removed value;
    // removing them also keeps them out of the script's arguments.
    commandName = theArgsHandler.removeParameter(PERL_SCRIPT_OPTION_NAME);
    requestID = theArgsHandler.removeParameter(REQUEST_ID_OPTION_NAME);

    String appslcsf = gcsContext.getEnvStore().getEnv("APPLCSF");
    String appsout = gcsContext.getEnvStore().getEnv("APPLOUT");
    String appslog = gcsContext.getEnvStore().getEnv("APPLLOG");
    String appltop = gcsContext.getEnvStore().getEnv("APPL_TOP");

    // The script path is relative to APPL_TOP.
    commandName = appltop+System.getProperty("file.separator","/")+commandName;

    // If both enable and disable are given, disable wins; with neither, validationMode stays null
    // and the file names start with "null".
    if(theArgsHandler.getParameter(ENABLE_OPTION_NAME) != null)
      validationMode = theArgsHandler.getParameter(ENABLE_OPTION_NAME);
    if(theArgsHandler.getParameter(DISABLE_OPTION_NAME) != null)
      validationMode = theArgsHandler.getParameter(DISABLE_OPTION_NAME);
    
    // For enable=adv and validation_id=42 this gives APPLCSF/APPLOUT/adv_42.out.
    outFile=appslcsf
      + System.getProperty("file.separator","/")
      + appsout
      + System.getProperty("file.separator","/")
      + validationMode + "_" + requestID + ".out";
    
    logFile=appslcsf
      + System.getProperty("file.separator","/")
      + appslog
      + System.getProperty("file.separator","/")
      + validationMode +"_" + requestID + ".log";

    // node_name must also be present and is kept out of the script's arguments; it keys the table
    // row.
    nodeName = theArgsHandler.removeParameter(NODE_NAME_OPTION_NAME);

    thePerlScriptRunner = new PerlScriptRunner(gcsContext,commandName);
  }

  public String getValidateStatus(File xmlFile) throws Exception
  {
    InputStream is = new FileInputStream(xmlFile);
    String status;
    try
    {
      status =  getValidateStatus( is );
    }
    finally
    {
      is.close();
    }
    // A null status means no SUCCESS, WARNING or FAILURE element was seen.
    if(status == null)
      throw new RuntimeException("MalFormed XML Output file: "+xmlFile.getAbsolutePath());
    return status;
  }


  public String getValidateStatus(String fileLocation) throws Exception
  {
    File xmlFile = new File(fileLocation);
    return getValidateStatus(xmlFile);
  }
  
  private String getValidateStatus(InputStream is) throws Exception
  {
    ValidationDocumentHandler handler = new ValidationDocumentHandler();
    try
    {
      SAXParser parser = new SAXParser();
      parser.setDocumentHandler(handler);
      parser.parse( is );
    }
    catch(IOException ioe)
    {
      // Read errors count as failure, but SAX parse errors propagate to the caller.
      return "F";
    }
    return handler.getValidationStatus();
  }

  public void exec()
  {

    // The outFile argument is added here so the script writes where getValidateStatus later reads.
    thePerlScriptRunner.set_options("-I "+gcsContext.getEnvStore().getEnv("AU_TOP")
        +System.getProperty("file.separator","/")
        +"perl");
    thePerlScriptRunner.set_outfile(logFile);
    theArgsHandler.addParameter(OUT_FILE_OPTION_NAME,outFile);

    Connection conn = null;
    PreparedStatement stmt1 = null;
    PreparedStatement stmt2 = null;
    try
    {
      conn = gcsContext.getJDBCConnection();

      // Create the prepared statements
      String sql1 = "INSERT INTO " +tableName
        +" VALUES (:1, :2, :3, null, null, SYSDATE)";
      String sql2 = "UPDATE " + tableName
        + " SET status = :1, log_location = :2, output = :3 "
        + "WHERE validation_id = :4 and node_name = :5 " ;

      stmt1 = conn.prepareStatement(sql1);
      stmt2 = conn.prepareStatement(sql2);

      // The row is inserted as "P" before the script runs, so its progress is visible.
      stmt1.setString(1, requestID);
      stmt1.setString(2, nodeName);
      stmt1.setString(3, "P");
      stmt1.executeUpdate();
      
      int execstatus = thePerlScriptRunner.execute(theArgsHandler.getParameters());

      // A zero launch result still defers to the script's own exit result.
      if(execstatus == 0)
      {
        execstatus = thePerlScriptRunner.get_scriptResult();
      }

      String status = null;
      String xmlstring = null;
      
      // The output is stored even when the run fails; it is null if the file cannot be read.
      xmlstring = getXMLString();
      
      if(execstatus!=0)
      {
        status="F";
      }
      else
      {
        // If parsing throws, the update below is skipped and the row stays "P".
        status = getValidateStatus(outFile);
      }

      stmt2.setString(1, status);
      stmt2.setString(2, logFile);
      stmt2.setString(3, xmlstring);
      stmt2.setString(4, requestID);
      stmt2.setString(5, nodeName);
      stmt2.executeUpdate();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      try { if(stmt1 != null) stmt1.close(); } catch (Exception e) { e.printStackTrace(); }
      try { if(stmt2 != null) stmt2.close(); } catch (Exception e) { e.printStackTrace(); }
      try { if(conn != null) conn.close(); } catch (Exception e) { e.printStackTrace(); }
    }
  }

  /**
   * Lines are joined without separators.
   */
  private String getXMLString()
  {
    try
    {
      FileReader freader = new FileReader(outFile);
      BufferedReader breader = new BufferedReader(freader);
      String tmp;
      StringWriter sw = new StringWriter();
      
      try
      {
        while((tmp=breader.readLine()) != null)
        {
          sw.write(tmp);
        }
      }
      finally
      {
        breader.close();
      }

      return sw.toString();
    }
    catch(IOException e)
    {
    }

    return null;
  }
}

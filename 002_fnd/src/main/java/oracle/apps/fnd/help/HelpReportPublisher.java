/*
 * Runs as a concurrent request that writes a help report to the request's output file. runProgram
 * copies the request's parameters into a vector and checks APPLICATION and REPORT. It picks one of
 * two SQL queries by the REPORT value and hands it to runXMLMode, which binds the values and
 * streams the data processor's output to the file. getParam searches the vector filled by
 * makeParamVector, so params must be built before any lookup. Success sets completion status 0;
 * any exception sets status 2 with its text and is rethrown.
 */
package oracle.apps.fnd.help;

import com.sun.java.util.collections.Hashtable;
import com.sun.java.util.collections.Vector;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.OutFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.cp.request.ReqDetails;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;
import oracle.apps.xdo.dataengine.DataProcessor;

/**
 * This is a Concurrent Manager program which generates help reports.
 */
public class HelpReportPublisher
  implements JavaConcurrentProgram
{
  // Member variables
  protected CpContext ctx;
  protected LogFile log;
  protected OutFile out;
  protected ReqCompletion reqc;
  protected ReqDetails reqd;

  protected Vector params;
  protected int testnum;

  protected final int NUM_SUBREQUESTS = 3;

  //Parameters
  public static String CONCURRENT_PROGRAM_NAME = "FNDHLPRPT";
  public static String APPLICATION = "APPLICATION";
  public static String LANGUAGE = "LANGUAGE";
  public static String REPORT = "REPORT";
  public static String TARGET_TO_FILE = "TARGET_TO_FILE";
  public static String FILE_TO_TARGET = "FILE_TO_TARGET";

  public HelpReportPublisher()
  {
  }
 

  public static final String RCS_ID = "$Header: HelpReportPublisher.java 120.4 2011/01/21 08:09:35 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help");


  public void runProgram(CpContext ctx)
  {
    try
    {
      this.ctx      = ctx;
      this.log      = this.ctx.getLogFile();
      this.out      = this.ctx.getOutFile();
      this.reqc     = this.ctx.getReqCompletion();
      this.reqd     = this.ctx.getReqDetails();
      // This must run before any getParam call, because getParam iterates over params.
      this.params   = makeParamVector( this.ctx.getParameterList() );

      String  application = this.getParam(APPLICATION);
      String  language    = this.getParam(LANGUAGE);

      // getParam returns "" for an absent name, so this check rejects both missing and blank
      // values. LANGUAGE is not checked and may be bound as "".
      if( application == null || application.trim().equals("") )
      {
        throw new NullPointerException("null " + APPLICATION);
      }


      String report = this.getParam(REPORT);
      if( report == null || report.trim().equals("")){
        throw new NullPointerException("null " + REPORT);
      }

      // see if valid report
      String query = null;
      String mode  = null;
      // Matching ignores case, so "target_to_file" selects TARGET_2_FILE. The mode string set here
      // is later bound to :mode1.
      if( report.equalsIgnoreCase( TARGET_TO_FILE ) )
      {
        query   = TARGET_2_FILE;
        mode    =  "TARGET_2_FILE";
      }

      if( report.equalsIgnoreCase( FILE_TO_TARGET ) )
      {
        query   = FILE_2_TARGET;
        mode    = "FILE_2_TARGET";
      }

      // Any REPORT value other than the two recognised names leaves query null.
      if( query == null )
      {
          throw new RuntimeException("Invalid " + REPORT + " " + report);
      }

      // The order must match the indexes runXMLMode reads: 0 application, 1 mode, 2 language.
      this.runXMLMode( query, new String[]{application, mode, language} );

      this.reqc.setCompletion( 0, "");
    }
    catch(Exception e)
    {
      // Status 2 carries the exception text into the request's completion before the wrapped
      // exception is rethrown.
      this.reqc.setCompletion( 2, e.toString());
      throw new RuntimeException(e);
    }
  }


  public void runXMLMode( String query, String values[] )
     throws Exception
  {
    Connection        conn = ctx.getJDBCConnection();
    // FileOutputStream creates or truncates the file named by the request's output file.
    FileOutputStream  fs = new FileOutputStream( out.getFileName() );
    Hashtable         data = new Hashtable();

    // These keys must match the bind names :appl_name, :mode1 and :lang used in both queries.
    data.put( "appl_name", values[0] );
    data.put( "mode1", values[1] );
    data.put( "lang", values[2] );

    this.publishReportFromSQL( fs, query, data, conn );
    fs.close();
  }



  private void publishReportFromSQL(
               OutputStream out, String sql, Hashtable parameters, Connection conn )
    throws Exception

  {

     // The connection, query, bind values and output stream are all set before processData runs
     // the query and writes its result to out.
     DataProcessor processor = new DataProcessor();
     processor.setConnection( conn );
     processor.setSql( sql );
     processor.setParameters( parameters );
     processor.setOutput( out );
     processor.processData();

  }

  /**
   * A utility method for converting a ParameterList to a Vector.
   */
  protected Vector makeParamVector( ParameterList plist )
  {
    Vector v = new Vector();
    // Parameters are appended in the order the list yields them.
    while( plist.hasMoreElements() )
    {
      v.addElement( plist.nextParameter() );
    }
    return v;
  }

  protected String getParam( String findname )
  {
    for(Enumeration e = params.elements(); e.hasMoreElements(); )
    {
      NameValueType nv = (NameValueType)e.nextElement();
      // The first matching name wins, so a later duplicate is never returned.
      if( nv.getName().equals(findname) ) return nv.getValue();
    }
    return "";
  }


  // /////////////////////////////////////////////////////////////////////
  // S T A T I C   F I E L D S
  // /////////////////////////////////////////////////////////////////////

  private static String FILE_2_TARGET =

  "select doc.language, doc.application, doc.file_name, doc.title, tar.target_name "
 + "from fnd_help_documents doc, fnd_help_targets tar "
 + "where doc.application = :appl_name "
 + "and doc.file_id = tar.file_id "
 + "and doc.language = :lang "
 + "and  '1'<> :mode1 "
 + "order by doc.language, doc.application, doc.file_name, doc.title, tar.target_name";

   /**
    * This query shares its joins and filters with FILE_2_TARGET and differs only in column order
    * and sort key. Both modes bind a string other than '1', so the :mode1 condition holds for
    * every row.
    */
   private static String TARGET_2_FILE=
         "select tar.target_name , doc.file_name, doc.title , doc.application, doc.language "
         + "from fnd_help_documents doc, fnd_help_targets tar "
         + "where doc.application = :appl_name "
         + "and doc.file_id = tar.file_id  "
         + "and doc.language = :lang  "
         + "and  '1'<> :mode1  "
         + "order by tar.target_name";


} // end public class HelpReportPublisher

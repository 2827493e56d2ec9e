/*
 * Applies an XSL stylesheet to an XML string in one of two ways. One way runs the work in the
 * database: it copies the XML into a temporary CLOB, calls
 * ECX_STANDARD.PERFORM_XSLT_TRANSFORMATION, and reads the result back from the same bind slot. The
 * other way parses both the XML and the stylesheet text in memory with the Oracle XML parser and
 * writes the output to a string buffer. Only the database path uses mConnection and mCallStmt.
 * Every failure either path catches is logged and rethrown as XSLTransformException.
 */
package oracle.apps.fnd.wf.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

/**
 * This class will be used to apply an xsl transformation
 * on an incoming xml document.
 *
 */


public class XSLTransform {

  /**
   * The initializer registers this header string with VersionInfo under the package name when the
   * class is first loaded.
   */
  public static final String RCS_ID = "$Header: XSLTransform.java 120.1 2008/01/09 20:32:51 vshanmug noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");
  /**
   * Prefix for the method names passed to each mLog.write call.
   */
  private static final String CLASS_PREFIX = XSLTransform.class.getName() + ".";
  private Log             mLog = null;
  private Connection      mConnection = null;
  /**
   * This is an instance field that the four-argument transform assigns and closes on each call, so
   * one instance should run only one such call at a time.
   */
  private OracleCallableStatement mCallStmt = null;
  /**
   * Binds are positional: 1 is the XML in and the transformed XML out, 2 is the stylesheet name, 3
   * the root tag, 4 the namespace parameters, 5 the error code out and 6 the error message out.
   */
  private String          mCallStmtSQL = "begin ECX_STANDARD.PERFORM_XSLT_TRANSFORMATION (:1, :2, :3, " +
                                         ":4, :5, :6); end;";

  /**
   * Constructor for class XSLTransform
   */

  public XSLTransform (Log pLog)
  {
    // With this constructor mConnection stays null, so only the two-argument transform can be
    // used.
    mLog = pLog;
  }

  /**
   * Constructor for class XSLTransform
   * @param pConnection
   * @param pLog
   */

  public XSLTransform (Connection pConnection, Log pLog)
  {
    mLog = pLog;
    mConnection = pConnection;
  }


  /**
   * This method performs the required transformations on the input xml
   * @param pXMLContent
   * @param pStylesheetName
   * @param pRootTag
   * @param pNSParams
   * @return transformed xml
   * @throws XSLTransformException
   */

  public String transform(String pXMLContent, String pStylesheetName,
                          String pRootTag, String pNSParams) throws XSLTransformException
  {
     String methodName = CLASS_PREFIX + "transform(String, String, String, String)";
     mLog.write(methodName , "BEGIN", Log.PROCEDURE);
     int errCode = 0;
     String errMessage = null;
     String result = null;
     CLOB inClob = null;
     CLOB outClob = null;
     try
     {
        // The temporary CLOB is created on mConnection and freed in the finally block. The write
        // starts at offset 1 because CLOB positions are 1-based. A null pXMLContent raises an
        // unwrapped NullPointerException, because only SQLException and IOException are caught.
        inClob = DataMergeUtils.createTemporaryCLOB(mConnection);
        inClob.putChars(1L, pXMLContent.toCharArray());

        mCallStmt = (OracleCallableStatement)mConnection.prepareCall(mCallStmtSQL);
        mCallStmt.setCLOB(1, inClob);
        mCallStmt.setString(2, pStylesheetName);
        mCallStmt.setString(3, pRootTag);
        mCallStmt.setString(4, pNSParams);
        // Slot 1 is both bound as input and registered as output, so the procedure returns the
        // transformed document in the slot it received the source in.
        mCallStmt.registerOutParameter(1, OracleTypes.CLOB);
        mCallStmt.registerOutParameter(5, OracleTypes.INTEGER);
        mCallStmt.registerOutParameter(6, OracleTypes.VARCHAR);
        mCallStmt.execute();

        outClob = mCallStmt.getCLOB(1);
        errCode = mCallStmt.getInt(5);
        errMessage = mCallStmt.getString(6);

        // Only a positive code counts as failure; zero or a negative value goes on to read the
        // result. For example, code 3 with a null message throws "Error occured when performing
        // transformation. Error Code: 3". This exception is neither SQLException nor IOException,
        // so the catch blocks below pass it straight through.
        if(errCode > 0)
        {
          if(errMessage != null)
          {
            throw new XSLTransformException(errMessage);
          }
          else
          {
            errMessage ="Error occured when performing transformation. Error Code: " + errCode;
            throw new XSLTransformException(errMessage);
          }
        }

        mLog.write(methodName , "Data transformed successfully ", Log.STATEMENT);
        result = DataMergeUtils.readStringFromCLOB(outClob);
     }
     catch(SQLException sqleExp)
     {
       mLog.write(methodName, "Exception encountered during transformation - " + sqleExp.getMessage(), Log.EXCEPTION);
       throw new XSLTransformException(sqleExp);
     }
     catch (IOException ioe)
     {
       mLog.write(methodName, "Exception encountered during transformation - " + ioe.getMessage(), Log.EXCEPTION);
       throw new XSLTransformException(ioe);
     }
     finally
     {
        DataMergeUtils.freeTemporaryCLOB(inClob);
        // If close fails, its wrapped exception replaces whatever the try block threw or was about
        // to return.
        if(mCallStmt != null)
        {
          try{
            mCallStmt.close();
          }
          catch(SQLException sqleExp)
          {
            mLog.write(methodName, "Exception encountered during transformation - " + sqleExp.getMessage(), Log.EXCEPTION);
            throw new XSLTransformException(sqleExp);
          }
        }
     }
     // END is logged only when no exception left the method.
     mLog.write(methodName , "END", Log.PROCEDURE);
     return result;
  }

  /**
   * This method performs the required transformations on the input xml
   * @param pXML
   * @param pXSL
   * @return transformed xml
   * @throws XSLTransformException
   */

  public StringBuffer transform(String pXML, String pXSL) throws XSLTransformException
  {
    String methodName = CLASS_PREFIX + "transform(String, String)";
    mLog.write(methodName , "BEGIN", Log.PROCEDURE);

    XMLDocument xdoc = null;
    XSLStylesheet xsl = null;
    StringReader srxml = new StringReader(pXML);
    XSLProcessor processor = null;
    StringReader srxsl = null;
    // Preserving whitespace keeps whitespace-only text nodes in the parsed document, so the
    // stylesheet sees them.
    DOMParser domparser = new DOMParser();
    domparser.setPreserveWhitespace(true);
    try
    {
      domparser.parse(srxml);
      xdoc = domparser.getDocument();
    }
    catch(Exception exp)
    {
      mLog.write(methodName , "Exception occured while creating XML document - " + exp.getMessage(), Log.EXCEPTION);
      // Only the message is kept; the original exception is not attached as the cause.
      throw new XSLTransformException(exp.getMessage());
    }

    processor = new XSLProcessor();
    srxsl = new StringReader(pXSL);

    try
    {
       xsl = processor.newXSLStylesheet(srxsl);
    }
    catch(XSLException xslExp)
    {
       mLog.write(methodName , "Exception occured while creating XSL Stylesheet - " + xslExp.getMessage(), Log.EXCEPTION);
       throw new XSLTransformException(xslExp.getMessage());
    }

    StringWriter sw = new StringWriter();
    // The PrintWriter has autoflush on and writes into sw, which collects the whole transformation
    // output.
    PrintWriter pw = new PrintWriter(sw, true);
    processor.showWarnings(true);

    try
    {
       processor.processXSL(xsl, xdoc, pw);
       mLog.write(methodName , "XML Document transformed successfully", Log.STATEMENT);
    }
    catch(Exception exp)
    {
       mLog.write(methodName , "Exception occured during transformation - " + exp.getMessage(), Log.EXCEPTION);
       throw new XSLTransformException(exp.getMessage());
    }

    mLog.write(methodName , "END", Log.PROCEDURE);
    // StringWriter.getBuffer returns the writer's own buffer, not a copy.
    return sw.getBuffer();
  }
}

package oracle.apps.fnd.wf;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;
import oracle.sql.ROWID;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Utility functions for working with workflow attributes that
 * are CLOB's containing XML documents.
 */
public class WFXML
{
  // The version header is expanded on checkin to show version, date, and time
  // of checkin. This variable holds the version information for runtime use.
    public static final String RCS_ID = "$Header: WFXML.java 120.5 2008/01/03 10:58:47 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  /**
   * This function calls the PL/SQL procedure that transforms an XML document
   * containing payload information in the Oracle Application
   * Format (XML 2.0 DTD) into the XML format that the process expects,
   * as specified by a Stylesheet.
   * Once the payload has been transformed in memory, this function writes
   * the payload into the WF_ITEM_ATTRIBUTE_VALUES.EVENT_VALUE column.
   * This function takes the following parameters:
   * @param context = Context Information
   * @param itemType = Requesting Item Type
   * @param itemKey = Requesting Item Key
   * @param currentProcess = Name of the Activity that messaged the process.
   * @param attrName = Attribute Name
   * @param value = Payload containing the XML document.
   */
  static public void applyTransformation(WFContext context, String itemType, String itemKey, String currentProcess, String attrName, StringBuffer value)
    throws IOException,WFException
  {
     // The error stack may be null, so every use below is guarded.
     ErrorStack wfErrorStack = context.getWFErrorStack();
     // statement to apply the transformation
     String stmtStr = "Begin :1 :=  Wfj_Queue.ApplyTransformation(:2,:3,:4,:5); End;";

     OracleCallableStatement stmt=null;

     try
     {
        Connection conn = context.getDB().getConnection();
        if(conn == null)
        {
          WFException e = new WFException(context,"WF_NO_JDBC_CONNECTION");
          throw e;
        }

        // Apply the Transformation.
        stmt = (OracleCallableStatement) conn.prepareCall(stmtStr);
        stmt.setString(2,itemType);
        stmt.setString(3,itemKey);
        stmt.setString(4,currentProcess);
        stmt.setString(5,attrName);
        // The PL/SQL function returns the ROWID of the attribute-value row that will receive the
        // payload. Binds 2 to 5 follow the function's argument order.
        stmt.registerOutParameter(1, Types.ROWID);

        stmt.execute();
        ROWID rID = stmt.getROWID(1);

        // Constitute the Event Value
        stmt.close();

        // FOR UPDATE locks the row, because Oracle only lets a CLOB be written through its locator
        // while the row is locked.
        String SetToNull = "select EVENT_VALUE "+
                " from WF_ITEM_ATTRIBUTE_VALUES " +
                " where ROWID = :1 " +
                " FOR UPDATE ";

        stmt = (OracleCallableStatement) conn.prepareCall(SetToNull);
        stmt.setROWID(1,rID);

        // We can safely use ORA wrappers because we know it is our connection
        OracleResultSet rSet = (OracleResultSet) stmt.executeQuery();

        // No row for the returned ROWID means there is no event value to write to.
        if(rSet.next())
        {
          WFEvent wfEvt = (WFEvent) rSet.getORAData(1,WFEvent.getORADataFactory());
          CLOB evtClob = wfEvt.getEventData();
          // The payload is written from the start of the existing event CLOB.
          Writer cw = evtClob.getCharacterOutputStream();

          cw.write(value.toString());
          cw.flush();
          // Flush and close so the buffered characters reach the LOB before the statement is
          // closed.
          cw.close();

        }
        else
        {
          if(wfErrorStack != null)
            wfErrorStack.addMessage("WF","WF_NO_DESTINATION_EVENT");
          WFException wfex = new WFException(context,"WF_NO_DESTINATION_EVENT");
          throw wfex;
        }

     }
     catch(SQLException exc)
     {
        // Any SQL failure, including the lookup and the CLOB write, surfaces as WF_SQL_ERROR with
        // the driver message.
        WFException wfex = new WFException(context,"WF_SQL_ERROR");
        wfex.addToken("MESSAGE",exc.getMessage());
        throw wfex;
     }
     finally
     {
        // Close errors are swallowed so they cannot replace an exception already in flight.
        try
        {
           if(stmt != null)
              stmt.close();
        }
        catch(SQLException e){}
     }

   }

  /**
   * Performs the transformation specified by the XSL argument
   * xSheet on the XML document specified by the CLOB.
   *
   * @param clob CLOB containing the XML document
   * @param xSheet XSL Stylesheet
   * @return StringBuffer containing the transformed document.
   * @exception oracle.apps.fnd.wf.WFException
   */
  public StringBuffer transform(WFContext context, CLOB clob, String xSheet)
    throws WFException
  {
    StringBuffer outStr = new StringBuffer();
    StringWriter sw = null;
    URL urlSheet = null;
    // XML Parsing related stuff
    DOMParser parser = null;
    XMLDocument xDoc = null;
    XMLDocument xsl = null;
    XSLStylesheet stylesheet = null;
    XSLProcessor processor = null;
    sw = new StringWriter();

    // Check Error Stack
    ErrorStack wfErrorStack = context.getWFErrorStack();

    try
    {
      // clob.length() can throw SQLException, which is why these checks sit in their own try
      // block.
      if((clob == null)||(clob.length() == 0))
      {
        WFException e = new WFException(context,"WF_NULL_XMLDOC");
        throw e;
      }
      if(xSheet == null)
      {
        WFException e = new WFException(context,"WF_NULL_XPATH");
        throw e;
      }
    }
    catch(SQLException err)
    {
      // Create a new Exception and throw
      WFException e = new WFException(context,err.getMessage());
      //Exception rethrow
      throw e;
    }

    try
    {
      Reader rBuf = clob.getCharacterStream();
      parser = new DOMParser();
      // One parser is reused for both parses, so whitespace is kept in the stylesheet and in the
      // document.
      parser.setPreserveWhitespace(true);

      // xSheet may be a URL or a plain file path; see createURL.
      urlSheet = createURL(context,xSheet);
      parser.parse(urlSheet);
      // Take the stylesheet document before the parser is reused for the second parse.
      xsl = parser.getDocument();
      // The resolver is installed only after the stylesheet is parsed. The stylesheet's external
      // entities still resolve, and only the document's are blanked.
      ignoreExternalEntities(parser);
      parser.parse(rBuf);
      //Parse the document
      xDoc = parser.getDocument();

      // Do the Transformation
      stylesheet = new XSLStylesheet(xsl,urlSheet);
      processor = new XSLProcessor();
      processor.showWarnings(true);
      // The stylesheet URL was passed as its base so relative imports and includes resolve against
      // it. Output accumulates in sw through an autoflushing writer.
      processor.processXSL(stylesheet,xDoc,new PrintWriter(sw,true));
      outStr = sw.getBuffer();

    }
    catch (MalformedURLException mue)
    {
      // This catch must stay ahead of catch(Exception), which would otherwise absorb it.
      if(wfErrorStack != null)
        wfErrorStack.addToken("ERRMESSAGE",mue.getMessage());
      WFException e = new WFException(context,"WF_MALFORMED_URL");
      e.addToken("MESSAGE",mue.getMessage());
      throw e;
    }
    catch(Exception exe)
    {
      // Parse and XSL errors become WF_TRANSFORM_ERR.
      WFException e = new WFException(context,"WF_TRANSFORM_ERR");
      e.addToken("MESSAGE", exe.getMessage());
      throw e;
    }
    return outStr;
  }

  /**
  *
  * Performs the XPath expression specified by the String
  * argument on the XML document specified by the CLOB.
  * If nothing matched the expression, null is returned.
  *
  * @param clob CLOB containing the XML document
  * @param xPath XPath expression
  * @return StringBuffer representing the value of the node matching the
  * XPath expression argument.
  * @exception oracle.apps.fnd.wf.WFException
  */
  public StringBuffer getNodeValue(WFContext context, CLOB clob, String xPath)
    throws WFException
  {
    // Stays null when the XPath matches nothing.
    StringBuffer retVal = null;
    StringWriter sw = null;
    sw = new StringWriter();
    // XML Parsing related stuff.
    DOMParser parser = null;
    XMLDocument xDoc = null;
    NodeList nList = null;

    try
    {
      if((clob == null)||(clob.length() == 0))
      {
        WFException e = new WFException(context,"WF_NULL_XMLDOC");
        throw e;
      }
      if(xPath == null)
      {
        WFException e = new WFException(context,"WF_NULL_XPATH");
        throw e;
      }
    }
    catch(SQLException err)
    {
      // Create a new Exception and throw
      WFException e = new WFException(context,"WF_PLSQL_ERR");
      e.addToken("MESSAGE",err.getMessage());

      //Exception rethrow
      throw e;
    }
    try
    {
      Reader rBuf = clob.getCharacterStream();
      // DOM Parser .....
      parser = new DOMParser();
      parser.setValidationMode(false);
      ignoreExternalEntities(parser);

      // parse the Reader
      parser.parse(rBuf);
      xDoc = parser.getDocument();
      // Only the first match is used. valueOf(".") yields its XPath string value, the concatenated
      // text of the node and its descendants.
      nList = xDoc.selectNodes(xPath);
      if(nList.getLength() > 0)
      {
        XMLNode nodeInfo = (XMLNode)nList.item(0);
        retVal = new StringBuffer(nodeInfo.valueOf("."));

      }
    }
    catch (Exception e)
    {
      WFException wfe = new WFException(context,"WF_XML_EXCEPTION");
      wfe.addToken("MESSAGE",e.getMessage());
      // Throw a new Exception carrying the original message.
      throw new WFException(context,e.getMessage());
    }
    return retVal;
  }

  /**
   * Every external entity, including an external DTD, resolves to empty input. No external
   * resource is fetched, and a DOCTYPE reference cannot fail the parse.
   */
  private static void ignoreExternalEntities(DOMParser parser)
  {
    parser.setEntityResolver(new EntityResolver()
    {
      public InputSource resolveEntity(String publicId, String systemId)
      {
        return new InputSource(new StringReader(""));
      }
    });
  }

  /**
   * An argument that is not already a URL is treated as a file path made absolute.
   */
  static URL createURL(WFContext context, String orgName)
    throws MalformedURLException
  {
    URL result;

    // Check Error Stack
    ErrorStack wfErrorStack = context.getWFErrorStack();
    try
    {
      result = new URL(orgName); // to handle http, ftp etc.
    }
    catch ( MalformedURLException e )
    {
      File file = new File(orgName);
      try
      {
        String theFileName = file.getAbsolutePath();
        String separator = System.getProperty("file.separator");
        // Separator rewriting only applies to single-character separators.
        if (separator.length() == 1)
        {
          char theSeparator = separator.charAt(0);
          // On Windows, replace the separator with "/"
          // But on UNIX (and macintosh?), do not mess up with it.
          if (theSeparator != '/')
          {
             theFileName = theFileName.replace( theSeparator , '/');
          }
          // Under UNIX, add the starting "/".
          // Under Windows, the first separator is different
          if (theFileName.charAt(0) != '/')
          {
             theFileName = '/' + theFileName;
          }
        }
        String file_url = "file://"+theFileName;
        result = new URL(file_url);
      }
      catch ( MalformedURLException ee )
      {
        // The rethrown message is the caller's original string, not the derived file URL.
        throw new MalformedURLException(orgName);
      }
    }
    return result;
  }
}	// end of class WFXML

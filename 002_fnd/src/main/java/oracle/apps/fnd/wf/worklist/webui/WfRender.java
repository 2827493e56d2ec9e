/*
 * Renders a notification's XML payload through a stylesheet stored in the database. xmlStyleSheet
 * parses a slash-separated argument naming the notification attribute and two stylesheets, fetches
 * the attribute's XML with getXML, and reads a profile with getProfileValue to decide which
 * stylesheet applies. It then loads that stylesheet with getXSL and runs performXSLTransformation.
 * Once the argument parses, a missing payload yields null and an unusable stylesheet yields the
 * untransformed payload. Each query helper closes its statement before reading the returned CLOB
 * into a string.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.DataMergeUtils;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

/**
 * A helper class for styling the notification message body before it
 * gets displayed in the message body region.
 */
public class WfRender
{
  public static final String RCS_ID = "$Header: WfRender.java 120.0 2010/04/26 18:28:19 mbrown noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");



  /**
   * Performs the styling of the notification message body.
   *
   * @param conn the database connection.
   * @param xml the argument string in the form
   * attrName:notificationId/txtXsl/txtVersion/txtAppCode/htmlXsl/htmlVersion/htmlAppCode
   *
   * @param contentType "text/plain" or "text/html"; selects which xsl is
   * applied. If only one of the two xsl names is available it is used for both.
   */
  public static String xmlStyleSheet(Connection conn, String xml, 
    String contentType) throws Exception
  {
    // All pieces start null and are filled only by the parse below; a parse failure throws before
    // any of them is used.
    String localizationCode = null;
    String xmlTypeCode = null;
    int notificationId = 0;
    String txtXslName = null;
    String txtXslVersion = null;
    String txtXslAppCode= null;
    String htmlXslName = null;
    String htmlXslVersion = null;
    String htmlXslAppCode= null;

    try
    {
      // parse the argument string
      int start1, start2, start3, start4, start5, start6, start7;

      // Worked example: for ATTR:42/t/1.0/FND/h/2/FND the text before the colon, ATTR, becomes the
      // attribute name passed to getXML and 42 the notification id; t, 1.0 and FND become the text
      // stylesheet's name, version and application code, and h, 2 and FND the HTML one, with the
      // last field running to the end of the string.
      start1 = xml.indexOf(':');
      start2 = xml.indexOf('/');

      localizationCode = xml.substring(0,start1);
      // A missing colon or slash makes indexOf return -1, so substring throws; a non-numeric id
      // makes parseInt throw, and fewer than six slashes fail the same way.
      notificationId   = Integer.parseInt(xml.substring(start1+1, start2));

      start3 = xml.indexOf('/', start2+1);
      txtXslName = xml.substring(start2+1, start3);

      start4 = xml.indexOf('/', start3+1);
      txtXslVersion = xml.substring(start3+1, start4);

      start5 = xml.indexOf('/', start4+1);
      txtXslAppCode = xml.substring(start4+1, start5);

      start6 = xml.indexOf('/', start5+1);
      htmlXslName = xml.substring(start5+1, start6);

      start7 = xml.indexOf('/', start6+1);
      htmlXslVersion = xml.substring(start6+1, start7);
      htmlXslAppCode = xml.substring(start7+1);
    }
    catch (Exception e)
    {
      // Every parse error is rewrapped with the raw argument so the caller sees which string was
      // malformed.
      throw new Exception("Document API argument does not have XSL file defined correctly - "
        + xml + ": " + e.getMessage());
    }

    // localizationCode is used as the attribute name here; a null or empty payload ends the render
    // with null, before any profile or stylesheet lookup.
    String payload = WfRender.getXML(conn, notificationId, localizationCode);
    if ((payload == null) || ("".equals(payload)))
    {
      return null;
    }

    // If the WF_SIG_TEXT_ONLY profile is 'Y', only the text xsl is applied.
    String sigTextOnly = WfRender.getProfileValue(conn, "WF_SIG_TEXT_ONLY");
    String xsl = null;

    // A Y profile value, including the Y that getProfileValue returns when its query fails, sends
    // every content type through the text stylesheet, with no fallback to the HTML one.
    if ("Y".equalsIgnoreCase(sigTextOnly))
    {
      if (txtXslName == null)
      {
        return payload;
      }
      xsl = WfRender.getXSL(conn, txtXslName, txtXslVersion, txtXslAppCode);
      if ((xsl == null) || ("".equals(xsl)))
      {
        return payload;
      }

      return WfRender.performXSLTransformation(payload, xsl);
    }

    else
    {
      // Otherwise the content type picks the stylesheet. Each branch borrows the other type's
      // name, version and code when its own name is empty, and returns the payload unchanged when
      // both are empty. Any other content type falls through to return the payload as is.
      if ("text/plain".equalsIgnoreCase(contentType))
      {
        // allow one xsl for both txt/html
        if ((txtXslName == null) || ("".equals(txtXslName)))
        {
          if ((htmlXslName != null) && (!"".equals(htmlXslName)))
          {
            txtXslName = htmlXslName;
            txtXslVersion = htmlXslVersion;
            txtXslAppCode = htmlXslAppCode;
          }
          else
          {
            return payload;
          }
        }

        xsl = WfRender.getXSL(conn, txtXslName, txtXslVersion, txtXslAppCode);
        if ((xsl == null) || ("".equals(xsl)))
        {
          return payload;
        }

        return WfRender.performXSLTransformation(payload, xsl);
      }
      else if ("text/html".equalsIgnoreCase(contentType))
      {
        // allow one xsl for both txt/html
        if ((htmlXslName == null) || ("".equals(htmlXslName)))
        {
          if ((txtXslName != null) && (!"".equals(txtXslName)))
          {
            htmlXslName = txtXslName;
            htmlXslVersion = txtXslVersion;
            htmlXslAppCode = txtXslAppCode;
          }
          else
          {
            return payload;
          }
        }

        // As in the text branch, a stylesheet that cannot be loaded or reads empty leaves the
        // payload untransformed.
        xsl = WfRender.getXSL(conn, htmlXslName, htmlXslVersion, htmlXslAppCode);
        if ((xsl != null) && (!"".equals(xsl)))
        {
          return WfRender.performXSLTransformation(payload, xsl);
        }

        return payload;
      }
    }
    return payload;
  }

  private static String getProfileValue(Connection conn, String value)
  {
    // Anonymous PL/SQL block: the first bind receives the profile value as an out VARCHAR of up to
    // 2000 characters, and the second passes the profile name.
    String sBody = "begin :1 := fnd_profile.value(:2); end; ";
    String result = null;
    OracleCallableStatement oraStmt = null;

    try
    {
      oraStmt = (OracleCallableStatement) conn.prepareCall(sBody);
      oraStmt.registerOutParameter(1, Types.VARCHAR, 0, 2000);
      oraStmt.setString(2, value);
      oraStmt.execute();
      result = oraStmt.getString(1);
    }
    catch (SQLException e)
    {
      // A failed lookup is reported as Y, which makes xmlStyleSheet take the text-only path.
      result = "Y";
    }
    finally
    {
      try
      {
        if (oraStmt != null)
        {
          oraStmt.close();
        }
      }
      catch (SQLException ignore) 
      {
      }
    }

    return result;
  }

  private static String getXSL(Connection conn, String name, String version,
    String code)
  {
    // get xsl payload given the xsl name/version/code
    String sql = "SELECT payload " +
                 "FROM  ecx_files " +
                 "WHERE name = :1 " +
                 "AND   version = :2 " +
                 "AND   application_code = :3 " +
                 "AND   type = 'XSLT' ";

    OraclePreparedStatement ps = null;
    OracleResultSet rs = null;
    String xsl = "";
    CLOB c;
    int v = 1;

    try
    {
      // The version is parsed as a float and truncated, so 1.0 gives 1 and 2.7 gives 2; a version
      // that does not parse keeps the default of 1.
      v = (new Float(version)).intValue();
    }
    catch(Exception e)
    {
      // bad version number
    }

    try
    {
      // The temporary CLOB is created first so c is assigned even when no row matches; in that
      // case this CLOB, not a stored stylesheet, is what gets read below.
      c = DataMergeUtils.createTemporaryCLOB(conn);
      ps =(OraclePreparedStatement) conn.prepareStatement(sql);
      ps.setString(1, name);
      ps.setInt(2, v);
      ps.setString(3, code);
      rs = (OracleResultSet) ps.executeQuery();
      if (rs.next())
      {
        c = rs.getCLOB(1);
      }
    }
    catch (SQLException e)
    {
      // A SQL failure, including one while creating the temporary CLOB, returns null, which the
      // caller treats as no stylesheet.
      return null;
    }
    finally 
    {
      try 
      {
        if (rs != null)
        {
          rs.close(); 
        }
        if (ps != null)
        {
          ps.close(); 
        }
      }
      catch (SQLException ignore) 
      {
      }
    }

    // read the CLOB after the statement has been closed
    try
    {
      xsl = DataMergeUtils.readStringFromCLOB(c);
    }
    catch ( Exception e)
    {
      // A read failure also yields null rather than an exception.
      xsl = null;
    }

    return xsl;
  }

  /**
   * Works like getXSL: the attribute is matched by name and notification id, and its event data
   * CLOB is returned as a string, or null on any SQL or read failure.
   */
  private static String getXML(Connection conn, int notificationId,
    String accessKey)
  {
    // get xml payload given the notification id and access key
    String sql = "SELECT a.event_value.event_data " +
                 "FROM  wf_notification_attributes a " +
                 "WHERE name = :1 " +
                 "AND   notification_id = :2 ";

    OraclePreparedStatement ps = null;
    OracleResultSet rs = null;
    String xml = "";

    CLOB c;
    try
    {
      // As in getXSL, when no row matches, the temporary CLOB created here is what gets read.
      c = DataMergeUtils.createTemporaryCLOB(conn);
      ps =(OraclePreparedStatement) conn.prepareStatement(sql);
      ps.setString(1, accessKey);
      ps.setInt(2, notificationId);
      rs = (OracleResultSet) ps.executeQuery();
      if (rs.next())
      {
        c = rs.getCLOB(1);
      }
    }
    catch (SQLException e)
    {
      return null;
    }
    finally 
    {
      try 
      {
        if (rs != null)
        {
          rs.close(); 
        }
        if (ps != null)
        {
          ps.close(); 
        }
      }
      catch (SQLException ignore) 
      {
      }
    }

    // read the CLOB after the statement has been closed
    try
    {
      xml = DataMergeUtils.readStringFromCLOB(c);
    }
    catch ( Exception e)
    {
      xml = null;
    }

    return xml;
  }

  public static String performXSLTransformation(String a_xmlContent,
    String a_xslContent) throws Exception
  {
    String pResult = null;
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    DOMParser domP = new DOMParser();

    // One parser is reused: the stylesheet is parsed and its document taken before the same parser
    // reads the XML, and whitespace is kept in both.
    domP.setPreserveWhitespace(true);
    domP.parse(new StringReader(a_xslContent));

    XMLDocument xsl_doc = domP.getDocument();
    domP.parse(new StringReader(a_xmlContent));

    XMLDocument xml_doc = domP.getDocument();
    XSLProcessor xslp = new XSLProcessor();
    XSLStylesheet xslSheet = new XSLStylesheet(xsl_doc, null);
    // Warnings are enabled and the result is printed into the string writer, whose buffer becomes
    // the return value; parse or transform errors propagate to the caller.
    xslp.showWarnings(true);
    xslp.processXSL(xslSheet, xml_doc).print(pw);
    pResult = sw.getBuffer().toString();

    return pResult;
  }
}

/*
 * Produces and runs comment statements for a table or materialized view from its XML metadata.
 * getDDLSt first passes the element through kumodtab.xsl, which gets the original and target
 * schema names when the owner is known. It then applies the stylesheet named by the parameters,
 * whose text output is returned. executeCommentSt wraps such text in an anonymous PL/SQL block on
 * the apps connection. mIsMView and mPublicTable become stylesheet parameters, so they must be set
 * before getDDLSt.
 */
package oracle.apps.fnd.odf2;

import java.io.File;
import java.net.URL;
import java.sql.Connection;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

/******************************************************************************
This class contains a method to create a comment statement for an objects..
*****************************************************************************/

public class FndCommentInfo extends FndObjectInfo
{
 public static final String RCS_ID="$Header: FndCommentInfo.java 120.4.12020000.2 2014/04/11 10:15:38 asmith ship $" ;

 private boolean mIsMView = false;
 /**
  * Sent to the comment stylesheet as PUBLIC_TABLE; stays "Y" unless setMPublicTable changes it.
  */
 private String mPublicTable = "Y";

 public FndCommentInfo(){}

 public void setIsMView(boolean ismview)
 { mIsMView = ismview; }

 public boolean getIsMView()
 { return mIsMView; }

 /*-------------------------------------------------------------------------
  This method converts the Xml for Comments into
  Comment stataments.
 -------------------------------------------------------------------------*/

 public String getDDLSt(FndParameters parameters, XMLElement xmlElement)
                                                               throws Exception
 {
  try
  {
    FndXmlUtil xmlTransformer = new FndXmlUtil();
    XSLStylesheet stylesheet = null;

   // DOM Parser
    DOMParser parser = xmlTransformer.getDOMParser();
    // The one parser is reused for both stylesheets. Each parse replaces its document, so each
    // stylesheet is built right after its own parse.
    URL parserRule = FndXmlUtil.createURL(parameters.getXslFile());
    parser.parse(parserRule);
      // for applying stylesheet for comments
    stylesheet = getXslStylesheet(parser.getDocument(), parserRule);

    String originalOwner = this.getTagNameValue(xmlElement, parameters,
                                                  "OWNER_NAME");
    // Values passed to setParam are wrapped in single quotes so the stylesheet receives them as
    // string literals rather than path expressions.
    String execuser = "'"+parameters.getSchemaUserName()+"'";

    // for remapping the owner schema
    URL xslUtil = FndXmlUtil.createURL(parameters.getXslDir()
                                          +File.separator+"kumodtab.xsl");
    parser.parse(xslUtil);
    XSLStylesheet uTil = getXslStylesheet(parser.getDocument(),xslUtil);

    // Without an OWNER_NAME tag no remap parameters are set.
    if(originalOwner != null)
    {
      uTil.setParam("REMAP_SCHEMAO1","'"+originalOwner+"'");
      uTil.setParam("REMAP_SCHEMAN1",execuser);
    }
      stylesheet.setParam("SQLTERMINATOR", "'1'");

    if(mIsMView)
   {
      // SET_USE_MVIEW is sent only for materialized views on database version 10 or later.
      if(parameters.getDbVersion() >= 10)
      {
        stylesheet.setParam("SET_USE_MVIEW", "'1'");
      }
    }
    stylesheet.setParam("PUBLIC_TABLE","'"+mPublicTable+"'");

     // The remap runs first so the comment stylesheet already sees the target schema name.
     XMLDocumentFragment xslUtilDoc = (XMLDocumentFragment)xmlElement.transformNode(uTil);
     XMLDocumentFragment commentXML = (XMLDocumentFragment)xslUtilDoc.transformNode(stylesheet);

     return commentXML.getText();
  }
  catch(Exception e)
   {
     // Any failure is logged, sets exit code 1 and makes the method return null. OutOfMemoryError
     // is caught separately because it is not an Exception.
     parameters.addLogMessages("Unable to apply XSLT transformation on the xml file"+"\n","Error");
     parameters.addLogMessages("Exception occured : "+e.getMessage(),"Error");
     parameters.setExitCode(1);
   }
  catch(OutOfMemoryError oom)
   {
     parameters.addLogMessages("Exception occured : "+oom.getMessage(),"Error");
     parameters.addLogMessages("Out of Memory Exception ","Error");
     parameters.setExitCode(1);
   }

   return null;
 }

 /*--------------------------------------------------------------------------
   This method executes comment statements.
 --------------------------------------------------------------------------*/

 public boolean executeCommentSt(String commentst, FndParameters parameters)
                                                             throws Exception
 {
   boolean executed = false;
   OracleCallableStatement callableSt = null;
   Connection connection = parameters.getAppsConnection();
   // The text is placed between "begin " and " end; ", so it must consist of complete PL/SQL
   // statements each ending in a semicolon.
   StringBuffer buffer = new StringBuffer("begin ");
   buffer.append(commentst);
   buffer.append(" end; ");
   String plsqlst = buffer.toString();
   try
   {
     callableSt = (OracleCallableStatement) connection.prepareCall(plsqlst);
     // The block is always prepared but runs only when getChangeDb is true.
     if(parameters.getChangeDb())
      {
         callableSt.execute();
      }
     executed = true;
   }
   catch (Exception e)
   {
     parameters.addLogMessages("Exception occured: "+e.getMessage(),"Error");
     executed = true;
   }
   finally
   {
     // The statement is closed in every path, including after a caught exception.
     if (callableSt != null)
      {
         callableSt.close();
      }
   }

   return executed;
 }

 //-------------------------------------------------------------------------//

 public void setMPublicTable(String publicTable)
 {
   mPublicTable = publicTable;
 }
}

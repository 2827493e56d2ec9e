/*
 * Holds one view's name and query text and moves that definition between the XML description, the
 * data dictionary and generated DDL. The text comes either from the XML through getObjInfoFromXml
 * or from ALL_VIEWS or DBA_VIEWS through getObjectFromDb. compareObj then sets this copy's text
 * against another's after collapsing whitespace and lowercasing. getObjectExist and
 * getObjectFromDb both look the view up by the name given to setViewName, in a schema chosen by
 * prepare mode, so the name must be set first. getDDLSt runs two XSL stylesheets over the view
 * element to produce DDL with the schema remapped, and dropView issues a plain DROP VIEW.
 */
package oracle.apps.fnd.odf2;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.NodeList;

/**
 *  This class holds a view definition read from the XML file
 *  (TEXT or TEXTVCNT_ITEM tags) or from the database.
 */

public class FndViewInfo extends FndObjectInfo {
    // Class variabled used for checkin purpose
    public static final String RCS_ID = "$Header: FndViewInfo.java 120.1.12020000.2 2014/04/11 10:41:28 devuser1 ship $";

    private String mViewName; // view name
    private String mViewOwner; // view owner
    /**
     * Null when the XML has neither text tag; getObjectFromDb leaves it unchanged when no row
     * matches.
     */
    private String mViewText; // view text
    private String mViewTextLen; // view text length

    private static final String schemaObjTag = "SCHEMA_OBJ";
    private static final String viewNameTag = "NAME";
    private static final String viewTextTag = "TEXT";
    private static final String viewTextLenTag = "TEXTLENGTH";
    private static final String viewTextMainTag = "TEXTVCNT";
    private static final String viewTextItemTag = "TEXTVCNT_ITEM";

    public String getViewName() {
        return mViewName;
    }

    public void setViewName(String pViewName) {
        mViewName = pViewName;
    }

    public String getViewText() {
        return mViewText;
    }

    public boolean getObjInfoFromXml(XMLElement pViewElem,
                                     FndParameters xdfParam) {

        // When any TEXTVCNT_ITEM elements exist, their first-child values are joined in document
        // order with no separator and any TEXT tag is ignored; for example, items "select a " and
        // "from t" give "select a from t".
        NodeList nl = pViewElem.getElementsByTagName(viewTextItemTag);
        if (nl.getLength() > 0) {
            StringBuffer tmpStr = new StringBuffer();
            for (int i = 0; i < nl.getLength(); i++) {
                String nodeVal =
                    nl.item(i).getFirstChild().getNodeValue();
                // Items whose first child has no value are skipped and do not stop the join.
                if (nodeVal != null) {
                    tmpStr.append(nodeVal);
                }
            }
            mViewText = tmpStr.toString();
        } else {
            // Fallback to the TEXT tag: only its first occurrence is read, and no TEXT tag gives a
            // null text.
            nl = pViewElem.getElementsByTagName(viewTextTag);
            if (nl.getLength() == 0)
                mViewText = null;
            else
                mViewText = nl.item(0).getFirstChild().getNodeValue();
        }
        // Returns true whatever was found, so missing text shows up only later as a null
        // mViewText.
        return true;
    }

    /**
     * Splits on the default delimiters (space, tab, newline, carriage return, form feed) and
     * rejoins each token followed by one space. For example, "select  a\n from t" becomes "select
     * a from t " with a trailing space, and all-blank input gives "".
     */
    public String removeWhiteSpace(String tgtStr) {
        StringTokenizer t = new StringTokenizer(tgtStr);
        StringBuffer sb = new StringBuffer();
        while (t.hasMoreTokens()) {
            sb.append(t.nextToken());
            sb.append(" ");
        }
        return sb.toString();
    }

    public Vector compareObj(FndViewInfo targetObj, FndParameters xdfParam) {
        boolean hasDiffs=false;
        // Get the source View text & compare with the view text from the database.
        // If its not the same point out the messages....
        String tgtText = "";
        String complnStr = "";

        Vector compObjVec = new Vector();
        Vector srcCompStr = new Vector();
        Vector compStr = new Vector();
        Vector tgtCompStr = new Vector();

        // tgtText holds this object's text and complnStr the other object's text. Both are
        // normalised the same way and lowercased, so "SELECT a FROM t" and "select  a\nfrom t"
        // compare equal; only differences in the tokens themselves count.
        tgtText = removeWhiteSpace(mViewText).toLowerCase();
        complnStr = removeWhiteSpace(targetObj.getViewText()).toLowerCase();
        if (tgtText.compareTo(complnStr) != 0) {
            hasDiffs=true;
            tgtCompStr.addElement("Recreating the view as the view query is different");
        }

        // The first two entries are always empty vectors here. A third entry with the single
        // message is added only when the texts differ, so the result size is 3 on a difference and
        // 2 otherwise.
        compObjVec.addElement(srcCompStr);
        compObjVec.addElement(compStr);
        if(hasDiffs)
          compObjVec.addElement(tgtCompStr);

        return compObjVec;
    }

    public int getObjectExist(FndParameters xdfParam) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection dbConnection = xdfParam.getAppsConnection();
        try {
            int index = 1;
            StringBuffer sqlStr =
                new StringBuffer("select owner from ");
            // Standalone runs query ALL_VIEWS and other runs query DBA_VIEWS; the SQL differs only
            // in the view name, so the binds are the same.
            if (xdfParam.getStandalone()) {
                sqlStr.append(" all_views ");
            } else {
                sqlStr.append(" dba_views ");
            }
            sqlStr.append(" where view_name = :1 and owner = :2 ");
            stmt = dbConnection.prepareStatement(sqlStr.toString());      // prepared statement
            stmt.setString(index++, this.mViewName);
            // Prepare runs look in the clone schema; other runs look in the schema user.
            if (xdfParam.inPrepareMode())   // in the prepare process, use the clone schema
                stmt.setString(index++,
                               xdfParam.getAppsCloneSchema());
            else
                stmt.setString(index++,
                               xdfParam.getSchemaUserName());
            rs =
                    stmt.executeQuery();
            // Only whether a row exists decides the result: 1 when found, -1 when not.
            if (rs.next()) {
                rs.getString(1);
                return 1;
            } else {
                return -1;
            }
        } catch (Exception ex) {
            xdfParam.addLogMessages("Excpetion occured :" + ex.getMessage(),
                                    "Exception");
            xdfParam.addLogMessages(ex.toString(),"Exception");
            xdfParam.setExitCode(1);
            // Errors also return -1, the same as not found, so the exit code set above is the only
            // sign of a failure.
            return -1;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    public boolean getObjectFromDb(FndParameters xdfParam) throws Exception {

        Connection dbConnection = xdfParam.getAppsConnection();

        int index = 1;
        StringBuffer sqlStr = new StringBuffer("select text from ");

        if (xdfParam.getStandalone()) {
            sqlStr.append(" all_views ");
        } else {
            sqlStr.append(" dba_views ");
        }
        sqlStr.append(" where view_name = :1 and owner = :2 ");

        PreparedStatement stmt =
            dbConnection.prepareStatement(sqlStr.toString());      // prepared statement

        stmt.setString(index++, this.mViewName);
        if (xdfParam.inPrepareMode())   // in the prepare process, use the clone schema
            stmt.setString(index++,
                           xdfParam.getAppsCloneSchema());
        else
            stmt.setString(index++,
                           xdfParam.getSchemaUserName());

        ResultSet rs =
            stmt.executeQuery();

        // Only the first matching row is read. With no row the text stays as it was, and true is
        // returned in both cases; SQL errors propagate to the caller.
        if (rs.next()) {
            this.mViewText = rs.getString(1);
        }
        rs.close();
        stmt.close();

        return true;
    }

    // Remaps the schema named in the xdf file to the target schema before generating the DDL
    public String getDDLSt(FndParameters pXdfParam,
                           XMLElement pViewElem) throws Exception {

        String viewString = null;
        try {
            FndXmlUtil xmlUtil = new FndXmlUtil();
            DOMParser parser = xmlUtil.getDOMParser();

            URL url = xmlUtil.createURL(pXdfParam.getXslFile());

            parser.parse(url);
            XSLStylesheet xslsheet = getXslStylesheet(parser.getDocument(), url);

            // The OWNER_NAME value from the view element is the source schema to be remapped.
            String schemaName_O1 =
                getTagNameValue(pViewElem, pXdfParam, "OWNER_NAME");
            // schemaName_N1 is the target schema
            String schemaName_N1 = null;
            String readOnlySchemaName = "";
            // The target schema follows the same prepare-mode rule as the lookups: the clone
            // schema when preparing, otherwise the schema user.
            if (pXdfParam.inPrepareMode())   // in a prepare process
            {
                readOnlySchemaName =
                        pXdfParam.getAppsCloneSchema();
            } else {                        // if as a regular execution
                readOnlySchemaName =
                        pXdfParam.getSchemaUserName();
            }
            // The target schema is wrapped in single quotes so the stylesheet receives it as a
            // string literal.
            schemaName_N1 = "'" + readOnlySchemaName + "'";

            // kumodtab.xsl is loaded from the XSL directory. The parser is reused, so the first
            // stylesheet must be built from its document before this parse replaces it.
            String applyTranStylesheetFileName_2 =
                pXdfParam.getXslDir() + File.separator + "kumodtab.xsl";
            // apply the second stylesheet
            URL url2 =
                xmlUtil.createURL(applyTranStylesheetFileName_2);
            parser.parse(url2);
            XSLStylesheet xslsheet2 =
                getXslStylesheet(parser.getDocument(), url2);

            // Remap parameters are set only when OWNER_NAME was found; otherwise the remap
            // stylesheet runs without them.
            if (schemaName_O1 != null) {
                // remap_schemaO1 is a real name of the schema in the xml file
                xslsheet2.setParam("REMAP_SCHEMAO1",
                                   "'" + schemaName_O1 + "'");
                // remap_schemaN1 is the name of the target schema
                xslsheet2.setParam("REMAP_SCHEMAN1",
                                   schemaName_N1);
            }

            // Order matters: the remap stylesheet rewrites the view element first, and the main
            // XSL file is then applied to that result, whose text becomes the DDL.
            XMLDocumentFragment ddlStrXdfFragment =
                (XMLDocumentFragment)pViewElem.transformNode(xslsheet2);

        ddlStrXdfFragment =
                (XMLDocumentFragment)ddlStrXdfFragment.transformNode(xslsheet);

            viewString = ddlStrXdfFragment.getText();

        } catch (Exception ex) {
            pXdfParam.addLogMessages("Unable to apply XSLT transformation on the xml file\n",
                                     "error");
            pXdfParam.addLogMessages("Exception occured : " + ex.getMessage(),
                                     "Exception");
            pXdfParam.addLogMessages(ex.toString());
            pXdfParam.setExitCode(1);
        } catch (OutOfMemoryError ex) {
            pXdfParam.addLogMessages("Exception occured : " + ex.getMessage(),
                                     "Exception");
            pXdfParam.addLogMessages("Out of Memory Exception ",
                                     "Exception");
            pXdfParam.setExitCode(1);
        }

        return viewString;
    }

/**
 * Returns the first token after the first FROM, matched without regard to case, with any schema
 * prefix removed; for example, "select * from apps.fnd_x where 1=1" gives "fnd_x". Only whitespace
 * separates tokens, so "from t1,t2" gives "t1,t2". If no FROM exists, the tokenizer runs out, the
 * exception is logged and null is returned.
 */
public String getBaseObjectNameFromViewText(FndParameters xdfParam,String viewText)
{
    StringTokenizer fromTok = null;
    String table=null;
    String viewTextObj =null;
    try
      {
        //using stringtokenizer to parse the base table name
        fromTok = new StringTokenizer(viewText);
        while(fromTok.hasMoreTokens())
        {
            table= fromTok.nextToken();
            if(table.equalsIgnoreCase("FROM"))
            break;
        }
        table = fromTok.nextToken();
        viewTextObj=table;
        // For a dotted name the second dot-separated part is kept, so "a.b" gives "b".
        if(table.indexOf(".")!=-1)
        {
            StringTokenizer schemaTok = new StringTokenizer(table,".");
            schemaTok.nextToken();
            table = schemaTok.nextToken();      
         }
    viewTextObj=table;
  }catch(Exception e) {
      xdfParam.addLogMessages(e.getMessage(),"Exception");          
  }

    return viewTextObj;
}

    //utilties for executing ddl/dml statements using the JDBC statement


    /**
     * This method drops the given view
     * @param viewName -view name which is to be dropped
     * @param ownerName - owner of the view
     * @param xdfParam
     */
    public static void dropView(String viewName,String ownerName,FndParameters xdfParam) throws Exception
    {
        // Owner and view names are joined into the statement as given, with no quoting.
        String tmpSql="Drop view "+ownerName+"."+viewName;

        Connection appsConnection =
                       xdfParam.getAppsConnection();
        Statement appsStmt = null;
        try
        {
            appsStmt = appsConnection.createStatement();
            appsStmt.execute(tmpSql);
            xdfParam.addLogMessages("Droppped the view "+ownerName+"."+viewName);              
        }
        catch(Exception e)
        {
            xdfParam.addLogMessages("Error while droppping view "+ownerName+"."+viewName,"Error");    
        }
        finally {

            if (appsStmt != null) {
                appsStmt.close();
            }

        }    
    }
}

/*
 * Shows a stored metadata document as XML in a read-only text box. processRequest takes the name
 * from the docName request parameter and gets the JDBC connection of the root application module's
 * transaction. It then calls getXMLContentOfDocument, which calls getXMLChunk over and over to run
 * jdr_mds_internal.exportDocumentAsXML and joins the returned chunks. The two methods share
 * _mExportFinished. getXMLChunk sets it from the procedure's finished flag or on any database
 * error, and the loop stops once it is true.
 */
package oracle.apps.fnd.framework.webui;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jdbc.OracleCallableStatement;

/**
 * This controller can be used for displaying metadata of customized document.
 * It also display xml content of page in a read only text box.
 *
 */
public class MDSDocumentDisplayCO extends OAControllerImpl
{
  public static final String RCS_ID=
        "$Header: MDSDocumentDisplayCO.java 120.0.12020000.3 2020/03/09 20:28:35 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  public MDSDocumentDisplayCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean pageWebBean)
  {
    super.processRequest(pageContext, pageWebBean);
    String docPath = pageContext.getParameter("docName"); 
    String xmlContent = null;
    // document name should not be empty.
    if(docPath == null)
      return;
    else
    {
      //get the transaction's connection
      OADBTransactionImpl txn =
        (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
       java.sql.Connection conn = txn.getJdbcConnection();
       //get xml chunks for document using MDS API's and store.    
       xmlContent = getXMLContentOfDocument(conn, docPath);
     
    }
    
    OAMessageTextInputBean tBean = new OAMessageTextInputBean();
    
    //disabled bean should be avoided. So make it readonly not disabled
    tBean.setReadOnly(true);
    // Sized at 1000 rows by 50 columns. xmlContent is null when the first export call failed.
    tBean.setRows(1000);
    tBean.setColumns(50);
    tBean.setText(xmlContent);
      
    pageWebBean.addIndexedChild(tBean);
  }
  
  /**
   * Written by getXMLChunk and read by the loop in getXMLContentOfDocument. It is reset to false
   * before and after each export, so one instance runs one export at a time.
   */
  private boolean _mExportFinished  = false;
  
  /**
   * This method gets the metadata content of given document xml chunk by chunk.
   * Each call to getXMLChunk gets the content of next xml chunk stored for 
   * the given document. Repeat this call until the export reports the last
   * chunk or no chunk is returned.
   * @param rootConnection JDBC connection
   * @param docName Document name to be exported.
   * @return Content of the given document.
   */
  public String getXMLContentOfDocument(Connection rootConnection, String docName)
  
{
    _mExportFinished  = false;
    
    String xmlChunk = null; 
    //Get the metadata of the name document chunk by chunk until it gets last chunk
    xmlChunk = getXMLChunk(docName, rootConnection, true);
    // Keep the chunk obtained in previous call
    String xmlcont = xmlChunk;
    // Until it gets last xml chunk ( _mExportFinished is set to true on last chunk) 
    while (! _mExportFinished) {
      // get the next document chunk
      xmlChunk = getXMLChunk(docName, rootConnection, false);
      // check if value returned is null; abort if it is.
      if(xmlChunk == null)
        break;
      // Each chunk is appended before the flag is checked again, so the last chunk is kept.
      // Example: "<a>", "<b/>", then "</a>" with the flag set gives "<a><b/></a>".
      xmlcont = xmlcont + xmlChunk;
    }
    
    // reset the export state
    _mExportFinished = false;
    return xmlcont;
  }
    
  /**
   * This method retrieves the xml chunk content of the given document name.
   * @param docName
   * @param rootConnection
   * @param first
   * @return the xml chunk, or null on a database error
   */
  private String getXMLChunk(String docName, Connection rootConnection, boolean first){
     String xmlChunk =  null;
     
     CallableStatement statement = null;
     try {
       if (!first) {
         statement =
           rootConnection.prepareCall("BEGIN :1 := jdr_mds_internal.exportDocumentAsXML(" +
                                      ":2," // finished parameter
                                      +":3" // docName parameter
                                      +"); END;");
         // Parameter 1 receives the chunk, registered with a 32000 length on the Oracle path.
         // Parameter 2 receives the integer finished flag.
         try {
           ((OracleCallableStatement)statement).registerOutParameter(1, Types.VARCHAR, 0, 32000);
           statement.registerOutParameter(2, Types.INTEGER);
         } catch (ClassCastException cce) {
           // Not an Oracle statement; use the simpler form instead.
           statement.registerOutParameter(1, Types.VARCHAR);
         }
         // On a continuation call the name parameter is sent as SQL NULL.
         statement.setNull(3, Types.VARCHAR);
         statement.execute();
       } else {
         statement =
           rootConnection.prepareCall("BEGIN :1 := jdr_mds_internal.exportDocumentAsXML(" +
                                      ":2," // finished parameter
                                      +":3," // docName parameter
                                      +":4,"
                                      +":5,"
                                      +":6"
                                      +"); END;");
         try {
           ((OracleCallableStatement)statement).registerOutParameter(1, Types.VARCHAR, 0, 32000);
           statement.registerOutParameter(2, Types.INTEGER);

         } catch (ClassCastException cce) {
           // Not an Oracle statement; use the simpler form instead.
           statement.registerOutParameter(1, Types.VARCHAR);
         } catch (SQLException e) {
           // ignored; the statement is executed anyway.
         }
           statement.setString(3, docName); //docLabel
           // parameters 4 to 6 are all set to 1
           statement.setInt(4,1);
           statement.setInt(5,1);
           statement.setInt(6,1);
           statement.execute();
         }
       // A finished value of 1 ends the export. Any other value lets the loop ask for another
       // chunk.
       _mExportFinished = (statement.getInt(2) == 1);
       xmlChunk = statement.getString(1); //chunk
     } catch (SQLException sqle) {
       // A database error ends the loop and makes this call return null. The caller then returns
       // what it has gathered so far, or null if the first call failed.
       _mExportFinished = true;
       xmlChunk = null;
     } finally {
       if (statement != null) {
         try {
           statement.close();
         } catch (Exception anyE) {
           // A failure while closing the statement also ends the export, but the chunk already
           // read is still returned.
           _mExportFinished  = true;
         }
       }
     }
     return xmlChunk;
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}

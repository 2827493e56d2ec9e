/*
 * Lists the trading partners' transport endpoints that are not SMTP in an OAM diagnostics report
 * section. runTest first calls getURLDetails, which runs one query over the ecx_tp_headers and
 * ecx_tp_details tables and collects the rows as URLDetail objects. If no SQL error occurred, it
 * then calls displayURLs, which adds a count message and a four-column table to the section. The
 * report context, the section and the connection come from the caller, and this class never closes
 * the connection. The result, message, table and row fields are shared between the methods.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;

public class OTAURLListExtraction
{

  public static final String RCS_ID =
    "$Header: OTAURLListExtraction.java 120.2.12020000.9 2013/05/15 12:05:47 devuser ship $";
  /**
   * The connection is used only for the query in getURLDetails and is never closed here, so the
   * caller keeps ownership of it.
   */
  private Connection         conn         = null;
  private Section            innerSection = null;
  private Message            message      = null;
  private ReportContext      rc           = null;
  private Row                row          = null;
  private Table              table        = null;

  public OTAURLListExtraction(ReportContext rc,
                              Section innerSection, Connection conn)
  {
    //Constructor
    this.innerSection = innerSection;
    this.conn = conn;
    this.rc = rc;
  }

  /**
   * Starts as true and is set to false only by an SQLException in getURLDetails; runTest reads
   * this flag instead of checking the array it gets back.
   */
  private boolean result = true;

  /**
   * Lists the non-SMTP protocols and addresses of the trading partners
   * in the report section. Returns false if the query failed.
   */
  public boolean runTest() throws ExecutionException, ReportException
  {

    URLDetail details[] = getURLDetails(conn);
    // After a query error the array may still hold the rows read before the failure, but display
    // is skipped and false is returned.
    if (result)
    {
      result = displayURLs(details, conn);
    }
    return result;
  }


  //Query to get URL's information here
  private URLDetail[] getURLDetails(Connection conn)
                             throws ExecutionException, ReportException
  {
    PreparedStatement pstmt       = null;
    URLDetail         record      = null;
    ResultSet         rs          = null;
    Vector            resultVec   = new Vector();
    /******************************************************************
     * Expected result : URL's information
     ******************************************************************/

    String query = 
        "select distinct DECODE(wf1.display_name,null,'N/A',wf1.display_name) as tp_name, " + 
        "DECODE(wf2.display_name,null,'N/A',wf2.display_name) as site_name, " +  
        "nvl(etd.protocol_type,'NULL'), " + 
        "nvl(etd.protocol_address,'NULL') " + 
        "FROM ecx_tp_headers eth, " + 
        "ecx_tp_details etd, " + 
        "wf_roles wf1, " + 
        "wf_roles wf2 " + 
        "WHERE eth.tp_header_id= etd.tp_header_id " + 
        "AND etd.protocol_type != 'SMTP' " + 
        "AND eth.party_id     = TO_CHAR(wf1.orig_system_id(+)) " + 
        "AND wf1.orig_system(+) = DECODE(eth.party_type," + 
        "'C','HZ_PARTIES', " + 
        "'Customer','HZ_PARTIES', " + 
        "'E','HZ_PARTIES', " + 
        "'EXCHANGE','HZ_PARTIES', " + 
        "'CARRIER','HZ_PARTIES', " + 
        "'S', 'PO_VENDORS', " + 
        "'Supplier','PO_VENDORS', " + 
        "'I','HR_LOCATIONS', " + 
        "'Internal','HR_LOCATIONS', " + 
        "'B','CE_BANK_BRANCHES_V', " + 
        "'Bank','CE_BANK_BRANCHES_V') " + 
        "AND wf1.name(+)        = " + 
        "DECODE(eth.party_type," + 
        "'C','HZ_PARTIES', " + 
        "'Customer','HZ_PARTIES', " + 
        "'E','HZ_PARTIES', " + 
        "'EXCHANGE','HZ_PARTIES', " + 
        "'CARRIER','HZ_PARTIES', " + 
        "'S', 'PO_VENDORS', " + 
        "'Supplier','PO_VENDORS', " + 
        "'I','HR_LOCATIONS', " + 
        "'Internal','HR_LOCATIONS', " +        
        "'B','CE_BANK_BRANCHES_V', " + 
        "'Bank','CE_BANK_BRANCHES_V')||" + 
        "':'||" + 
        "eth.party_id " + 
        "AND eth.party_site_id = to_char(wf2.orig_system_id(+)) " + 
        "AND wf2.orig_system(+)  = DECODE(eth.party_type," + 
        "'C','HZ_PARTY_SITES', " + 
        "'Customer','HZ_PARTY_SITES', " + 
        "'E','HZ_PARTY_SITES', " + 
        "'EXCHANGE','HZ_PARTY_SITES', " + 
        "'CARRIER','HZ_PARTY_SITES', " + 
        "'S','PO_VENDOR_SITES_ALL', " + 
        "'Supplier','PO_VENDOR_SITES_ALL', " + 
        "'I','HR_LOCATIONS_SITES', " + 
        "'Internal','HR_LOCATIONS_SITES', " + 
        "'B', 'CE_BANK_BRANCHES_SITE', " + 
        "'Bank','CE_BANK_BRANCHES_SITE') " + 
        "AND wf2.name(+)         = DECODE(eth.party_type," +         
        "'C','HZ_PARTY_SITES', " + 
        "'Customer','HZ_PARTY_SITES', " + 
        "'E','HZ_PARTY_SITES', " + 
        "'EXCHANGE','HZ_PARTY_SITES', " + 
        "'CARRIER','HZ_PARTY_SITES', " + 
        "'S','PO_VENDOR_SITES_ALL', " + 
        "'Supplier','PO_VENDOR_SITES_ALL', " + 
        "'I','HR_LOCATIONS_SITES', " + 
        "'Internal','HR_LOCATIONS_SITES', " + 
        "'B','CE_BANK_BRANCHES_SITE', " + 
        "'Bank','CE_BANK_BRANCHES_SITE')||':'||" + 
        "eth.party_site_id " + 
        "ORDER BY tp_name";




    // The query outer-joins wf_roles twice, once for the party and once for its site, so a missing
    // role yields 'N/A' rather than dropping the row. For example, party_type 'S' with party_id 42
    // matches the role whose orig_system is PO_VENDORS and whose name is PO_VENDORS:42.
    try
    {
      pstmt = conn.prepareStatement(query);
      rs = pstmt.executeQuery();

      while (rs.next())
      {
        // Each column comes back in SELECT order: partner name, site name, protocol type, then
        // protocol address.
        record =
            new URLDetail(rs.getString(1), rs.getString(2), rs.getString(3),
                          rs.getString(4));
        resultVec.addElement(record);
      }

    }
    catch (SQLException sqlExcep)
    {
      // The driver's message is included so the report shows which table or column failed.
      message =
          new Message(rc, "SQL error: " + sqlExcep.getMessage(), "error");
      message.setAction("Please verify the SQL queries for validity of " +
                        "table and column names.");
      innerSection.addMessage(message);
      result = false;
    }
    finally
    {
      // The statement and the result set are closed in separate try blocks, so a failure closing
      // one still lets the other be closed.
      try
      {
        if (pstmt != null)
          pstmt.close();
      }
      catch (SQLException sqlExcep)
      {
      }
      try
      {
        if (rs != null)
          rs.close();
      }
      catch (SQLException sqlExcep)
      {
      }
    }
    // The rows keep the query's ORDER BY tp_name order.
    return vectorToURLDetailArray(resultVec);
  }

  private URLDetail[] vectorToURLDetailArray(Vector resultVec)
  {
    // resultVec is always created in getURLDetails, so this branch does not run for the shown
    // caller.
    if (resultVec == null)
    {
      return null;
    }
    // The array is sized to the Vector, so every slot is filled by the loop below.
    URLDetail array[] = new URLDetail[resultVec.size()];
    int counter = 0;
    for (Enumeration e = resultVec.elements(); e.hasMoreElements(); )
    {
      array[counter++] = (URLDetail)(e.nextElement());
    }
    return array;
  }

  //Adds the count and a table of the URL details to the report section
  private boolean displayURLs(URLDetail[] details, Connection conn)
                       throws ExecutionException, ReportException
  {

    // The count is the array length, so it comes from the distinct rows of the query and is
    // reported even when it is zero.
    int length = details.length;
    message =
        new Message(rc, "There are " + length + "  distinct protocols / URLs",
                    "info");
    innerSection.addMessage(message);
    for (int i = 0; i < length; i++)
    {
      // The table is built once, on the first row, with the headers in the same order as the
      // columns added below.
      if (i == 0)
      {
        table =
            new Table(rc, "URL Details", new String[]
                      { "Trading Partner Name", "Site Name", "Protocol Type",
                        "Protocol Address" });
      }
      // A new Row is made for each record; the shared row field only holds the most recent one.
      row = new Row(rc);
      row.addColumn(details[i].tpName);
      row.addColumn(details[i].siteName);
      row.addColumn(details[i].protocolType);
      row.addColumn(details[i].protocolAddress);
      table.addRow(row);
    }
    // The table is added to the section once, after all rows are in it.
    innerSection.addTable(table);
    return true;
  }

  /**
   * An inner class holding one query row; the constructor overwrites the empty-string defaults
   * with the values from the ResultSet.
   */
  private class URLDetail
  {
    String tpName          = "";
    String siteName          = "";
    String protocolType       = "";
    String protocolAddress         = "";

    URLDetail(String tpName, String siteName, String protocolType, String protocolAddress)
    {
      this.tpName = tpName;
      this.siteName = siteName;
      this.protocolType = protocolType;
      this.protocolAddress = protocolAddress;
    }

  }
}

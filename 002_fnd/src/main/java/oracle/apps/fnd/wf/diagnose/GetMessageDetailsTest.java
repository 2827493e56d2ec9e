/*
 * Looks up one inbound or outbound document by id and writes its processing details into a
 * diagnostic report. runTest creates the report header and section, gets the database connection
 * and the two inputs, then calls getMessageDetails. That method queries the inbound or outbound
 * view, chosen by direction, and adds one table row. When the trading partner or site name comes
 * back as 'N/A', the party and site checks query wf_local_roles again to report whether the role
 * is missing or expired. The methods share state through instance fields: the connection, the
 * section every log method appends to, the captured party values, and the result flag that runTest
 * returns.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Footer;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.wf.diagnose.util.DirectionTypeLOV;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;

/**
 * This Class takes
 * 1. the direction (IN/OUT)
 * 2. the document id
 * and queries either the inbound or the outbound document details for these input params
 */
public class GetMessageDetailsTest extends QATestImpl {

    public static final String RCS_ID =
        "$Header: GetMessageDetailsTest.java 120.0.12020000.5 2013/01/17 13:37:15 devuser noship $";
    private StringBuffer error = new StringBuffer("@html ");
    private StringBuffer fixInfo = new StringBuffer("@html ");
    /**
     * Report objects are set in runTest. The section must exist before any log method runs,
     * because each log method appends a Message to it.
     */
    private Report report = null;
    private ReportContext rc = null;
    private Section section = null;
    private Message message = null;
    private Table table = null;
    private Row row = null;
    /**
     * The connection comes from the execution context. The query methods use it without a null
     * check, so runTest calls them only after confirming it is non-null.
     */
    private Connection conn = null;
    /**
     * Overall outcome returned by runTest. It starts true and becomes false on a missing
     * connection, a document with no matching row, or an exception in a query method.
     */
    private boolean result = true;
    private String direction = null;
    private String documentId = null;
    /**
     * Marks that the document query found a row, incremented once when the row is read. The two
     * verify methods later overwrite it with their count(*) results.
     */
    private int count = 0;
    /**
     * Values captured from the document row. The two names decide whether verification runs, and
     * the ids and party type are bound into the wf_local_roles queries.
     */
    private String tpName = null;
    private String siteName = null;
    private String partyType = null;
    private String queryString = null;
    private int partyId;
    private int partySiteId;
    /**
     * Spliced into decode(column, ...) so numeric statuses read as labels: 0 becomes 'Success', 2
     * becomes 'Error', 10 becomes 'Pending'. Any other code decodes to null, which getValidString
     * shows as a single space.
     */
    private String changeToCode = "0, 'Success', 1, 'Warning', 2, 'Error', 10, 'Pending'";

    /**
     * Sets the test's name, description and component, and registers the two inputs in the order
     * they appear in the UI.
     */
    public GetMessageDetailsTest() {
        //custom test defaults
        testName = "Get Document Details";
        testDesc =
 "This diagnostic test retrieves details of an input inbound or outbound DocumentId";
        componentName = "OTA";

        // define input parameters for this test
        // the order in which the parameters are added are also the order in
        // which they will appear in the UI HTML models
        QATestInput qi1 = new QATestInput("Direction", new DirectionTypeLOV());
        // Both inputs are mandatory. The labels 'Direction' and 'Document ID' are the keys runTest
        // passes to getInputValue, so renaming one here means renaming it there as well.
        qi1.setMandatory();
        qi1.setTip("Enter either 'IN' or 'OUT'");
        addInput(qi1);
        QATestInput qi2 = new QATestInput("Document ID");
        qi2.setMandatory();
        qi2.setTip("Enter Valid inbound or outbound Document Id");
        addInput(qi2);
    }

    /**
     * This is the main testcase
     */
    public boolean runTest(ExecutionContext ec) throws ExecutionException,
                                                       ReportException {

        try {

            // The header is added and the section created before anything is logged. logError
            // appends to section, so a log call before this point would dereference a null field.
            report = ec.getReport();
            rc = report.getReportContext();
            report.addHeader(new Header(rc, "Document Details Test Report"));
            section = new Section(rc, "Main Saction");

            //
            // Get Connection

            conn = ec.getConnection();
            // Without a connection the error is logged and result is set false. The document query
            // is then skipped, but the section and footer are still added so the report shows the
            // message.
            if (conn == null) {

                //Connection could not be obtained
                logError("Database Connection not obtained");
                result = false;
            }

            //get input parameters
            direction = ec.getInputValue("Direction");
            // Inputs are read even when the connection is missing. A null direction would throw a
            // NullPointerException in getMessageDetails, which the catch below turns into a logged
            // error and a false return.
            documentId = ec.getInputValue("Document ID");
            if (result) {
                getMessageDetails();
            }
            // The section is attached only after all tables and messages have been placed in it,
            // and the footer comes last.
            report.addSection(section);
            report.addFooter(new Footer(rc, "Oracle Corporation."));

            return result;
        } catch (Exception e) {
            // Query methods log their own error and then rethrow, so a query failure usually
            // appears twice in the report: once from the method and once from here. The section
            // and footer are still added so that partial output is kept.
            logError("Exception in runTest method. Error Message is: " +
                     e.getMessage() + ", Exception String is: " +
                     e.toString());
            report.addSection(section);
            report.addFooter(new Footer(rc, "Oracle Corporation."));
            return false;
        }
    }

    /**
     * This will validate whether Party Details exist in wf_local_roles table
     * for the extracted party when its TP name shows as 'N/A'
     */

    public void varifyPartyDetails() throws Exception {
        // Runs when the party name resolved to 'N/A'. It relies on partyId, partyType and conn
        // having been set earlier. A first count looks for any matching role, and a second count
        // adds an expiration filter, so the two messages tell a missing role apart from an expired
        // one.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {

            // The party type picks the originating system, and the role name is that system plus
            // ':' plus the id. Example: type 'S' with id 1234 needs orig_system 'PO_VENDORS' and
            // name 'PO_VENDORS:1234'. An unlisted type makes decode return null, which matches
            // nothing and yields a count of 0.
            queryString =
                    "select count(*) exist " + "from wf_local_roles wr " +
                    "where to_char(wr.orig_system_id) =:1 " +
                    "and wr.orig_system= " +
                    "decode(:2,'C','HZ_PARTIES', 'Customer','HZ_PARTIES', 'E','HZ_PARTIES', 'EXCHANGE','HZ_PARTIES', 'CARRIER','HZ_PARTIES', 'S','PO_VENDORS', 'Supplier','PO_VENDORS', 'I','HR_LOCATIONS', 'Internal','HR_LOCATIONS', 'B','CE_BANK_BRANCHES_V', 'Bank','CE_BANK_BRANCHES_V') "
                    + "and wr.name= " +
                    "decode(:3,'C','HZ_PARTIES', 'Customer','HZ_PARTIES', 'E','HZ_PARTIES', 'EXCHANGE','HZ_PARTIES', 'CARRIER','HZ_PARTIES', 'S','PO_VENDORS', 'Supplier','PO_VENDORS', 'I','HR_LOCATIONS', 'Internal','HR_LOCATIONS', 'B','CE_BANK_BRANCHES_V', 'Bank','CE_BANK_BRANCHES_V')||':'||:4 "
                    + "and WR.partition_id <> 3";
            pstmt = conn.prepareStatement(queryString);
            // Each decode appears twice in the text, so the same values are bound twice: partyId
            // to :1 and :4, and partyType to :2 and :3.
            pstmt.setInt(1, partyId);
            pstmt.setString(2, partyType);
            pstmt.setString(3, partyType);
            pstmt.setInt(4, partyId);
            rs = pstmt.executeQuery();
            // count(*) without GROUP BY always returns exactly one row, so next() is not checked.
            rs.next();
            count = rs.getInt("exist");

            // Only a message is added here; result stays true, so a missing or expired role alone
            // does not fail the test.
            if (count == 0) {
                logError("TP Name is showing as 'N/A' because Party Id is not present in wf_local_roles table");
            } else {

                //EXISTS IN WF_LOCAL_ROLES - check for expiration_date
                queryString =
                        "select count(*) exist " + "from wf_local_roles wr " +
                        "where to_char(wr.orig_system_id) =:1 " +
                        "and wr.orig_system= " +
                        "decode(:2,'C','HZ_PARTIES', 'Customer','HZ_PARTIES', 'E','HZ_PARTIES', 'EXCHANGE','HZ_PARTIES', 'CARRIER','HZ_PARTIES', 'S','PO_VENDORS', 'Supplier','PO_VENDORS', 'I','HR_LOCATIONS', 'Internal','HR_LOCATIONS', 'B','CE_BANK_BRANCHES_V', 'Bank','CE_BANK_BRANCHES_V') "
                        + "and wr.name= " +
                        "decode(:3,'C','HZ_PARTIES', 'Customer','HZ_PARTIES', 'E','HZ_PARTIES', 'EXCHANGE','HZ_PARTIES', 'CARRIER','HZ_PARTIES', 'S','PO_VENDORS', 'Supplier','PO_VENDORS', 'I','HR_LOCATIONS', 'Internal','HR_LOCATIONS', 'B','CE_BANK_BRANCHES_V', 'Bank','CE_BANK_BRANCHES_V')||':'||:4 "
                        + "and WR.partition_id <> 3 "
                        + "and nvl(wr.expiration_date, sysdate+1) > sysdate";

                // Same lookup plus the expiration filter. nvl replaces a null expiration_date with
                // sysdate+1, so a role with no expiration date counts as active, while one whose
                // date is not after sysdate counts as expired.
                pstmt = conn.prepareStatement(queryString);
                pstmt.setInt(1, partyId);
                pstmt.setString(2, partyType);
                pstmt.setString(3, partyType);
                pstmt.setInt(4, partyId);
                rs = pstmt.executeQuery();
                rs.next();
                count = rs.getInt("exist");
                if (count == 0) {
                    logError("TP Name is showing as 'N/A' because Party Id has expired in wf_local_roles table");

                }
            }

        } catch (Exception e) {
            // Logs, marks the test failed and rethrows, so getMessageDetails and then runTest each
            // log the failure as well.
            logError("Error occured while varifying the party details: " +
                     e.getMessage());
            result = false;
            throw e;
        } finally {
            // Close failures are swallowed, so they cannot replace an exception being rethrown or
            // change result.
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException sq) {
            }

            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException sq) {
            }
        }
    }


    /**
     * This will validate whether Party Site Details exist in wf_local_roles table
     * for the extracted party site when its site name shows as 'N/A'
     */

    public void varifyPartySiteDetails() throws Exception {
        // Site counterpart of varifyPartyDetails, with the same two-stage count. It uses
        // partySiteId and the same partyType, but the site mapping of originating systems.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {

            // Example: type 'I' with site id 42 needs orig_system 'HR_LOCATIONS_SITES' and name
            // 'HR_LOCATIONS_SITES:42'. Types 'C', 'E', 'EXCHANGE' and 'CARRIER' all map to
            // 'HZ_PARTY_SITES'.
            queryString =
                    "select count(*) exist " + "from wf_local_roles wr " +
                    "where to_char(wr.orig_system_id) =:1 " +
                    "and wr.orig_system= " +
                    "DECODE(:2,'C','HZ_PARTY_SITES', 'Customer','HZ_PARTY_SITES', 'E','HZ_PARTY_SITES', 'EXCHANGE','HZ_PARTY_SITES', 'CARRIER','HZ_PARTY_SITES', 'S','PO_VENDOR_SITES_ALL', 'Supplier','PO_VENDOR_SITES_ALL', 'I','HR_LOCATIONS_SITES', 'Internal','HR_LOCATIONS_SITES', 'B','CE_BANK_BRANCHES_SITE', 'Bank', 'CE_BANK_BRANCHES_SITE') "
                    + "and wr.name= " +
                    "DECODE(:3,'C','HZ_PARTY_SITES', 'Customer','HZ_PARTY_SITES', 'E','HZ_PARTY_SITES', 'EXCHANGE','HZ_PARTY_SITES', 'CARRIER','HZ_PARTY_SITES', 'S','PO_VENDOR_SITES_ALL', 'Supplier','PO_VENDOR_SITES_ALL', 'I','HR_LOCATIONS_SITES', 'Internal','HR_LOCATIONS_SITES', 'B','CE_BANK_BRANCHES_SITE', 'Bank','CE_BANK_BRANCHES_SITE')||':'||:4 "
                    + "and WR.partition_id <> 3";
            pstmt = conn.prepareStatement(queryString);
            // partySiteId fills :1 and :4 and partyType fills :2 and :3, matching the two decode
            // occurrences.
            pstmt.setInt(1, partySiteId);
            pstmt.setString(2, partyType);
            pstmt.setString(3, partyType);
            pstmt.setInt(4, partySiteId);
            rs = pstmt.executeQuery();
            rs.next();
            count = rs.getInt("exist");

            // As with parties, this only adds a message and leaves result unchanged.
            if (count == 0) {
                logError("Site Name is showing as 'N/A' because Party Site Id is not present in wf_local_roles table");
            } else {

                //EXISTS IN WF_LOCAL_ROLES - check for expiration_date
                queryString =
                        "select count(*) exist " + "from wf_local_roles wr " +
                        "where to_char(wr.orig_system_id) =:1 " +
                        "and wr.orig_system= " +
                        "DECODE(:2,'C','HZ_PARTY_SITES', 'Customer','HZ_PARTY_SITES', 'E','HZ_PARTY_SITES', 'EXCHANGE','HZ_PARTY_SITES', 'CARRIER','HZ_PARTY_SITES', 'S','PO_VENDOR_SITES_ALL', 'Supplier','PO_VENDOR_SITES_ALL', 'I','HR_LOCATIONS_SITES', 'Internal','HR_LOCATIONS_SITES', 'B','CE_BANK_BRANCHES_SITE', 'Bank','CE_BANK_BRANCHES_SITE') "
                        + "and wr.name= " +
                        "DECODE(:3,'C','HZ_PARTY_SITES', 'Customer','HZ_PARTY_SITES', 'E','HZ_PARTY_SITES', 'EXCHANGE','HZ_PARTY_SITES', 'CARRIER','HZ_PARTY_SITES', 'S','PO_VENDOR_SITES_ALL', 'Supplier','PO_VENDOR_SITES_ALL', 'I','HR_LOCATIONS_SITES', 'Internal','HR_LOCATIONS_SITES', 'B','CE_BANK_BRANCHES_SITE', 'Bank','CE_BANK_BRANCHES_SITE')||':'||:4 "
                        + "and WR.partition_id <> 3 "
                        + "and nvl(wr.expiration_date, sysdate+1) > sysdate";

                // Adds the expiration filter; a null expiration_date is treated as not yet
                // expired.
                pstmt = conn.prepareStatement(queryString);
                pstmt.setInt(1, partySiteId);
                pstmt.setString(2, partyType);
                pstmt.setString(3, partyType);
                pstmt.setInt(4, partySiteId);
                rs = pstmt.executeQuery();
                rs.next();
                count = rs.getInt("exist");
                if (count == 0) {
                    logError("Site Name is showing as 'N/A' because Party Site Id has expired in wf_local_roles table");

                }
            }

        } catch (Exception e) {
            // Logs, sets result false and rethrows to the caller.
            logError("Error occured while varifying the party Site details: " +
                     e.getMessage());
            result = false;
            throw e;
        } finally {
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException sq) {
            }

            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException sq) {
            }
        }

    }


    /**
     * This will return the Document details
     */

    public void getMessageDetails() throws Exception {

        // Direction is compared ignoring case, so 'in' and 'Out' work. Any other value matches
        // neither branch: nothing is queried or logged, and result stays true.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        if (direction.equalsIgnoreCase("IN")) {


            try {

                // Both wf_roles joins use the (+) outer-join marker, so the document row is
                // returned even when no role matches. In that case display_name is null and decode
                // turns it into 'N/A', the marker checked after the row is read. party_id and
                // party_site_id are selected only to feed verification, not shown in the table.
                queryString =
                        "select inmsg.document_id, decode(wf1.display_name,null,'N/A',wf1.display_name) as tp_name, "
                        + "decode(wf2.display_name,null,'N/A',wf2.display_name) as site_name, " +
                        "inmsg.party_id, inmsg.party_site_id, " +
                        "inmsg.internal_control_number, inmsg.transaction_type, inmsg.transaction_subtype, inmsg.party_type, inmsg.processing_timestamp, "
                        + "decode(inmsg.processing_status, " + changeToCode +
                        ") as processing_status, " +
                        "inmsg.processing_message, " +
                        "inmsg.processing_logfile, " + "inmsg.out_msgid, " +
                        "inmsg.msgid " + "FROM ecx_in_process_vl inmsg, " +
                        "wf_roles wf1, " + "wf_roles wf2 " +
                        "WHERE inmsg.document_id      = :1 " +
                        "AND inmsg.party_id     = TO_CHAR(wf1.orig_system_id(+)) "
                        + "AND wf1.orig_system(+) = DECODE(inmsg.party_type,'C','HZ_PARTIES', 'Customer','HZ_PARTIES', 'E','HZ_PARTIES', 'EXCHANGE','HZ_PARTIES', 'CARRIER','HZ_PARTIES', "
                        +
                        "'S','PO_VENDORS', 'Supplier','PO_VENDORS', 'I','HR_LOCATIONS', 'Internal','HR_LOCATIONS', 'B','CE_BANK_BRANCHES_V', 'Bank','CE_BANK_BRANCHES_V') "
                        +
                        "AND wf1.name(+)        = DECODE(inmsg.party_type,'C','HZ_PARTIES', 'Customer','HZ_PARTIES', 'E','HZ_PARTIES', 'EXCHANGE','HZ_PARTIES', 'CARRIER','HZ_PARTIES', "
                        +
                        "'S','PO_VENDORS', 'Supplier','PO_VENDORS', 'I','HR_LOCATIONS', 'Internal','HR_LOCATIONS', 'B','CE_BANK_BRANCHES_V', 'Bank','CE_BANK_BRANCHES_V')||':'||inmsg.party_id "
                        +
                        "AND inmsg.party_site_id = TO_CHAR(wf2.orig_system_id(+)) "
                        +
                        "AND wf2.orig_system(+)  = DECODE(inmsg.party_type,'C','HZ_PARTY_SITES', 'Customer','HZ_PARTY_SITES', 'E','HZ_PARTY_SITES', 'EXCHANGE','HZ_PARTY_SITES', "
                        +
                        "'CARRIER','HZ_PARTY_SITES', 'S','PO_VENDOR_SITES_ALL', 'Supplier','PO_VENDOR_SITES_ALL', 'I','HR_LOCATIONS_SITES', 'Internal','HR_LOCATIONS_SITES', "
                        +
                        "'B','CE_BANK_BRANCHES_SITE', 'Bank','CE_BANK_BRANCHES_SITE') "
                        +
                        "AND wf2.name(+)         = DECODE(inmsg.party_type,'C','HZ_PARTY_SITES', 'Customer','HZ_PARTY_SITES', 'E','HZ_PARTY_SITES', 'EXCHANGE','HZ_PARTY_SITES', "
                        +
                        "'CARRIER','HZ_PARTY_SITES', 'S','PO_VENDOR_SITES_ALL', 'Supplier','PO_VENDOR_SITES_ALL', 'I','HR_LOCATIONS_SITES', 'Internal','HR_LOCATIONS_SITES', "
                        +
                        "'B','CE_BANK_BRANCHES_SITE', 'Bank','CE_BANK_BRANCHES_SITE')||':'||inmsg.party_site_id";

                pstmt = conn.prepareStatement(queryString);
                // The document id is bound as a string exactly as entered.
                pstmt.setString(1, documentId);

                rs = pstmt.executeQuery();
                // Only the first row is read; any further rows for the same document id are
                // ignored.
                if (rs.next()) {
                    count++;
                    // The header order must match the addColumn order below: 13 headers for 13
                    // columns, starting with document id, msg id and out msgid.
                    table =
                            new Table(rc, "Inbound Document Details", new String[] { 
                        "DOCUMENT ID", "MSG ID", "OUT MSGID", 
                        "INTERNAL CONTROL NUMBER", "TP NAME", "SITE NAME",
                        "PARTY TYPE", "EXTERNAL TRANSACTION TYPE",
                        "EXTERNAL TRANSACTION SUBTYPE", "PROCESSING TIMESTAMP",
                        "PROCESSING STATUS", "PROCESSING MESSAGE",
                        "PROCESSING LOGFILE" });
                    row = new Row(rc);
                    row.addColumn(getValidString(rs, "document_id"));
                    //msgid
                    row.addColumn(getValidString(rs, "msgid"));
                    //out_msgid
                    row.addColumn(getValidString(rs, "out_msgid"));
                    //internal_control_number
                    row.addColumn(getValidString(rs,
                                                 "internal_control_number"));
                    //tpName
                    row.addColumn(getValidString(rs, "tp_name"));
                    // The name is read again and cached, because the 'N/A' check after this block
                    // decides whether party verification runs.
                    tpName = getValidString(rs, "tp_name");

                    //siteName
                    row.addColumn(getValidString(rs, "site_name"));
                    siteName = getValidString(rs, "site_name");
                    // getInt returns 0 for a null column, so a missing id makes the later
                    // verification look up orig_system_id '0'.
                    partyId = rs.getInt("party_id");
                    partySiteId = rs.getInt("party_site_id");

                    //partyType
                    row.addColumn(getValidString(rs, "party_type"));
                    partyType = getValidString(rs, "party_type");


                    row.addColumn(getValidString(rs, "transaction_type"));
                    row.addColumn(getValidString(rs,
                                                 "transaction_subtype"));
                    row.addColumn(getValidString(rs,
                                                 "processing_timestamp"));
                    row.addColumn(getValidString(rs,
                                                 "processing_status"));
                    row.addColumn(getValidString(rs,
                                                 "processing_message"));
                    row.addColumn(getValidString(rs,
                                                 "processing_logfile"));
                    table.addRow(row);
                    section.addTable(table);

                }

                // count is still 0 only when the query returned no row. That case is logged as a
                // failure.
                if (count == 0) {
                    logError("No Details found for the input Document Id: " +
                             documentId + " with direction as 'IN'");
                    result = false;
                } else {
                    // call varifyPartyDetails and siteDetails.
                    if ("N/A".equals(tpName)) {
                        // Verification runs only for names that fell back to 'N/A'. A resolved
                        // name skips the lookup, and both checks can run for the same document.
                        varifyPartyDetails();
                    }
                    if ("N/A".equals(siteName)) {
                        varifyPartySiteDetails();
                    }
                }

            } catch (Exception e) {
                // Logs with the direction, sets result false and rethrows to runTest.
                logError("Error occured while retrieving the document details with direction as 'IN': " +
                         e.getMessage());
                result = false;
                throw e;

            } finally {
                try {
                    if (pstmt != null) {
                        pstmt.close();
                    }
                } catch (SQLException sq) {
                }

                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException sq) {
                }
            }

        } else if (direction.equalsIgnoreCase("OUT")) {
            try {

                // Same outer-join and 'N/A' scheme as the inbound query, against the outbound
                // view. Generation, delivery and retry statuses are each decoded through
                // changeToCode. Some selected columns, such as trigger_id, protocol_address and
                // the orig_system values, are not placed in the table.
                queryString =
                        "SELECT out.document_id, out.transaction_type, out.transaction_subtype, out.party_id, out.generation_timestamp, decode(out.generation_status, " +
                        changeToCode + ") as generation_status, " +
                        "out.generation_message, " +
                        "out.generation_logfile, " +
                        "out.delivery_timestamp, " +
                        "decode(out.delivery_status, " + changeToCode +
                        ") as delivery_status, " +
                        "out.delivery_message, " +
                        "out.retry_timestamp, " +
                        "decode(out.retry_status, " + changeToCode +
                        ") as retry_status, " + "out.retry_message, " +
                        "out.trigger_id, " + "out.out_msgid, " +
                        "out.party_type, " +
                        "DECODE(wf1.display_name,NULL,'N/A',wf1.display_name) AS tp_name, "
                        + "wf1.orig_system_id, " + "wf1.orig_system, " +
                        "out.party_site_id, " + "out.protocol_address, " +
                        "DECODE(wf2.display_name,NULL,'N/A',wf2.display_name) AS site_name, "
                        +
                        "wf2.orig_system_id                                   AS site_orig_system_id, "
                        + "wf2.orig_system                                      AS site_orig_system "
                        + "FROM ecx_out_process_vl OUT, " +
                        "wf_roles wf1, " + "wf_roles wf2 " +
                        "WHERE out.document_id   = :1 " +
                        "AND out.party_id       = TO_CHAR(wf1.orig_system_id(+)) "
                        + "AND wf1.orig_system(+) = DECODE(out.party_type,'C','HZ_PARTIES', 'Customer','HZ_PARTIES', 'E','HZ_PARTIES', 'EXCHANGE','HZ_PARTIES', 'CARRIER','HZ_PARTIES', "
                        +
                        "'S','PO_VENDORS', 'Supplier','PO_VENDORS', 'I','HR_LOCATIONS', 'Internal','HR_LOCATIONS', 'B','CE_BANK_BRANCHES_V', 'Bank','CE_BANK_BRANCHES_V') "
                        +
                        "AND wf1.name(+)        = DECODE(out.party_type,'C','HZ_PARTIES', 'Customer','HZ_PARTIES', 'E','HZ_PARTIES', 'EXCHANGE','HZ_PARTIES', 'CARRIER','HZ_PARTIES', "
                        +
                        "'S','PO_VENDORS', 'Supplier','PO_VENDORS', 'I','HR_LOCATIONS', 'Internal','HR_LOCATIONS', 'B','CE_BANK_BRANCHES_V', 'Bank','CE_BANK_BRANCHES_V')||':'||out.party_id "
                        +
                        "AND out.party_site_id  = TO_CHAR(wf2.orig_system_id(+)) "
                        +
                        "AND wf2.orig_system(+) = DECODE(out.party_type,'C','HZ_PARTY_SITES', 'Customer','HZ_PARTY_SITES', 'E','HZ_PARTY_SITES', 'EXCHANGE','HZ_PARTY_SITES', "
                        +
                        "'CARRIER','HZ_PARTY_SITES', 'S','PO_VENDOR_SITES_ALL', 'Supplier','PO_VENDOR_SITES_ALL', 'I','HR_LOCATIONS_SITES', 'Internal','HR_LOCATIONS_SITES', "
                        +
                        "'B','CE_BANK_BRANCHES_SITE', 'Bank','CE_BANK_BRANCHES_SITE') "
                        +
                        "AND wf2.name(+)        = DECODE(out.party_type,'C','HZ_PARTY_SITES', 'Customer','HZ_PARTY_SITES', 'E','HZ_PARTY_SITES', 'EXCHANGE','HZ_PARTY_SITES', "
                        +
                        "'CARRIER','HZ_PARTY_SITES', 'S','PO_VENDOR_SITES_ALL', 'Supplier','PO_VENDOR_SITES_ALL', 'I','HR_LOCATIONS_SITES', 'Internal','HR_LOCATIONS_SITES', "
                        +
                        "'B','CE_BANK_BRANCHES_SITE', 'Bank','CE_BANK_BRANCHES_SITE')||':'||out.party_site_id";

                pstmt = conn.prepareStatement(queryString);
                // The document id is bound as a string, as in the inbound branch.
                pstmt.setString(1, documentId);
                rs = pstmt.executeQuery();

                // Only the first matching row is reported.
                if (rs.next()) {
                    count++;
                    // 15 headers, matched in order by the 15 addColumn calls below. The header
                    // wording differs from the inbound table.
                    table =
                            new Table(rc, "Outbound Document Details", new String[] { 
                        "Document ID", "Trading partner Name", "Site Name",
                        "Party Type", "Internal Transaction Type",
                        "Internal Transaction Subtype", "Generation Date",
                        "Generation Status", "Generation Message",
                        "Delivery Date", "Delivery Status",
                        "Delivery Message", "Retry Date", "Retry Status",
                        "Retry Message" });
                    row = new Row(rc);
                    row.addColumn(getValidString(rs, "document_id"));
                    row.addColumn(getValidString(rs, "tp_name"));
                    tpName = getValidString(rs, "tp_name");
                    row.addColumn(getValidString(rs, "site_name"));
                    siteName = getValidString(rs, "site_name");
                    // A null id becomes 0 through getInt, which then flows into the verification
                    // queries.
                    partyId = rs.getInt("party_id");
                    partySiteId = rs.getInt("party_site_id");
                    row.addColumn(getValidString(rs, "party_type"));
                    partyType = getValidString(rs, "party_type");
                    row.addColumn(getValidString(rs, "transaction_type"));
                    row.addColumn(getValidString(rs,
                                                 "transaction_subtype"));
                    row.addColumn(getValidString(rs,
                                                 "generation_timestamp"));
                    row.addColumn(getValidString(rs,
                                                 "generation_status"));
                    row.addColumn(getValidString(rs,
                                                 "generation_message"));
                    row.addColumn(getValidString(rs, "delivery_timestamp"));
                    row.addColumn(getValidString(rs, "delivery_status"));
                    row.addColumn(getValidString(rs, "delivery_message"));
                    row.addColumn(getValidString(rs, "retry_timestamp"));
                    row.addColumn(getValidString(rs, "retry_status"));
                    row.addColumn(getValidString(rs, "retry_message"));
                    table.addRow(row);
                    section.addTable(table);
                }

                // No row for the id and direction is logged as an error and fails the test.
                if (count == 0) {
                    logError("No Details found for the input Document Id " +
                             documentId + " with direction as 'OUT'");
                    result = false;
                } else {
                    // call varifyPartyDetails and siteDetails.
                    if ("N/A".equals(tpName)) {
                        // Same rule as inbound: each check runs only when its name is 'N/A'.
                        varifyPartyDetails();
                    }
                    if ("N/A".equals(siteName)) {
                        varifyPartySiteDetails();
                    }
                }

            } catch (Exception e) {
                // Logs, sets result false and rethrows.
                logError("Error occured while retrieving the document details with direction as 'OUT': " +
                         e.getMessage());
                result = false;
                throw e;
            } finally {
                try {
                    if (pstmt != null) {
                        pstmt.close();
                    }
                } catch (SQLException sq) {
                }

                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException sq) {
                }
            }

        }
    }


    /**
     * This will return a non-null string
     */
    private String getValidString(ResultSet rs,
                                  String columnName) throws ExecutionException,
                                                            ReportException {
        // Turns a null value or a read error into a single space, so every table cell receives a
        // string. A column missing from the query's select list throws inside the try block and is
        // handled by the catch.
        String ret = new String(" ");
        try {

            // The value is read twice: once for the null test and once to return it.
            if (rs.getString(columnName) == null) {
                return ret;
            } else {
                return rs.getString(columnName);
            }
        }

        catch (Exception e) {
            // The exception is logged into the section and a space is returned, so one unreadable
            // column does not stop the rest of the row from being built.
            logError("Exception : " + e);
            return " ";

        }
    }

    /**
     * routines for error handling and reporting
     */

    public void logReport(String msg) throws ExecutionException,
                                             ReportException {
        // Each log method wraps the text in a Message whose severity string ('info', 'error' or
        // 'attention') sets how it is shown, then appends it to the shared section. The message
        // field is overwritten on every call.
        message = new Message(rc, msg, "info");
        section.addMessage(message);
    }

    public void logError(String msg) throws ExecutionException,
                                            ReportException {
        // This is the path every failure in this class takes into the report. It requires section
        // to be non-null.
        message = new Message(rc, msg, "error");
        section.addMessage(message);
    }

    public void logFixInfo(String msg) throws ExecutionException,
                                              ReportException {
        // Logs at 'attention' severity, the level meant for corrective hints rather than errors.
        message = new Message(rc, msg, "attention");
        section.addMessage(message);
    }

    public String getError() {
        return error.toString();
    }

    public String getFixInfo() {
        return fixInfo.toString();
    }

    /**
     * Always false for this test.
     */
    public boolean isFatal() {
        return false;
    }

    @Override
    public boolean isWarning() {
        // Defers the warning decision to the base class.
        return super.isWarning();
    }
}

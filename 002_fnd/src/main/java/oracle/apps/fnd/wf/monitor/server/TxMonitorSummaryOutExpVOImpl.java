/*
 * Builds and runs the outbound transaction search from a set of optional filter fields. initQuery
 * walks the fields in a fixed order, appends one predicate per non-blank field to a buffer, and
 * joins them with AND. Each user value goes into a bind list as a numbered placeholder (:1, :2,
 * …). Status and party-type filters are written into the SQL as literals. The constants below are
 * SQL fragments that initQuery completes by appending a bind number and a closing parenthesis, and
 * it sets the where clause and binds before executing.
 */
package oracle.apps.fnd.wf.monitor.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object that selects outbound transactions matching the search criteria.
 */

public class TxMonitorSummaryOutExpVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID=
    "$Header: TxMonitorSummaryOutExpVOImpl.java 120.1 2006/04/13 04:38:11 releaseuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

  /**
   * Ends with a bare colon, so the caller must append the bind number and then ")" to close the
   * subquery.
   */
  public static final String WHERE_PARTY_SITE_ID =
    " party_site_id in (SELECT party_site_id"
    +" FROM ECX_TP_HEADERS tph, ECX_TP_DETAILS tpd"
    +" WHERE tph.tp_header_id = tpd.tp_header_id "
    +"and tpd.source_tp_location_code = :";

  /**
   * Starts with its own " AND" because initQuery appends it straight after the completed
   * WHERE_PARTY_SITE_ID fragment, with no separator between them.
   */
  public static final String WHERE_PARTY_ID =
    " AND party_id in (SELECT party_id"
    +" FROM ECX_TP_HEADERS tph, ECX_TP_DETAILS tpd"
    +" WHERE tph.tp_header_id = tpd.tp_header_id "
    +"and tpd.source_tp_location_code = :";

  /**
   * Leaves the subquery open: initQuery appends the bind number and an ORIG_SYSTEM condition
   * inside it, then closes it with "')".
   */
  public static final String WHERE_SITE_NAME =
    " party_site_id in (select to_char(orig_system_id) from wf_roles"
    +" where display_name = :";

  /**
   * Each list pairs a short code with a longer spelling and is appended right after "PARTY_TYPE
   * IN", so both stored forms match.
   */
  public static String BIND_SUPPLIER = "('S','Supplier')";
  public static String BIND_CARRIER = "('Carrier','CARRIER')";
  public static String BIND_BANK = "('B','Bank')";
  public static String BIND_INTERNAL = "('I','Internal')";
  public static String BIND_CUSTOMER = "('C','Customer')";
  public static String BIND_EXCHANGE = "('E','EXCHANGE')";

  /**
   * Placeholder for custom logic; does nothing.
   */
  public void sampleTxMonitorSummaryOutExpVOImplExportable()
  {
  }

  /**
   * Every argument is optional; null or whitespace-only values add no predicate. Status arguments
   * also accept "ALL" to mean no filter. Calling it replaces any earlier where clause and runs the
   * query at once.
   */
  public void initQuery(String transactionType,
                        String transactionSubtype,
                        String documentId,
                        String generationStatus,
                        String deliveryStatus,
                        String retryStatus,
                        String partyType,
                        String generationTimestampFrom,
                        String generationTimestampTo,
                        String sourceTpLocationCode,
                        String displayName,
                        String siteName)
  {
    // numBinds numbers the placeholders and must match the size of the binds vector, while
    // numPredicates only decides whether " AND " is needed before the next condition.
    StringBuffer sbuf = new StringBuffer(100);
    Vector binds = new Vector(10);
    int numPredicates = 0;
    int numBinds = 0;

    // Clears the previous search's parameters, because setWhereClauseParams below runs only when
    // at least one bind exists.
    setWhereClauseParams(null);
    // The trim is only used for the blank check; the untrimmed value is what gets bound.
    if ((transactionType != null) && (!"".equals(transactionType.trim()))) {
      sbuf.append(" TRANSACTION_TYPE = :");
      numBinds++;
      sbuf.append(numBinds);
      binds.addElement(transactionType);
      numPredicates++;   // increment the number of where clauses
    }

    if ((transactionSubtype != null) && (!"".equals(transactionSubtype.trim()))) {
      if (numPredicates > 0) {
        sbuf.append(" AND ");
      }
      sbuf.append(" TRANSACTION_SUBTYPE = :");
      numBinds++;
      sbuf.append(numBinds);
      binds.addElement(transactionSubtype);
      numPredicates++;
    }

    if ((documentId != null) && (!"".equals(documentId.trim()))) {
      if (numPredicates > 0) {
        sbuf.append(" AND ");
      }
      sbuf.append(" DOCUMENT_ID = :");
      numBinds++;
      sbuf.append(numBinds);
      binds.addElement(documentId);
      numPredicates++;
    }

    // Maps the label to its numeric code (PENDING 10, WARNING 1, ERROR 2, SUCCESS 0) and writes it
    // as a literal, so it uses no bind number.
    if ((generationStatus != null) && (!"".equals(generationStatus.trim())) && !(generationStatus.equals("ALL"))) {
      if (numPredicates > 0)
        sbuf.append(" AND ");
      if (generationStatus.equals("PENDING"))
        sbuf.append(" GENERATION_STATUS = 10");
      else if (generationStatus.equals("WARNING"))
        sbuf.append(" GENERATION_STATUS = 1");
      else if (generationStatus.equals("ERROR"))
        sbuf.append(" GENERATION_STATUS = 2");
      else if (generationStatus.equals("SUCCESS"))
        sbuf.append(" GENERATION_STATUS = 0");
      numPredicates++;
    }

    if ((deliveryStatus != null) && (!"".equals(deliveryStatus.trim())) && !(deliveryStatus.equals("ALL"))) {
      if (numPredicates > 0)
        sbuf.append(" AND ");
      if (deliveryStatus.equals("PENDING"))
        sbuf.append(" DELIVERY_STATUS = 10");
      else if (deliveryStatus.equals("WARNING"))
        sbuf.append(" DELIVERY_STATUS = 1");
      else if (deliveryStatus.equals("ERROR"))
        sbuf.append(" DELIVERY_STATUS = 2");
      else if (deliveryStatus.equals("SUCCESS"))
        sbuf.append(" DELIVERY_STATUS = 0");
      numPredicates++;
    }

    if ((retryStatus != null) && (!"".equals(retryStatus.trim())) && !(retryStatus.equals("ALL"))) {
      if (numPredicates > 0)
        sbuf.append(" AND ");
      if (retryStatus.equals("PENDING"))
        sbuf.append(" RETRY_STATUS = 10");
      else if (retryStatus.equals("WARNING"))
        sbuf.append(" RETRY_STATUS = 1");
      else if (retryStatus.equals("ERROR"))
        sbuf.append(" RETRY_STATUS = 2");
      else if (retryStatus.equals("SUCCESS"))
        sbuf.append(" RETRY_STATUS = 0");
      numPredicates++;
    }

    // Party type goes in as a fixed literal list chosen by code, for example "S" gives PARTY_TYPE
    // IN('S','Supplier').
    if ((partyType != null) && (!"".equals(partyType.trim()))) {
      // nonzero predicates, so use an 'and'
      if (numPredicates > 0)
        sbuf.append(" AND ");
      sbuf.append(" PARTY_TYPE IN");
      if (partyType.equals("CARRIER"))
        sbuf.append(BIND_CARRIER);
      else if (partyType.equals("S"))
        sbuf.append(BIND_SUPPLIER);
      else if (partyType.equals("C"))
        sbuf.append(BIND_CUSTOMER);
      else if (partyType.equals("E"))
        sbuf.append(BIND_EXCHANGE);
      else if (partyType.equals("I"))
        sbuf.append(BIND_INTERNAL);
      else if (partyType.equals("B"))
        sbuf.append(BIND_BANK);
      numPredicates++;   // increment the number of where clauses
    }
    //Bound where clause setup
    OAApplicationModule am = (OAApplicationModule)getApplicationModule();
    // The transaction's NLS services convert the user-entered date strings into date-time values
    // before they are bound.
    OADBTransaction tr = am.getOADBTransaction();
    OANLSServices nlsServices = new OANLSServices(tr);
    if (generationTimestampFrom != null && (!"".equals(generationTimestampFrom.trim()))) {
      if (numPredicates > 0)
        sbuf.append(" AND ");
      sbuf.append(" GENERATION_TIMESTAMP >= :");
      numBinds++;
      sbuf.append(numBinds);
      // Example: if only transactionType and this field are set, the clause is " TRANSACTION_TYPE
      // = :1 AND  GENERATION_TIMESTAMP >= :2" and the binds are [type, fromDate].
      binds.addElement(nlsServices.stringToDateTime(generationTimestampFrom));
      numPredicates++;
    }

    if (generationTimestampTo != null && (!"".equals(generationTimestampTo.trim()))) {
      if (numPredicates > 0)
        sbuf.append(" AND ");
      sbuf.append(" GENERATION_TIMESTAMP <= :");
      numBinds++;
      sbuf.append(numBinds);
      binds.addElement(nlsServices.stringToDateTime(generationTimestampTo));
      numPredicates++;
    }

    // Adds two subquery predicates, party site and party, and binds the same location code twice
    // under consecutive numbers such as :3 and :4.
    if (sourceTpLocationCode != null && (!"".equals(sourceTpLocationCode.trim()))) {
      if (numPredicates > 0)
        sbuf.append(" AND ");
      sbuf.append(WHERE_PARTY_SITE_ID);
      numBinds++;
      sbuf.append(numBinds);
      sbuf.append(")");
      binds.addElement(sourceTpLocationCode);
      numPredicates++;
      // Needs no " AND " here, because WHERE_PARTY_ID carries its own.
      sbuf.append(WHERE_PARTY_ID);
      numBinds++;
      sbuf.append(numBinds);
      sbuf.append(")");
      binds.addElement(sourceTpLocationCode);
      numPredicates++;
    }

    if (displayName != null && (!"".equals(displayName.trim()))) {
      if (numPredicates > 0)
        sbuf.append(" AND ");
      sbuf.append(" DISPLAY_NAME = :");
      numBinds++;
      sbuf.append(numBinds);
      binds.addElement(displayName);
      numPredicates++;
    }

    if (siteName != null && (!"".equals(siteName.trim()))) {
      if (numPredicates > 0)
        sbuf.append(" AND ");
      sbuf.append(WHERE_SITE_NAME);
      numBinds++;
      sbuf.append(numBinds);
      binds.addElement(siteName);
      numPredicates++;

      sbuf.append(" AND ORIG_SYSTEM = '");
      if ("C".equals(partyType) || "E".equals(partyType) || "CARRIER".equals(partyType))
        sbuf.append("HZ_PARTY_SITES");
      else if ("S".equals(partyType))
        sbuf.append("PO_VENDOR_SITES_ALL");
      else if ("I".equals(partyType))
        sbuf.append("HR_LOCATIONS_SITES");
      else if ("B".equals(partyType))
        sbuf.append("CE_BANK_BRANCHES_SITE");
      // Closes both the quoted ORIG_SYSTEM literal and the parenthesis opened in WHERE_SITE_NAME.
      sbuf.append("')");
    }

    //Set the final WhereClause
    setWhereClause(sbuf.toString());
    //Set the Binds
    if (numBinds > 0) {
      // The array has exactly numBinds slots because every bind step increments the counter and
      // adds to the vector together, and copyInto keeps their order so slot n feeds placeholder
      // :n+1.
      Object bindParams[] = new Object[numBinds];
      binds.copyInto(bindParams);
      setWhereClauseParams(bindParams);
    }
    // Runs at once with the new clause, so the rows reflect this search immediately.
    executeQuery();
  }

  /**
   * Placeholder for custom logic; does nothing.
   */
  public void sampleTxMonitorSummaryOutExpVOImplExportable2(String searchHeader)
  {
  }
}

/*
 * Holds the display strings that TxMonitorAMImpl puts in place of status numbers and one-letter
 * party types, along with direction flags and table names.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;

public class TxMonitorConstants {

  /*
  *
  * This class has some of the keywords / constants used in the
  * transaction monitor.
  *
  */

    public static final String RCS_ID="$Header: TxMonitorConstants.java 120.2 2006/04/13 04:33:52 tkolla ship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

    //For the Transaction Monitor (Status in the Summary VOs)
    public static final String SUCCESS = "Success";
    /**
     * checkStatus maps "0", "1", "2" and "10" to SUCCESS, WARNING, ERROR and PENDING; any other
     * code gives null.
     */
    public static final String WARNING = "Warning";
    public static final String PENDING = "Pending";
    public static final String ERROR = "Error";

    /**
     * The IN/OUT branches compare against the literals "IN" and "OUT", so these values must stay
     * equal to them.
     */
    public static final String OUTBOUND = "OUT";
    public static final String INBOUND = "IN";

    //For PartyType
    public static final String CUSTOMER = "Customer";
    public static final String EXCHANGE = "EXCHANGE";
    public static final String CARRIER = "CARRIER";
    public static final String INTERNAL = "Internal";
    public static final String SUPPLIER = "Supplier";
    public static final String BANK = "Bank";

    public static final String AP_BANK_BRANCHES = "CE_BANK_BRANCHES_V";
    public static final String PO_VENDORS = "PO_VENDORS";
    public static final String HR_LOCATIONS = "HR_LOCATIONS";
    public static final String HZ_PARTY = "HZ_PARTIES";

    //For the Party Site
    public static final String AP_BANK_BRANCHES_SITES = "CE_BANK_BRANCHES_SITE";
    public static final String PO_VENDORS_SITES = "PO_VENDOR_SITES_ALL";
    public static final String HR_LOCATIONS_SITES = "HR_LOCATIONS_SITES";
    public static final String HZ_PARTY_SITES = "HZ_PARTY_SITES";
}

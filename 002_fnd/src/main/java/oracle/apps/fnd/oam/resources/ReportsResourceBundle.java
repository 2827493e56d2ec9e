/*
 * Supplies English labels, headers and messages for the application usage and users-per-module
 * report pages. ResourceBundle.getBundle builds the bundle through the public no-argument
 * constructor. On the first key lookup, ListResourceBundle calls getContents and indexes the
 * returned pairs, so every lookup reads the static contents table.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden. Key lookup, key listing and fallback to a parent bundle all come
 * from ListResourceBundle.
 */
public class ReportsResourceBundle extends ListResourceBundle {

  /**
   * Version-control header text that nothing in this class reads.
   */
  public static final String RCS_ID = "$Header: ReportsResourceBundle.java 120.0.12020000.2 2014/06/23 09:11:52 devone ship $";

  /**
   * Must stay public and take no arguments, because ResourceBundle.getBundle creates class-based
   * bundles this way.
   */
  public ReportsResourceBundle() {
    super();
  }

  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle reads it on first
   * lookup and then keeps its own key map.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a {key, value} pair of Strings, matched by exact, case-sensitive key. A null key
   * or value would make the first lookup throw NullPointerException, and an unknown key makes
   * getString throw MissingResourceException. The trailing comma after the last pair adds no
   * element.
   */
  static final Object[][] contents = {

    {
      "ERROR_OCCURR",
      "An error has occurred!"
    },
    {
      "MODULE_SUMMARY_HEADER",
      "Application Users Per Module Summary: "
    },
    {
      "PER_MODULE_HEADER",
      "Application Users Per Module: "
    },
    {
      "NO_MOD_INFO",
      "No module information currently available"
    },
    {
      "MOD_NAME",
      "Module Name"
    },
    {
      "USER_NAME",
      "User Name"
    },
    {
      "DESC",
      "Description"
    },
    {
      "CREATE_DATE",
      "Creation Date"
    },
    {
      "LOGON_DATE",
      "Last Logon Date"
    },
    {
      "FROM_DATE",
      "From Date"
    },
    {
      "TO_DATE",
      "To Date"
    },
    {
      "VIEW_DETAILS_B",
      "View Details"
    },
    {
      "SHOW_PRINT_B",
      "Show Print Format"
    },
    {
      "APP_SHORT_NAME",
      "Application Short Name"
    },
    {
      "COUNT",
      "Count"
    },
    {
      "LMS_HEADER",
      "Applications Usage: "
    },
    {
      "PROD_INSTALL",
      "Products Installed"
    },
    {
      "APP_MOD_SUMMARY",
      "Application Users Per Module Summary"
    },
    {
      "APP_MOD_USER",
      "Application Users Per Module"
    },
    {
      "PAT_HEADER",
      "Page Access Tracking and Sign-on Audit"
    },
    {
      "LAUNCH_PAT_REPORT",
      "Reports"
    },
    {
      "LAUNCH_PAT_CONFIG",
      "Configuration"
    },
    {
      "PAT_TIP",
      "Links to Page Access Tracking Configuration and Reports UI are disabled if the Page Access Tracking UI is not installed in the system.  Please see OAM Help for more details."
    },
    {
      "GO_B",
      "Go"
    },
    {
      "SELECT_ROW",
      "Select a row and ..."
    },
    {
      "SUPPLIERS",
      "Suppliers"
    },
    {
      "APPS_USAGE",
      "Applications Usage Reports"
    },
    {
      "PURCHASE_LINES_ISP",
      "Purchase Line Items Processed - Internet Supplier Portal"
    },
    {
      "PURCHASE_LINES_PI",
      "Purchase Line Items Processed - Purchasing Intelligence"
    },
    {
      "ORDER_ENTRY_LINES",
      "Order Entry Lines Processed - Ordering Application"
    },
    {
      "PURCHASE_LINES_IPROC",
      "Purchase Line Items Processed - iProcurement"
    },
    {
      "EXPENSE_REPORTS",
      "Expense Reports Processed - Internet Expense"
    },
    {
      "INV_LINES",
      "Invoice Line Items Processed - Accounts Receivables"
    },

  };

}

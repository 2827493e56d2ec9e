/*
 * Defines the column indexes used to sort the key business flow subscription lists. It also holds
 * a helper that picks the display label for a transaction id type from the business flow resource
 * bundle.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/**
 * Sort columns of the key business flow subscription lists, and the label of
 * a transaction id type.
 */
public interface HConstants
{
  public static final String RCS_ID = "$Header: HConstants.java noship $";

  /**
   * Sort column indexes run from 0 through 7 with no gaps.
   */
  int SUserName = 0;
  int SAppName = 1;
  int SCompType = 2;
  int SCompName = 3;
  int SKBFName = 4;
  int SCategory = 5;
  int SSeverity = 6;
  int SRemark = 7;

  /**
   * The label of the id a transaction type is known by: request id for
   * REQUEST, ICX transaction id for ICX, AUDSID for FORM, process id for
   * SERVICE, else transaction id.
   */
  static String getTransactionIdTypeStr(BajaContext aContext, Page aPage, String lTransType)
  {
    // Any type not matched below, null included, keeps this default key, because equals called on
    // a literal returns false for null.
    String key = "BF_TRANSACTION_ID";
    if ("REQUEST".equals(lTransType))
      key = "BF_REQUEST_ID";
    else if ("ICX".equals(lTransType))
      key = "BF_ICX_TRANS_ID";
    else if ("FORM".equals(lTransType))
      key = "BF_DB_SESS_ID";
    else if ("SERVICE".equals(lTransType))
      key = "BF_CONC_PROC_ID";
    return BajaUtil.getResourceBundleString(key,
      "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", aContext);
  }
}

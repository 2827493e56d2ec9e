/*
 * Holds string constants that TransactionContext inherits by implementing this interface:
 * transaction types, component types, and alias-qualified column expressions.
 * TransactionContext.getTransactionTypeFor maps four of the component types to transaction types,
 * and its createSQL query selects columns under the same table aliases that the SC_ constants use.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.general;

public interface TransactionContextConstants
{
	public static final String
	RCS_ID = "$Header: TransactionContextConstants.java 120.3 2006/08/17 21:15:28 asmith noship $";

  /** Transaction Type constants */
  public static final String  TRANS_TYPE_ICX      = "ICX";
  /**
   * These values are what getTransactionTypeFor returns; for example, CONCURRENT_PROGRAM yields
   * REQUEST.
   */
  public static final String  TRANS_TYPE_REQUEST  = "REQUEST";
  public static final String  TRANS_TYPE_SERVICE  = "SERVICE";
  public static final String  TRANS_TYPE_FORM     = "FORM";

  /** Component Type constants */
  public static final String  COMP_TYPE_ICX = "FUNCTION";
  /**
   * getTransactionTypeFor matches these with a case-sensitive equals, so "form" maps to null while
   * "FORM" maps to FORM.
   */
  public static final String  COMP_TYPE_CONC_PROG = "CONCURRENT_PROGRAM";
  public static final String  COMP_TYPE_SERVICE = "SERVICE_INSTANCE";
  public static final String  COMP_TYPE_FORM = "FORM";
  /**
   * getTransactionTypeFor tests neither OTHER nor ALL, so both map to null.
   */
  public static final String  COMP_TYPE_OTHER = "OTHER";
  public static final String  COMP_TYPE_ALL = "ALL";

  /** Constants for querying. */
  public static final String  SC_SESSION_ID                   = "fltc.session_id";

  public static final String  SC_USER_ID                      = "fltc.user_id";
  public static final String  SC_USER_NAME                    = "fu.user_name";

  /**
   * The aliases here match the FROM list in TransactionContext.createSQL, for example fltc for
   * fnd_log_transaction_context and fu for fnd_user. Renaming an alias in that query means
   * changing these constants to match.
   */
  public static final String  SC_TRANSACTION_CTX_ID           = "fltc.transaction_context_id";
  public static final String  SC_TRANSACTION_TYPE             = "fltc.transaction_type";
  public static final String  SC_TRANSACTION_ID               = "fltc.transaction_id";
  public static final String  SC_RESP_APPL_ID                 = "fltc.resp_appl_id";
  public static final String  SC_RESP_APPL_SHORT_NAME         = "fra.application_short_name";
  public static final String  SC_RESP_ID                      = "fltc.responsibility_id";
  public static final String  SC_RESP_KEY                     = "fr.responsibility_key";
  public static final String  SC_SEC_GRP_ID                   = "fltc.security_group_id";
  public static final String  SC_SEC_GRP_KEY                  = "fsg.security_group_key";

  public static final String  SC_COMPONENT_TYPE               = "fltc.component_type";
  public static final String  SC_COMP_APPL_ID                 = "fltc.component_appl_id";
  public static final String  SC_COMP_APPL_SHORT_NAME         = "fa.application_short_name";
  public static final String  SC_COMP_ID                      = "fltc.component_id";
  public static final String  SC_COMP_NAME                    = "fac.component_name";
  public static final String  SC_COMP_DISPLAY_NAME            = "fac.display_name";
  public static final String  SC_COMP_DESC                    = "fac.description";

  /**
   * These four come from _tl tables that createSQL outer-joins on userenv('LANG'). When no
   * translation row exists for the session language, the value is null.
   */
  public static final String  SC_COMP_APPL_DISPLAY_NAME       = "fat.application_name";
  public static final String  SC_RESP_DISPLAY_NAME            = "frt.responsibility_name";
  public static final String  SC_RESP_APPL_DISPLAY_NAME       = "frat.application_name";
  public static final String  SC_SEC_GRP_NAME                 = "fsgt.security_group_name";

  public static final String  SC_DB_INSTANCE_NAME             = "gvi.instance_name";

  public static final String  SC_ECID_ID                      = "flm.ecid_id";
  public static final String  SC_ECID_SEQ                     = "flm.ecid_seq";

  public static final String  SC_CALL_STACK                   = "flm.callstack";
  public static final String  SC_ERROR_STACK                  = "flm.errorstack";
}

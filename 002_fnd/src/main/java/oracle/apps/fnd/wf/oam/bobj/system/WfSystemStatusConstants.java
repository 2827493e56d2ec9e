package oracle.apps.fnd.wf.oam.bobj.system;

/**
 * Declares the set of constants used by the model classes for system status.
 */
public interface WfSystemStatusConstants {
  public  final static String RCS_ID =
    "$Header: WfSystemStatusConstants.java 120.0 2005/05/07 11:26:08 builduser noship $";

  /* Status Codes returned by the model */

  static final int STATUS_UP = 2;
  static final int STATUS_WARNING = 1;
  static final int STATUS_DOWN = 0;
  /**
   * Codes are not contiguous: 5 stands apart from 0..2.
   */
  static final int STATUS_NOT_STARTED = 5;


  /* Defined values for dimension in WfSystemStatus array */
  static final int D_BG_ENGINE = 0;
  /**
   * Row indexes into the getStatusInfo array; rows are ordered by these values, not by switch
   * order.
   */
  static final int D_MAILER = 1;
  static final int D_LISTENER = 2;
  static final int D_Q_PROP = 3;
  static final int D_PURGE = 4;
  static final int D_CONTROLQ = 5;
  /**
   * getStatusInfo sizes and loops with a literal 6, so this must stay equal to it.
   */
  static final int D_TOTAL = 6;

  /* Mapping for handles */

  static final String HANDLE_BGE = "FNDWFBG";
  static final String HANDLE_MAILER = "WFMAILER";
  static final String HANDLE_LST = "FNDWFLST";
  static final String HANDLE_PRG = "FNDWFPR";
  static final String HANDLE_CQ = "FNDWFBES_CONTROL_QUEUE_CLEANUP";

} // end interface WfSystemStatusConstants

/*
 * Holds the constants shared by the job classes, grouped by procedure names, job type codes,
 * column numbers, queue names and a debug flag; WfJob implements this interface so it uses them
 * unqualified.
 */
package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

/**
 * Constants used by the job classes.
 */
public interface WfJobConstants
{
  public static final String RCS_ID =
    "$Header: WfJobConstants.java 120.0 2005/05/07 11:25:10 appldev noship $";

  //----------------------------------------------------------------------
  // Constants
  //----------------------------------------------------------------------
  // Job Related
  public static final String  WHAT_LSTNR   = "WF_EVENT.LISTEN";
  /**
   * The procedure names are upper case, matching the upper(what) text that WfJob.initForEdit reads
   * into the internal what field.
   */
  public static final String  WHAT_BGE     = "WF_ENGINE.BACKGROUND";
  public static final String  WHAT_PRG     = "WF_PURGE.TOTAL";
  public static final String  WHAT_PRG_PERM= "WF_PURGE.TOTALPERM";
  public static final String  WHAT_CQ      = "WF_BES_CLEANUP.CLEANUP_SUBSCRIBERS";

  // Job Types
  public static final String  TYPE_LSTNR  = "L";
  public static final String  TYPE_BGE    = "B";
  public static final String  TYPE_PRG    = "P";
  public static final String  TYPE_CQ     = "C";

  // Columns
  public static final int     COL_JOB     = 0;
  public static final int     COL_INTERVAL= 1;
  public static final int     COL_WHAT    = 2;
  /**
   * COL_MIN and COL_MAX bound column numbers 0 to 2, the same range WfJobComparator accepts before
   * falling back to 0.
   */
  public static final int     COL_MIN     = 0;
  public static final int     COL_MAX     = 2;

  // Queue
  public static final String  WF_ERROR     = "WF_ERROR";
  public static final String  WF_IN        = "WF_IN";
  public static final String  WF_DEFERRED  = "WF_DEFERRED";

  // Others
  public static final boolean DEBUG      = false;
}

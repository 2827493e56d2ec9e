/*
 * Shared numeric limits for UI table size, fetch rows, collection threshold, SQL block size and
 * worker thread count, plus the default report format and favourite application value.
 */
package oracle.apps.fnd.oam.diagnostics.util;

public class DiagnosticsConstants {

  public final static String RCS_ID = "$Header: DiagnosticsConstants.java 120.1 2008/11/05 10:35:39 devtwo ship $";

  public final static int UI_TABLE_SIZE = 10;
  public final static int FETCH_ROW_SIZE = 200;
  public final static int COLLECTION_THRESHOLD = 100;
  public final static int SQL_BLOCK_SIZE = 200;
  public final static int WORKER_THREAD_COUNT = 3;

  public final static String DEFAULT_REPORT_FORMAT = ReportFormat.HTML;
  public final static String FAVOURITE_APPLICATION = "SYSTEM_TESTS";

}

/*
 * Declares how a log file is read one page at a time. A subclass is given the file's base
 * directory, name, environment id and node id, and then returns page text through a database
 * connection. It reports failures as LogFetcherException.
 */
package oracle.apps.fnd.oam.sdk.util.log;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;

/**
 * Abstract class that fetches the contents of a log file page by page.
 *
 */
public abstract class LogFetcher
{
  // RCS Id
  public static final String RCS_ID = "$Header: LogFetcher.java 120.0 2005/07/25 13:35:07 appldev noship $";

  public abstract void setSourceFileInfo(String baseDir,
                                         String fileName,
                                         String envId,
                                         BigDecimal nodeId) ;
  public abstract String getPageContents(Connection oraConnection,
                                int currentPageNumber,
                                BigInteger currentPageSize)
    throws LogFetcherException;


  public abstract String getLastPageContents(Connection oraConnection,
                                    BigInteger currentPageSize)
    throws LogFetcherException;

  /**
   * Page numbers are ints, while page sizes are passed as BigInteger line counts.
   */
  public abstract int getCurrentPageNumber();
  public abstract int getMaxPageNumber();

  public abstract BigInteger getCurrentNumLinesPerPage();
  /**
   * Declared with no throws clause, so an override cannot throw checked exceptions and must handle
   * its own failures.
   */
  public abstract void cleanup();
}

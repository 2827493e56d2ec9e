/*
 * Carries log-fetching failures and records, from the given cause, which of two file errors led to
 * it, as a string that callers read through exceptionType.
 */
package oracle.apps.fnd.oam.sdk.util.log;

import oracle.apps.fnd.oam.cp.fileops.EmptyFileException;
import oracle.apps.fnd.oam.cp.fileops.FileFetchException;
import oracle.apps.fnd.oam.sdk.common.OAMException;

/**
 * Exception thrown by the LogFetcher.
 *
 */
public class LogFetcherException extends OAMException
{
  // RCS Id
  public static final String RCS_ID = "$Header: LogFetcherException.java 120.2 2005/12/13 22:24:14 kjones noship $";
  
  /**
   * Stays empty unless the two-argument constructor sees a recognised cause, so exceptionType
   * returns "" for every other construction.
   */
  private String sExceptionName = "";
  public static final String EXP_FILE_FETCHER = "FileFetchException";
  public static final String EXP_FILE_EMPTY = "EmptyFileException";

  public LogFetcherException()
  {
    super();
  }

  public LogFetcherException(String message)
  {
    super(message);
  }

  public  LogFetcherException(String message, Throwable cause)
  {
    super (message, cause);
    // EmptyFileException is tested first, so a cause matching both types gets EXP_FILE_EMPTY.
    if (cause instanceof EmptyFileException)
      sExceptionName = EXP_FILE_EMPTY;
    else if (cause instanceof FileFetchException)
      sExceptionName = EXP_FILE_FETCHER;
  }

  public String exceptionType()
  {
    return sExceptionName;
  }

}

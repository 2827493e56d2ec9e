/*
 * Signals a search started with no criteria; as a checked exception, it must be caught or declared
 * by callers.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

/**
 * Raised when a search is started without any search criteria.
 */
public class NoSearchCriteriaException extends Exception
{
  public static final String RCS_ID = "$Header: NoSearchCriteriaException.java noship $";

  public NoSearchCriteriaException()
  {
    super();
  }

  public NoSearchCriteriaException(String message)
  {
    super(message);
  }
}

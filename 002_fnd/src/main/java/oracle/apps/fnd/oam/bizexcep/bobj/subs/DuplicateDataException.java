package oracle.apps.fnd.oam.bizexcep.bobj.subs;

import oracle.apps.fnd.oam.sdk.common.OAMException;

/**
 * This Class is a generic exception which is thrown when an operation results
 * in duplication of the data.
 */
public class DuplicateDataException extends OAMException
{

  public static final String RCS_ID =
      "$Header: DuplicateDataException.java 120.0 2005/05/07 10:10:36 builduser noship $";

  /**
   * Default Constructor
   */
  public DuplicateDataException()
  {
    // Thrown when an operation would duplicate data. Every constructor only hands its arguments to
    // OAMException, so this type adds no state of its own and differs from it by type alone.
    super();
  }

  /**
   * Constructor
   *
   * @param pmMessage  The detailed message to be attached.
   */
  public DuplicateDataException(String pmMessage)
  {
    super(pmMessage);
  }

  /**
   * Constructor
   *
   * @param pmMessage the detailed message to be attached
   * @param pmSrcException  The source exception which resulted in
   *                      this exception
   */
  public DuplicateDataException(String pmMessage,
                                Throwable pmSrcException)
  {
    super(pmMessage, pmSrcException);
  }
}  //end class DuplicateDataException

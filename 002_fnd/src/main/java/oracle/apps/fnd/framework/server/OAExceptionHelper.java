package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;

/**
 * Each method only delegates to OAExceptionUtils; this class holds no state, so instances are
 * interchangeable.
 */
public class OAExceptionHelper
{
  public static final String RCS_ID =
  "$Header: OAExceptionHelper.java 120.1 2005/06/05 20:59:15 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");


  /**
   * Checks the transaction for errors.  Delegates to OAExceptionUtils.
   * @param pTxn - The transaction to check for errors
   */
  public void checkErrors (OADBTransaction pTxn)
  {
    OAExceptionUtils.checkErrors(pTxn);
  }


  /**
   * Checks the transaction for errors, using the given rollback level.
   * Delegates to OAExceptionUtils.
   * @param pTxn - The transaction to check for errors
   * @param pRollbackTo - The rollback level
   */
  public void checkErrors (OADBTransaction pTxn, int pRollbackTo)
  {
    // pRollbackTo is passed through unchanged; its meaning is set by OAExceptionUtils.
    OAExceptionUtils.checkErrors(pTxn, pRollbackTo);
  }

   /**
    * Checks the transaction for errors, using the given rollback level and stack.
    * Delegates to OAExceptionUtils.
    * @param pTxn - The transaction to check for errors
    * @param pRollbackTo - The rollback level
    * @param pMap - The stack name
    * @param pKey - The stack key
    */
   public void checkErrors(OADBTransaction pTxn, int pRollbackTo, String pMap, String pKey)
   {
     // The stack name and key are forwarded as given; no defaults are applied here.
     OAExceptionUtils.checkErrors(pTxn, pRollbackTo, pMap, pKey);
   }


  /**
   * Returns the unencoded message text for the given encoded message.
   * Delegates to OAExceptionUtils.
   * @param keyValue encoded message
   * @param pTransaction transaction used for the lookup
   * @return unencoded message text
   */
  public String unencodeMessage(String keyValue, OADBTransaction pTransaction)
  {
    return OAExceptionUtils.unencodeMessage(keyValue, pTransaction);
  }

  /**
   * Creates an exception for the given message name.  Delegates to OAExceptionUtils.
   */
  protected OAException getException(String keyword)
  {
    return OAExceptionUtils.getException(keyword);
  }

  /**
   * Looks up a message from the DB.  Delegates to OAExceptionUtils.
   */
  public static String getMessageFromDB(OADBTransactionImpl oADBTransactionImpl,
                                        String appShortName, String messageName, MessageToken[] msgToken)
  {
    // Static, so it can be called without a helper instance; all arguments are forwarded
    // unchanged.
    return OAExceptionUtils.getMessageFromDB(oADBTransactionImpl, appShortName, messageName, msgToken);
  }

  /**
   * Converts an AOL/J error stack into an OAException.  Delegates to OAExceptionUtils.
   * @param errors the AOL/J error stack
   * @return the resulting exception
   */
  public static OAException processAOLJErrorStack(ErrorStack errors)
  {
    // Static like getMessageFromDB; the error stack is handed over as is.
    return OAExceptionUtils.processAOLJErrorStack(errors);
  }
}

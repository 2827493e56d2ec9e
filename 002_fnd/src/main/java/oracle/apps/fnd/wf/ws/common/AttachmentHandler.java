package oracle.apps.fnd.wf.ws.common;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;

import oracle.apps.fnd.wf.bes.BusinessEvent;

/**
 * A caller or a CallOut obtains an instance of the class that implements this interface
 * to make sure that the runtime attachment object does get resolved to attachment binary
 * and vice versa.
 *
 * This interface is only for ServiceBean developers/integrators and is not part of Java
 * overall interfaces
 *
 */
public interface AttachmentHandler
{
  // Rcs Id
  public static final String  RCS_ID = "$Header: AttachmentHandler.java 120.3 2010/11/11 16:26:55 dev3 ship $";

  /**
   * This value is the convention of DEPOSIT DIRECTION for handle argument.
   * Deposit direction is interpreted to "web service client to attachment store".
   */
  public static final int   DEPOSIT_DIRECTION                     = 1;

  /**
   * This value is the convention of RETRIEVAL DIRECTION for handle argument.
   * RETRIEVAL direction is interpreted to "attachment store to web service client"
   */
  public static final int   RETRIEVAL_DIRECTION                     = 0;

  /**
   * This method is to initialize the state of AttachmentHandler internal data.
   * The method is to be called immediately after instantiating AttachmentHandler.
   *
   * @param props the Properties that may contain handler-specific configuration info.
   */
  public void init(Properties props);

  /**
   * Returns the direction of the attachment resolution
   *
   * @return an integer value that denotes the direction of the attachment resolution
   * @see #setDirection(int)
   */
  public int  getDirection();

  /**
   * Sets an integer variable which represents a direction for to-be-processed
   * attachment resolution
   *
   * @param direction is interpreted to RETRIEVAL direction or DEPOSIT direction
   * @see #getDirection
   */
  public void setDirection(int direction);

  /**
   * It deals with a work to be pre-processed for or post-processed after the sequence
   * of all attachment handling is performed.
   *
   * Whereas an implementation of the AttachmentHandler deals with every single attachment
   * in handle() input argument, this pre-processor lets an implementation to make the best use
   * of optimized I/O handling. For example, a custom implementation may open an input stream
   * prior to a loop of every single attachment resolution. This saves the internal processing
   * overhead from invoking open() and close() on every single attachment.
   *
   * In post-processing, the way how a custom implementation invoked from handle(),
   * will make sure that all the attachments must be stored - made persistent to some destination
   * after opening the streams
   *
   * @param wsProps the properties used for pre/post extraction/deposition. An implementation
   *                can decide their usage
   * @throws WSException, an exception may be thrown whenever necessary
   */
  public void preHandle(WSProperties wsProps) throws WSException ;

  /**
   * A custom implementation of attachment extraction
   *
   * @param businessEvent a BusinessEvent which may or may not contain the attachment
   *                      Although this method assumes a BusinessEvent instance is provided,
   *                      an implementation may return without doing anything if the
   *                      BusinessEvent does not contain any attachment
   *
   * @return MimeBodyPart an array of MimeBodyPart
   *
   * @throws WSException, an exception may be thrown whenever necessary
   */
  public MimeBodyPart[] handle (BusinessEvent businessEvent, WSProperties wsProps) throws WSException;

  /**
  * A custom implementation of attachment extraction/deposition
  *
  * @param mbp a MimeBodyPart which may or may not contain the attachment
  *            Although this method assumes a MimeBodyPart instance is provided,
  *            an implementation may return without doing anything if the
  *            the MimeBodyPart does not contain an attachment
  *
  * @throws SQLException
  * @throws IOException
  * @throws MessagingException
  */
  public void handle (MimeBodyPart mbp, WSProperties wsProps)
  throws SQLException, IOException, MessagingException ;

  /**
  * It deals with a work to be post-processed after the sequence
  * of all attachment handling is performed.
  *
  * A custom implementation may make use of such a method to invoked to close the streams
  * and to free up the resources that may have been opened from preHandle() method
  *
  * @param wsProps the properties used for pre/post extraction/deposition. An implementation
  *                can decide their usage
  * @throws WSException, an exception may be thrown whenever necessary
  */
  public void postHandle(WSProperties wsProps) throws WSException ;
}

/*
 * Defines one step in a processing chain: take the raw bytes fetched from a remote address, with
 * their content type and character set, and write the transformed result to a caller-supplied
 * stream. Implementations report any failure as URLActionException.
 */
package oracle.apps.fnd.services.gwy;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface declares a contract of a processor that is used to 
 * process the raw data received from the URL, before it is sent to
 * the client.
 */
public interface ResponsePostProcessor
{
  /**
   * Version header string, recorded with VersionInfo when the interface is initialized.
   */
  public final static String RCS_ID = 
    "$Header: ResponsePostProcessor.java 120.1.12020000.1 2012/06/30 09:01:16 appldev ship $";
  
  /**
   * Interface fields are implicitly static, so this registration runs once per load, not once per
   * implementation.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  /**
   * Carries out the processing of the raw data received from the 
   * URL, which is passed in as an input stream. The results of the
   * processing are to be written into the OutputStream passed in the
   * last parameter.
   *
   * @param inIstream The raw data received from the URL.
   * @param inContentType The content type of the raw data.
   * @param inCharacterSet The character set of the raw data.
   * @param out The output stream into which the processing results
   *            are to be written.
   * @throws URLActionException
   */
  public void doPostProcess(
    InputStream inIstream,
    String inContentType,
    String inCharacterSet,
    OutputStream out)
    throws URLActionException;
}

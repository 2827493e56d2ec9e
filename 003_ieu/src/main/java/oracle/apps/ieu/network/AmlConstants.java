/*
 * Shared protocol vocabulary for the network package: string names for HTTP headers and session
 * meta-data, and single-byte markers that delimit and tag the parts of a message. All members
 * except the version fields are protected, so only this package and subclasses can reach them.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

public class AmlConstants

{

  public final static String RCS_ID="$Header: AmlConstants.java 120.0 2005/06/02 15:43:14 appldev noship $";

  /**
   * Evaluated when the class is initialized, so loading the class registers its version string
   * with VersionInfo as a side effect.
   */
  public final static boolean RCS_ID_RECORDED =

    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

  /**


   * HTTP header, meta-data names

   */

  protected static final String SESSION_UID           = "s-id";

  protected static final String USER_ID               = "agent-id";

  /* First time connection data */

  protected static final String SRV_EP_CLASS_NAME     = "ep-class";

  protected static final String SRV_EP_OID            = "ep-oid";

  protected static final String SRV_EP_TIMESTAMP      = "ep-time";

  protected static final String SRV_NAME              = "s-name";

  /* HTTP definitions */

  protected static final String HTTP_POST             = "post";

  protected static final String HTTP_GET              = "get";

  protected static final String PRAGMA_DIRECTIVE      = "no-cache";

  protected static final String CONTENT_TYPE          = "Content-type";

  protected static final String CONTENT_LENGTH        = "Content-Length";

  /**

   * Protocol markup characters

   */

  protected static final byte UNIT_SEP                = (byte)'|';

  /**
   * Markup characters are ASCII symbols and letters cast to byte, so each one takes exactly one
   * byte in an encoded message.
   */
  protected static final byte FS                      = (byte)'=';

  /**

   * Protocol markup headers

   */

  protected static final byte COMM_CONTROL            = (byte)'A';

  protected static final byte SESSION_REQUEST         = (byte)'S';

  protected static final byte METHOD_CALL             = (byte)'M';

  protected static final byte RESPONSE                = (byte)'V';

  /**

   * Part markers

   */

  protected static final byte S_ID                    = (byte)'0';

  /**
   * Part markers are the digit characters, not the numbers: S_ID is (byte)'0', value 48, and
   * CALLBACK is (byte)'8', value 56.
   */
  protected static final byte CLIENT_ID               = (byte)'1';

  protected static final byte EP_CLASS_NM             = (byte)'2';

  protected static final byte EP_OID                  = (byte)'3';

  protected static final byte EP_TIMESTAMP            = (byte)'4';

  protected static final byte SRV_NM                  = (byte)'5';

  protected static final byte DIRECTION               = (byte)'6';

  protected static final byte PUSH                    = (byte)'7';

  protected static final byte CALLBACK                = (byte)'8';

}

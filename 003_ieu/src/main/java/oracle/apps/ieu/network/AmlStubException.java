/*
 * An AmlException subtype with only a message constructor and a message-plus-cause constructor;
 * the cause must be an Exception rather than any Throwable, and it is passed unchanged to the
 * parent.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

public class AmlStubException
    extends AmlException

{

  public final static String RCS_ID="$Header: AmlStubException.java 120.0 2005/06/02 15:42:55 appldev noship $";

  public final static boolean RCS_ID_RECORDED =

    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");



  /**

   * Public interface

   */



  public AmlStubException( String message )

  {

    super( message );

  }



  public AmlStubException( String message, Exception nested )

  {

    super( message, nested );

  }



}

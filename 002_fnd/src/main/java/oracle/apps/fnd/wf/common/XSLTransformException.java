/*
 * Checked exception thrown by XSLTransform, built from a message, a cause, or both.
 */
package oracle.apps.fnd.wf.common;

import oracle.apps.fnd.common.VersionInfo;

public class XSLTransformException extends Exception
{
   public static final String RCS_ID = "$Header: XSLTransformException.java 120.0 2008/01/09 18:53:04 vshanmug noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

   public XSLTransformException (String msg)
   {
     super(msg);
   }

   public XSLTransformException(String msg, Throwable cause)
   {
     super(msg, cause);
   }

   public XSLTransformException(Throwable cause)
   {
     super(cause);
   }
}

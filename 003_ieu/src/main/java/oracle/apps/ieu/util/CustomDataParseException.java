/*
 * Unchecked exception that CustomDataParser throws for a malformed stream, so callers need not
 * declare it.
 */
package oracle.apps.ieu.util;

import oracle.apps.fnd.common.VersionInfo;

@SuppressWarnings( "serial" )
class CustomDataParseException extends RuntimeException
{
   public static final String RCS_ID = "$Header: CustomDataParseException.java 120.0 2005/06/02 15:57:12 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util");
   
   //-------------------------------------------------------------------------
   //  CONSTRUCTOR
   //-------------------------------------------------------------------------
   // ctor
   // @param   message
   public CustomDataParseException(String message)
   {
       // The message becomes the text returned by getMessage().
       super(message);
   }
    
}

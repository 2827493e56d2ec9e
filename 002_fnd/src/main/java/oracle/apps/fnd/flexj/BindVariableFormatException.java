package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

// Thrown if a string cannot be parsed to a bind variable as it does not have
// the proper format.
public class BindVariableFormatException extends Exception
{
   public static final String RCS_ID = "$Header: BindVariableFormatException.java 120.0.12020000.4 2015/03/02 10:55:56 bcoder ship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");
 
   /**
    * The message is the full name given to create, including its prefix and any :NULL suffix.
    */
   public BindVariableFormatException(String name)
    { 
      super(name);
    }
}

/*
 * Deserializes objects as ObjectInputStream does, but when the default class lookup fails it
 * retries by name through JBOClass.forName.
 */
package oracle.apps.fnd.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.common.JBOClass;

public class OAObjectInputStream extends ObjectInputStream
{
  public final static String RCS_ID =
    "$Header: OAObjectInputStream.java 120.1 2005/06/05 14:38:05 pkguser noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");
    
  public OAObjectInputStream(InputStream in) throws IOException
  {
    super(in);
  }

  /**
   * Only a ClassNotFoundException triggers the retry; an IOException from the default lookup
   * propagates unchanged.
   */
  protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
  {
    
    try
    {
         return super.resolveClass(desc);
    }
    catch (ClassNotFoundException e)
    {
        // Any exception from the retry, of whatever type, is swallowed and the original
        // ClassNotFoundException is rethrown instead, so callers see the default lookup's failure.
        try
        {
            // if the normal call fails, try again through JBOClass
            return JBOClass.forName(desc.getName());
        }
        catch (Exception ee)
        {
            // if again fails, throw the original exception
            throw e;
        }
    }
  }
}

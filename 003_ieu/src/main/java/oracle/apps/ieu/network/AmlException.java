/*
 * An IOException subtype that can carry a nested cause and a ResourceInfo used to build a
 * translated message. getMessage and the stream and writer forms of printStackTrace fold the
 * nested cause into their output. getTranslatedMessage delegates to the ResourceInfo and throws
 * MissingResourceException when none has been set.
 */
package oracle.apps.ieu.network;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.MissingResourceException;

import oracle.apps.fnd.common.VersionInfo;

public class AmlException
    extends IOException

{

  public final static String RCS_ID="$Header: AmlException.java 120.0 2005/06/02 15:53:28 appldev noship $";

  public final static boolean RCS_ID_RECORDED =

    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");



  /**

   * Public interface

   */



  public AmlException()

  {

    super();

  }



  public AmlException( String message )

  {

    super( message );

  }



  public AmlException( String message, Throwable nested )

  {

    super( message );

    m_nested = nested;

  }



  public AmlException( ResourceInfo resourceInfo )

  {

    super();

    m_resourceInfo = resourceInfo;

  }



  public AmlException( ResourceInfo resourceInfo, Throwable nested )

  {

    super();

    m_resourceInfo = resourceInfo;

    m_nested = nested;

  }



  public Throwable getNestedException()

  {

    return m_nested;

  }



  public String getMessage()

  {

    if( m_nested == null )

    {

      return super.getMessage();

    }

    else

    {

      // The ResourceInfo constructors pass no message to the parent, so for them this text starts
      // with "null; nested exception is:" followed by the cause.
      return super.getMessage() + "; nested exception is: \n\t" +

             m_nested.toString();

    }

  }



  /**
   * Empty body, so calling this with no argument writes nothing; only the two overloads below
   * produce output.
   */
  public void printStackTrace()

  {

  }



  public void printStackTrace( PrintStream ps )

  {

    if( m_nested == null )

    {

      super.printStackTrace( ps );

    }

    else

    {

      // Holding the stream's lock keeps this exception's line and the cause's trace together when
      // other threads print to the same stream; the cause's trace is printed in place of this
      // exception's own frames.
      synchronized ( ps )

      {

        ps.println( this );

        m_nested.printStackTrace( ps );

      }

    }

  }



  public void printStackTrace( PrintWriter pw )

  {

    if( m_nested == null )

    {

      super.printStackTrace( pw );

    }

    else

    {

      synchronized ( pw )

      {

        pw.println( this );

        m_nested.printStackTrace( pw );

      }

    }

  }



  public ResourceInfo getResourceInfo()

  {

    return m_resourceInfo;

  }



  public void setResourceInfo( ResourceInfo resourceInfo )

  {

    m_resourceInfo = resourceInfo;

  }



  public String getTranslatedMessage() throws MissingResourceException

  {

    if( m_resourceInfo == null )

    {

      throw new MissingResourceException(

          "No resource information specified", "ResourceInfo", "N/A" );

    }

    return m_resourceInfo.getTranslatedString();

  }



  /**

   * Fields

   */



  public Throwable m_nested;

  protected ResourceInfo m_resourceInfo;



}

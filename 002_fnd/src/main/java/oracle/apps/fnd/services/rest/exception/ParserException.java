/*
 * Defines a checked parser failure as a kind of IOException, with a nested EmptyInput subtype that
 * callers can catch on its own or together with other parse and I/O errors.
 */
package oracle.apps.fnd.services.rest.exception;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;

public class ParserException extends IOException
{

  /**
   * Marks the case where the parser received no input at all.
   */
  public static class EmptyInput extends ParserException
  {
    public EmptyInput()
    {}

    public EmptyInput(String msg)
    {
      super(msg);
    }
  }


  public ParserException()
  {
  }

  public ParserException(String msg)
  {
    super(msg);
  }
  // This is the long way to have an RCS ID in compiled output
  public static final String RCS_ID="$Header: ParserException.java 120.0.12020000.2 2016/02/18 07:22:15 bdev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.exception");
}

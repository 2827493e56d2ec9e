/*
 * Gives every instance of its subclasses an int id from one static counter shared across all
 * subclasses, so ids follow construction order; value() returns it and toString() its decimal
 * text.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

// Each instance gets the next id, starting at 0.

abstract class Constant implements DatabaseClass
{
  public final static String   RCS_ID =
   "$Header: Constant.java 120.1 2009/01/08 18:58:29 cwhite ship $";
  public final static boolean  RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private static int sid = 0;
  private int id;

  Constant()
  {
    id = sid++;
  }

  public final int value()
  {
    return id;
  }

  public String toString()
  {
    return String.valueOf(id);
  }
}

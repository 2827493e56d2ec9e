/*
 * Logging contract with seven numeric levels, from OFF at 0 up to UNEXPECTED at 6, a settable
 * level and module, writers for plain, encoded and Message text, and test to ask whether a level
 * would be logged for a reference object.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

public interface Log extends DatabaseClass
{
  public static final String RCS_ID = "$Header: Log.java 120.0.12020000.2 2012/08/24 09:18:35 mkoral ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Each constant is one step above the next, so code can compare levels numerically.
   */
  public static final int UNEXPECTED = 6;
  public static final int ERROR      = 5;
  public static final int EXCEPTION  = 4;
  public static final int EVENT      = 3;
  public static final int PROCEDURE  = 2;
  public static final int STATEMENT  = 1;
  public static final int OFF        = 0;

  public void setLevel(int level);

  public void setModule(String module);
  
  public void write(Object Ref, String msg, int lvl);

  public void write(String msg, int lvl);
  
  public void writeEncoded(Object Ref, String msg, int lvl);

  public void write(Object Ref, Message message, int lvl);

  public boolean test(Object Ref, int lvl);

}

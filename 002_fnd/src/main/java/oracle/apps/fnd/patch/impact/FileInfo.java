/*
 * Mutable holder for one file's name, time and compile/success flags (both starting false);
 * toString prints all four.
 */
package oracle.apps.fnd.patch.impact;

class FileInfo
{
  public static final String RCS_ID=
    "$Header: FileInfo.java 120.0 2005/05/07 12:02:51 appldev noship $";

  public String  name;
  public long    time;
  public boolean compile = false;
  public boolean success = false;

  public String toString()
  {
    return name + ", @" + time + ", compile=" + compile + ", success=" + success;
  }
}

/*
 * Declares only a revision identifier string constant, nothing else.
 */
package oracle.apps.fnd.diagnose;

public class FNDOutputUtil 
{
  public static final String RCS_ID = "$Header: FNDOutputUtil.java 120.0 2005/05/07 12:01:19 appldev noship $";
}

/*
 * Holds only a revision header constant and declares no other members.
 */
package oracle.apps.fnd.oam.bobj.cln;

public class ClnTest
{
  public static final String RCS_ID = "$Header: ClnTest.java 120.1 2008/01/10 15:56:38 buildusr ship $";
}

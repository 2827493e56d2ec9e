/*
 * Holds only a version header constant and declares no behaviour.
 */
package oracle.apps.fnd.framework.server;

class OAFlexListenerImpl
{
  public static final String RCS_ID="$Header: OAFlexListenerImpl.java 120.0 2005/05/07 07:21:22 appldev noship $";

}

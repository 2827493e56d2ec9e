/*
 * Holds only a version string for the message field; it has no behavior.
 */
package oracle.apps.fnd.framework.webui;

/**
 * Version holder for message:field
 *
 */

class OAMessageFieldBeanImpl 
{
  public static final String RCS_ID = 
   "$Header: OAMessageFieldBeanImpl.java 120.0 2005/05/07 07:53:22 appldev noship $";
}

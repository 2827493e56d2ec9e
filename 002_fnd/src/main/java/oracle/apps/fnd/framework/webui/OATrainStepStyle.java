/*
 * Holds a single version header string and defines no behaviour.
 */
package oracle.apps.fnd.framework.webui;

class OATrainStepStyle
{
  public static final String RCS_ID = "$Header: OATrainStepStyle.java 120.0 2005/05/07 07:57:21 srcusr noship $";
}

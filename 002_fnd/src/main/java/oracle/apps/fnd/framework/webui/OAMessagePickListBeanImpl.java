package oracle.apps.fnd.framework.webui;

/**
 * Declares nothing but the RCS ID string.
 */
class OAMessagePickListBeanImpl
{
  /**
   * RCS ID String for the class
   */
  public static final String RCS_ID = "$Header: OAMessagePickListBeanImpl.java 120.0 2005/05/07 07:53:52 repouser noship $";
}

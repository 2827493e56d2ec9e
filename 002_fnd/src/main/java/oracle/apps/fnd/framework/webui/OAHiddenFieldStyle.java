/*
 * Holds only a version string constant; no style definitions are declared.
 */
package oracle.apps.fnd.framework.webui;

/**
 * Styles for OAHiddenFieldBean. 
 */
class OAHiddenFieldStyle
{
  public static final String RCS_ID =
    "$Header: OAHiddenFieldStyle.java 120.0 2005/05/07 07:50:55 builder2 noship $";
 }

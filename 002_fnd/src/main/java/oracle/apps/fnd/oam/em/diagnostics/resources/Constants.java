package oracle.apps.fnd.oam.em.diagnostics.resources;

/**
 * Generic constant class to hold any constants across this module
 */
public class Constants {
  public static final String RCS_ID = "$Header: Constants.java 120.0 2009/10/20 12:53:27 devuser noship $";
  // specifies all apps
  public static final String ALL = "ALL";
}

/*
 * Holds only a version header constant and defines no behavior.
 */
package oracle.apps.fnd.txk.config;

public class ConfigService {
  public final static String RCS_ID =
    "$Header: ConfigService.java 120.0 2005/12/01 13:10:09 devuser noship $";


}

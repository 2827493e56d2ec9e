/*
 * Checked exception for null export data, a write failure, or a missing ExportUtil object.
 */
package oracle.apps.fnd.oam.sdk.util.export;

public class ExportUtilException extends Exception{

  public static final String RCS_ID = "$Header: ExportUtilException.java 120.0 2005/05/07 10:35:37 devuser3 noship $";

  public ExportUtilException(){
  }

  public ExportUtilException(String s){
    super(s);
  }

}

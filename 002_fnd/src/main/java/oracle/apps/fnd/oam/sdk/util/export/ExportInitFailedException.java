/*
 * Checked exception for an export whose temp file or encoding could not be set up.
 */
package oracle.apps.fnd.oam.sdk.util.export;

public class ExportInitFailedException extends Exception{

  public static final String RCS_ID = "$Header: ExportInitFailedException.java 120.0 2005/05/07 10:35:32 devuser3 noship $";

  public ExportInitFailedException(){
  }

  public ExportInitFailedException(String s){
    super(s);
  }

}

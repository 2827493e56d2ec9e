package oracle.apps.fnd.oam.bobj.database;

/**
  * <p>Title: Oracle Applications Manager</p>
  *
  * <p>Description: This is the general class for Init Metadata Exception</p>
  *
  */

public class InitMetadataException extends Exception {
  public static final String RCS_ID =  "$Header: InitMetadataException.java 120.0 2005/05/07 10:17:05 buildacct noship $";

  public InitMetadataException(){
    super();
  }

  /**
   * Carries a message only; no cause is chained.
   */
  public InitMetadataException(String sMsg){
    super(sMsg);
  }
}

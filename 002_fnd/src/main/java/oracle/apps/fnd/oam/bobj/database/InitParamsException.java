package oracle.apps.fnd.oam.bobj.database;

/**
  * <p>Title: Oracle Applications Manager</p>
  *
  * <p>Description: This is the general class for Init Params Exception</p>
  *
  */

public class InitParamsException extends Exception {
  public static final String RCS_ID =  "$Header: InitParamsException.java 120.0 2005/05/07 10:17:08 buildacct noship $";

  public InitParamsException(){
    super();
  }

  /**
   * Message-only constructor; as with InitMetadataException, no cause can be attached.
   */
  public InitParamsException(String sMsg){
    super(sMsg);
  }

}

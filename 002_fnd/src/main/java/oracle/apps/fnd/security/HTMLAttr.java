/*
 * Holds one HTML attribute as a name, a value and a delimiter string, with the name stored in
 * lower case.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Class HTMLAttr contains the basic collection
 * of attribute name value pairs.
 */

class HTMLAttr {

  public static final String RCS_ID =
    "$Header: HTMLAttr.java 120.0 2005/05/07 11:00:38 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");
  
  private String name;
  private String val;
  private String delim;

  /**
   * This form leaves the name null.
   */
  HTMLAttr(String s, String d){
      this.val    = s;
      this.delim  = d;
  }

  HTMLAttr(String n, String s, String d){
      // n must not be null; lower-casing it here means getName always returns lower case.
      this.name   = n.toLowerCase();
      this.val    = s;
      this.delim  = d;
  }

  public String getName(){
    return(name);
  }

  public String getValue(){
    return(val);
  }

  public String getDelim(){
    return(delim);
  }

}

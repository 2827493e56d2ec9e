/*
 * Wraps a Hashtable, with initial capacity 23, that getContainer hands to package code for
 * filling. contains reports whether a name is present as a key; a null name throws
 * NullPointerException.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Holds parameter items keyed by name.
 */
public class ParametersList {
  public static final String RCS_ID =
    "$Header: ParametersList.java 120.1 2005/06/03 10:28:26 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  Hashtable list = new Hashtable(23);

  Hashtable getContainer() {
    return list;
  }

  public boolean contains(String psKeyName) {
    return list.containsKey(psKeyName);
  }
}

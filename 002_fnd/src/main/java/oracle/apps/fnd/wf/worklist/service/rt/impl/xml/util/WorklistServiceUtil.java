/*
 * Provides a static test of whether a string parses as a double.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.util;

import oracle.apps.fnd.common.VersionInfo;

public class WorklistServiceUtil {
  public static final String RCS_ID = 
    "$Header: WorklistServiceUtil.java 120.0.12020000.1 2013/03/25 21:09:12 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
  "%packagename%");
  public WorklistServiceUtil() {
    super();
  }

   /**
    * True for anything Double.parseDouble accepts, such as " 42 ", 1e3 or NaN; a null argument
    * throws NullPointerException, which is not caught.
    */
   public static boolean isNumeric(String str) {
    try {
        Double.parseDouble(str);
        return true;
    } catch (NumberFormatException e) {
        return false;
    } 
}
}

/*
 * Supplies fixed description texts for an MBean, its attributes and its operations, keyed by names
 * such as VERIFIED and GET_VERIFICATION_STATUS; as a ListResourceBundle it hands each text back
 * through getString on its key.
 */
package oracle.apps.fnd.common.logging;

import java.util.ListResourceBundle;

public class AppsODLMBeanResourceBundle extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: AppsODLMBeanResourceBundle.java 120.1 2006/07/12 17:17:23 jdoe noship $";

  /**
   * Each row pairs a lookup key with its text, so keys must stay unique; the comma after the last
   * row is legal in a Java array initializer.
   */
  static final Object[][] contents =
  {
    {"MBEAN_DESCRIPTION",            "Apps WebServices Logging Diagnostics."},
    {"VERIFIED",                     "This boolean indicates if the overall Apps ODL Diganostic test passed."},
    {"BUS_STOP_LOCATION",            "This String indicates the value of 'Bus Stop' location, set in the j2ee-logging.xml file."},
    {"LOGGING_LEVELS",               "This String details the logging level, of each WebService on this OC4J instance."},
    {"GET_VERIFICATION_STATUS",      "This returns a HashMap, which has an element that indicates if the diagnostic test passes. If the diagnostic test fails, all error messages and their respective fixes will be returned in the appropriat HashMap elements."},
    {"GET_TEST_CLASS_VERSIONS",      "This returns a HashMap whose elements detail the java classes being tested, and the version of those classes."},
  };

  public Object[][] getContents()
  {
    return contents;
  }

}

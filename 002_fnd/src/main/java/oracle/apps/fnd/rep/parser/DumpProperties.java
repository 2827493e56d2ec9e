/*
 * Prints every JVM system property to standard output as a parenthesised list of 'key' => 'value',
 * lines, one entry per line, in the order the property names are enumerated.
 */
package oracle.apps.fnd.rep.parser;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Properties;

public class DumpProperties {
  public static final String CVS_ID = "$Id: DumpProperties.java 120.1 2011/05/26 10:13:57 devuser1 noship $";
  public static final String RCS_ID = "$Header: DumpProperties.java 120.1 2011/05/26 10:13:57 devuser1 noship $";

  public static void main(String[] args) {
      PrintStream out = System.out;

      Properties map  = System.getProperties();
      // propertyNames also yields keys found only in the default list, and getProperty falls back
      // to those defaults.
      Enumeration  key = map.propertyNames();

      out.println("(");

      while (key.hasMoreElements()) {
          String k = (String) key.nextElement();
          String v = map.getProperty(k);

          out.println("\t\'"+k+"\' => \'"+v+"\',");
        }

      out.println(")");
    }

  /**
   * Private, so the class is used only through main.
   */
  private DumpProperties() { }
}

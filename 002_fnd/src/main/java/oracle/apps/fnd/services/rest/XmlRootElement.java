/*
 * Runtime-visible class annotation naming the element that XML's Data constructor uses for an
 * unnamed Json object; a blank name falls back to the lowercased simple class name.
 */
package oracle.apps.fnd.services.rest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target( { ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface XmlRootElement
{
  public static final String RCS_ID =
  "$Header: XmlRootElement.java 120.0.12020000.1 2013/03/18 17:28:47 user02 noship $";

  /** 
   * name of the root element. if string empty, the class name is used.
   */
  String name();
}

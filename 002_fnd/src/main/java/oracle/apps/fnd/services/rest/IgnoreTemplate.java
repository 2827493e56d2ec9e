/*
 * Marker annotation with no elements, kept at runtime so reflection can find it on methods; its
 * effect depends on the code that reads it.
 */
package oracle.apps.fnd.services.rest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = { ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface IgnoreTemplate
{
    static final public String RCS_ID = "$Header: IgnoreTemplate.java 120.0.12020000.1 2013/07/19 10:36:45 asmith noship $";
}

/*
 * Marks methods with an annotation that has no elements and is kept at runtime, so code can detect
 * it through reflection.
 */
package oracle.apps.fnd.wf.worklist.service.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WFMethodAnnotations
{
    static final String  RCS_ID  = "$Header: WFMethodAnnotations.java 120.0.12020000.2 2013/03/22 07:34:59 jdoe noship $";
}

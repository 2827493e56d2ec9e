/*
 * Tags method parameters with a name and a type string, kept at runtime so reflection can read
 * them.
 */
package oracle.apps.fnd.wf.worklist.service.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface WFParamAnnotations
{
    static final String  RCS_ID  = "$Header: WFParamAnnotations.java 120.0.12020000.2 2013/03/22 07:28:20 jdoe noship $";
    /**
     * Neither element has a default, so every use must give both.
     */
    public String name();
    public String type();
}

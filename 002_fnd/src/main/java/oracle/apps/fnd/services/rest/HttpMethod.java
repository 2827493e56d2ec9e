/*
 * Runtime-visible meta-annotation that marks verb annotations such as GET and DELETE, or methods
 * directly, with the HTTP verb they handle; Type maps a servlet request to that verb.
 */
package oracle.apps.fnd.services.rest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.servlet.http.HttpServletRequest;

@Documented
@Target(value={ElementType.ANNOTATION_TYPE,ElementType.METHOD})
@Retention( value = RetentionPolicy.RUNTIME)
public @interface HttpMethod
{
    public static enum Type
    {
        GET, POST, PUT, DELETE, HEAD;
        
        public static Type valueOf(HttpServletRequest r)
        {
            if (r == null)
                throw new IllegalArgumentException("Argument request is null");
            // Upper-casing lets lowercase verbs match, and a verb outside the five constants makes
            // Enum.valueOf throw IllegalArgumentException.
            return valueOf(r.getMethod().toUpperCase());
        }
    }
    
    Type value();
    
    static final public String RCS_ID = "$Header: HttpMethod.java 120.0.12020000.1 2013/04/06 16:36:04 asmith noship $";
}

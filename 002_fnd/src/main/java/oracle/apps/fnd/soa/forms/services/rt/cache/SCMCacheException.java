/*
 * Checked exception wrapping the underlying cause, which stays available through getCause.
 */
package oracle.apps.fnd.soa.forms.services.rt.cache;

public class SCMCacheException extends java.lang.Exception  {
    
    public static final String RCS_ID="$Header: SCMCacheException.java 120.0 2009/08/14 18:34:07 bkeller noship $";
    public SCMCacheException() {
        super();
    }

    public SCMCacheException(Exception e) {
        super(e);
    }
    
}

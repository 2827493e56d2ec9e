package oracle.apps.fnd.oam.sdk.srvc.cache;

import java.util.Vector;

import oracle.cabo.servlet.Page;

public final class CacheUtil {
    public static final String  RCS_ID = "$Header: CacheUtil.java 120.0 2005/05/07 10:30:52 appldev noship $";
    /**
     * Return a cached object name based on the specified page and property names.
     */
    public static String getCachedObjectName( Page page, String[] property_names ) {
        // Null page name, null property name or null property value throws NullPointerException.
        // An empty array gives the page name alone.
        String obj_name = page.getName();
        if( obj_name == null )
            throw new NullPointerException( "Page name = null" );
        for( int i = 0; i < property_names.length; i++ ) {
            if( property_names[i] == null )
                throw new NullPointerException( "Property name = null" );
            String property_value = page.getProperty(property_names[i]);
            if( property_value == null )
                throw new NullPointerException( "Property " + property_names[i] + " = null" );
            // Page "home" with property "id" = "42" gives "home$id=42". Names are appended in
            // array order, so a different order gives a different name.
            obj_name += "$"+ property_names[i] + "=" + property_value;
        }
        return obj_name;
    }
    /**
     * Return a cached object name based on the specified page and property names.
     */
    public static String getCachedObjectName( Page page, Vector property_names ) {
        // Null elements are still rejected by the array version.
        String[] names = new String[property_names.size()];
        property_names.copyInto( names );
        return getCachedObjectName( page, names );
    }

    /**
     * Return a cached object name based on the specified sql and parameter names.
     */
    public static String getCachedObjectName( String sql, String[] parameter_names ) {
        String obj_name = sql;
        if( obj_name == null )
            throw new NullPointerException( "SQL string = null" );
        // Only parameter names are appended, never their values. "q" with {"a","b"} gives "q$a$b",
        // and a null array gives the sql alone.
        for( int i = 0; parameter_names != null && i < parameter_names.length; i++ ) {
            obj_name += "$"+parameter_names[i];
        }
        return obj_name;
    }
}

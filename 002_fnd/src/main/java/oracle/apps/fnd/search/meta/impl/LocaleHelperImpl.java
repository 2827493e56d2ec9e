/*
 * Caches, per target namespace of the SearchContext, the Locale of every installed language read
 * from fnd_languages, plus that namespace's default locale. The three maps are static, so all
 * instances share them. Each public getter first calls _init, which loads a namespace once under a
 * single static lock and records it in _inited. Locales are keyed by namespace and language code
 * in a StripedHashMap, and default locales by namespace alone.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.StripedHashMap;
import oracle.apps.fnd.search.meta.LocaleHelper;
import oracle.apps.fnd.search.util.SearchUtil;

public class LocaleHelperImpl implements LocaleHelper
{
    
    public static final String RCS_ID="$Header: LocaleHelperImpl.java 120.11 2011/03/02 06:17:37 builder ship $";
    
    private static String m_locale = "SELECT language_code, "
                  + "installed_flag, lower(iso_language), upper(iso_territory) "
                  + "FROM   fnd_languages WHERE  "
                  + "installed_flag in ('I', 'B')" ;  

    private static Map m_localeMap;
    private static Map m_defLocale;
    /**
     * Records the namespaces already loaded; the stored value is only tested for null.
     */
    private static Map _inited;
    /**
     * A static lock shared by every instance, so that loads for all namespaces run one at a time.
     */
    private static final String syncOnThis = "";


    /**
     * Creates each shared map only if it is still null, so later instances reuse what earlier ones
     * loaded.
     */
    public LocaleHelperImpl()
    {
        synchronized( this )
        {
            if( m_localeMap == null )
            {
                m_localeMap = new StripedHashMap();
            }
            if( m_defLocale == null )
            {
                m_defLocale = new HashMap();
            }
            if( _inited == null )
            {
                _inited = new HashMap();
            }
        }


    } // constructor



    public Locale getDefaultLocale(SearchContext context)
    {
        final Log log = oracle.apps.fnd.search.util.SearchUtil.getLogger(context);
        if( log.test( this, Log.PROCEDURE ) )
        {
            log.write( this, "Start & End getDefaultLocale()",
                                Log.PROCEDURE ) ;
        }
        
        // Returns null for a namespace whose languages include no row flagged B, because
        // HashMap.get finds no entry.
        _init( context );

        return ( Locale ) m_defLocale.get(context.getTargetNameSpace());
    }



    public Locale getLocale( SearchContext context, String langCode )
    {
        final Log log = oracle.apps.fnd.search.util.SearchUtil.getLogger(context);
        if( log.test( this, Log.PROCEDURE ) )
        {
            log.write( this, "Start getLocale(String)",
                                Log.PROCEDURE ) ;
        }

        SearchUtil.assertNotNull( this, langCode, "String langCode" );


        _init( context );

        // Looks up the locale first by the context's namespace, then by the language code.
        Locale retLoc = ( Locale ) ((StripedHashMap) m_localeMap).get(context.getTargetNameSpace(),langCode);
        if( log.test( this, Log.PROCEDURE ) )
        {
            log.write( this, "End getLocale(String)",
                                Log.PROCEDURE ) ;
        }




        return retLoc;

    }



    public Locale [] getSupportedLocales( SearchContext context )
    {

        final Log log = oracle.apps.fnd.search.util.SearchUtil.getLogger(context);
        if( log.test( this, Log.PROCEDURE ) )
        {
            log.write( this, "Start getSupportedLocales()",
                                Log.PROCEDURE ) ;
        }


        _init( context );
        
        // When the namespace has no sub-map, this method returns null rather than an empty array.
        Map submap = ((StripedHashMap) m_localeMap).getMap(context.getTargetNameSpace(),false);
        if(submap==null) return null;
        Locale [] returnLocale = ( Locale [] ) 
                        submap.values().
                                toArray( new Locale[submap.size()] );
        if( log.test( this, Log.PROCEDURE ) )
        {
            log.write( this, "End getSupportedLocales()",
                                Log.PROCEDURE ) ;
        }

        return returnLocale;

    }



    private void _init( SearchContext context )
    {
        synchronized(syncOnThis)
        {
            // A namespace that is already marked loaded returns at once, so the query runs once
            // per namespace.
            if(_inited.get(context.getTargetNameSpace())!=null) return;
            final Log log = oracle.apps.fnd.search.util.SearchUtil.getLogger(context);
            if( log.test( this, Log.PROCEDURE ) )
            {
                log.write( this, "Start _init()", Log.PROCEDURE ) ;
            }

            Connection constr = null;
            PreparedStatement pstmt = null;
            ResultSet results = null;

            try
            {
                constr = context.getConnection();
                pstmt = constr.prepareStatement( m_locale );

                results = pstmt.executeQuery();
                while( results.next() )
                {
                    String langCode = results.getString( 1 );
                    String instFlag = results.getString( 2 );
                    String isoLang = results.getString( 3 );
                    String isoTerr = results.getString( 4 );

                    // The Locale is built from the ISO codes, while the application language code
                    // is used as the lookup key.
                    Locale loc = new Locale( isoLang, isoTerr );
                    ((StripedHashMap) m_localeMap).put(  context.getTargetNameSpace(),langCode, loc );

                    // If several rows are flagged B, the last one read wins, because put
                    // overwrites the earlier entry.
                    if( "B".equals( instFlag ) )
                    {
                        m_defLocale.put(  context.getTargetNameSpace(),loc );
                    }
                }
            }
            catch( SQLException se )
            {
                if( log.test( this, Log.EXCEPTION ) )
                    log.write( this, "Failed to execute sql " + m_locale,
                                        Log.EXCEPTION ) ;
                // Rethrown unchecked, carrying only the message. _inited stays unmarked, so a
                // later call retries the load.
                RuntimeException rte = new RuntimeException( se.getMessage() );
                throw rte;
            }
            finally
            {
                if( results != null )
                {
                    try
                    {
                        results.close();
                    }
                    catch( Exception noOp )
                    {
                    }
                    results = null;
                }
                if( pstmt != null )
                {
                    try
                    {
                        pstmt.close();
                    }
                    catch( Exception noOp )
                    {
                    }
                    pstmt = null;
                }
                // The connection is released only after the result set and the statement are
                // closed.
                context.releaseConnection( constr );
            }

            if( log.test( this, Log.PROCEDURE ) )
            {
                log.write( this, "End _init()", Log.PROCEDURE ) ;
            }
            // The namespace is marked only after the load completes; the exception path never
            // reaches this point.
            _inited.put(context.getTargetNameSpace(),"true");
        }
    }


}

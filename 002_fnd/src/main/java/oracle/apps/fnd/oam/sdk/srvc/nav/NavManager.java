/*
 * Keeps the navigation model for a set of pages and uses it to maintain breadcrumb trails.
 * Initialization passes a path to NavXMLParser and stores its two tables: one from page key to
 * OAMPage, and one that the code reads as a key leading to a page key. Each crumb is an ArrayMap
 * holding the page key under "page", a display name under PAGE_NAME and a URL under "url"; a newly
 * added current crumb's URL carries a "DISABLED_URL_" prefix, which enableURL strips later. The
 * setNavigationMap variants trim a trail back to the nearest parent of the target page and append
 * it, while checkNavigationMap trims back to a page already in the trail. Both record each dropped
 * crumb in a caller-supplied HashMap, keyed by that crumb's URL, with the trail it came from as
 * the value. Most lookups need initialize to have succeeded first, and after cleanup the tables
 * are null.
 */
package oracle.apps.fnd.oam.sdk.srvc.nav;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletConfig;

import oracle.apps.fnd.oam.sdk.common.OAMConstants;
import oracle.apps.fnd.oam.sdk.srvc.Service;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

public class NavManager implements Service , OAMConstants
{
    public static final String SERVICE_NAME
        = "oracle.sysman.emSDK.eml.srvc.Nav.NavManager";

    public static final String RCS_ID =
    "$Header: NavManager.java 120.1 2005/10/12 12:24:12 devuser noship $";

    private static final String clNm =
    "oaossn.NavManager";

    /**
     * Page key to OAMPage, replaced wholesale by initialize with the parser's table, so lookups
     * before a successful initialize find nothing.
     */
    private Hashtable m_navTable = new Hashtable();
    /**
     * Maps a key to a page key of m_navTable; getName falls back to it, and checkNavigationMap
     * resolves its incoming key through it.
     */
    private Hashtable m_fileTable = new Hashtable();
    private Hashtable m_routes = new Hashtable();
    /**
     * Set only after a successful parse; initialize(String) returns early once it is true, so the
     * tables are loaded at most once per instance.
     */
    private boolean   m_isInitialized = false;
    /**
     * Static and false, it gates the extra before/after trail dumps and OAMPage prints; print and
     * printFiles still log their entries regardless.
     */
    private static boolean DEBUG = false;

    public static final String DELIMITER = ";";
    public static final String PAGE_NAME = "pageName";
    public static final String PAGE = "urlPage";

    /**
     * Holds the same prefix text as the literal that enableURL strips and setNavigationMap
     * prepends to the current crumb's URL.
     */
    private static final String DISABLE = "DISABLED_URL_";
    private static final String NULL_PAGES = "NULL_PAGES";
    private static final String NULL_ROUTE = "NULL_ROUTE";
    private static final String PAGE_ABSENT = "PAGE_ABSENT";
    private static final String LG_ROUTEID_NOT_FOUND = " Route Id not found";

    /* Constructors */
    public NavManager()
    {
        m_navTable = new Hashtable();
    }

    /**
     * Loads the tables from the given UIX path, trimmed, through NavXMLParser. A null or empty
     * path only logs a failure and leaves the instance uninitialized, so a later call with a real
     * path can still succeed; once a load has succeeded, further calls do nothing, even with a
     * different path.
     */
    public void initialize(String puixPath)
    {
        if( m_isInitialized ) return;

        String lOA_HTML = puixPath;
        String lProp = "oracle.cabo.servlet.xml.UIXPATH";
        if ( JavaUtil.isNullOrEmpty(lOA_HTML) )
        {
            Logger.println("Fail to Initialize Navigation Service. " +
            "Servlet property: "
                + lProp + " is Not defnied.  lOA_HTML=" + lOA_HTML,
                    3);
        }
        else
        {
            Logger.println("Servlet property: "
                + lProp + "= " + lOA_HTML, 1);
            NavXMLParser lParser = new NavXMLParser(lOA_HTML.trim());
            m_fileTable = lParser.getFileTable();
            m_navTable = lParser.getNavTable();
            m_isInitialized = true;
            Logger.println("Successfully to Initialize Navigation Service. ",
                3);

        }
    }

    public boolean isInitialized()
    {
        return m_isInitialized;
    }

    /* Service methods */
    @Override
    public void initialize(ServletConfig pConfig)
    {
        // Reads the path from the servlet init parameter named by lProp. When it is missing, the
        // failure is only logged and the manager stays uninitialized, so initialize(String) can be
        // called later with a path from elsewhere.
        String lProp = "oracle.cabo.servlet.xml.UIXPATH";
        String lOA_HTML = pConfig.getInitParameter(lProp);

        if( JavaUtil.isNullOrEmpty(lOA_HTML) )
        {
           Logger.println("Fail to Initialize Navigation Service. " +
            "Servlet property: "
                + lProp + " not defined. Will Try at Login",
                3);
        }

        if ( ! JavaUtil.isNullOrEmpty(lOA_HTML) )
        {
            initialize(lOA_HTML);
        }
    }

    //===========================================================
    
    public String getKey(String pFileKey)
    {
        // Returns the m_fileTable entry for the key, or null when absent; the value is a key of
        // m_navTable.
        return (String) m_fileTable.get(pFileKey);
    }


    /**
     * Returns the list of pages published under the bread crumb
     * for the given route id.
     *
     */
    public ArrayList getRouteElements(String pRouteId)
    {
        return  (ArrayList ) m_routes.get(pRouteId);
    }

    /**
     * Collects the "page" key of each crumb in trail order. A null or empty trail yields null
     * rather than an empty list, so callers must check for null; every element must be an
     * ArrayMap.
     */
    public ArrayList getRouteElements(Vector pAList)
    {
        ArrayList lCrumbs = null;
        if ( pAList!= null && pAList.size() > 0 )
        {
            lCrumbs = new ArrayList();
            int lsize = pAList.size();
            for (int i = 0; i < lsize; i++)
            {
                ArrayMap lMap = (ArrayMap)pAList.get(i);
                lCrumbs.add(lMap.get("page"));
            }
        }
        return lCrumbs;
    }
    /**
     * Tries the key as a page key first, then as an m_fileTable key whose value is the page key,
     * and returns null when neither resolves. For example, a key absent from m_navTable but mapped
     * to "P" in m_fileTable yields the name of page "P".
     */
    public String getName(BajaContext context, String pKey)
    {
        String lName = null;
        OAMPage lPage = (OAMPage)m_navTable.get(pKey);
        if ( lPage == null )
        {
            String lFileKey = (String)m_fileTable.get(pKey);
            lPage = (lFileKey == null) ? null : (OAMPage)m_navTable.get(lFileKey);
        }
        if( lPage != null )
        {
            lName = lPage.getName(context);
        }
        return lName;
    }

    /**
     * The key must be present in m_navTable, because the looked-up page is dereferenced without a
     * null check.
     */
    public boolean isRoot(String pFileKey)
    {
        OAMPage lPage = (OAMPage)m_navTable.get(pFileKey);
        return lPage.isRoot();
    }

    /**
     * Same test as isRoot(String), but the page key comes from the crumb's "page" entry, and the
     * page is printed and the result logged; the key must resolve in m_navTable.
     */
    public boolean isRoot(ArrayMap pArrayMap)
    {
        String lMethodNm = "isRoot";
        String lHdr =  "OAM:." + clNm + "."  + lMethodNm + ".";
        Logger.println(clNm, lMethodNm, "In", 0);

        String lFileKey = (String)pArrayMap.get("page");
        OAMPage lPage = (OAMPage)m_navTable.get(lFileKey);
        lPage.print();
        Logger.println(clNm, lMethodNm, "lPage.isRoot():" + lPage.isRoot(),
            0);
        Logger.println(clNm, lMethodNm, "Out", 0);
        return lPage.isRoot();

    }

    /**
     * True when the trail's last crumb is for the given page key. The trail must be non-empty,
     * since Vector.lastElement throws NoSuchElementException on an empty one.
     */
    public boolean isLastPage(String pFileKey, Vector pArrayMaps)
    {
        ArrayMap lLastMap = (ArrayMap) pArrayMaps.lastElement();
        String lLast = (String) lLastMap.get("page");

        return lLast.equals(pFileKey);
    }

    /**
     * Builds a crumb holding the page key, the page's display name and the URL exactly as given,
     * with no prefix. The key must be present in m_navTable.
     */
    private ArrayMap createMap(BajaContext context, String pKey, String pURL)
    {
        OAMPage lPage = (OAMPage)m_navTable.get(pKey);
        ArrayMap lArMap = new ArrayMap(1);
        lArMap.put("page", pKey);
        lArMap.put(PAGE_NAME, lPage.getName(context));
        lArMap.put("url", pURL);
        return lArMap;
    }

    /**
     * Called for each crumb dropped from a trail. The crumb's URL is enabled first, in place, so
     * the map key is the URL without the "DISABLED_URL_" prefix; the value is the whole input
     * trail from before trimming. An existing entry for the same URL is replaced. A null map only
     * logs a warning, though the crumb has still been enabled.
     */
    private void upDateHashMap(ArrayMap pArrayMap, HashMap pMap,
                    Vector pArrayMaps)
    {

        enableURL(pArrayMap);
        String lURL = (String) pArrayMap.get("url");
        String lMeth = "oaossn.NavManager.upDateHashMap";


        if ( pMap != null )
        {
            if ( pMap.containsKey(lURL) )
            {
                pMap.remove(lURL);
            }
            pMap.put(lURL, pArrayMaps);

        }
        else
        {
            Logger.println("OAM:Warning",
                lMeth +":HashMap == null", 1);
        }
    }



    /* Service methods */
    @Override
    public void cleanup() {
        // Drops both tables, but m_isInitialized stays true, so initialize(String) will not reload
        // them and later lookups throw NullPointerException.
        m_navTable = null;
        m_fileTable = null;
    }

    /**
     * Starts a new trail holding a single crumb for the page, with the URL stored as given;
     * disableURL leaves it unchanged, so unlike the other variants no prefix is added. The key
     * must be present in m_navTable, since createMap dereferences the page.
     */
    public Vector setNavigationMap(BajaContext context, String pFileKey,
        String pURL, Page pPage) throws NullPointerException
    {
        String lMethNm = "setNavigationMap(" + pFileKey + "," + pURL + ")";
        Logger.println(clNm, lMethNm, "In", 0);
        Vector lArMaps = new Vector();
        OAMPage lPage = (OAMPage)m_navTable.get(pFileKey);
        ArrayMap lMap = createMap(context, pFileKey, pURL);
        disableURL(lMap);
        lArMaps.add(lMap);
        Logger.println(clNm, lMethNm, "Out", 0);
        return lArMaps;
    }

    /**
     * Trims the trail back to the nearest parent of the target page and appends a crumb for the
     * target. The result is a new Vector, but its crumb maps are shared with the input, so
     * enabling a URL here also changes the caller's maps. An unknown page returns the copy
     * unchanged, and a page with a null parent list gets nothing trimmed or appended.
     */
    public Vector setNavigationMap(BajaContext context, String pFileKey,
        String pURLPrefix, String pExtn, String pPropURL,
            Vector pArrayMaps, HashMap pMap, String pPageName)
    {
        String lMethNm = "setNavigationMap(" + pFileKey + "," +
             pURLPrefix + "," + pPropURL + ",V, HM)";
        Logger.println(clNm, lMethNm, "In", 0);

        if ( DEBUG )
        {
            Logger.println("OAM:","Before Set", 0);
            print(pArrayMaps);
        }

        // A null trail is treated as empty, so the walk below does nothing and, for a known page
        // with parents, the result holds just the new crumb.
        if ( pArrayMaps == null )
        {
            Logger.println("OAM::Warning","Input Vector null",
                0);
            pArrayMaps = new Vector();
        }
        int lSize = pArrayMaps.size();
        // Shallow copy: trimming removes entries from this copy while the walk reads positions
        // from the untouched input, so the indices stay valid as crumbs are removed.
        Vector lArMaps = new Vector(lSize);

        for(int i=0;i<lSize;i++)
        {
            lArMaps.add(pArrayMaps.get(i));
        }

        OAMPage lPage = (OAMPage)m_navTable.get(pFileKey);

        boolean isDuplicateCrumb = false;

        if(lPage != null)
        {
            ArrayMap lLastMap = null;

            if( DEBUG ) lPage.print();
            ArrayList lParents = lPage.getParents();
            String lParent = null;
            int lCount = 0;
            String lCheck = " ";
            if (lParents != null )
            {
                lSize = lArMaps.size();
                // Walks from the newest crumb backwards. A crumb that is a parent of the target
                // stops the walk (i is set to -1) and is kept; every other crumb, including an
                // earlier crumb for the target page itself, is recorded in pMap and removed.
                // Example: for the trail [A, B, C] and a target D whose parents include B, C is
                // recorded and removed, B stops the walk, and the result becomes [A, B, D].
                for( int i = (lSize-1); i >= 0 ; i-- )
                {
                    ArrayMap lMap = (ArrayMap) pArrayMaps.get(i);
                    lLastMap = lMap;
                    lParent = (String) lMap.get("page");
                    if ( DEBUG )
                    {
                        Logger.println("OAM:","lParent:"+lParent, 0);
                        Logger.println("OAM:","pPageKey:"+pFileKey,0);
                    }
                    lCheck = lCheck + " " + lParent;
                    if( lParent.equals(pFileKey) )
                    {
                        String lPresentPageURl = (String) lMap.get("url");
                        Logger.println("OAM:","lPresentPageURl-" +
                            lPresentPageURl, 0);
                        Logger.println("OAM:","pPropURL -" + pPropURL,
                            0);
                    }
                    else
                    {
                        if ( lParents.contains(lParent) )
                        {
                            i = -1;
                        }
                    }

                    // i is -1 only when the walk has just stopped at a parent, so that crumb is
                    // neither recorded nor removed.
                    if ( i!= -1 )
                    {
                        upDateHashMap(lMap, pMap, pArrayMaps);
                        lArMaps.remove(lMap); //remove lastMap
                    }
                }
                // An empty copy here means no crumb in the trail was a parent, so the new crumb
                // will start a fresh trail; the logs list the pages walked and the target's
                // parents.
                if ( lArMaps == null || lArMaps.size() == 0 )
                {
                    Logger.println("OAM:","Failed - SetNavigationMap :Page" +
                        pFileKey, 1);
                    Logger.println("OAM:","Pages in Current Route -" + lCheck,
                        1);
                    Logger.println("OAM:","Parenets of " +
                            pFileKey + ": " +
                            lPage.getParentsAsString(), 1);
                }
                if ( !isDuplicateCrumb )
                {
                    // lLastMap is the parent that stopped the walk, or the oldest crumb when no
                    // parent was found; its URL loses the prefix, while the new crumb below
                    // receives it.
                    if ( lLastMap != null)
                    {
                        enableURL (lLastMap);
                    }
                    // The URL is the prefix, the page's file name and pPropURL joined with no
                    // separator; for example "/a/", "p.jsp" and "?x=1" give "/a/p.jsp?x=1".
                    String lFileName = pURLPrefix + getFileName(pFileKey);
                    String lURL = lFileName + pPropURL;
                    Logger.println("OAM:","URL:"+lURL, 0);
                    ArrayMap lCurrent = new ArrayMap(1);
                    lCurrent.put("page", pFileKey);
                    String lPageName = null;
                    // A non-blank caller-supplied name overrides the page's own name; a
                    // whitespace-only name counts as blank.
                    if ( pPageName != null && pPageName.trim().length() >=1 )
                    {
                        lPageName = pPageName;
                    }
                    else
                    {
                        lPageName = lPage.getName(context);
                    }
                    lCurrent.put(PAGE_NAME, lPageName);
                    // The new current crumb is stored with the prefix; a later setNavigationMap
                    // call enables it, whether it is dropped or kept as the parent.
                    lCurrent.put("url","DISABLED_URL_" +lURL);
                    lArMaps.add (lCurrent);

                }

            }
        }
        else
        {
            Logger.println("OAM:","Key:"+pFileKey +" not found.",
                1);
        }
        if ( DEBUG )
        {
        Logger.println("OAM:","After Set", 0);
         print(lArMaps);
        }
        Logger.println(clNm, lMethNm, "Out", 0);
        return lArMaps;
    }

    /**
     * Trims the trail back to a page already in it, keeping that crumb as the last one and
     * recording each dropped crumb in pHM. pFileKey is first resolved through m_fileTable to a
     * page key. Example: for the trail [A, B, C] and a key that resolves to B, C is recorded and
     * removed and [A, B] is returned; if the page is not in the trail, every crumb is dropped and
     * the empty result is logged.
     */
    public Vector checkNavigationMap(String pFileKey, Vector pArMaps, HashMap pHM)
    {
        String lMethodName = "checkNavigationMap("+pFileKey+")";
        Logger.println(clNm, lMethodName, "In", 0);

        // A null trail is returned as it is, so callers must handle null.
        if ( pArMaps == null )
        {
            Logger.println("OAM::Warning","Vector-  pArrayMaps is Null",
                3);
            Logger.println(clNm, lMethodName, "Out", 0);
            return pArMaps;
        }

        if ( DEBUG )
        {
            Logger.println("OAM:","Before Check", 0);
            print(pArMaps);
        }

        String lFileKey = (String)m_fileTable.get(pFileKey);
        // An unresolvable key returns the input trail itself, untrimmed, with only its last
        // crumb's URL enabled in place; that trail must be non-empty.
        if ( lFileKey == null )
        {
            enableURL( (ArrayMap) pArMaps.lastElement() );
            Logger.println("OAM:","File: "+pFileKey +" doesn't exist",
                1);
            Logger.println(clNm, lMethodName, "Out", 0);
            return pArMaps;
        }

        // Shallow clone: removals happen on the clone while the walk reads the input by index, and
        // the crumb maps themselves stay shared.
        Vector lArMaps = (Vector)pArMaps.clone();

        // The resolved page key must be present in m_navTable, since its parents are read without
        // a null check.
        OAMPage lPage = (OAMPage)m_navTable.get(lFileKey);

        if( DEBUG ) lPage.print();
        ArrayList lParents = lPage.getParents();
        String lParent = null;
        ArrayMap lMap = null;
        String lCheck = " ";
        int lCount = 0;
        int lSize = pArMaps.size();
        int i =-1;
        // Walks from newest to oldest. Finding the page's crumb stops the walk (i = -1) and keeps
        // that crumb with its URL untouched; each crumb after it is recorded through upDateHashMap
        // and removed.
        for(i = (lSize-1); i>=0; i--)
        {
            lMap= (ArrayMap) pArMaps.get(i);
            lParent = (String) lMap.get("page");
            lCheck = lCheck + " " + lParent;
            if (lParent.equals(lFileKey))
            {
                i = -1;
            }
            else
            {
                upDateHashMap(lMap, pHM, pArMaps);
                lArMaps.remove(lMap);
            }
        }

        if( i >= 0)
        {
            disableURL(lMap);
        }

        if ( lArMaps == null || lArMaps.size() == 0)
        {
            Logger.println("OAM:WarningBread Crumb is empty",
                3);
            Logger.println("OAM:","CheckNavigationMap :Page" +
                lFileKey, 1);
            Logger.println("OAM:","Pages in Current Route -" + lCheck,
                1);
            Logger.println("OAM:","Parents of " +  lFileKey + ": " +
                lPage.getParentsAsString(), 1);
        }
        if ( DEBUG )
        {
            Logger.println("OAM:","After Check", 0);
            print(lArMaps);
        }
        Logger.println(clNm, lMethodName, "Out", 0);
        return lArMaps;
    }


    /**
     * Strips one leading "DISABLED_URL_" prefix, so "DISABLED_URL_p.jsp?a=1" becomes "p.jsp?a=1";
     * other strings come back unchanged. The URL must be non-null.
     */
    public String enableURL(String pURL)
    {
        String lURL = pURL;
        if (lURL.startsWith("DISABLED_URL_"))
        {
            lURL = lURL.substring("DISABLED_URL_".length());
        }
        return lURL;
    }

    /**
     * Writes the enabled URL back into the same map, so the change shows in every trail that
     * shares this crumb. The crumb must have a non-null "url".
     */
    private void enableURL(ArrayMap pMap)
    {
        String lMetName = "enableURL";
        String lURL = (String) pMap.get("url");
        lURL = enableURL(lURL);
        pMap.put("url",lURL);
    }

    private void disableURL(ArrayMap pMap)
    {
        /* intentionally leaves the map unchanged */
        return;
    }

    /**
     * Returns the page's file name, or null after logging when the key is not in m_navTable.
     */
    public String getFileName(String pKey)
    {
        String lMetName = "getFileName";
        String lFileName = null;
        OAMPage lPage = (OAMPage)m_navTable.get(pKey);
        if( lPage!=null )
        {
            lFileName = lPage.getFileName();
        }
        else
        {
            Logger.println(clNm, lMetName, "File not found: for " + pKey,
                1);
        }
        return lFileName;
    }

    /**
     * Unknown keys are logged and reported as not secure.
     */
    public boolean isSecure(String pKey)
    {
        String lMetName = "isSecure";
        boolean lIsSecure = false;
        OAMPage lPage = (OAMPage)m_navTable.get(pKey);
        if( lPage!=null )
        {
            lIsSecure = lPage.isSecure();
        }
        else
        {
            Logger.println(clNm, lMetName, "File not found: for " + pKey,
                1);
        }
        return lIsSecure;
    }

    /**
     * Direct lookup, returning null when the key is not a key of m_navTable.
     */
    public OAMPage getPage(String pKey)
    {
        return (OAMPage)m_navTable.get(pKey);
    }

    /**
     * Logs each page key in m_navTable and prints its OAMPage, in hashtable order rather than the
     * parsed order.
     */
    public void print()
    {
        String lMetName = "print";
        if (DEBUG)
        {
            Logger.println(clNm, lMetName,"In", 0);
        }
        Enumeration lEnum = m_navTable.keys();
        while ( lEnum.hasMoreElements() )
        {
            String lKey = (String) lEnum.nextElement();
            OAMPage lPage = (OAMPage)m_navTable.get(lKey);
            Logger.println("Child: " + lKey, 0);
            if( DEBUG )
                Logger.systemOutPrintln("Child: " + lKey);

            lPage.print();
        }
        if (DEBUG)
        {
                Logger.println(clNm, lMetName,"Out", 0);
        }
    }

    /**
     * Logs each m_fileTable entry as a key and the page key it maps to.
     */
    public void printFiles()
    {
        String lMetName = "printFiles";
        if (DEBUG)
        {
            Logger.println(clNm, lMetName,"In", 0);
        }
        Enumeration lEnum = m_fileTable.keys();
        while ( lEnum.hasMoreElements()  )
        {
            String lKey = (String) lEnum.nextElement();
            String lValue = (String) m_fileTable.get(lKey);
            String lPrint = "File:" + lKey + "  Page Key:" + lValue;
            Logger.println(lPrint, 0);
            if( DEBUG )
                Logger.systemOutPrintln(lPrint);
        }
        if (DEBUG)
        {
                Logger.println(clNm, lMetName,"Out", 0);
        }
    }

    /**
     * Logs one crumb's display name and URL; a null crumb is ignored.
     */
    public static void print(ArrayMap pArrayMap)
    {
        if( pArrayMap == null ) return;
        String lKey = (String) pArrayMap.get(PAGE_NAME);
        String lValue = (String) pArrayMap.get("url");

        Logger.println("OAM:","Key:"+lKey +"   Value:"+lValue,
            0);
    }

    /**
     * Logs each crumb of a trail in order, oldest first; a null trail is ignored.
     */
    public static void print(Vector pArrayMaps)
    {
        if( pArrayMaps == null ) return;
        String lMethodName = "print Vector";


        Logger.println(clNm, lMethodName, "In", 0);

        int lSize = pArrayMaps.size();
        for (int i=0; i< lSize; i++)
        {
            ArrayMap lMap = (ArrayMap) pArrayMaps.get(i);
            print(lMap);
        }
        Logger.println(clNm, lMethodName, "Out", 0);

    }


    /**
     * Logs each saved URL, followed by the trail that upDateHashMap stored for it.
     */
    public static void print(HashMap pMap)
    {
        if ( pMap == null ) return;

        String lMethodName = "print HashMap";


        Logger.println(clNm, lMethodName, "In", 0);

        Set lSet = pMap.keySet();
        Iterator lKeys = lSet.iterator();
        while (lKeys.hasNext())
        {
            String lKey = (String ) lKeys.next();
            Logger.println("OAM:","lKey:"+lKey, 0);

            Vector lV = (Vector) pMap.get(lKey);
            print(lV);
        }
        Logger.println(clNm, lMethodName, "Out", 0);
    }

    /**
     * Each value must be a Vector of crumbs, as in print(HashMap); a value of any other type
     * throws ClassCastException at the cast.
     */
    public static void print(Hashtable pTable)
    {
        if ( pTable == null ) return;

        String lMethodName = "print Hashtable";

        Logger.println(clNm, lMethodName, "In", 0);

        Set lSet = pTable.keySet();
        Iterator lKeys = lSet.iterator();
        while (lKeys.hasNext())
        {
            String lKey = (String ) lKeys.next();
            Logger.println("OAM:","lKey:"+lKey, 0);

            Vector lV = (Vector) pTable.get(lKey);
            print(lV);
        }
        Logger.println(clNm, lMethodName, "Out", 0);
    }

    /**
     * Checks whether the parameter named in pURLSub exists in pMainURL
     * with the same value.
     * @param pMainURL the main URL
     * @param pURLSub the sub URL
     * @return true if the parameter given by the sub URL and
     * the same key value pair exist in the main URL
     */
    private boolean doesURLExist(String pMainURL, String pURLSub)
    {
        // Parses pURLSub as a "$name=value" parameter. The name runs from just after the last "$"
        // before the last "=" up to that "=", and the value keeps its leading "=". Without "=",
        // the name is everything after the last "$" and the value stays null. A null or empty
        // input on either side gives false.
        boolean lExist = false;
        if ( !JavaUtil.isNullOrEmpty(pMainURL)  &&
                    !JavaUtil.isNullOrEmpty(pURLSub) )
        {
            int lEqu   = pURLSub.lastIndexOf("=");
            int lDollar = pURLSub.lastIndexOf("$");

           String lNameS = null;
           String lValueS = null;
            if( lEqu > -1 )
            {
                lNameS = pURLSub.substring(pURLSub.substring(0,lEqu).
                                        lastIndexOf("$") + 1, lEqu );

                lValueS = pURLSub.substring(lEqu);
            }
            else
            {
                lNameS = pURLSub.substring(lDollar+1);
            }

            // Finds the first occurrence of the name in pMainURL and takes that parameter's value
            // from its "=" up to the next "$", or to the end. Example: main "$x1=y$a=b$x2=y$" and
            // sub "$a=b" put "a" at 6, "=" at 7 and "$" at 9, so the value is "=b", which matches
            // the sub's "=b".
            int lNameIndex = pMainURL.indexOf(lNameS);
            int lEquIndex = pMainURL.indexOf("=", lNameIndex);
            int lDollarIndex = pMainURL.indexOf("$", lEquIndex);
            String lValueMURL   = null;
            if( lEquIndex > -1 )
            {
                if ( lDollarIndex > lEquIndex )
                {
                    lValueMURL = pMainURL.substring(lEquIndex , lDollarIndex );
                }
                else
                {
                    lValueMURL = pMainURL.substring(lEquIndex);
                }
            }

            // All three must hold: the name occurs, the whole sub string occurs literally in the
            // main URL, and the two values compare equal through JavaUtil.areEqual.
            if ( lNameIndex > -1
                    && (pMainURL.indexOf(pURLSub) > -1 )
                        && JavaUtil.areEqual(lValueMURL, lValueS) )
            {
                lExist = true;
            }
        }
        return lExist;
    }

    /**
     * Test Method
     */
    public static void main(String argv[]) throws Exception
    {
        // Exercises only the empty-path branch of initialize(String), which logs the failure and
        // leaves the manager uninitialized.
        NavManager nm  = new NavManager();
        Logger.systemOutPrintln("Creating Nav Map ");
        nm.initialize("");
        Logger.systemOutPrintln("Done ");
    }

    /**
     * Runs doesURLExist over fixed cases, prints each case whose result differs from the expected
     * one, then prints the overall status. The cases expected to give false are: two nulls; "$a="
     * against a main holding "$a=b", where the values "=" and "=b" differ; "$a=b" against a main
     * ending in "$a="; and unrelated names.
     */
    void tDoesURLExist()
    {
        String lMainURL = null;
        String lSubURL  = null;
        boolean lSuccess = true;
        if( doesURLExist(lMainURL,lSubURL) )
        {
            Logger.systemOutPrintln("Failed. Case:");
            Logger.systemOutPrintln("lMainURL: " + lMainURL );
            Logger.systemOutPrintln("lSubURL: " + lSubURL );
            lSuccess = false;
        }
        lMainURL = "a=b";
        lSubURL  = "a=b";
        if( !doesURLExist(lMainURL,lSubURL) )
        {
            Logger.systemOutPrintln("Failed. Case:");
            Logger.systemOutPrintln("lMainURL: " + lMainURL );
            Logger.systemOutPrintln("lSubURL: " + lSubURL );
            lSuccess = false;
        }
        lMainURL = "$a=b";
        lSubURL  = "$a=b";
        if( !doesURLExist(lMainURL,lSubURL) )
        {
            Logger.systemOutPrintln("Failed. Case:");
            Logger.systemOutPrintln("lMainURL: " + lMainURL );
            Logger.systemOutPrintln("lSubURL: " + lSubURL );
            lSuccess = false;
        }
        lMainURL = "$x1=y$a=b$x2=y$";
        lSubURL  = "$a=b";
        if( !doesURLExist(lMainURL,lSubURL) )
        {
            Logger.systemOutPrintln("Failed. Case:");
            Logger.systemOutPrintln("lMainURL: " + lMainURL );
            Logger.systemOutPrintln("lSubURL: " + lSubURL );
            lSuccess = false;
        }
        lMainURL = "$x1=y$a=b$x2=y$";
        lSubURL  = "$a=";
        if( doesURLExist(lMainURL,lSubURL) )
        {
            Logger.systemOutPrintln("Failed. Case:");
            Logger.systemOutPrintln("lMainURL: " + lMainURL );
            Logger.systemOutPrintln("lSubURL: " + lSubURL );
            lSuccess = false;
        }
        lMainURL = "$x1=y$a=";
        lSubURL  = "$a=";
        if( !doesURLExist(lMainURL,lSubURL) )
        {
            Logger.systemOutPrintln("Failed. Case:");
            Logger.systemOutPrintln("lMainURL: " + lMainURL );
            Logger.systemOutPrintln("lSubURL: " + lSubURL );
            lSuccess = false;
        }
        lMainURL = "$x1=y$a=";
        lSubURL  = "$a=b";
        if( doesURLExist(lMainURL,lSubURL) )
        {
            Logger.systemOutPrintln("Failed. Case:");
            Logger.systemOutPrintln("lMainURL: " + lMainURL );
            Logger.systemOutPrintln("lSubURL: " + lSubURL );
            lSuccess = false;
        }
        lMainURL = "$x";
        lSubURL  = "$x";
        if( !doesURLExist(lMainURL,lSubURL) )
        {
            Logger.systemOutPrintln("Failed. Case:");
            Logger.systemOutPrintln("lMainURL: " + lMainURL );
            Logger.systemOutPrintln("lSubURL: " + lSubURL );
            lSuccess = false;
        }
        lMainURL = "$x";
        lSubURL  = "$y";
        if( doesURLExist(lMainURL,lSubURL) )
        {
            Logger.systemOutPrintln("Failed. Case:");
            Logger.systemOutPrintln("lMainURL: " + lMainURL );
            Logger.systemOutPrintln("lSubURL: " + lSubURL );
            lSuccess = false;
        }
        lMainURL = "x";
        lSubURL  = "y";
        if( doesURLExist(lMainURL,lSubURL) )
        {
            Logger.systemOutPrintln("Failed. Case:");
            Logger.systemOutPrintln("lMainURL: " + lMainURL );
            Logger.systemOutPrintln("lSubURL: " + lSubURL );
            lSuccess = false;
        }
        lMainURL = "x";
        lSubURL  = "y";
        if( doesURLExist(lMainURL,lSubURL) )
        {
            Logger.systemOutPrintln("Failed. Case:");
            Logger.systemOutPrintln("lMainURL: " + lMainURL );
            Logger.systemOutPrintln("lSubURL: " + lSubURL );
            lSuccess = false;
        }
        Logger.systemOutPrintln("Tes tDoesURLExist Success Status:" + lSuccess);
    }

    /**
     * Trims the same way as the String variant, but builds the new crumb's URL with
     * PageUtil.getDestination from the page's file name and pParams. It also stores the result of
     * PageUtil.generateRedirectPage under PAGE. The backward walk, the parent test, the pMap
     * recording and the shared crumb maps behave as in that variant.
     */
    public Vector setNavigationMap(BajaContext context, String pFileKey,
        String pURLPrefix, Dictionary  pParams,
            Vector pArrayMaps, HashMap pMap, String pPageName)
    {
        String lMethNm = "setNavigationMap(B" + pFileKey + "," +
             "S,D,V, HM)";
        Logger.println(clNm, lMethNm, "In", 0);

        if ( DEBUG )
        {
            Logger.println("OAM:","Before Set", 0);
            print(pArrayMaps);
        }

        if ( pArrayMaps == null )
        {
            Logger.println("OAM::Warning","Input Vector null",
                1);
            pArrayMaps = new Vector();
        }
        int lSize = pArrayMaps.size();
        Vector lArMaps = new Vector(lSize);

        for(int i=0;i<lSize;i++)
        {
            lArMaps.add(pArrayMaps.get(i));
        }

        OAMPage lPage = (OAMPage)m_navTable.get(pFileKey);

        boolean isDuplicateCrumb = false;

        if(lPage != null)
        {
            ArrayMap lLastMap = null;

            if( DEBUG ) lPage.print();
            ArrayList lParents = lPage.getParents();
            String lParent = null;
            int lCount = 0;
            String lCheck = " ";
            if (lParents != null )
            {
                lSize = lArMaps.size();
                // As before: stop at and keep the first parent found from the end, and record and
                // remove every other crumb, including an earlier crumb for the target page.
                for( int i = (lSize-1); i >= 0 ; i-- )
                {
                    ArrayMap lMap = (ArrayMap) pArrayMaps.get(i);
                    lLastMap = lMap;
                    lParent = (String) lMap.get("page");
                    if ( DEBUG )
                    {
                        Logger.println("OAM:","lParent:"+lParent, 0);
                        Logger.println("OAM:","pPageKey:"+pFileKey,0);
                    }
                    lCheck = lCheck + " " + lParent;
                    if( lParent.equals(pFileKey) )
                    {
                        PageUtil.getDestination(context, null, pParams, null);
                        String lPresentPageURl = (String) lMap.get("url");

                            if ( DEBUG )
                        {
                                Logger.println("OAM:","lPresentPageURl-" + lPresentPageURl,
                            0);
                        }
                    }
                    else
                    {
                        if ( lParents.contains(lParent) )
                        {
                            i = -1;
                        }
                    }

                    if ( i!= -1 )
                    {
                        upDateHashMap(lMap, pMap, pArrayMaps);
                        lArMaps.remove(lMap); //remove lastMap
                    }
                }
                if ( lArMaps == null || lArMaps.size() == 0 )
                {
                    Logger.println("OAM:","Failed - SetNavigationMap :Page" +
                        pFileKey, 1);
                    Logger.println("OAM:","Pages in Current Route -" + lCheck,
                        1);
                    Logger.println("OAM:","Parenets of " +
                            pFileKey + ": " +
                            lPage.getParentsAsString(), 1);
                }
                if ( !isDuplicateCrumb )
                {
                    // The kept parent, or the oldest crumb when none was found, has its URL
                    // enabled, so the prefix moves to the crumb added below.
                    if ( lLastMap != null)
                    {
                        enableURL (lLastMap);
                    }
                    String lFileName = getFileName(pFileKey);

                    String lURL = PageUtil.getDestination(context, lFileName,
                                            pParams,null) ;

                    Logger.println("OAM:","URL:"+lURL, 0);
                    ArrayMap lCurrent = new ArrayMap(1);
                    lCurrent.put("page", pFileKey);
                    String lPageName = null;
                    if ( pPageName != null && pPageName.trim().length() >=1 )
                    {
                        lPageName = pPageName;
                    }
                    else
                    {
                        lPageName = lPage.getName(context);
                    }
                    lCurrent.put(PAGE_NAME, lPageName);

                    // The redirect page goes under PAGE; only "url" carries the URL, with the prefix.
                    Page lRURL = PageUtil.generateRedirectPage(context,
                        lFileName, pParams);

                    lCurrent.put(PAGE,lRURL);

                    lCurrent.put("url","DISABLED_URL_" +lURL);
                    lArMaps.add (lCurrent);

                }

            }
        }
        else
        {
            Logger.println("OAM:","Key:"+pFileKey +" not found.",
                1);
        }
        if ( DEBUG )
        {
        Logger.println("OAM:","After Set", 0);
         print(lArMaps);
        }
        Logger.println(clNm, lMethNm, "Out", 0);
        return lArMaps;
    }
}

package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OASessionCookie;
import oracle.apps.fnd.framework.OASessionCookieInfo;
import oracle.jbo.ApplicationModule;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.jbo.http.HttpContainer;

/**
 * Used for storing application modules between requests.
 */
public class OAApplicationModuleCache implements Serializable
{
    public static final String RCS_ID="$Header: OAApplicationModuleCache.java 120.2 2005/08/06 09:38:37 atgops1 noship $";
    /**
     * Runs once, when the class is initialized, and records the header with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.webui");

    // Hashtable that stores all the application modules that are instantiated
    // per session. This cache is used to store the application module information
    // between two JSP requests.
    private Hashtable   mAMCache  = new Hashtable(11);

    // Session cookies for the cached application modules; not serialized.
    private transient  Hashtable   mTransientAMCache = new Hashtable(11);

    /**
     * Returns hashtable of all the session cookie entries in the cache.
     */
    public Hashtable getApplicationModuleEntries(HttpSession session, 
                                                 HttpServletRequest request,
                                                 HttpServletResponse response)
    {
        // Returns null, not an empty table, when nothing is cached.
        if((mAMCache == null) || (mAMCache.size() == 0))
            return null;

        // If the transient hashtable is not null, and is fully uptodate
        // then just return it.
        if((mTransientAMCache != null) && 
           (mTransientAMCache.size() > 0) &&
           (mAMCache != null) &&
           (mTransientAMCache.size() == mAMCache.size()))
        {
            // Refresh the user data on the cached session cookies.
            setSessionCookieUserDataOnTransients(session, request, response);

            return mTransientAMCache;
        }

        // Resolves every cookie through the registry and replaces the transient table, so the next
        // call takes the fast path.
        Hashtable tHashtable = new Hashtable(mAMCache.size());
        String    theKey     = null;
        OASessionCookie    currCookie = null;

        for(Enumeration e = mAMCache.keys(); e.hasMoreElements();)
        {
            theKey = (String)e.nextElement();
            currCookie = OAJSPApplicationRegistry.findSessionCookie(session, request, response, 
                                           (OASessionCookieInfo)mAMCache.get(theKey));
            // findSessionCookie must not return null here, because Hashtable rejects null values.
            tHashtable.put(theKey, currCookie);
        }

        mTransientAMCache = tHashtable;
        return tHashtable;
    }

    /**
     * Returns the application module information in the cache.
     */
    OASessionCookieInfo getApplicationModuleInfo(String amName)
    {
        // Returns the stored info only, with no cookie resolution. The result is null for unknown
        // names.
        return (OASessionCookieInfo)mAMCache.get(amName);
    }

    /**
     * Returns the session cookie entry in the cache.
     */
    OASessionCookie getApplicationModuleEntry(OAPageContext pageContext, String amName)
    {

        // pageContext must be an OAPageContextImpl.
        OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
            return getApplicationModuleEntry(pageContextImpl.getSession(), pageContextImpl.getRequest(),
                pageContextImpl.getResponse(), amName);
    }

    /**
     * Returns the session cookie entry in the cache.
     */
    OASessionCookie getApplicationModuleEntry(HttpSession session, 
                                           HttpServletRequest request,
                                           HttpServletResponse response, 
                                           String amName)
    {
        if(mAMCache == null || mAMCache.size() == 0)
            return null;
        OASessionCookie    currCookie     = null;

        // If the transient hashtable is not null, and is fully uptodate
        // then just return it.
        if((mTransientAMCache != null) && 
           (mTransientAMCache.size() > 0) &&
           (mAMCache != null) &&
           (mTransientAMCache.size() == mAMCache.size()))
        {
            // On the fast path the cookie is returned from the transient table and only refreshed
            // with the current ICX cookie.
            currCookie = (OASessionCookie)mTransientAMCache.get(amName);

            String icxSessionCookie = null;
            icxSessionCookie = OAJSPHelper.getIcxCookie(request);

            // Perform user data specific verification on the cookie entry.
            setSessionCookieUserData((OAHttpSessionCookieImpl)currCookie, session, request, response, 
                                      amName, icxSessionCookie);
            return currCookie;
        }
        // The slow path resolves just this module and adds it. Once every module is resolved the
        // sizes match and the fast path applies.
        currCookie = OAJSPApplicationRegistry.findSessionCookie(session, request, response, 
                                       (OASessionCookieInfo)mAMCache.get(amName));
        if(mTransientAMCache == null)
            mTransientAMCache = new Hashtable(11);  

        mTransientAMCache.put(amName, currCookie);

        return currCookie;
    }

    /*package*/ Enumeration getApplicationModuleKeys()
    {
        return mAMCache.keys();
    }

    public boolean containsApplicationModuleKey(String amName)
    {
        return mAMCache.containsKey(amName);
    }

    /**
     * Creates the application module information in the cache.
     */
    /*package*/ void putApplicationModuleEntry(String amName, 
                                         OASessionCookieInfo info,
                                         OASessionCookie  cookie
                                        )
    {
        // Both tables are updated together so their sizes stay equal. The cookie must not be null,
        // since Hashtable rejects null values.
        mAMCache.put(amName, info);

        if(mTransientAMCache == null)
            mTransientAMCache = new Hashtable(11);  

        mTransientAMCache.put(amName, cookie);
    }

    /**
     * Removes the application module information in the cache.
     */
    /* package */ void removeApplicationModuleEntry(String amName) 
    {
        // Removing from both tables keeps the size comparison meaningful.
        mAMCache.remove(amName);
        if(mTransientAMCache != null)
            mTransientAMCache.remove(amName);
    }

    // ===============  Private Methods =================//
    // Set the user's ICX session cookie data into the cached session cookies.
    private final void setSessionCookieUserDataOnTransients(HttpSession session, 
                                                            HttpServletRequest request,
                                                            HttpServletResponse response)
    {
        if((mTransientAMCache == null) || (mTransientAMCache.size() <= 0))
            return;

        String theKey     = null;
        OASessionCookieInfo info = null;
        OASessionCookie cookie   = null;
        
        String icxSessionCookie = null;

        for(Enumeration e = mTransientAMCache.keys(); e.hasMoreElements();)
        {
            theKey = (String)e.nextElement();
            if(mAMCache == null)
                return;
            
            // If we cannot retrieve the cookie information from the cache,
            // then just skip this entry.
            if(((info = (OASessionCookieInfo)mAMCache.get(theKey)) == null) ||
             ((cookie = (OASessionCookie)mTransientAMCache.get(theKey)) == null))
            {
                continue;
            }

            // The ICX cookie is read lazily, at most once, and only if some entry has both info
            // and cookie.
            if(icxSessionCookie == null)
              icxSessionCookie = OAJSPHelper.getIcxCookie(request);

            ((OAHttpSessionCookieImpl)cookie).setSessionCookieUserData(session, request, response, 
                    icxSessionCookie);
        }
    }

    // Set the user's ICX session cookie data into the session cookie.
    private final void setSessionCookieUserData(OAHttpSessionCookieImpl currCookie, 
                                                HttpSession session, 
                                                HttpServletRequest request,
                                                HttpServletResponse response,
                                                String amName,
                                                String icxSessionCookie)
    {
        // If we cannot retrieve the cookie information from the cache,
        // then just return.
        if((mAMCache == null) || 
           ((OASessionCookieInfo)mAMCache.get(amName) == null))
            return;

        ((OAHttpSessionCookieImpl)currCookie).setSessionCookieUserData(session, request, response, 
                                      icxSessionCookie);

        return;
    }

    // Removes the entries whose application modules are reserved without
    // retention level 1, or whose unmanaged timed-out release occurred.
    /* package */ void compactCacheBeforeSessionExpiration() 
    {
        if((mAMCache == null) || (mAMCache.size() == 0))
           return;

        // Only proceed when the transient hashtable is fully up to date.
        if((mTransientAMCache == null) || 
           (mTransientAMCache.size() <= 0) ||
           (mAMCache == null) ||
           (mTransientAMCache.size() != mAMCache.size()))
        {
            return;
        }
        OASessionCookie cookie = null;
        String      currKey = null;
        // Entries are removed while this key enumeration runs. Hashtable's Enumeration, unlike its
        // iterators, does not throw ConcurrentModificationException.
        for(Enumeration e = mTransientAMCache.keys(); e.hasMoreElements();)
        {
            currKey = (String)e.nextElement();
            cookie = (OASessionCookie)mTransientAMCache.get(currKey);

            if(cookie.isApplicationModuleReserved())
            {
                // Reserved modules stay cached only at retention level 1. Any other reserved
                // module is dropped.
                ApplicationModule mModule = cookie.useApplicationModule(false);
                if((mModule instanceof OAApplicationModule) &&
               (((OAApplicationModule)mModule).getRetentionLevel() == 1))
                {
                    continue;
                }
                else
                    removeApplicationModuleEntry(currKey);
            }
            else
            {
                // Unreserved modules are dropped only after an unmanaged timed-out release.
                if(((OAHttpSessionCookieImpl)cookie).unmanagedTimedoutReleaseOccurred())
                    removeApplicationModuleEntry(currKey);
            }
        }
    }

    /* package */ void disablePassivtionOnSessionExpiration()
    {
        if((mAMCache == null) || (mAMCache.size() == 0))
           return;

        // Only proceed when the transient hashtable is fully up to date.
        if((mTransientAMCache == null) || 
           (mTransientAMCache.size() <= 0) ||
           (mAMCache == null) ||
           (mTransientAMCache.size() != mAMCache.size()))
        {
            return;
        }
        OASessionCookie cookie = null;
        String      currKey = null;
        for(Enumeration e = mTransientAMCache.keys(); e.hasMoreElements();)
        {
            currKey = (String)e.nextElement();
            cookie = (OASessionCookie)mTransientAMCache.get(currKey);
            
            cookie.disablePassivationOnTimeout();
        }
    }

    /* package */ void invalidateServletSession(HttpSession mSession, boolean bDisablePassivation)
    {
        // With no session cookies the session is invalidated at once.
        HttpContainer container = HttpContainer.getInstanceFromSession(mSession);
        SessionCookie [] list = container.getSessionCookies();
        if (list == null || list.length == 0)
        {
          mSession.invalidate();
          return;
        }
        invalidateServletSessionRecursive(mSession,  bDisablePassivation,  list, list.length, 0);
    }
    

    /**
     * Takes each cookie's sync lock in array order, nested, and invalidates the session while
     * holding all of them. It stops at the first null entry, and later cookies are not locked.
     * Recursion depth equals the cookie count.
     */
    private void invalidateServletSessionRecursive(HttpSession mSession, boolean bDisablePassivation,
                                                   SessionCookie [] list,
                                                   int lListLength,
                                                    int lIndex)
    {
            // Base Case
        if((lIndex >= lListLength) || (list[lIndex] == null))
        {
            mSession.invalidate();
            return;
        }
        OASessionCookie  lSessionCookie = (OASessionCookie)list[lIndex];
        synchronized(lSessionCookie.getSyncLock())
        {
          // Disable passivation on this cookie when requested.
          if(bDisablePassivation) 
              lSessionCookie.disablePassivationOnTimeout();

          lIndex=lIndex+1;
        
          invalidateServletSessionRecursive(mSession,  bDisablePassivation,  list, lListLength, lIndex);
        }            
    }

    // Only the persistent cache is serialized.
    private final void writeObject(ObjectOutputStream outStream) throws IOException 
    {
        // Only the info table is written. Cookies are resolved again from it after reading.
        outStream.writeObject(mAMCache);
    }

    // Restores the persistent cache; the transient cache stays null until rebuilt.
    private final void readObject(ObjectInputStream inStream) 
           throws IOException, ClassNotFoundException 
    {
        mAMCache = (Hashtable)inStream.readObject();
    }
}

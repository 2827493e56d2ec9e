package oracle.apps.fnd.cache;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class maintains the caching definitions for the caches
 * maintained by AOL.
 *
 * Note that these cache definitions are hard-coded.
 */ 
public final class AolCaches {

// Global constants and variable constants

  public static final String RCS_ID="$Header: AolCaches.java 120.2 2005/10/05 09:25:39 user03 noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");
  
  /**
   * The static initializer collects every public static field of type AolCaches by reflection. A
   * new cache therefore needs only a new constant here.
   */
  public static final AolCaches FUNCTION_INFO_CACHE 
    = new AolCaches("FUNCTION_INFO_CACHE");
  public static final AolCaches FUNCTION_ANCESTOR_CACHE
    = new AolCaches("FUNCTION_ANCESTOR_CACHE");
  public static final AolCaches FUNCTION_ID_CACHE
    = new AolCaches("FUNCTION_ID_CACHE");
  public static final AolCaches GRANT_CACHE
    = new AolCaches("GRANT_CACHE");
  public static final AolCaches MENU_INFO_CACHE
    = new AolCaches("MENU_INFO_CACHE");
  public static final AolCaches MENU_ID_CACHE
    = new AolCaches("MENU_ID_CACHE");
  public static final AolCaches PROFILE_OPTION_CACHE
    = new AolCaches("PROFILE_OPTION_CACHE");
  public static final AolCaches PROFILE_OPTION_VALUE_CACHE
    = new AolCaches("PROFILE_OPTION_VALUE_CACHE");
  public static final AolCaches RESP_INFO_CACHE
    = new AolCaches("RESP_INFO_CACHE");
  public static final AolCaches RESP_ID_CACHE
    = new AolCaches("RESP_ID_CACHE");
  public static final AolCaches SECURITY_GROUP_INFO_CACHE
    = new AolCaches("SECURITY_GROUP_INFO_CACHE");
  public static final AolCaches SECURITY_GROUP_ID_CACHE
    = new AolCaches("SECURITY_GROUP_ID_CACHE");
  public static final AolCaches USER_INFO_CACHE
    = new AolCaches("USER_INFO_CACHE");
  public static final AolCaches USER_ID_CACHE
    = new AolCaches("USER_ID_CACHE");
  public static final AolCaches LOOKUP_CACHE
    = new AolCaches("LOOKUP_CACHE");

// Static data members
  private static final Vector s_caches;
  private static final String s_testing;
  
// Static initializer
  static
  {
    // Initialize the vector that holds references to all of the above.
    Field[] f = AolCaches.class.getFields();
    // getFields also returns RCS_ID and RCS_ID_RECORDED, hence the 2 subtracted: 17 public fields
    // give an initial capacity of 15. This is capacity only, because the loop filters fields by
    // type.
    s_caches = new Vector(f.length - 2);
    for (int i = 0; i < f.length; i++)
    {
      // Keeps only fields whose declared type can hold an AolCaches. The two String and boolean
      // fields are skipped.
      if (f[i].getType().isAssignableFrom(AolCaches.class))
      {
        try
        {
          s_caches.addElement(f[i].get(null));
        }
        catch (IllegalAccessException ex)
        {
          // Should never happen.
        }
      }
    }
    
    // Optional suffix appended to the cache names, so that a separate
    // "test" cache can use the same cache definitions.
    String s_str = null;
    try
    {
      s_str = System .getProperty("FND_AOLJ_CACHE_TESTING");
    }
    catch (Exception ex)
    {
    }
    // This is null when the property is unset or cannot be read, and then cache names carry no
    // suffix.
    s_testing = s_str;
  }

// Instance data members.    
  private String		m_name;
  private AppsCache	m_cache;

  // Private constructor. Set the cache file name
  private AolCaches(String name)
  {
    m_name = name;
  }
  
  /**
   * Returns the cache instance, creating it on first use.
   * @return AppsCache
   */
  public synchronized AppsCache getCache()
  {
    // The suffix is applied once, on the first call. For example, "LOOKUP_CACHE" becomes
    // "LOOKUP_CACHE" plus the suffix and stays that way.
    if (null == m_cache)
    {
      // Tweak the cache name, if necessary.
      if(null != s_testing)
      {
        m_name += s_testing;
      }
    
      // Create the AppsCache now.
      m_cache = new AppsCache("FND", m_name);
    }
    return m_cache;
  }
  
  /**
   * Returns true if the name identifies an AOL cache.
   * @param name the cache name.
   * @return boolean
   */
  public static boolean isAolCache(String name)
  {
    // Matching goes through AolCaches.equals, whose last branch compares m_name with the String.
    // Once getCache has added a testing suffix, only the suffixed name matches.
    for (Enumeration en = s_caches.elements(); en.hasMoreElements();)
    {
      if (en.nextElement().equals(name))
      {
        return true;
      }
    }
    
    return false;
  }

  /**
   * Returns true if the cache is an AOL cache.
   * @param cache the cache.
   * @return boolean
   */
  public static boolean isAolCache(AppsCache cache)
  {
    return isAolCache(cache.getComponentKey());
  }
  
  /**
   * Iterates over all registered caches; produces no output.
   */
  public static void dumpCaches()
  {
    for (Enumeration e = s_caches.elements(); e.hasMoreElements();) 
    {
      e.nextElement();
    }
  }

  /**
   * An AolCaches is equal by name alone to another AolCaches, an AppsCache whose component key
   * matches, or a String. String.equals does not return true for an AolCaches, so the relation
   * only holds in this direction.
   */
  public boolean equals(Object other) 
  {
	if (this == other)
    {
      	return true;
    }
    if (other instanceof AolCaches)
    {
      	AolCaches that = (AolCaches) other;
      	return this.m_name.equals(that.m_name);
    } 
    else if (other instanceof AppsCache)
    {
      	AppsCache that = (AppsCache) other;
      	return this.m_name.equals(that.getComponentKey());
    } 
    else
    {
      	return this.m_name.equals(other);
    }
  }
	
  public int hashCode()
  {
    // The hash is computed lazily and 0 means not yet computed. A name whose hash is 0 is
    // therefore recomputed on every call.
    int h = hash;
    if (h == 0)
    {
      h = hash = m_name.hashCode();
    }
    return h;
  }
  
  public String toString()
  {
    Class cl=AolCaches.class;
    String clName = cl.getName();
    String clVer = "$Revision: 120.2 $";
    String mName=String.valueOf(m_name);
    String mCache=String.valueOf(m_cache);
    String mSize=String.valueOf(s_caches.size());
    StringBuffer sb = new StringBuffer(50 + clName.length() + mName.length() + mCache.length() + mSize.length());
    sb.append("[").append(clName).append("@").append(Integer.toHexString(this.hashCode()));
    sb.append(" ").append(clVer);
    sb.append(" {").append(mName).append(",").append(mCache).append(",").append(mSize);
    sb.append("}]");
    return sb.toString();
  }
  private int hash;
}

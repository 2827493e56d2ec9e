/*
 * Hands out number-symbol accessors per locale through getInstance. It builds an accessor on the
 * first request, keeps it in a static cache keyed by locale and resource type, and returns that
 * same object on later requests. Subclasses supply the symbols by implementing the abstract
 * getters. The factory maps every resource type to JavaNumberResourceAccessor.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * NumberResourceAccessor
 *
 * NumberResourceAccessor retrieves the standard locale data
 * information for the locale specific number formatter.
 *
 */
public abstract class NumberResourceAccessor
{
  public static final String RCS_ID =
    "$Header: NumberResourceAccessor.java 120.0 2005/05/07 08:27:19 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources");
  
  /**
   * Shared by all callers for the life of the class. Entries are only added, never removed, so the
   * cache grows by one for each distinct locale and type pair.
   */
  private static Hashtable m_CashedResourceAccessor = new Hashtable();

  /////////////////////////////////////////////////////////////////////////////
  //
  // For Resource Selector
  //
  /////////////////////////////////////////////////////////////////////////////
  public static final int RESOURCE_JAVA = 7;
  /**
   * Because the default equals RESOURCE_JAVA, getInstance(locale) and getInstance(locale,
   * RESOURCE_JAVA) hit the same cache entry.
   */
  public static final int RESOURCE_DEFAULT = RESOURCE_JAVA; 

  public static NumberResourceAccessor getInstance(Locale locale, int resourceType)
  {
    return getNumberResourceAccessor(locale, resourceType);
  }

  public static NumberResourceAccessor getInstance(Locale locale)
  {
    return getInstance(locale, RESOURCE_DEFAULT);
  }

  private static NumberResourceAccessor getNumberResourceAccessor(Locale locale, 
                                             int resourceType)
  {
    // The key is the locale text followed by the type number; for example, en_US with 7 gives
    // en_US7. A null locale throws NullPointerException here.
    String key = locale.toString() + resourceType;
    
    NumberResourceAccessor instance 
                   = (NumberResourceAccessor)m_CashedResourceAccessor.get(key);
    if(instance == null) {
      switch(resourceType) {
        case RESOURCE_JAVA:
          instance = new JavaNumberResourceAccessor(locale);
          break;
        // An unrecognized type still builds a JavaNumberResourceAccessor, but it is cached under
        // its own key. For example, en_US3 gets an instance separate from en_US7.
        default:
          instance = new JavaNumberResourceAccessor(locale);
          break;
      }
      m_CashedResourceAccessor.put(key, instance);
    }
    return instance;
  }

  /////////////////////////////////////////////////////////////////////////////
  //
  // Abstract methods for Symbols
  //
  /////////////////////////////////////////////////////////////////////////////
  public abstract char getZeroDigitRes();
  /**
   * Like the getter above, these return symbols for the locale given at construction. An
   * implementation may return a fallback value rather than throw, as JavaNumberResourceAccessor
   * does for the currency getters.
   */
  public abstract char getGroupingSeparatorRes();
  public abstract char getDecimalSeparatorRes();
  public abstract char getPerMillRes();
  public abstract char getPercentRes();
  public abstract char getDigitRes();
  public abstract char getPatternSeparatorRes();
  public abstract String getInfinityRes();
  public abstract String getNaNRes();
  public abstract char getMinusSignRes();
  public abstract String getCurrencySymbolRes();
  public abstract String getInternationalCurrencySymbolRes();
  public abstract char getMonetaryDecimalSeparatorRes();

}

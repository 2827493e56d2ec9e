package oracle.apps.fnd.search.meta;

import java.util.Locale;

import oracle.apps.fnd.search.SearchContext;

/**
 * Provides locale specific features like user locale, default locale and more to come
 * here.
 * @see oracle.apps.fnd.search.meta.LocaleHelperFactory
 */
public interface LocaleHelper {
  public static final String RCS_ID = "$Header: LocaleHelper.java 120.7 2011/03/02 06:29:36 builder ship $";
  
  /**
   * Each call is given the SearchContext, and the interface holds no context itself, so one helper
   * can serve several contexts.
   */
  public Locale getDefaultLocale(SearchContext sc);
  
  public Locale getLocale(SearchContext sc, String langCode);
  
  public Locale[] getSupportedLocales(SearchContext sc);
}

/*
 * Obtains the LocaleHelper from the configuration manager that SearchUtil finds for the given
 * SearchContext; no helper is built here.
 */
package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Factory that creates Locale helper.
 *
 * @see oracle.apps.fnd.search.meta.LocaleHelper
 */
public class  LocaleHelperFactory {
  public static final String RCS_ID = "$Header: LocaleHelperFactory.java 120.7 2011/03/02 06:30:16 builder ship $";
  
  public static LocaleHelper makeLocaleHelper(SearchContext sc) {
    LocaleHelper lh = null;

    ConfigManager cf = SearchUtil.getConfigManager(sc);
    // Checks cf with SearchUtil.assertNotNull, passing the null-manager message, before
    // getLocaleHelper is called on it.
    SearchUtil.assertNotNull(new String(""), cf, "makeLocaleHelper() : null configuration manager");

    lh = cf.getLocaleHelper();
    return lh;
  }
}

/*
 * Declares a bundle with no entries, so it overrides nothing; under ResourceBundle.getBundle every
 * key lookup falls through to parent bundles, and a key found in none throws
 * MissingResourceException.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sv_SE extends ListResourceBundle {

  public static final String RCS_ID="$Header: LocaleElements_sv_SE.java 120.0 2005/05/07 08:25:56 buildsvc noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents() {
    
    return new Object[][] {
    };
  }
  
}

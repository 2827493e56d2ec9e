/*
 * Defines an empty contents table, so this bundle adds no keys; under ResourceBundle.getBundle
 * each lookup continues to the parent bundles and fails with MissingResourceException only when
 * none has the key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_zh_CN extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_zh_CN.java 120.0 2005/05/07 08:26:03 buildsvc noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    return new Object[][] {
  };
  }
}

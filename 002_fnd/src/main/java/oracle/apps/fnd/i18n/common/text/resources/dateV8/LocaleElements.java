/*
 * Adds no keys: getContents is inherited, so this dateV8 base returns exactly the same English
 * table as the dateDefault base.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import oracle.apps.fnd.common.VersionInfo;

/**
 * English date names: the base of the dateV8 family, used for every key a locale bundle does
 * not set. Holds exactly the keys V8DateResourceAccessor reads, which are the dateDefault ones.
 */
public class LocaleElements extends oracle.apps.fnd.i18n.common.text.resources.dateDefault.LocaleElements
{
  public static final String RCS_ID = "$Header: LocaleElements.java $";
  /**
   * This field hides the parent's, so each class records its own package when it is initialized.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV8" );
}

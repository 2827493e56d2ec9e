/*
 * Tells the help web configuration which locales iHelp serves and creates per-locale info for
 * them. createPerLocaleInfos returns a one-element collection holding a new IHelpPerLocaleInfo
 * when _hasContent accepts the locale, and an empty list otherwise. getKnownSupportedLocaleInfos
 * reports a single English locale entry.
 */
package oracle.apps.fnd.ihelp.ohwplugin;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.help.web.config.DefaultLocaleInfo;
import oracle.help.web.config.GlobalConfiguration;
import oracle.help.web.config.LocaleInfo;
import oracle.help.web.config.OHWConfigurationException;
import oracle.help.web.config.PerLocaleInfoProvider;

/**
 * @see PerLocaleInfoProvider
 */
public class IHelpPerLocaleInfoProvider extends PerLocaleInfoProvider
{
  /**
   * @see PerLocaleInfoProvider#createPerLocaleInfos
   */
  public Collection createPerLocaleInfos( GlobalConfiguration   globalConfig,
                                          LocaleInfo            locale  )
    throws OHWConfigurationException
  {
    // _hasContent returns true for every input, so any locale passed in gets an
    // IHelpPerLocaleInfo, not only the English default.
    if ( _hasContent( globalConfig, locale ) )
    {
      return Collections.singleton( new IHelpPerLocaleInfo( globalConfig, 
                                                            locale      ) );
    }
    return Collections.EMPTY_LIST;
  }
  
  /**
   * @see PerLocaleInfoProvider#getKnownSupportedLocaleInfos()
   */
  public List getKnownSupportedLocaleInfos()
  {
    // The same shared instance is returned on every call, wrapped in a new single-element list
    // that cannot be modified.
    return Collections.singletonList( _DEFAULT_LOCALE_INFO );
  }

  // --- Implementation ---
  
  private boolean _hasContent( GlobalConfiguration   globalConfig,
                               LocaleInfo            locale  )
  {
    return true;
  }
  
  /** 
   * We always support just one locale -- an alias for English.
   */
  private static final LocaleInfo _DEFAULT_LOCALE_INFO =
    new DefaultLocaleInfo( Locale.ENGLISH, null );
  
  // --- Checkin information ---
  public static final String RCS_ID =
    "$Header: IHelpPerLocaleInfoProvider.java 120.0 2005/08/26 11:55:27 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion( RCS_ID, 
                                    "oracle.apps.fnd.ihelp.contents.ohwplugin" );
}

/*
 * Exposes iHelp content to the help web configuration for one locale. The constructor keeps the
 * locale info and builds a single IHelpBook from the global configuration and that locale.
 * getBookInfos publishes the book as one entry named "iHelp". getContentLocations walks the
 * providers held in the book's context and reports each provider's base URL as a content location
 * under the same name.
 */
package oracle.apps.fnd.ihelp.ohwplugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.IHelpBook;
import oracle.apps.fnd.ihelp.IHelpProvider;
import oracle.help.web.config.BookInfo;
import oracle.help.web.config.GlobalConfiguration;
import oracle.help.web.config.LocaleInfo;
import oracle.help.web.config.PerLocaleInfo;
import oracle.help.web.data.ContentLocationBean;

public class IHelpPerLocaleInfo extends PerLocaleInfo
{
  public IHelpPerLocaleInfo( GlobalConfiguration globalConfig,
                             LocaleInfo          localeInfo )
  {
    _localeInfo = localeInfo;
    _book       = new IHelpBook( globalConfig, localeInfo );
  }
  
  /**
   * @see PerLocaleInfo#getBookInfos()
   */
  public Collection getBookInfos()
  {
    // A new singleton collection and BookInfo are created on each call, but every one of them
    // wraps the same book instance.
    return Collections.singleton( new BookInfo( "iHelp", _book ) );
  }
  
  /**
   * @see PerLocaleInfo#getLocaleInfo()
   */
  public LocaleInfo getLocaleInfo()
  {
    return _localeInfo;
  }

  /**
   * @see PerLocaleInfo#getContentLocations()
   */
  public Collection getContentLocations()
  {
    Iterator it = _book.getContext().getProviders();
    ArrayList locations = new ArrayList();
    // This builds a fresh list on each call, with one location per provider in iterator order. If
    // two providers share a base URL, that URL appears twice.
    while( it.hasNext() )
    {
      IHelpProvider provider = (IHelpProvider)it.next();
      String baseUrl = provider.getBaseUrl();
      locations.add( new ContentLocationBean( "iHelp", baseUrl ) );
    }
    return locations;
  }

  // --- Data members ---

  private final IHelpBook     _book;         // The iHelp data book
  private final LocaleInfo    _localeInfo;   // The corresponding locale info.


  // Checkin information...
  public static final String RCS_ID = "$Header: IHelpPerLocaleInfo.java 120.0 2005/08/26 11:55:17 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.contents.ohwplugin");
}

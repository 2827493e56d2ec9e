/*
 * Builds a help book backed by one provider. The constructor registers an AppsHelpProvider for the
 * locale's group and locale in the book's own context, activates it when it is complete, and
 * purges inactive providers. It then reads the book language through HelpUtil from that context,
 * builds a contents view and a search view on that language, and takes the title from the
 * provider. The construct steps must run in that order, since each reads state the one before it
 * set. Topic ids and hrefs are turned into URLs through the same provider.
 */
package oracle.apps.fnd.ihelp;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.contents.IHelpTOCEngine;
import oracle.apps.fnd.ihelp.provider.AppsHelpProvider;
import oracle.apps.fnd.ihelp.search.IHelpSearchEngine;
import oracle.apps.fnd.ihelp.util.HelpUtil;
import oracle.help.common.AssociativeLink;
import oracle.help.common.SimpleTopic;
import oracle.help.common.Target;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.WindowType;
import oracle.help.library.Book;
import oracle.help.web.config.GlobalConfiguration;
import oracle.help.web.config.LocaleInfo;

public class IHelpBook implements Book
{
  public static final String RCS_ID =
      "$Header: IHelpBook.java 120.3.12020000.3 2017/06/06 14:31:58 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp");


  private static final String PROVIDER_ID = "oracle.apps.fnd.help.provider.AppsHelpProvider";

  public IHelpBook(GlobalConfiguration ct, LocaleInfo li)
  {
    // Stored first because constructProviders reads its group and locale.
    _localeInfo = li;
    constructProviders();
    constructLanguageForBook();
    constructStandardViews();
    constructBookTitle();
  }

  protected void constructLanguageForBook()
  {
    _language = HelpUtil.getProvider(_context).getBookLang();
  }

  protected void constructProviders()
  {
    IHelpProvider p = new AppsHelpProvider( null, null, -1, _localeInfo.getGroup() , _localeInfo.getLocale() );
    p.setBookTitle( "oracle.apps.fnd.ihelp.IHelpBook" );
    _context.addProvider( PROVIDER_ID, p );

    IHelpProvider dp = 
      _context.getProvider(PROVIDER_ID);
    // Only a complete provider is activated, and purgeUnusedProviders then drops every provider
    // still inactive.
    if (dp != null && dp.isComplete())
    {
      try
      {
        dp.setActive();
      }
      catch (RuntimeException e)
      {
        throw e;
      }
    }
    _context.purgeUnusedProviders();
  }

  protected void constructStandardViews()
  {
    // Both engines read _language, so constructLanguageForBook must already have run.
    IHelpSearchEngine se =
        new IHelpSearchEngine(_context, PROVIDER_ID, _language);
    IHelpTOCEngine toce =
        new IHelpTOCEngine(_context, PROVIDER_ID, _language);

    View tocView =
        new View(this, "",
                 "oracle.help.navigator.tocNavigator.TOCNavigator",
                 toce, null, null);

    View searchView =
        new View(this, "",
                 "oracle.help.navigator.searchNavigator.SearchNavigator",
                 se, null, null);

    // The contents view is at index 0 and search at index 1; getAllViews hands out this same
    // array.
    _views = new View[2];
    _views[0] = tocView;
    _views[1] = searchView;
  }

  protected void constructBookTitle()
  {
    String bookTitle = _context.getProvider(PROVIDER_ID).getBookTitle();

    // A null title leaves _title null, since it is set nowhere else.
    if (bookTitle != null)
      _title = bookTitle;
  }

  public String getBookTitle()
  {
    return _title;
  }

  public View[] getViewsByType(String type)
  {
    return null;
  }

  public View[] getAllViews()
  {
    return _views;
  }

  public WindowType[] getWindowTypes()
  {
    return new WindowType[0];
  }

  public AssociativeLink[] getAssociativeLinks()
  {
    return new AssociativeLink[0];
  }

  public IHelpContext getContext()
  {
    return _context;
  }

  public static Topic createTopic(IHelpProvider iprovider, String lang,
                                  String sName, String topicId, String href,
                                  String title)
  {
    Target target = null;
    // A null href gives a topic with no target, and so does a provider that yields a null URL.
    if (href != null)
    {
      String url = constructTopicPath(iprovider,
                                      href, lang, sName, topicId);
      if (url != null)
        target = new TrivialURLTarget(url);
    }
    String uTitle = HelpUtil.toUnicode(title);
    SimpleTopic topic = new SimpleTopic(uTitle, target);
    return topic;
  }

  /**
   * Resolves a topic reference to its URL through the provider.
   */
  public static String constructTopicPath(IHelpProvider iprovider,
                                          String href, String lang,
                                          String sName,
                                          String topicId)
  {
    // a non-null href that is not an absolute http or https URL is resolved through the provider
    if (href != null && !href.startsWith("http:") && !href.startsWith("https:"))
      href = iprovider.getTopicURL(href, lang, sName, topicId);
    return href;
  }

  public URL mapIDToURL(String id) {
    if (id == null || "".equals(id)) {
      return null;
    }
    
    try {
      IHelpProvider iHelpProvider = HelpUtil.getProvider(getContext());
      if (id.startsWith("http")) {
        if (iHelpProvider.getHTTPUrlTopicAllowed()) {
          if (id.startsWith(iHelpProvider.getBaseUrl())) {
            return new URL(id);
          } else {
            return null;
          }
        } else {
          return null;
        }
      } else {
        // Other ids are resolved by the provider with no location, language or version, and a
        // result that does not parse ends in the catch and gives null.
        String href = iHelpProvider.getTopicURL(id, null, null, null);
        
        return new URL(href);
      }
    } catch (MalformedURLException e){
    }
    return null;
  }

  public String mapURLToWindowTypeName(URL url) {    
    throw new UnsupportedOperationException();
  }

  
  /**
   * Keeps the URL as a string and parses it on each getURL call, so a bad string fails there and
   * not when the topic is built.
   */
  private static class TrivialURLTarget implements Target
  {
    public TrivialURLTarget(String u)
    {
      _urlStr = u;
    }

    public URL getURL() throws MalformedURLException
    {
      return new URL(this._urlStr);
    }

    private final String _urlStr;
  }

  /**
   * Created at field initialization, before the constructor body runs, so the construct steps can
   * register and look up providers in it.
   */
  private IHelpContext.DefaultIHelpContextImpl _context =
      new IHelpContext.DefaultIHelpContextImpl();
  private View[] _views;
  private String _language, _title;
  
  private final LocaleInfo _localeInfo;
}

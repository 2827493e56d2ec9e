package oracle.apps.fnd.ihelp.contents;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.IHelpProvider;
import oracle.apps.fnd.ihelp.util.HelpUtil;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;

/**
 * The topic tree for IHelp.
 * @see TopicTree
 */
class IHelpTopicTree extends TopicTree 
{
  /**
   * Constructor. Creates the root node for the tree.
   * @param view The view which this tree will belong to.
   * @param language The language to use for getting topics.
   * @param provider The provider to use.
   */
  public IHelpTopicTree( View view, String language, IHelpProvider provider )
  {
    // The root is built in a static method because the super call must come first.
    super( view.getBook(), null, _createRoot( view, language, provider ) );
  }

  /**
   * Creates the root node for this tree.
   * @param view The view to use for the view in the node.
   * @param language The language for the topics.
   * @param provider The provider supplying the data for the tree.
   * @return The root node.
   */
  private static TopicTreeNode _createRoot( View          view,
                                            String        language,
                                            IHelpProvider provider )
  {
    IHelpTOCHelper helper = _getHelper( language, provider );
    // The book root is split on ':' and its first two tokens are used as app and key. Fewer than
    // two tokens makes a_k[1] fail.
    String[] a_k = HelpUtil.getTokens( provider.getBookRoot(), ":" );
    String app = a_k[ 0 ];
    String key = a_k[ 1 ];
    return new IHelpTopicTreeNode( helper, view, app, key );
  }

  /**
   * Gets the helper to be used for obtaining topics in a given language.
   * @param language The language to be used for topics.
   * @param provider The provider to be used.
   * @return The suitable helper.
   */
  private static IHelpTOCHelper _getHelper( String        language, 
                                            IHelpProvider provider )
  {
    // There is one helper per language. The map key ignores the provider, so the provider of the
    // first caller for a language builds the cache.
    synchronized( _sLanguageToHelper )
    {
      Reference ref = (Reference)_sLanguageToHelper.get( language );
      if ( ref != null )
      {
        // The soft reference lets the collector drop a helper's caches under memory pressure. A
        // cleared entry is removed and a fresh helper is built.
        IHelpTOCHelper helper = (IHelpTOCHelper)ref.get();
        if ( helper != null )
        {
          return helper;
        }
        _sLanguageToHelper.remove( language );
      }
      IHelpTOCHelper helper = new IHelpTOCHelper( provider, language );
      _sLanguageToHelper.put( language, new SoftReference( helper ) );
      return helper;
    }
  }

  /**
   * Finds nodes for a given URL. Not implemented.
   * @param url The URL of interest.
   * @return The nodes corresponding to the URL. Always null in this case.
   */
  public synchronized Vector findNodesForURL( URL url )
  {
    // Always null, whatever the URL.
    return null;
  }

  /** The map from language strings to helpers, stored as soft references. */
  private static final Map _sLanguageToHelper = new HashMap();

  // --- Checkin information ---
  public static final String RCS_ID =
    "$Header: IHelpTopicTree.java 120.0 2005/08/26 11:50:54 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.contents");
}

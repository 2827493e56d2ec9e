package oracle.apps.fnd.ihelp.contents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.IHelpBook;
import oracle.apps.fnd.ihelp.IHelpProvider;
import oracle.help.common.Topic;

/**
 * Encapsulates details of information about topics on behalf of 
 * IHelpTopicTreeNodes. If two topic tree nodes have the same (app, key) the
 * same topic will be returned from this helper.
 * <p>
 * Topics are stored in a cache with a non-local lifetime, while nodes
 * are (partially) local to a topic tree.
 */
public class IHelpTOCHelper 
{
  /**
   * Constructor.
   * @param provider The provider to use.
   * @param language The language in which topics will be returned 
   *                 to the engine and tree.
   */
  public IHelpTOCHelper( IHelpProvider provider, String language ) 
  {
    _language = language;
    _provider = provider;
  }

  /**
   * Gets the topic for the given (app, key).
   * @param app The application.
   * @param key The key.
   * @return The topic.
   */
  public Topic getTopic( String app, String key )
  {
    String cacheKey = _cacheKey( app, key );
    Object topic;
    synchronized( _topics )
    {
      topic = _topics.get( cacheKey );
      if ( topic != null ) // found, already obtained
      {
        // HashMap.get returns null both for "never looked up" and for a null value. _UNSET marks a
        // lookup that found no topic, so it is not repeated.
        return topic == _UNSET ? null : (Topic)topic;
      }
    }
    // The DB lookup runs outside the lock. Two threads may both fetch the same key, and the later
    // put wins.
    topic = _getTopicFromDB( app, key );
    _cacheTopic( cacheKey, (Topic)topic );
    return (Topic)topic;
  }

  /**
   * Creates the topic tree nodes corresponding to the children
   * of the parent with the given app and key.
   * @param parent The parent.
   * @param parentApp The parent's app.
   * @param parentKey The parent's key.
   * @return The list of ArrayList of children.
   */
  public ArrayList createChildTopicTreeNodes( IHelpTopicTreeNode parent,
                                              String           parentApp,
                                              String           parentKey    )
  {
    List children = _getChildrenKeys( parentApp, parentKey );
    if ( children.isEmpty() )
    {
      // This is a shared static list, handed to every childless node, so callers must not modify
      // it.
      return _EMPTY_ARRAYLIST;
    }
    ArrayList childNodes = new ArrayList( children.size() );
    for( int i = 0, size = children.size(); i < size; i++ )
    {
      String child = (String)children.get( i );
      // --- We assume app does not have colon in it ---
      int    colon = child.indexOf( ':' );
      String app   = child.substring( 0, colon );
      String key   = child.substring( colon + 1 );
      childNodes.add( new IHelpTopicTreeNode( this, parent, app, key ) );
    }
    return childNodes;
  }

  /**
   * Gets the list of cache keys of the children referenced by the
   * given node. Might create the list if not in cache.
   * @param app The parent's app.
   * @param key The parent's key.
   * @return The list.
   */
  private List _getChildrenKeys( String app, String key )
  {
    List childrenKeys;
    String cacheKey = _cacheKey( app, key );
    synchronized( _children )
    {
      childrenKeys = (List)_children.get( cacheKey );
      if ( childrenKeys != null )
      {
        return childrenKeys;
      }
    }
    // Computed outside the lock, so concurrent callers may compute the same list twice. The later
    // put overwrites the earlier one.
    childrenKeys = _computeChildrenKeys( app, key );
    synchronized( _children )
    {
      _children.put( cacheKey, childrenKeys );
    }
    return childrenKeys;
  }

  /**
   * Gets the list of cache keys of the children referenced by the
   * given node. Creates the list as well, creating topics for the children.
   * @param app The parent's app.
   * @param key The parent's key.
   * @return The list of keys 'app:key'
   */
  private List _computeChildrenKeys( String app, String key )
  {
    ArrayList childrenKeys = new ArrayList();
    ArrayList children = _provider.getChildren( app, key );
    for( int i = 0, size = children.size(); i < size; i++ )
    {
      IHelpNodeInfo o = (IHelpNodeInfo)children.get( i );
      String data    = o.getData();
      String prompt  = o.getPrompt();
      String nodeKey = o.getNodeKey();
      String nodeApp = o.getNodeApplication();
      String cacheKey = _cacheKey( nodeApp, nodeKey );
      // Pre-filling the topic cache from the child info means getTopic for each child node is a
      // cache hit, not a DB call.
      _createAndCacheTopic( cacheKey, nodeApp, data, prompt );
      childrenKeys.add( cacheKey );
    }
    if ( childrenKeys.isEmpty() )
    {
      // Empty results share one immutable list, and createChildTopicTreeNodes turns that into
      // _EMPTY_ARRAYLIST.
      return Collections.EMPTY_LIST;
    }
    // Trimmed because the list lives in _children for as long as the helper.
    childrenKeys.trimToSize();
    return childrenKeys;
  }

  /**
   * Adds the given topic to the cache with the given key.
   * @param cacheKey The key in the cache.
   * @param topic The topic. If null a special place holder value is stored
   *              indicating that there is no topic (so we do not hit the
   *              DB again.)
   */
  private void _cacheTopic( String cacheKey, Topic topic )
  {
    synchronized( _topics )
    {
      if ( topic == null )
      {
        _topics.put( cacheKey, _UNSET );
      }
      else
      {
        _topics.put( cacheKey, topic );
      }
    }
  }

  /**
   * Creates and adds the topic corresponding to the given app, data
   * and prompt, to the cache.
   * @param cacheKey The key in the cache.
   * @param app The app (for creating the topic).
   * @param data The data (for creating the topic).
   * @param prompt The prompt (for creating the topic).
   */
  private void _createAndCacheTopic( String cacheKey,
                                     String app,
                                     String data,
                                     String prompt   )
  {
    synchronized( _topics )
    {
      // containsKey, not get, so an _UNSET entry is also left alone.
      if ( _topics.containsKey( cacheKey ) ) 
      {
        return; // We do not override an existing entry!
      }
    }
    // The check above and this put are not atomic, so a concurrent put for the same key may be
    // overwritten.
    _cacheTopic( cacheKey, _createTopic( app, data, prompt ) );
  }

  /**
   * Creates the topic corresponding to the given (app, key).
   * @param app The app.
   * @param key The key.
   * @return The topic. Might be <code>null</code> if no suitable topic
   *         is found.
   */
  private Topic _getTopicFromDB( String app, String key )
  {
    // --- No filter and tag language are passed ---
    IHelpNodeInfo o = _provider.getRootInfo( _language, null, null, app, key );
    // getTopic caches this null as _UNSET.
    if ( o == null ) return null;
    return _createTopic( app, o.getData(), o.getPrompt() );
  }

  /**
   * Creates a topic corresponding to the given app, data and prompt.
   * @param app The app.
   * @param data The data.
   * @param prompt The prompt.
   * @return The topic.
   */
  private Topic _createTopic( String app, String data, String prompt )
  {
    return IHelpBook.createTopic( _provider,
                                  _provider.getBaseUrl(),
                                  _language,
                                  app,
                                  data,
                                  prompt ); 
  }

  /**
   * Gets the key to be used in the cache and children tables for a given
   * (app, key).
   * @param app The application.
   * @param key The key.
   * @return A unique string corresponding to the pair.
   */
  private static String _cacheKey( String app, String key )
  {
    // For example, ("FND", "HOME") gives "FND:HOME". A null argument appears as the text "null".
    return app + ":" + key;
  }

  /** A map from cache keys to topics (DB lookups). */
  private final Map _topics = new HashMap( 500 );
  
  /** A table from cache keys to children cache keys. */
  private final Map _children = new HashMap( 500 );
  
  /** The data provider supplying the data. */
  private final IHelpProvider _provider;

  /** The language to be used to obtain the topics. */
  private final String _language;

  /** Special value to indicate no topic found in _topics. */
  private static final Object _UNSET = new Object();

  /** Something for us to return. */
  private static final ArrayList _EMPTY_ARRAYLIST = new ArrayList( 0 );

  // --- Checkin information ---
  public static final String RCS_ID =
    "$Header: IHelpTOCHelper.java 120.0 2005/08/26 11:50:20 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.ihelp.contents" );
}

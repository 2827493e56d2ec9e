/*
 * Serves resource lookups for the client from the database resource store held by the dispatcher's
 * context. Each constructor that takes a dispatcher, and init, does the same three steps: cast the
 * dispatcher to ServerDispatcher, take its context, and cast that context's resource store to
 * DBResourceStore. readItem handles LR, one lookup, and LRS, a batch of lookups in one language,
 * writing one LRResults: reply per lookup through the dispatcher; readSynch returns the context's
 * current language code when asked for DISPLAY_LANG. The ResourceStore methods pass straight
 * through to the store.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBResourceStore;
import oracle.apps.fnd.common.ResObject;
import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;

/**

 This class is a dispatcher proxy which implements the resource store
 interface ( oracle.apps.fnd.common.ResourceStore ).
 All the operations are forwarded to the database resource store
 of the dispatcher's context.

 */

public class ServerResourceManager implements SynchronousProxy, ResourceStore
{
  public static final String RCS_ID = "$Header: ServerResourceManager.java 120.1.12020000.2 2012/07/18 05:44:46 devuser4 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  //------------------------------------------------------------------------------------------
  //  Private members
  //------------------------------------------------------------------------------------------

  private ServerDispatcher  mDisp  = null;              // the dispatcher
  /**
   * Holds the concrete store type; the casts that fill it throw ClassCastException if the context
   * supplies any other ResourceStore.
   */
  private DBResourceStore   mResourceStore = null;              // the resource store
  private AppsContext       mContext = null;                    // From Dispatcher


  /**
   * Constructor
   */
  public ServerResourceManager()
  {
    // mContext also stays null here, so until init runs, readItem, readSynch and every delegating
    // method would throw NullPointerException.
    mDisp  =  null;
    mResourceStore = null;
  }

  /**
   * Class Constructor ( disp, name )
   * uses the resource store of the dispatcher's context.
   */
  public ServerResourceManager( Dispatcher pDisp, String pName )
  {
    mDisp  = (ServerDispatcher)pDisp;
    mContext = mDisp.getContext();
    mResourceStore = (DBResourceStore)mContext.getResourceStore();
  }


  /**
   * Class Constructor ( disp )
   */
  public ServerResourceManager( Dispatcher pDisp )
  {
    mDisp      = (ServerDispatcher)pDisp;
    mContext      = mDisp.getContext();
    mResourceStore = (DBResourceStore)mContext.getResourceStore();
  }


  /**
   * Implement getDispatcher from Proxy
   */
  public Dispatcher getDispatcher()
  {
    return( mDisp );
  }

  /**
   * Implement Proxy.init()
   */
  @Override
  public void init( String pInitStr, Dispatcher pDisp )
  {
      Item pItem      = new Item( pInitStr );
      String pStoreName  = pItem.getNextString();
      // Reinitialises from the passed dispatcher, replacing whatever a constructor set.
      mDisp      = (ServerDispatcher)pDisp;
      mContext      = mDisp.getContext();
      mResourceStore = (DBResourceStore)mContext.getResourceStore();
  }


  ///////////////////////////////////////////////////////////////////////////
  //
  // Peer Proxy implementation
  //
  ///////////////////////////////////////////////////////////////////////////

  @Override
  public String getPeerType()
  {
     return("oracle.apps.fnd.tcf.ClientResourceManager");
  }


  //------------------------------------------------------------------------
  // Asynchronous read method
  //------------------------------------------------------------------------

  @Override
  public void readItem( Item pItem, Dispatcher pDisp )
  {
    String pOp = pItem.getNextString();
    Item pItemR  = new Item();
    ResObject pResObj = null;
    String pTag      = null;
    String pMsgName  = null;
    String pLangCode = null;


    // LR reads tag, message name and language in that order and answers with LRResults: followed
    // either by failed or by those three keys plus the resource's text and ID.
    if ( pOp.equals( "LR" ))         // Read resources
    {
       pTag = pItem.getNextString();
       pMsgName  = pItem.getNextString();
       pLangCode = pItem.getNextString();
       pResObj =  getResource( pTag, pMsgName, pLangCode);
       pItemR.addString("LRResults:");
       // A failed lookup echoes no keys, so the client must pair the reply with its request by
       // order.
       if ( pResObj == null )  // Operation failed, return false.
         pItemR.addString("failed");
       else
       {
         pItemR.addString(pTag);
         pItemR.addString(pMsgName);
         pItemR.addString(pLangCode);
         pItemR.addString(pResObj.getResText());
         pItemR.addString(pResObj.getResID());
       }
       pDisp.writeItem( pItemR, this );

  // End of Load call
    }
    else if ( pOp.equals( "LRS" ))  // Read several values for one language.
    {
       // The language is read once and applies to every tag and message pair that follows, e.g. L,
       // A, M1, B, M2 looks up (A, M1, L) and (B, M2, L) and writes two separate replies.
       pLangCode = pItem.getNextString();
       while ( pItem.hasMoreSubItems() )
       {
         pTag = pItem.getNextString();
         pMsgName = pItem.getNextString();
         pResObj =  getResource( pTag,pMsgName,pLangCode );
         // Cleared on each pass so one reply holds the fields of only the current lookup.
         pItemR.clear();
         pItemR.addString("LRResults:");
         if ( pResObj == null )
           pItemR.addString("failed");
         else
         {
           pItemR.addString(pTag);
           pItemR.addString(pMsgName);
           pItemR.addString(pLangCode);
           pItemR.addString(pResObj.getResText());
           pItemR.addString(pResObj.getResID());

         }
         pDisp.writeItem( pItemR, this );
       } // End of while loop iterating over a list of messages to read.
    } // End of LoadRes operation
  } // End of readItem



  ///////////////////////////////////////////////////////////////////////////
  //
  // Synchronous read method
  //
  //////////////////////////////////////////////////////////////////////////////

  @Override
  public Item readSynch( Item synchIn, Dispatcher disp )
  {
    String pProfileName = null;
    Item pItem = new Item();

    // An empty input item, or any name other than DISPLAY_LANG, returns an empty item; trim lets
    // surrounding spaces match, but the comparison is case-sensitive.
    if ( synchIn.hasMoreSubItems() )
       pProfileName = synchIn.getNextString();

    if ( pProfileName != null )
        if ( "DISPLAY_LANG".equals(pProfileName.trim()) ) // Return DISPLAY_LANG
           pItem.addString(getDisplayLang());

    return( pItem );
  }

  public String getDisplayLang()
  {
    // The language comes from the context, not from the resource store.
    return mContext.getCurrLangCode();
  }

  ///////////////////////////////////////////////////////////
  //
  // Resource Store specification ( oracle.apps.fnd.common.ResourceStore )
  //
  ///////////////////////////////////////////////////////////


  @Override
  public ResObject getResource( String APPID,  String MSGID)
  {
      return( mResourceStore.getResource( APPID, MSGID ));
  } // getResource


  /**
   * The LANG overloads pass an explicit language; the two-argument forms pass none to the store.
   */
  public ResObject getResource( String APPID, String MSGID, String LANG)
  {
    return( mResourceStore.getResource( APPID, MSGID, LANG ));
  } // getResource

  @Override
  public String getResourceText( String APPID, String MSGID )
  {
    return( mResourceStore.getResourceText(APPID,MSGID));
  }

  public String getResourceText( String APPID, String MSGID, String LANG )
  {
    return( mResourceStore.getResourceText(APPID,MSGID,LANG));
  }

  @Override
  public int getResourceID(String APPID, String MSGID)
  {
    return( mResourceStore.getResourceID(APPID,MSGID));
  }

  @Override
  public void loadResource( String APPID, String MSGID)
  {
    mResourceStore.loadResource(APPID,MSGID);
  }

  public void loadResource( String APPID, String MSGID, String LANG)
  {
    mResourceStore.loadResource(APPID,MSGID,LANG);
  }

  @Override
  public void loadResources( Resource[] pRes )
  {
    // The array goes to the store unchanged; no check is made here for null or empty.
    mResourceStore.loadResources( pRes );
  }

} // e-o-f

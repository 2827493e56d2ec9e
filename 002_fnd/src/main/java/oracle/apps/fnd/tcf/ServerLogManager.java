package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/**
 * This class is a dispatcher proxy which impelements the Log interface
 * by sending all the log messages back to the client using the Dispatcher
 * and the ClientLogManager proxy
 *
 *
 */

public class ServerLogManager implements Log, Proxy
{
  public static final String RCS_ID = "$Header: ServerLogManager.java 120.0 2005/05/07 11:11:49 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  //----------------------------------------------------------------
  // member variables
  //----------------------------------------------------------------

  private int              mLevel;    ///< the LOG level for messages
  private String           mModule;   ///< the LOG module
  private ServerDispatcher mDisp;     ///< the Dispatcher to write LOG messages to
  private AppsContext      mCtx;      ///< the server context to forward to
  /**
   * Shared by every write call; each write clears it before filling it.
   */
  private Item             mItem;     ///< the item reference for performance (reused)


  //--------------------------------------------------------------------
  // Log Methods
  //--------------------------------------------------------------------

  public ServerLogManager() {}

  /**
   * pDisp must be a ServerDispatcher or the cast throws. Unlike init, this constructor does not
   * register itself as the context's log.
   */
  public ServerLogManager( int pLevel,
                           String pModule,
                           Dispatcher pDisp
                         )
  {
     mDisp   = (ServerDispatcher)pDisp;
     mCtx    = mDisp.getContext();
     mLevel  = pLevel;
     mModule = pModule;
     mItem   = new Item();
  }

  /**
   * Implement Proxy.init()
   * Register the module, level with an AppsContext to guide logging.
   */

  @Override
  public void init( String pInitStr, Dispatcher pDisp )
  {
     // The init string holds the level as an int, then the module name. The literal text "null"
     // means no module filter.
     Item pItem = new Item( pInitStr );
     mLevel     = pItem.getNextInt();
     mModule    = pItem.getNextString();
     if( mModule.equals("null") )
       mModule = null;
     mDisp      = (ServerDispatcher)pDisp;
     mCtx       = mDisp.getContext();
     // From here on the context's log writes are sent to the client through this proxy.
     mCtx.setLog( this );
     mItem      = new Item();
  }

  /**
   * Implement Proxy.getDispatcher()
   */

  public Dispatcher getDispatcher()
  {
    return( mDisp );
  }


  /**
   * Implement Log.setLevel(int)
   */

  @Override
  public void setLevel( int pLevel )
  {
    mLevel = pLevel;
  }

  /**
   * Implement Log.setModule(String)
   */

  @Override
  public void setModule( String pModuleName )
  {
    mModule = pModuleName;
  }


  /**
   * Implement Log.write(obj, String, int)
   * @param pSource is an object that identifies the source of the message
   * @param pMessage is the string of text to write to the log
   * @param pLevel is the priority level associated with the message
   */

  @Override
  public void write( Object pSource, String pMessage, int pLevel )
  {
    if ( test( pSource, pLevel ) )
    {
       mItem.clear();
       // The first string tags the payload for the peer. Plain text uses this tag, while encoded
       // messages are sent tagged "WT".
       mItem.addString("WUT");
       mItem.addString(pMessage);
       mItem.addInt(pLevel);

       mDisp.writeItem(mItem,this);
    }
  }

  @Override
  public void write( Object pSource, Message pMessage, int pLevel )
  {
    if ( test( pSource, pLevel ) )
    {
       mItem.clear();
       mItem.addString("WT");
       // The message is sent in its encoded form, the same payload writeEncoded sends.
       mItem.addString(pMessage.getEncodedText());
       mItem.addInt(pLevel);

       mDisp.writeItem(mItem,this);
    }
  }

  /**
   * Write an internationalized message to the log
   * @param pSource is an object that identifies the source of the message
   * @param pMessage is the encoded message to write to the log
   * @param pLevel is the priority level associated with the message
   */

  @Override
  public void writeEncoded( Object pSource, String pMessage, int pLevel )
  {
    if ( test( pSource, pLevel ) )
    {
       mItem.clear();
       mItem.addString("WT");
       mItem.addString(pMessage);
       mItem.addInt(pLevel);

       mDisp.writeItem(mItem,this);
    }
  }

  /**
   * Implement Log.write(String, int)
   */

  @Override
  public void write( String pMessage, int pLevel )
  {
     // do nothing
     return;
  }


  //---------------------------------------------------------------
  // Peer Proxy implementation
  //---------------------------------------------------------------


  /**
   * Implement Proxy.getPeerType()
   */

  @Override
  public String getPeerType()
  {
     return("oracle.apps.fnd.tcf.ClientLogManager");
  }

  /**
   * Implement Proxy.readItem(item, disp)
   */

  @Override
  public void readItem( Item pItem, Dispatcher pDisp )
  {
    return;
  }

  /**
   * Implement Log.test(Object, int)
   */
  @Override
  public boolean test(Object pSource, int pLevel)
  {
     // A level of 0 turns logging off. Otherwise a message passes when its level is at least
     // mLevel and either there is no module filter, no source, or the source's class name starts
     // with the module. Example: mLevel 3 and module "oracle.apps.fnd.tcf" pass level 4 from a
     // ServerDispatcher but drop level 2.
     return( (mLevel != 0) && 
                    (pLevel >= mLevel) &&
                      (
                        (mModule == null) ||
                        (pSource == null) ||
                        (pSource.getClass().getName().startsWith(mModule))
                      )
                   );
  }

}

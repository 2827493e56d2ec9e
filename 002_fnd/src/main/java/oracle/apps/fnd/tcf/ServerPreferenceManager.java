package oracle.apps.fnd.tcf;

import java.util.Enumeration;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.PreferenceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.NameValueType;

/**

 User profile preferences are stored using an item for efficient
 transmission over a socket connection. This proxy implmenetation
 has an internal PreferenceStore and forwards all the methods
 to it.

 */

public class ServerPreferenceManager implements Proxy, PreferenceStore
{
  public static final String RCS_ID = "$Header: ServerPreferenceManager.java 120.0 2005/05/07 11:11:50 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  //------------------------------------------------------------------------------------------
  //  Private members
  //------------------------------------------------------------------------------------------

  private ServerDispatcher  mDisp  = null;
  private Context           mCtx   = null;
  private PreferenceStore   mStore = null;

  /**
   * Implement getDispatcher from Proxy
   */

  public Dispatcher getDispatcher()
  {
    return( mDisp );
  }


  /**
   * Constructor
   */

   public ServerPreferenceManager()
   {
    mDisp =  null;
    mCtx =   null;
    mStore = null;
   }


   /**
    * pDisp must be a ServerDispatcher. The context's preference store is used and given the
    * module, then the user, the same order as init.
    */
   public ServerPreferenceManager( String pUser, String pModule, Dispatcher pDisp )
   {
     mDisp  = (ServerDispatcher)pDisp;
     mCtx   = mDisp.getContext();
     mStore = mCtx.getPreferenceStore();
     mStore.setModule( pModule );
     mStore.setUser( pUser );
   }

   /**
    * Implement Proxy.init()
    */

   @Override
   public void init( String pInitStr, Dispatcher pDisp )
   {
      // The init string holds the user name first, then the module.
      Item pItem = new Item( pInitStr );
      String pUser   = pItem.getNextString();
      String pModule = pItem.getNextString();

      // The store is taken from the dispatcher's context, so the dispatcher must have its context
      // set before this runs.
      mDisp  = (ServerDispatcher)pDisp;
      mCtx   = mDisp.getContext();
      mStore = mCtx.getPreferenceStore();
      mStore.setModule( pModule );
      mStore.setUser( pUser );
   }

   @Override
   public void setUser( String pUser )
   {
      mStore.setUser( pUser );
   }

   @Override
   public void setModule( String pModule )
   {
     mStore.setModule( pModule );
   }

   /**
    * Replace my preferenece with the current ones from the option manager
    */

   @Override
   public void load()
   {
     mStore.load();
   }

   /**
    * Save my preference items to the profile store
    */
   @Override
   public void save()
   {
     mStore.save();
   }


   @Override
   public void clear()
   {
     mStore.clear();
   }

   /**
    * Implemet PreferenceStore.size()
    */

   @Override
   public int size()
   {
     return mStore.size();
   }

  /**
    * Implement PreferenceStore.setPreference( String, String )
    */

  @Override
  public void setPreference( String pName, String pValue )
  {
    mStore.setPreference(pName,pValue);
    return;
  }

  /**
    * Implement PreferenceStore.getPreference( String )
    */

  @Override
  public String getPreference( String pName )
  {
    return mStore.getPreference(pName);
  }


  /**
   * Implement PreferenceStore.getPreference( String, String )
   */
  @Override
  public String getPreference( String pName, String pDefaultValue )
  {
    return mStore.getPreference(pName,pDefaultValue);
  }


  /**
    * Implement PreferenceStore.removePreference( String )
    */

  @Override
  public void removePreference( String pName )
  {
    mStore.removePreference(pName);
    return;
  }


  /**
   * Implement PreferenceStore.getPreferenceNames()
   */

  @Override
  public Enumeration getPreferenceNames()
  {
    return mStore.getPreferenceNames();
  }


  /**
   * Implement PreferenceStore.isLoaded()
   */

  @Override
  public boolean isLoaded()
  {
    return mStore.isLoaded();
  }


  /**
   * Implement PreferenceStore.isSaved()
   */

  @Override
  public boolean isSaved()
  {
    return mStore.isSaved();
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
     return("oracle.apps.fnd.tcf.ClientPreferenceManager");
  }

  /**
   * Implement Proxy.readItem(item, disp)
   */

  @Override
  public void readItem( Item pItem, Dispatcher pDisp )
  {
    // The first string is the operation code. Codes other than those below are ignored and get no
    // reply.
    String pOp = pItem.getNextString();
    Item      pItemR  = new Item();
    NameValueType pNVT = null;
    String        pName = null;

    if ( pOp.equals( "LO" ))         // Read options for the user
    {
       load();
       // The LO reply holds "LoadResults", the loaded flag, then one name and value pair per
       // preference after the load.
       pItemR.addString("LoadResults");
       pItemR.addBoolean( isLoaded() );
       Enumeration pNames = getPreferenceNames();
       while ( pNames.hasMoreElements() )
       {
          pName = (String)pNames.nextElement();
          pItemR.addString(pName,getPreference(pName));
       }
       pDisp.writeItem( pItemR, this );

  // End of Load call
    }
    else if ( pOp.equals( "SAV" ))   // Save the options
    {
      pItemR.addString("SaveResults");
      // Saving comes before isSaved is read, so the flag reflects this save.
      save();
      pItemR.addBoolean( isSaved() );
      pDisp.writeItem( pItemR, this );
    }
    else if ( pOp.equals( "RP" ))   // Remove option
    {
       // RP, SP and C change the store without sending a reply.
       pName = pItem.getNextString();
       removePreference( pName );
    }
    else if ( pOp.equals( "SP" ))   // Set Preference
    {
       pNVT = pItem.getNextNameValueType();
       setPreference( pNVT.name, pNVT.value );
    }
    else if ( pOp.equals( "C" ))   // Clear out all given options
    {
       clear();
    }

  } // readItem

}

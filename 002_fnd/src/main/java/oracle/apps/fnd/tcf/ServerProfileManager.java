/*
 * Answers client profile-option requests on the server by forwarding them to the profile store of
 * the dispatcher's context and writing replies back through the dispatcher. The dispatcher
 * constructor or init must run before use, since the no-argument constructor leaves the store null
 * and every store method would then throw NullPointerException. readItem reads an operation code
 * from each incoming item: GET and GET_SP write a GetResults reply, SET writes a SetResults reply,
 * and CL clears the store without replying. getPeerType names the client class that receives these
 * replies.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.profiles.ProfileOptionLevel;

/**

 User profile options are stored using an item for efficient
 transmission over a socket connection


 */

public class ServerProfileManager implements Proxy, ProfileStore
{
  public static final String RCS_ID = "$Header: ServerProfileManager.java 120.1 2005/06/02 21:04:10 devuser3 ship $";

  //------------------------------------------------------------------------------------------
  //  Private members
  //------------------------------------------------------------------------------------------

  private ServerDispatcher  mDisp  = null;
  private Context           mCtx   = null;
  private ProfileStore      mStore = null;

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

   public ServerProfileManager()
   {
    mDisp =  null;
    mCtx =   null;
    mStore = null;
   }


   public ServerProfileManager( Dispatcher pDisp )
   {
     // The cast throws ClassCastException if the dispatcher is not a ServerDispatcher; the store
     // is whatever its context returns at this moment.
     mDisp  = (ServerDispatcher)pDisp;
     mCtx   = mDisp.getContext();
     mStore = mCtx.getProfileStore();
   }


   /**
    * Implement Proxy.init()
    */

   @Override
   public void init( String pInitStr, Dispatcher pDisp )
   {
      // The init string is not read; all state comes from the passed dispatcher, the same as in
      // the dispatcher constructor.
      mDisp  = (ServerDispatcher)pDisp;
      mCtx   = mDisp.getContext();
      mStore = mCtx.getProfileStore();
   }

   @Override
   public void clear()
   {
     mStore.clear();
   }

   @Override
   public String getProfile( String pName )
   {
     return mStore.getProfile( pName );
   }

   @Override
   public String getSpecificProfile(String pName,
                                    String pLevelType,
                                    String pLevelId,
                                    String pLangAcc)
   {
     return mStore.getSpecificProfile(pName,pLevelType,pLevelId,pLangAcc);
   }

   @Override
   public boolean setProfile(String pProfileName, String pProfileValue)
   {
     return mStore.setProfile(pProfileName,pProfileValue);
   }

   @Override
   public boolean saveSpecificProfile(String pProfileName,
                                      String pProfileValue,
                                      String pLevel,
                                      String pOptionLevelId,
                                      String pLanguageAcc)
   {
     return false; // Not implemented yet
   }

   @Override
   public void clearSpecificProfile(String pProfileName,
                                    ProfileOptionLevel pLevel,
                                    String pOptionLevelId,
                                    String pAppId,
                                    String pLanguageAcc)
   {
     throw new RuntimeException("unsupported operation");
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
     return("oracle.apps.fnd.tcf.ClientProfileManager");
  }

  /**
   * Implement Proxy.readItem(item, disp)
   */

  @Override
  public void readItem( Item pItem, Dispatcher pDisp )
  {
    Item     pItemR     = new Item();
    boolean  pSuccess   = false;
    String pLevelId   = null;
    String pLevelAcc  = null;
    String pValue     = "";
    String pProfile   = "";


    // The operation code is always the first string; any code other than GET, GET_SP, CL or SET
    // falls through every branch, so nothing more is read and no reply is written.
    String pOp = pItem.getNextString();

    if ( pOp.equals("GET") || pOp.equals("GET_SP") )        // Return the value of the profile specified
    {
       pItemR.addString("GetResults");
       pProfile = pItem.getNextString();
       if ( pOp.equals("GET_SP") )
       {
            // For GET_SP the three strings after the profile name go positionally into level type,
            // level id and language, e.g. an item of GET_SP, P, T, 10, L calls
            // getSpecificProfile(P, T, 10, L).
            pLevelId = pItem.getNextString();
            pLevelAcc = pItem.getNextString();
            pValue = getSpecificProfile( pProfile,pLevelId,pLevelAcc,
                                         pItem.getNextString());

       }
       else // GET
       {
           pValue = getProfile( pProfile );
       }

       // A null value yields the two-field reply GetResults, false; a found value yields
       // GetResults, true, name, value, so the client reads name and value only after a true flag.
       if ( pValue == null )
       {
          pItemR.addBoolean(false);
       }
       else
       {
          pItemR.addBoolean(true);
          pItemR.addString( pProfile );
          pItemR.addString( pValue );
       }
       pDisp.writeItem( pItemR, this );
    }
    else if (pOp.equals("CL")) // Clear profileStore
    {
      // CL sends no reply, so the client gets no confirmation.
      clear();
    }
    else if ( pOp.equals( "SET" ))         // Save profile values.
    {
      pProfile = pItem.getNextString();
      pValue   = pItem.getNextString();
      pItemR.addString("SetResults");
      // The reply carries the store's own success flag.
      pSuccess =  setProfile( pProfile, pValue );
      pItemR.addBoolean(pSuccess);
      pDisp.writeItem( pItemR, this );

    }
  } // readItem

}

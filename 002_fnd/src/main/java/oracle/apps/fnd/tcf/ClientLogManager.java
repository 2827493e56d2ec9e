package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.UserAreaLogManager;
import oracle.apps.fnd.formsClient.UserAreaSender;

/**
 * Contains client-side logging capabilities (such as its {@link #setLevel(int)}
 * and {@link #write} methods). Has a {@link UserAreaLogManager} embedded in it
 * for maintaining the clientside log file. Works with its server-side
 * counterpart, ServerLogManager.
 * <p>
 * This class implements both the {@link oracle.apps.fnd.common.Log} interface
 * and the {@link Proxy} interface, which allows it to get in-band commands
 * from the server-side peer.
 * </p>
 */
public class ClientLogManager implements Log, Proxy
{
    public static final String  RCS_ID = "$Header: ClientLogManager.java 120.0 2005/05/07 11:11:27 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

	private UserAreaLogManager mUALogManager;

	private ClientDispatcher mDisp;
	private Item mItem;

	private int mLevel;
	private String mModule;

    /**
     * For Dynamic instantiation
     */
    public ClientLogManager()
    {
        mDisp   = null;
        mItem   = new Item();
        mLevel  = 0;
        mModule = null;
    }

    /**
     * Creates the UserAreaLogManager for maintaining the clientside log
     * file and connects to the server peer, passing the level and module
     * values with which it was just created.
     *
     * @param   sLevel      the log level, either as a number or as one of
     *                      OFF, ERROR, EXCEPTION, EVENT, PROCEDURE, STATEMENT
     *
     * @param   sModule     module prefix specifying which class(es)
     *                      should be logged
     *
     * @param   sender      sender used by the UserAreaLogManager
     * @param   disp        the current ClientDispatcher
     */
    public ClientLogManager(String   sLevel,
                            String   sModule,
                            UserAreaSender sender,
                            ClientDispatcher disp)
    {
        mDisp = disp;

        try
        {
            // Only the numeric levels 0 to 5 are kept. Any other number maps to 0 (off), so "7"
            // gives 0. A null or non-numeric string ends up in the catch below.
            switch (Integer.parseInt(sLevel))
            {
                case 0  :   mLevel = 0; break;
                case 3  :   mLevel = 3; break;
                case 2  :   mLevel = 2; break;
                case 1  :   mLevel = 1; break;
                case 4  :   mLevel = 4; break;
                case 5  :   mLevel = 5; break;
                default :   mLevel = 0;
            } // end switch
        }

        /*---------------------------------------------------------------*
         * Non-numeric levels are given by name.
         *---------------------------------------------------------------*/
        catch (NumberFormatException NFex)
        {
            // Named levels run the other way from their severity: ERROR is 5 and STATEMENT is 1.
            // Matching is case-sensitive. Null, "OFF" and unknown names all give 0.
            if (sLevel != null && !sLevel.equals("OFF"))
            {
                if      (sLevel.equals("ERROR"))
                {
                    mLevel = 5;
                }
                else if (sLevel.equals("EXCEPTION"))
                {
                    mLevel = 4;
                }
                else if (sLevel.equals("EVENT"))
                {
                    mLevel = 3;
                }
                else if (sLevel.equals("PROCEDURE"))
                {
                    mLevel = 2;
                }
                else if (sLevel.equals("STATEMENT"))
                {
                    mLevel = 1;
                }
                else
                {
                    mLevel = 0;
                }
            } // end sLevel check

            else
            {
                mLevel = 0;
            }

        } // end catch

        // A null module turns off module filtering in test().
        mModule = sModule;

        //  Initialize the client side log mechanism.
        mUALogManager = new UserAreaLogManager(mLevel, mModule, sender);
 
        //  The level and module values are sent as the proxy name.
        mItem = new Item();
        // The level goes in before the module, so the peer name string carries them in that order.
        mItem.addInt(mLevel);
        mItem.addString(mModule);

        // Connecting comes last, so the peer receives the level and module exactly as parsed
        // above.
        mDisp.connectProxy(this, mItem.toString());

    } // end ClientLogManager constructor

    //  No-op required by the Proxy Interface
    public void init(String pGatewayName, Dispatcher disp)
    {
    }

    /**
     * Returns null for an instance built with the no-argument constructor.
     */
    public Dispatcher getDispatcher()
    {                              
        return mDisp;
    }                              

    /**
     * Sets the logging level and passes it on to the server peer.
     */
    public void setLevel(int pLevel)
    {
        // The local level changes first, so test() applies the new level at once, whatever the
        // server does with the message.
        mLevel = pLevel;
        // mItem is reused, so clearing it drops whatever an earlier call or the constructor put
        // in.
        mItem.clear();
        mItem.addString("LEVEL");
        mItem.addInt(pLevel);
        mDisp.writeItem(mItem, this);
    }

    public void setModule(String pModule)
    {
        mModule = pModule;
        mItem.clear();
        mItem.addString("MODULE");
        mItem.addString(pModule);
        mDisp.writeItem(mItem, this);
    }

    /**
     * Writes to the client log file if the object and level pass
     * {@link #test(Object, int)}.
     */
    public void write(Object pObject, String pString, int pLevel)
    {
        // mUALogManager is null when the no-argument constructor was used, and then every write is
        // dropped.
        if (mUALogManager != null && test(pObject,pLevel))
        {
            mUALogManager.write(pObject, pString, pLevel);
        }
    } // end write 1 of 4

	public void write(Object pObject, Message pMessage, int pLevel)
	{
		if (mUALogManager != null && test(pObject,pLevel))
        {
			mUALogManager.write(pObject, pMessage, pLevel);
        }
	} // end write 2 of 4 (message)

    public void write(String pString, int pLevel)
    {
    } // end write 3 of 4

    public void writeEncoded(Object pObject, String pString, int pLevel)
    {
        if (mUALogManager != null && test(pObject,pLevel))
        {
            mUALogManager.writeEncoded(pObject, pString, pLevel);
        }
    } // end writeEncoded

    public boolean test(Object pObject, int pLevel)
    {        
        // Level 0 disables everything; otherwise a message passes only at or above mLevel. With
        // mLevel 3 (EVENT), level 4 passes and level 2 does not. A null object skips the
        // class-name prefix check, so server-sent writes are filtered by level alone.
        return mLevel != 0
               && pLevel >= mLevel
               &&
               (mModule == null || pObject == null
               ||  pObject.getClass().getName().startsWith(mModule)
               );
   
    } // end test


    /**
     * From Proxy interface.
     * Handles the "WUT" and "WT" write commands sent by the server peer.
     */
    public void readItem(Item pItem, Dispatcher disp)
    {
		// The command string is followed by text, then level. Commands other than WUT and WT are
		// ignored.
		String sCommand = pItem.getNextString();
		if (sCommand.equals("WUT"))
			write(null, pItem.getNextString(), pItem.getNextInt());
		else if (sCommand.equals("WT"))
			writeEncoded(null, pItem.getNextString(), pItem.getNextInt());
    } // end readItem

    //  implement the "getPeerType" method of the Proxy interface.
    public String  getPeerType() 
    {
        // Must name the server-side class this proxy pairs with.
        return "oracle.apps.fnd.tcf.ServerLogManager";
    }
}

package oracle.apps.fnd.framework;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;

/**
 * Base class for checked exceptions utilized in the OA FW. This class
 * is derived from java.lang.Exception (as appropriate for a checked exception) and
 * distinguishes itself from the Exception class by overriding select methods.
 */
public class OACheckedException extends Exception implements Serializable
{
	public static final String RCS_ID = "$Header: OACheckedException.java 120.1 2005/06/05 14:18:47 builduser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
          (RCS_ID, "oracle.apps.fnd.framework");

	/** Constructs a simple OACheckedException object
	 */
	public OACheckedException(String productCode,
								   String messageName,
								   MessageToken[] tokens,
								   Exception[] details)
	{
		// The message name becomes Exception's detail text, but getMessage is overridden to return
		// the localized text.
		super(messageName);
		mAppMod = null;
		mMessage = null;
		mTokens = tokens;
		mProductCode = productCode;
		mMessageName = messageName;
		setDetails(details);
	}
	
	public OACheckedException(String productCode,
								   String messageName,
								   MessageToken[] tokens,
								   Exception detail)
	{
		this(productCode, messageName, tokens, new Exception[] {detail});
	}
	
	public OACheckedException(String productCode,
								   String messageName,
								   MessageToken[] tokens)
	{
		// The details hold one null entry, so getDetails returns an array of length 1 containing
		// null.
		this(productCode, messageName, tokens, new Exception[] {null});
	}
	
	public OACheckedException(String productCode,
								   String messageName)
	{
		this(productCode, messageName, null, new Exception[] {null});
	}

	/** Returns an array containing all details associated with this exception
	 */
	public Exception[]					getDetails()
	{
		// Returns a copy that is never null. Changing the array does not change the stored
		// details.
		if (mDetails != null)
		{
			Exception[] details = new Exception[mDetails.size()];
			mDetails.copyInto(details);
			return details;
		}
		else
		{
			return new Exception[0];
		}
	}
	
	/** Adds the given exceptions to the details, or clears the details when null
	 */
	private final void					setDetails(Exception[] details)
	{
		// Appends to existing details and keeps null entries. Only a null array clears them.
		if (details != null)
		{
			for (int i = 0; i < details.length; i ++)
			{
				addToDetails(details[i]);
			}
		}
		else
		{
			mDetails = null;
		}
	}
	
	/** Adds to the list of details with the new exception
	 */
	public void						addToDetails(Exception details)
	{
		if (mDetails == null)
		{
			mDetails = new Vector();
		}
		mDetails.addElement(details);
	}
	
	/** Sets the application module, which is used to look up the
	   localized message, on this exception and its nested exceptions
	 */
	public void						setApplicationModule(ApplicationModule appMod)
	{
		// Nested checked exceptions get the module first, recursively, before this one is set.
		Exception[] details = getDetails();
		for (int i = 0; i < details.length; i ++)
		{
			if (details[i] instanceof OACheckedException)
			{
				// Set the AppMod in the nested exceptions
				((OACheckedException)details[i]).setApplicationModule(appMod);
			}
		}
		mAppMod = appMod;
	}
	
	//
	// Accessor methods
	//
	public String			getProductCode()
	{
		return mProductCode;
	}
	
	public String			getMessageName()
	{
		return mMessageName;
	}
	
	//
	// Overridden Exception methods
	//
	public String						getLocalizedMessage(Locale l)
	{
		// The message is resolved once and cached. A later setApplicationModule does not change a
		// message that was already resolved.
		if (mMessage == null) mMessage = OAException.getLocalizedMessage(mAppMod,mProductCode,
								mMessageName, mTokens,null);
		return mMessage;
	}

	public String						getMessage() 
	{
		return getLocalizedMessage(null);
	}
	
	// Need to provide custom serialization
	private final void					writeObject(ObjectOutputStream out)
	throws IOException
	{
		// The resolved message text is stored, not the tokens or the module. After reading,
		// mMessage is set, so no lookup happens.
		String       message     = this.getLocalizedMessage(null);
		String       productCode = mProductCode;
		String       messageName = mMessageName;
		Exception[]  detailsArray = getDetails();

		// writeUTF needs non-null strings, so message, product code and message name must be set.
		out.writeUTF(message);
		out.writeUTF(productCode);
		out.writeUTF(messageName);

		out.writeInt(detailsArray.length);
		for (int i = 0; i < detailsArray.length; i++)
		{
			out.writeObject(detailsArray[i]);
		}
	}

	private final void					readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException
	{
		Exception[] detailsArray;
		mMessage = in.readUTF();
		mProductCode = in.readUTF();
		mMessageName = in.readUTF();

		// Reads the count and then each detail, mirroring writeObject.
		int detailsArraySize = in.readInt();
		detailsArray = new Exception[detailsArraySize];
		
		for (int i = 0; i < detailsArray.length; i++)
		{
			detailsArray[i] = (Exception)in.readObject();
		}
		
		// Rebuilds mDetails through setDetails, which appends to whatever is already there.
		setDetails(detailsArray);
	}

	private ApplicationModule		mAppMod;
	private MessageToken[]			mTokens;
	private String				mProductCode;
	private String				mMessageName;
	private String				mMessage;
	private Vector				mDetails;

}

package oracle.apps.fnd.framework;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.bali.share.collection.ArrayEnumeration;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleCreateException;
import oracle.jbo.AttributeLoadException;
import oracle.jbo.BatchDMLException;
import oracle.jbo.CustomClassNotFoundException;
import oracle.jbo.DMLException;
import oracle.jbo.DeadEntityAccessException;
import oracle.jbo.DeadViewRowAccessException;
import oracle.jbo.InvalidAttrKindException;
import oracle.jbo.InvalidDefNameException;
import oracle.jbo.InvalidObjAccessException;
import oracle.jbo.InvalidObjNameException;
import oracle.jbo.InvalidOperException;
import oracle.jbo.InvalidOwnerException;
import oracle.jbo.InvalidParamException;
import oracle.jbo.JboException;
import oracle.jbo.JboSerializationException;
import oracle.jbo.NameClashException;
import oracle.jbo.NoDefException;
import oracle.jbo.NoObjException;
import oracle.jbo.NotConnectedException;
import oracle.jbo.PCollException;
import oracle.jbo.PersistenceException;
import oracle.jbo.ReadXMLException;
import oracle.jbo.RowReadXMLException;
import oracle.jbo.SQLDatumException;
import oracle.jbo.SQLStmtException;
import oracle.jbo.Transaction;

/**
 * Base class for all Exceptions thrown by modules in the framework.
 * <p>
 * In addition to providing a "detail message" <code>OAException</code>
 * provides additional attributes that apply to messages in general.
 * <p>
 * The first attribute in an <code>OAException</code> should be the messages
 * "type".  The OA Framework defines the following standard "types".
 * These types are used to determine the suggested format for message
 * display and an appropriate cascading handling model.
 * <p>
 * The <code>getMessage()</code> method returns the text of the message to
 * be displayed to the user.
 * <p>
 * Please refer to the JDK {@link java.lang.Exception Exception} class
 * for a complete definition of all public methods.
 */
public class OAException
  extends JboException
  implements Serializable
{
  /**
   * The ERROR type indicates a severe condition was detected.  This
   * condition is usually encountered prior to the servicing of a
   * request but may also be encountered after a request has been
   * serviced.
   */
  public static final byte ERROR = 0;

  /**
   * The WARNING type indicates a non-fatal condition was detected.
   * Warning messages are often displayed for conditions that warrant
   * further attention but for which servicing the request can
   * continue.
   */
  public static final byte WARNING = 1;

  /**
   * The INFORMATION type is used to display message text for
   * conditions that warrant displaying relevant information but
   * which do not warrant the user performing any additional
   * action.
   */
  public static final byte INFORMATION = 2;

  /**
   * The CONFIRMATION type is used to display message text for
   * conditions that warrant confirmation.  If the user confirms the
   * action then the application should proceed as requested.  If the
   * user does not confirm the requested action then the application
   * should behave as if the request has been aborted.  It is
   * commonly used for user requests to delete or update persistent
   * data before performing the actual deletion or update.
   */
  public static final byte CONFIRMATION = 3;

  /**
   * The SEVERE type indicates a fatal condition was detected and any
   * transient data is likely to be corrupted.
   */
  public static final byte SEVERE = 4;


  /* No action is taken for a nested exception */
  public static final byte NO_ACTION = 0;

  /* Should indicate that only current row should be skipped */
  public static final byte SKIP_CURRENT_ROW = 1;

  /* Should indicate that parent row should be skipped */
  public static final byte SKIP_PARENT = 2;

  /* Should indicate that an ancestor should be skipped */
  public static final byte SKIP_ANCESTOR = 3;

  /* Stop the processing of the transaction if the nested exception occurs */
  public static final byte STOP = 4;

  /* Do nothing, log the nested exception */
  public static final byte LOG_ERROR = 5;

  public static final String RCS_ID = "$Header: OAException.java 120.6.12020000.3 2018/05/15 08:04:41 builduser ship $";
  /**
   * This is evaluated once at class initialization, which records the version string with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  /**
   * This field is not serialized. After deserialization the application module is null, so
   * translation falls back to the placeholder text and is marked for retry.
   */
  private transient ApplicationModule mAppMod=null;
  private String mProductCode;
  private String mMessageName;
  private String mMessage = null;
  /**
   * This field is not serialized, so the tokens are lost across serialization; the serialized
   * mMessage is what survives.
   */
  private transient MessageToken[] mTokens=null;
  /**
   * The default type is ERROR; the constructors that pass (byte)0 also mean ERROR.
   */
  private byte mMessageType = ERROR;
  /**
   * This field is not serialized, so a deserialized instance has mTranslated false. getMessage
   * then goes through getLocalizedMessage, which returns the serialized mMessage when it is set
   * and no retry is pending.
   */
  private transient boolean mTranslated = true;
  private boolean mRetryTranslation = false;

  private String mMessageLabel=null;
  private String mMessageRowPrefix=null;
  /**
   * The default action is SKIP_CURRENT_ROW, not NO_ACTION, even though NO_ACTION is the zero
   * value.
   */
  private byte mAction = SKIP_CURRENT_ROW;

  private OAException mNextException = null;
  private OAException mPreviousException = null;
  private OAException mBundle = null;
  /**
   * The code starts empty and setErrorCode ignores null, so getErrorCode never returns null.
   */
  private String mErrorCode = "";

  /**
   * Clone the current exception.
   */
  protected Object clone()
  {
    // The copy is built through the preformatted-message constructor, so mMessage and mTranslated
    // start from the message name; initClone overwrites both right after.
    OAException toRet = new OAException(mMessageName);
    initClone(toRet);
    return toRet;
  }

  /**
   * Initializes the private members for the cloned exception.
   * @param pNewOAExc - the newly cloned exception.
   */
  protected void initClone(OAException pNewOAExc)
  {
    pNewOAExc.mProductCode = mProductCode;
    pNewOAExc.mMessageName = mMessageName;
    pNewOAExc.mMessage = mMessage;
    // The token array is shared, not copied, so changing a token through either exception changes
    // both.
    pNewOAExc.mTokens = mTokens;
    pNewOAExc.mMessageType = mMessageType;
    pNewOAExc.mTranslated = mTranslated;
    pNewOAExc.mRetryTranslation = mRetryTranslation;
    pNewOAExc.mMessageLabel = mMessageLabel;
    pNewOAExc.mMessageRowPrefix = mMessageRowPrefix;

    // The application module is shared too. The error code, action, bundle, chain links and nested
    // exceptions are not copied.
    pNewOAExc.mAppMod = mAppMod;
  }

  /**
   * Initialize all private instance fields with the given values.
   */
  protected void initMessage(String pProductCode,
                             String pMessageName,
                             MessageToken[] pTokens,
                             byte pMessageType)
  {
    mTokens = pTokens;
    mProductCode = pProductCode;
    mMessageName = pMessageName;
    mMessageType = pMessageType;
    // This marks the message as needing a dictionary lookup. mMessage is left as is, so
    // getLocalizedMessage fills it on first use.
    mTranslated = false;
  }

  // nested exception constructors


  /**
   * Construct a message with all possible message attributes, a
   * message type and a list of exceptions.
   *
   * @param pProductCode the code identifying the application that
   *   defines this message.  This parameter should not be
   *   <code>null</code>.
   * @param pMessageName the internal name of the message.  Note the
   *   internal name is NOT presented to the end-user.  This
   *   parameter should not be <code>null</code>.
   * @param pMessageTokens an array of optional message level tokens.
   *   Message tokens are an array of names and values that are used
   *   to create the translated message.  The array can be
   *   <code>null</code>.
   * @param pMessageType defines the 'type' of message.
   * @param pExceptions an array of exceptions that have occurred.
   *    Normally this parameter will be the caught exception(s) passed
   *    back to or constructed by the component raising on exception.
   *    This parameter can be <code>null</code>.  Since
   *    <code>OAException</code> is the base class for all exceptions
   *    raised within applications, other exception classes should be
   *    wrapped within an <code>OAException()</code>.
   * @see OAException OAException for details on how to wrap an exception
   *    (such as a JDK standard exception) with an <code>OAException</code>.
   */
  public OAException(String pProductCode, String pMessageName,
                     MessageToken[] pMessageTokens,
                     byte pMessageType, Exception [] pExceptions)
  {
    // The message name doubles as the JboException message text.
    super(pMessageName);
    initMessage(pProductCode, pMessageName, pMessageTokens, pMessageType);
    if (pExceptions != null)
    {
      // Nothing is set for null, so no chain links are built.
      setExceptions(pExceptions);
    }
  }

  /**
   * Construct a message with all possible message attributes, a list
   * of exceptions, and assign the message type to <code>ERROR</code>
   *
   * @param pProductCode the code identifying the application that
   *   defines this message.  This parameter should not be
   *   <code>null</code>.
   * @param pMessageName the internal name of the message.  Note the
   *   internal name is NOT presented to the end-user.  This
   *   parameter should not be <code>null</code>.
   * @param pMessageTokens an array of optional message level tokens.
   *   Message tokens are an array of names and values that are used
   *   to create the translated message.  The array can be
   *   <code>null</code>.
   * @param pExceptions an array of exceptions that have occurred.
   *    Normally this parameter will be the caught exception(s) passed
   *    back to or constructed by the component raising on exception.
   *    This parameter can be <code>null</code>.  Since
   *    <code>OAException</code> is the base class for all exceptions
   *    raised within applications, other exception classes should be
   *    wrapped within an <code>OAException()</code>.
   * @see OAException OAException for details on how to wrap an exception
   *    (such as a JDK standard exception) with an OAException.
   */
  public OAException(String pProductCode, String pMessageName,
                     MessageToken[] pMessageTokens,
                     Exception [] pExceptions)
  {
    // (byte)0 is ERROR.
    this(pProductCode, pMessageName, pMessageTokens, (byte)0, pExceptions);
  }

  /**
   * Construct a message with all possible message attributes plus a
   * single exception, and assign the message type to
   * <code>ERROR</code>.
   *
   * @param pProductCode the code identifying the application that
   *   defines this message.  This parameter should not be
   *   <code>null</code>.
   * @param pMessageName the internal name of the message.  Note the
   *   internal name is NOT presented to the end-user.  This
   *   parameter should not be <code>null</code>.
   * @param pMessageTokens an array of optional message level tokens.
   *   Message tokens are an array of names and values that are used
   *   to create the translated message.
   * @param pException an exceptions that has occurred.  Normally this
   *   parameter will be the caught exception(s) passed back to or
   *   constructed by the component raising on exception.  This
   *   parameter can not be <code>null</code>.  Since
   *   <code>OAException</code> is the base class for all exceptions
   *   raised within JDeveloper applications, other exception classes
   *   should be wrapped within an <code>OAException()</code>.
   * @see OAException OAException for details on how to wrap an exception
   *    (such as a JDK standard exception) with an <code>OAException</code>.
   */
  public OAException(String pProductCode, String pMessageName,
                     MessageToken[] pMessageTokens,
                     Exception pException)
  {
    // The single exception goes into a one-element array and becomes the only nested exception
    // passed on.
    this(pProductCode, pMessageName, pMessageTokens, (byte)0, new Exception [] { pException });
  }

  /**
   * Construct a message with all possible message attributes but
   * does not have a nested exception, assigns the message type
   * to <code>ERROR</code>.
   *
   * @param pProductCode the code identifying the application that
   *   defines this message.  This parameter should not be
   *   <code>null</code>.
   * @param pMessageName the internal name of the message.  Note the
   *   internal name is NOT presented to the end-user.  This
   *   parameter should not be <code>null</code>.
   * @param pMessageTokens an array of optional message level tokens.
   *   Message tokens are an array of names and values that are used
   *   to create the translated message.
   * @see OAException OAException for details on how to wrap an exception
   *    (such as a JDK standard exception) with an <code>OAException</code>.
   */
  public OAException(String pProductCode, String pMessageName,
                     MessageToken[] pMessageTokens)
  {
    this(pProductCode, pMessageName, pMessageTokens, (byte)0, null);
  }

  /**
   * Construct a message with all possible message attributes but
   * does not have a nested exception or message tokens.  The message
   * type will be set to ERROR.
   *
   * @param pProductCode the code identifying the application that
   *   defines this message.  This parameter should not be
   *   <code>null</code>.
   * @param pMessageName the internal name of the message.  Note the
   *   internal name is NOT presented to the end-user.  This
   *   parameter should not be <code>null</code>.
   * @see OAException OAException for details on how to wrap an exception
   *    (such as a JDK standard exception) with an <code>OAException</code>.
   */
  public OAException(String pProductCode, String pMessageName)
  {
    this(pProductCode, pMessageName, null, (byte)0, null);
  }

  /**
   * Construct a message with a nested exception but does not specify
   * message tokens. The message type will be set to ERROR.
   *
   * @param pProductCode the code identifying the application that
   *   defines this message.  This parameter should not be
   *   <code>null</code>.
   * @param pMessageName the internal name of the message.  Note the
   *   internal name is NOT presented to the end-user.  This
   *   parameter should not be <code>null</code>.
   * @param pException an exception that has occurred.  Normally this
   *   parameter will be the caught exception(s) passed back to or
   *   constructed by the component raising on exception.  This
   *   parameter can not be <code>null</code>.  Since
   *   <code>OAException</code> is the base class for all exceptions
   *   raised within applications, other exception classes
   *   should be wrapped within an <code>OAException()</code>.
   * @see OAException OAException for details on how to wrap an exception
   *    (such as a JDK standard exception) with an <code>OAException</code>.
   */
  public OAException(String pProductCode, String pMessageName,
                     Exception pException)
  {
    this(pProductCode, pMessageName, null, (byte)0, new Exception [] { pException });
  }

  // pre-formatted message constructor

  /**
   * Construct a message with a translation message.  The message is
   * not translated using the <I>Message Dictionary</I>.
   * <P>
   * By default the message type will be ERROR.
   *
   * @param pMessage a fully formatted, translated text string.  This
   *   string will be displayed to the end-user and will <I>NOT</I> be
   *   translated using the <I>Message Dictionary</I>.
   */
  public OAException(String pMessage)
  {
    this(pMessage, (byte)0);
  }

  /**
   * Construct a message with a translation message and a message type.
   * The message is not translated using the <I>Message Dictionary</I>.
   *
   * @param pMessage a fully formatted, translated text string.  This
   *   string will be displayed to the end-user and will <I>NOT</I> be
   *   translated using the <I>Message Dictionary</I>.
   * @param pMessageType defines the 'type' of message.  Typically,
   *   message types will be <code>WARNING</code> or
   *   <code>INFORMATION</code>.
   */
  public OAException(String pMessage, byte pMessageType)
  {
    super(pMessage);
    mMessage = pMessage;
    mMessageType = pMessageType;
    // No product code or message name is set, so mProductCode stays null.
    // wrapperInvocationTargetException uses that null to recognize this form.
    mTranslated = true;
  }

/**
* Internally used to group the given peer exceptions into a bundle.
*/
  private OAException(Exception[] pExceptions)
  {
    // A bundle has no product code, and mMessage stays null while mTranslated keeps its initial
    // true, so getMessage() on a bundle returns null.
    super("OABundledException");
    setExceptions(pExceptions);
    // The peer flag makes setNextException on a bundle take the branch that adds to its peers.
    setHasPeerException(true);
  }


  /**
   * Marks whether this exception carries peer exceptions.
   */
  protected void setHasPeerException(boolean v)
  {
    mHasPeerException = v;
  }

  /**
   * Stores the given exceptions as the nested exceptions and links the
   * contained OAExceptions to each other as a chain of next and previous
   * exceptions, with the first one pointing back to this bundle.
   */
  public void setExceptions(Throwable[] pExceptions)
  {
    super.setExceptions(pExceptions);
    if (pExceptions != null)
    {
      Vector vCurrrent = new Vector(10);
      // Only OAException elements join the chain; other elements stay nested but get no links. For
      // example, [A, SQLException, B] gives A.next = B and B.previous = A, and only A gets mBundle
      // = this.
      for (int i=0; i<pExceptions.length; ++i)
      {
        if (pExceptions[i] instanceof OAException)
        {
          vCurrrent.addElement(pExceptions[i]);
        }
      }

      OAException[] oaExceptions = new OAException[vCurrrent.size()];
      vCurrrent.copyInto(oaExceptions);

      OAException vPrev = null;
      OAException vNext = null;

      for (int i=0; i<oaExceptions.length; ++i)
      {
        if (i == 0)
        {
          // Only the head points back to the bundle. Later elements keep whatever mBundle they
          // already had.
          oaExceptions[i].mBundle = this;
          vPrev = null;
        }
        else
        {
          vPrev = oaExceptions[i-1];
        }
        // A single OAException ends with both links null, so getFirstOAException treats it as
        // unlinked.
        if (i == oaExceptions.length - 1)
          vNext = null;
        else
          vNext = oaExceptions[i+1];

        oaExceptions[i].mNextException = vNext;
        oaExceptions[i].mPreviousException = vPrev;
      }
    }
  }

  /*
   * Function to retrieve the first OAException in the bundled list.
   */
  private final OAException getFirstOAException()
  {
    OAException obj = this;
    while (obj.mPreviousException != null)
    {
      obj = obj.mPreviousException;
    }
    // The walk ends at the head, and a head without a next link means a chain of one, so the
    // result is null. For A<->B, calling on B returns A; calling on an unlinked exception returns
    // null.
    if (obj.mNextException != null)
      return obj;
    else
      return null;
  }

  /*
   * Function to retrieve the last OAException in the bundled list.
   */
  private final OAException getLastOAException()
  {
    OAException obj = this;
    while (obj.mNextException != null)
    {
      obj = obj.mNextException;
    }
    // This mirrors getFirstOAException: a tail without a previous link means a chain of one, so
    // the result is null.
    if (obj.mPreviousException != null)
      return obj;
    else
      return null;
  }

  /**
   * Returns the next exception in the nested exception chain.
   */
  public OAException getNextException()
  {
    return mNextException;
  }

  /**
   * Saves the input exception as the next exception in the nested exception chain.
   */
  public void setNextException(OAException ex)
  {
    OAException vFirst = getFirstOAException();

    // getFirstOAException returns null when this exception is linked to no other, so the branches
    // below tell a lone exception from a member of a chain.
    if ((vFirst == null) && hasPeerExceptions())
    {
      /*
       * In this case, this is an exception without any nested loops but
       * containing some peer exception.
       */
      addToExceptions(ex);
      // Relinking through the override puts ex into the next/previous chain with the existing
      // peers.
      setExceptions(getExceptions());
    }
    else if ((vFirst == null) && !hasPeerExceptions())
    {
      // This exception is not in a chain and has no peers, so it turns itself into the bundle. It
      // becomes the head, with mBundle pointing to itself and ex as the second link.
      mPreviousException= null;
      mNextException = ex;
      setHasPeerException(true);
      ex.mPreviousException = this;
      mBundle = this;

      // The clone copies the message fields but no chain links, nested exceptions, error code or
      // action. The bundle thus holds a plain copy of this exception's own message next to ex.
      OAException vClone = (OAException) this.clone();
      /*
       * Mark the current exception as the bundle and add both a clone of
       * it and the new exception to the bundle.
       */
      super.setExceptions(new Throwable[] { vClone, ex });
    }
    else
    {
      // This exception is already in a chain of at least two, and ex is appended after the current
      // tail. This relies on the head of every chain carrying mBundle, which both setExceptions
      // and the branch above set.
      ex.mPreviousException = getLastOAException();
      ex.mPreviousException.mNextException = ex;
      ex.mNextException = null;
      vFirst.mBundle.addToExceptions(ex);
    }
  }

  /**
   * Sets the application module used during message translation, for this
   * exception and for all nested <code>OAException</code>s.
   *
   * @param pAppMod the Application Module associated with the transaction invoking this module.
   */
  public void setApplicationModule(ApplicationModule pAppMod)
  {
    mAppMod=pAppMod;
    Throwable [] vExceptions = getExceptions();
    if (vExceptions != null)
    {
      // This recurses only through nested exceptions, not through the next/previous links.
      for (int i=0;i<vExceptions.length;i++)
      {
        if (vExceptions[i] instanceof OAException)
        {
          ((OAException)vExceptions[i]).setApplicationModule(pAppMod);
        }
      }
    }
  }

  /**
   * Indicates the product-family code which "owns" this message. It is
   * used to determine from which product-schema this message should be
   * retrieved from for localization purposes.
   *
   * @return the product code of this message.
   */
  public String getProductCode()
  {
    return mProductCode;
  }

  /**
   * The dictionary name associated with this message.  You can use the
   * message "dictionary" name as a primary search key for locating or
   * reporting the message to the end-user.
   *
   * @return the message name.
   */
  public String getMessageName()
  {
    return mMessageName;
  }

  /**
   * Provides the "type" of this message.  The "type" of a message is
   * one of the defined (previous) types.
   *
   * @return the "type" of this message.  Valid values are
   *     <code>ERROR, WARNING, INFORMATION, SEVERE</code> or <code>CONFIRMATION</code>
   */
  public byte getMessageType()
  {
    return mMessageType;
  }


  /**
   * Allows message type to be changed after object is instantiated.
   *
   * @param pMessageType defines the 'type' of message.
   * @see #getMessageType Valid values are listed here.
   */
  public void setMessageType( byte pMessageType)
  {
    mMessageType = pMessageType;
  }

  /**
   * Provides the error code of this message.
   *
   * @return the error code
   */
  public String getErrorCode()
  {
    return mErrorCode;
  }

  /**
   * To set Error Code for OA Exception.
   * This should be called by classes extending OAException to set an error
   * code. A <code>null</code> value is ignored.
   */
  public void setErrorCode(String pErrorCode)
  {
    if (pErrorCode != null) {
       mErrorCode = pErrorCode;
    }
  }

  /**
   * Set the error parameters for this message.  Sets the
   * error parameters for the JboException component of this method call.
   *
   * @param pParams the exception parameters.
   */
  public void setErrorParams(Object[] pParams)
  {
    super.setErrorParameters(pParams);
  }


  /**
   * Returns the array of message level tokens used during translation.  The
   * array returned is not a copy.
   *
   * @return the array of message tokens.
   *
   * @see oracle.apps.fnd.common.MessageToken MessageToken for additional information related to message tokens.
   */
  MessageToken[] getMessageTokensArray()
  {
    // This method is package-private, and callers get the live array.
    return mTokens;
  }

  /**
   * Allows one to get the array of message level tokens used during translation.  The
   * enumeration returned is not a copy.  Changes to names or values can be made
   * using the string value <i>set</i> methods of <code>MessageToken</code>.
   *
   * @return an enumeration of message tokens.
   *
   * @see oracle.apps.fnd.common.MessageToken MessageToken for additional information related to message tokens.
   */
  public Enumeration getMessageTokens()
  {
    return new ArrayEnumeration(mTokens);
  }
  
  /**
   * The locale argument is not read; the text depends only on the application module's
   * transaction.
   */
  public String getLocalizedMessage(Locale locale)
  {  
    // The result is cached after the first lookup. Without an application module, the placeholder
    // text is cached with mRetryTranslation set, so a later call, for example after
    // setApplicationModule, looks the message up again. A preformatted message has mMessage set
    // and retry false, so it is returned unchanged.
    if (mMessage == null || mRetryTranslation)
    {
      // This flag is set before the lookup. When the module's transaction is not an
      // OADBTransactionImpl, the result is null, and mMessage == null forces another attempt on
      // the next call anyway.
      mRetryTranslation = (mAppMod == null);
      mMessage = getLocalizedMessage(mAppMod, mProductCode,
                  mMessageName, mTokens, this);
    }
    
    return mMessage;
  }
  

  /**
   * Fetches the localized string for a message from the message dictionary
   * through the transaction of the given application module.  Without an
   * application module a plain description of the product code, message name
   * and tokens is returned.  The message is also written to the log.
   *
   * @return the translated (localized) text for this message or null.
   */
  static String getLocalizedMessage(ApplicationModule pAppMod,
                                    String pProductCode,
                                    String pMessageName,
                                    MessageToken[] pTokens,
                                    OAException pOAException)
  {
    String pMessage = null;
    OADBTransactionImpl pTrans = null;
    
    int vLevel = 6;
    // With no exception given, the type is (byte)36, which matches none of the constants below, so
    // vLevel stays 6. The same holds for any type outside 0..4, since setMessageType accepts any
    // byte.
    byte vMessageType = (pOAException == null) ? (byte) 36
                                               : pOAException.getMessageType(); 
    
    // Set the level based on the message type
    if (vMessageType == SEVERE)
      vLevel = 6;
    else if (vMessageType == ERROR)
      vLevel = 5;
    else if (vMessageType == WARNING)
      vLevel = 4;
    else if (vMessageType == CONFIRMATION)
      vLevel = 3;
    else if (vMessageType == INFORMATION)
      vLevel = 2;
    
    // Only a transaction that is an OADBTransactionImpl is queried. Any other transaction leaves
    // pMessage null and nothing is logged.
    if (pAppMod != null)
    {
      Transaction jboTrans = pAppMod.getTransaction();
      if (jboTrans instanceof OADBTransactionImpl)
      {
        pTrans = (OADBTransactionImpl)jboTrans;
        // ********************************************
        // Always try to translate from the database !!
        // ********************************************
        pMessage = OAExceptionUtils.getMessageFromDB(pTrans, pProductCode,
                                                     pMessageName, pTokens);
        if (pTrans.isLoggingEnabled(vLevel))
          pTrans.writeDiagnostics("fnd.framework.OAException", pMessage, vLevel);            
      }
    }
    else
    {
      // Write out a temporary message to the anonymous log
      pMessage = "Application: " + pProductCode + 
                 ", Message Name: " + pMessageName + ".";
      // Example: product FND, name FND_GENERIC_MESSAGE and one token MESSAGE=x give "Application:
      // FND, Message Name: FND_GENERIC_MESSAGE. Tokens: MESSAGE = x; ". An empty token array still
      // appends " Tokens: ".
      if (pTokens != null)
      {
        pMessage = pMessage + " Tokens: ";
        for (int i=0; i<pTokens.length; i++)
          pMessage = pMessage + pTokens[i].getTokenName() + " = " + 
                     pTokens[i].getTokenValue() + "; ";
      }
      
      AppsLog vAnonLog = AppsLog.getAnonymousLog();
      if (vAnonLog.isEnabled(vLevel))
        vAnonLog.write("fnd.framework.OAException", pMessage, vLevel); 
    }
    return pMessage;
  }

  /**
   * Attempts to translate the exception message for this exception into
   * the correct locale for the given context, using the
   * message dictionary.  If the message is already translated or no
   * context is given, the method just returns <CODE>getMessage()</CODE>.
   *
   * @return the translated (localized) text for this message or null.
   */
  public String getMessage(WebAppsContext pVO)
  {
    String pMessage = null;

    // When the message is already translated or no context is given, this falls back to
    // getMessage(). Otherwise the dictionary text is returned but not stored in mMessage, so each
    // call queries again.
    if (mTranslated || pVO == null)
    {
      pMessage = getMessage();
    }
    else
    {
      // ********************************************
      // Always try to translate from the database !!
      // ********************************************
      pMessage = OAExceptionUtils.getMessageFromDB(pVO, mProductCode,
                                                   mMessageName, mTokens);
    }

    return pMessage;
  }

  /**
   * Returns the message text for this message.  A message that is not
   * already translated is resolved through <code>getLocalizedMessage</code>.
   */
  public String getMessage()
  {
    if (mTranslated)
    {
      return mMessage;
    }
    else
    {
      // Going through getLocalizedMessage caches the result in mMessage.
      return getLocalizedMessage(null);
    }
  }

  /**
   * Returns a string of concatenated stack traces for all embedded
   * <code>Exception</code>s
   *
   * @return a string of concatenated stack traces.
   */

  public String getMessageStackTraces()
  {
    String pStackTrace = getStackTrace(this);
    Exception pPreviousException = this;
    Object[] pPreviousExceptions = (Object[]) getExceptions();

    if (pPreviousExceptions != null)
    {
      for (int i=0; i<pPreviousExceptions.length; i++)
      {
        // Nulls and nested throwables that are not Exceptions, such as Errors, are skipped.
        if ((pPreviousExceptions[i] != null) && (pPreviousExceptions[i] instanceof Exception))
        {
          pPreviousException = (Exception)pPreviousExceptions[i];
          pStackTrace += getStackTrace(pPreviousException);
        }
      }
    }
    return pStackTrace;
  }

  /**
   * Returns a string of concatenated stack traces of this exception
   * object and all messages found in nested next-exception chains.
   *
   * @return a string of concatenated stack traces.
   */
  public String getAllMessageStackTraces()
  {
    String pStackTrace = getMessageStackTraces();

    StringBuffer vBuff= new StringBuffer(100);
    vBuff.append(pStackTrace).append("\n \n");
    Throwable[] vExceptions = getExceptions();
    if (vExceptions != null)
    {
      for (int i=0;i<vExceptions.length;i++)
      {
        // This recurses into nested OAExceptions only, so their own nested exceptions are included
        // as well.
        if (vExceptions[i] instanceof OAException)
          vBuff.append(((OAException)vExceptions[i]).getAllMessageStackTraces());
      }
    }
    return vBuff.toString();
  }



  /**
   * Construct a <code>OAException</code> from a base throwable.
   * <P>
   * If the <code>pThrowable</code> is not an instance of
   * <code>Exception</code> it is first wrapped in a
   * <code>JboException</code>.
   *
   * @return an <code>OAException</code>.
   * @see #wrapperException(Exception)
   */
  public static OAException wrapperException(Throwable pThrowable)
  {
    // Throwables that are not Exceptions, such as Errors, are wrapped in a JboException first.
    // Their severity is then decided by isSevereJboException on that wrapper, not by the SEVERE
    // default for non-JBO exceptions.
    if (pThrowable instanceof Exception) {
       return wrapperException((Exception)pThrowable);
    }
    
    // If the object passed in this method is of class type java.lang.Throwable
    // We are wrapping it in a JboException and then wrapping that 
    // with the OAException

    return wrapperException(new JboException(pThrowable));        
  }

  /**
   * Constructs an <code>OAException</code> from a base exception.
   * Base exceptions, which include but are not limited to <code>java.sql.*</code>,
   * <code>oracle.jdbc.*</code>, <code>oracle.jbo.*</code>, <code>java.util.*</code>, etc.,
   * can be wrapped within an <code>OAException</code> for
   * propagation.
   * <P>
   * If <code>pException</code> is already an <code>OAException</code> it
   * is returned itself.  Otherwise a new <code>OAException</code> is created
   * containing a MessageToken with name <code>MESSAGE</code> and the value of
   * <code>pException.toString()</code>.  Its message type is
   * <code>SEVERE</code> for non-JBO exceptions and for severe JBO exceptions.
   * <P>
   * If <code>pException</code> is a <code>JboException</code>, its nested
   * exceptions are copied to the returned <code>OAException</code>; peer
   * exceptions and <code>BatchDMLException</code>s result in a message type
   * of <code>ERROR</code>.
   *
   * @return an <code>OAException</code>
   * @see oracle.apps.fnd.framework.OAException#isSevereJboException for determination of a severe exception.
   */
  public static OAException wrapperException(Exception pException)
  {
    OAException vOAException = null;
    if (pException instanceof OAException)
    {
      // The same instance is returned, with no new exception created, though the block below may
      // still change it.
      vOAException = (OAException)pException;
    }
    else
    {
      // This is a generic message whose one MESSAGE token holds toString() of the wrapped
      // exception, which is also passed in as its nested exception.
      vOAException = new OAException("FND", "FND_GENERIC_MESSAGE", new MessageToken[]{
                                     new MessageToken("MESSAGE", pException.toString())}, pException);
      if (pException instanceof JboException)
      {
        if (isSevereJboException((JboException)pException))
        {
          vOAException.setMessageType(SEVERE);
        }
      }
      else
      {
        // Every exception outside JBO is treated as SEVERE.
        vOAException.setMessageType(SEVERE);
      }
    }

    // This block also runs when pException is already an OAException, since OAException is a
    // JboException. The instance returned above can therefore have its type forced to ERROR and
    // its nested OAExceptions relinked by setExceptions.
    if (pException instanceof JboException)
    {
      JboException vJboException = (JboException)pException;
      // This runs after the severity check above, so ERROR wins. A JBO exception that
      // isSevereJboException marked SEVERE ends as ERROR when it carries peer exceptions or is a
      // BatchDMLException.
      if (vJboException.hasPeerExceptions()
          || vJboException instanceof BatchDMLException)
      {
        vOAException.setHasPeerException(true);
        vOAException.setMessageType(ERROR);
      }
      vOAException.setExceptions(vJboException.getExceptions());
    }

    // The wrapper takes the original stack trace, so logs point at where pException was thrown,
    // not here.
    if (pException.getStackTrace() != null)
      vOAException.setStackTrace(pException.getStackTrace());
    return vOAException;
  }

  /**
   * Determines if a JBO sub-exception should be treated as a
   * <code>SEVERE</code> message type.  In the case
   * of a <code>SEVERE</code> type,
   * <code>wrapperException</code> will raise the severity of the
   * <code>OAException</code> to <code>SEVERE</code>.
   * <p>
   * <code>SEVERE</code> JBO sub-exceptions:
   *<pre>
   *      ApplicationModuleCreateException
   *      AttributeLoadException
   *      CustomClassNotFoundException
   *      InvalidAttrKindException
   *      InvalidDefNameException
   *      InvalidObjAccessException
   *      InvalidObjNameException
   *      InvalidOperException
   *      InvalidOwnerException
   *      InvalidParamException
   *      JboSerializationException
   *      NameClashException
   *      NoDefException
   *      NoObjException
   *      NotConnectedException
   *      PCollException
   *      PersistenceException
   *      ReadXMLException
   *      DMLException
   *      DeadEntityAccessException
   *      DeadViewRowAccessException
   *      SQLDatumException
   *      SQLStmtException
   *      RowReadXMLException
   *      any non-OAException with error code 29000
   *</pre>
   *
   * @return true if sub-exception is a severe JBO exception
   **/
  private static boolean isSevereJboException(JboException pException)
  {
    // OAException is excluded from the "29000" test because it overrides getErrorCode with its own
    // code.
    boolean isSevere = pException instanceof ApplicationModuleCreateException
                         || pException instanceof AttributeLoadException
                         || pException instanceof CustomClassNotFoundException
                         || pException instanceof InvalidAttrKindException
                         || pException instanceof InvalidDefNameException
                         || pException instanceof InvalidObjAccessException
                         || pException instanceof InvalidObjNameException
                         || pException instanceof InvalidOperException
                         || pException instanceof InvalidOwnerException
                         || pException instanceof InvalidParamException
                         || pException instanceof JboSerializationException
                         || pException instanceof NameClashException
                         || pException instanceof NoDefException
                         || pException instanceof NoObjException
                         || pException instanceof NotConnectedException
                         || pException instanceof PCollException
                         || pException instanceof PersistenceException
                         || pException instanceof ReadXMLException
                         || pException instanceof DMLException
                         || pException instanceof DeadEntityAccessException
                         || pException instanceof DeadViewRowAccessException
                         || pException instanceof SQLDatumException
                         || pException instanceof SQLStmtException
                         || pException instanceof RowReadXMLException
                         || (!(pException instanceof OAException) && pException.getErrorCode().equals("29000"));

    return isSevere;

  }

  /**
    * Constructs at OAException based on the InvocationTargetException
    * that wraps the target exception.
    *
    * Typically the target will be OAException, thus a new OAException
    * is constructed and initialized
    *
   * @see #wrapperException(Exception)
   * @return an <code>OAException</code>
   */
  public static OAException wrapperInvocationTargetException(InvocationTargetException ite)
  {
    OAException oaex = null;

    Throwable target = ite.getTargetException();
    if(target instanceof OAException)
    {
      OAException o = (OAException) target;
      // A null product code marks a preformatted message, so its text is copied instead of the
      // dictionary name and tokens. Both forms keep the message type and nest ite.
      if(o.getProductCode() != null)
      {

        // The token array is shared with the target, not copied.
        oaex = new OAException(o.getProductCode(),o.getMessageName(), o.getMessageTokensArray(), o.getMessageType(), new Exception [] { ite });
      }
      else
      {
        oaex = new OAException(o.getMessage(), o.getMessageType());
        oaex.setExceptions(new Exception [] { ite });
      }
    }
    else
    {
      oaex = wrapperException(target);
    }

    // This also runs for OAException targets. The result takes the target's peer flag and nested
    // exceptions, and setExceptions relinks the target's nested OAExceptions into a chain under
    // the new exception.
    if(target instanceof JboException)
    {
      oaex.setHasPeerException(((JboException)target).hasPeerExceptions());
      oaex.setExceptions(((JboException)target).getExceptions());
    }

    return oaex;
  }


  private final String getStackTrace(Exception pException)
  {
    StringWriter vSW = new StringWriter();
    PrintWriter vPW = new PrintWriter(vSW);
    pException.printStackTrace(vPW);
    return vSW.toString();
  }

  /**
   * If the list is not null and not empty then creates a bundled OAException whose
   * peer exceptions are all its elements and throws this OAException.
   * @param peerExceptions - a list of peer exceptions, can be null.
   * @throws OAException - do not catch it.
   * @throws IllegalArgumentException - if the list contains other types than OAException.
   */
  static public void raiseBundledOAException(List peerExceptions)
  { // throws OAException
    // This returns normally when the list is null or empty; otherwise it always throws.
    OAException bundledEx = getBundledOAException(peerExceptions);

    if (bundledEx != null)
      throw bundledEx;
  }

  /**
   * If the list is not null and not empty then creates a bundled OAException whose
   * peer exceptions are all its elements and returns this OAException. Otherwise, it
   * returns null.
   * @param peerExceptions - a list of peer exceptions, can be null.
   * @throws IllegalArgumentException - if the list contains other types than OAException.
   */
   static public OAException getBundledOAException(List peerExceptions)
   {
     if (peerExceptions == null)
       return null;

     OAException bundledEx = null;
     int size = peerExceptions.size();
     if (size != 0)
     {
       boolean containsError = false;
       for (int i=0; i<size; ++i)
       {
         Object o = peerExceptions.get(i);
         // A null element also fails this test and throws. Validation finishes before the bundle
         // is built, so a bad element leaves no partial bundle.
         if (!(o instanceof OAException))
           throw new IllegalArgumentException(
             "peerExceptions list should only contain OAException elements.");

         // Any SEVERE peer makes the bundle SEVERE; otherwise it keeps the ERROR default. For
         // example, WARNING and SEVERE peers give SEVERE, while WARNING and INFORMATION give
         // ERROR.
         if (((OAException) o).getMessageType() == SEVERE)
           containsError = true;
       }

       // Building the bundle links the peers into a next/previous chain, and the first peer's
       // mBundle is set to the bundle.
       bundledEx= new OAException( (OAException[]) peerExceptions.
         toArray(new OAException[size]));

       if (containsError)
         bundledEx.setMessageType(SEVERE);
     }

     return bundledEx;
   }

  /**
   * If the array is not null and not empty then creates a bundled OAException whose
   * peer exceptions are all its elements and returns this OAException. Otherwise, it
   * returns null.
   * @param throwables - an array of peer exceptions, can be null.
   * @throws IllegalArgumentException - if the list contains other types than OAException.
   */
  static public OAException getBundledOAException(Throwable[] throwables)
  {
    if (throwables == null)
      return null;

    int size = throwables.length;
    // Null and empty arrays return null here. Elements that are not OAExceptions, nulls included,
    // are rejected by the List overload with IllegalArgumentException.
    if (size == 0)
      return null;

    List peerExceptions = new ArrayList(size);
    for ( int i=0; i < size; ++i)
    {
      peerExceptions.add(throwables[i]);
    }
    return getBundledOAException(peerExceptions);
  }


  public String getMessageLabel()
  {
    return mMessageLabel;
  }
  public void setMessageLabel(String pMessageLabel)
  {
    mMessageLabel = pMessageLabel;
  }

  public String getMessageRowPrefix()
  {
    return mMessageRowPrefix;
  }
  public void setMessageRowPrefix(String pMessageRowPrefix)
  {
    mMessageRowPrefix = pMessageRowPrefix;
  }

  public byte getAction()
  {
    return mAction;
  }
  public void setAction(byte pAction)
  {
    mAction = pAction;
  }
  
  
}

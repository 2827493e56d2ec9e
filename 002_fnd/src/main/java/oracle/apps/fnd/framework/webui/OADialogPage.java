package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;

/*******************************************************************************
 * OADialogPage.java
 * This class is instantiated through it's constructor and then passed as the
 * argument to the processDialogPageRedirect method of the OAPageContext Object.
 * The OADialogPage object holds all the attributes of a Dialog Page, like
 * the content of the page in the text fields, the behaviour of the buttons,
 * nested regions etc. The processRequest or processFormRequest methods should
 * instantiate an OADialogPage object, set the desired values on the object, and
 * then call pageContext.processDialogPageRedirect passing the
 * OADialogPage instance.
 * <PRE>
 * Recommended Code in the processRequest / processFormRequest
 *
 *     // Instantiate the OADialogPage object, specifying the required attributes to be set
 *     OADialogPage dialogPage =
 *       new OADialogPage(messageType, descriptionMessage, instructionMessage, okButtonUrl, noButtonUrl);
 *
 *     // Set the DialogPage properties that are required
 *
 *     // Call the OAPageContext method for redirecting to the OADialogPage instance set in the previous step
 *     pageContext.processDialogPageRedirect(dialogPage);
 * </PRE>
 */
public class OADialogPage implements OAWebBeanConstants
{

  /**
   * This initializer and the next one run once, when the class is initialized, because both are
   * static final fields.
   */
  public static final String RCS_ID= "$Header: OADialogPage.java 120.3.12020000.3 2014/03/03 09:25:15 devuser ship $";
  /**
   * This field exists to make the recordClassVersion call happen at class load.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Default value for the AM retention flag of a new dialog page
  static boolean DEFAULT_RETAINAM_VALUE = true;

  // Default bread crumb action of a new dialog page
  static String DEFAULT_ADDBREADCRUMB_VALUE = "S";


  // *** ATTRIBUTES ***

  // The message type: can be ERROR_MESSAGE, WARNING_MESSAGE and INFO_MESSAGE
  //
  private byte    mMessageType;

  // The title of the page: This is the title which will be shown in the
  // browser window title bar.
  //
  private String  mPageTitle;

  // Product short name used to look up the page title message
  private String  mPageTitleProductCode;

  // Name of the message used as the page title
  private String  mPageTitleMessageName;

  // Tokens for the page title message
  private MessageToken[] mPageTitleMessageTokens;

  // The description message for the page. In BC4J based implementations,
  // this is most likely to be specified as a message encoded in the
  // <Product Short Name>.MRC file.
  //
  private OAException mDescriptionMessage;

  // The instruction message for the page. In BC4J based implementations,
  // this is most likely to be specified as a message encoded in the
  // <Product Short Name>.MRC file.
  //
  private OAException mInstructionMessage;

  // The URL called when the OK button is pressed.
  //
  private String  mOkButtonUrl;

  // The URL called when the No button is pressed.
  //
  private String  mNoButtonUrl;

  // The label on the OK button.
  //
  private String  mOkButtonLabel;

  // The label on the No button.
  //
  private String  mNoButtonLabel;

  // A flag indicating whether a form post is to be done when the Ok button is pressed.
  //
  private boolean mOkButtonToPost;

  // A flag indicating whether a form post is to be done when the No button is pressed.
  //
  private boolean mNoButtonToPost;

  // The name of a form parameter whose value has to be set
  // specifically to a particular value depending on which of the
  // buttons was pressed. This can be specified if the processFormData
  // method is expected to take different action based on the button
  // pressed.
  private String  mOkButtonItemName;

  // The name of a form parameter whose value has to be set
  // specifically to a particular value depending on which of the
  // buttons was pressed. This can be specified if the processFormData
  // method is expected to take different action based on the button
  // pressed.
  private String  mNoButtonItemName;

  // This attribute indicates whether the "Yes" button is unvalidated in JavaScript
  private boolean mOkButtonUnvalidated;

  // This attribute indicates whether the "No" button is unvalidated in JavaScript
  private boolean mNoButtonUnvalidated;

  // This attribute indicates whether the "Yes" button is unvalidated on server
  private boolean mOkButtonServerUnvalidated;

  // This attribute indicates whether the "No" button is unvalidated on server
  private boolean mNoButtonServerUnvalidated;

   // This attribute indicates the label of the 'return to' link on the dialog page.
  private String  mReturnToLinkLabel;

   // This attribute indicates the URL of the 'return to' link on the dialog page.
  private String  mReturnToLinkUrl;

  // Flag indicating whether the dialog page response is to be posted back to the calling page
  private boolean mPostToCallingPage;

  // This attribute indicates the URL to which the destination form on the DialogPage is to be posted.
  // The default value for this attribute is null.
  private String  mFormDestination;

  /**
   * This holds the extra hidden fields for the dialog form. It is null until setFormParameters is
   * called. Because it is a Hashtable, it cannot hold null names or null values. The setter keeps
   * the caller's table rather than a copy, so entries the caller adds or removes later are seen
   * here.
   */
  private Hashtable mFormParameters;

  //This vector holds the names of the form parameters whose values are encrypted
  private Vector mEncryptedFormParameterNames;

  // The nested region in the page context to be shown at the page header.
  private String  mHeaderNestedRegionCode;

  // The application id of the nested region in the page context to be shown at the page header.
  private int     mHeaderNestedRegionApplicationId = -1;

  // The ref name of the nested region in the page context to be shown at the page header.
  private String  mHeaderNestedRegionRefName;

  // The nested region in the page context to be shown at the page Footer.
  private String  mFooterNestedRegionCode;

  // The application id of the nested region in the page context to be shown at the page Footer.
  private int     mFooterNestedRegionApplicationId = -1;

  // The page button bar region refName in controller which in turn refers
  // to a region whose style is OAPageButtonBar defined in the metadata
  private String  mPageButtonBarRegionRefName;

  // Setting AM Retention on the dialog page
  private boolean mRetainAMValue = OADialogPage.DEFAULT_RETAINAM_VALUE;

  // flag used to indicate whether to release the current page's root AM and all it's nested AMs.
  // It is set to true by default, to indicate that the current pages root and all it's nested AMs
  // should be released by the current page.
  // In scenarios where the current page is retaining the root AM, the mReleaseRootAM attribute
  // should be set to false. This causes the dialog page processing to release only the
  // nested AMs and not the root AM of the current page, making the root AM available for retention
  // on the dialog page by the AM retention machinery.
  // In scenarios where the current page is launching a dialog page which the user can
  // possibly return from, and the current root AM is not being reused on the dialog page,
  // the mReleaseRootAM should be set to true.
  private boolean mReleaseRootAM = true;

  // flag  used to indicate whether to release all the root application modules (ones created using createRootApplicationModule method)
  // over and above all the nested AM's that are released.
  // Set to false by default.
  private boolean mReleaseAllRootAMs;

  //  field to tag dialog page bread crumb action, "S" by default
  //  Possible values: "SAVE", "RESET", "SAVEANDRESET"
  //       and "F" (Flush destination), "S" (start new state), "R" (restore origin)
  private String mAddBreadCrumbValue = OADialogPage.DEFAULT_ADDBREADCRUMB_VALUE;

  // Enables or disables the bread crumb display
  private boolean mBreadCrumbEnabled;

  // The mReusePageLayout attribute indicates wether the current page layout of the page
  // which is launching the dialog page should be reused to render the dialog page or not.
  // The default value for this attribute is true i.e. the current page layout shall be reused
  // to render the dialog page.
  private boolean mReusePageLayout = true;

  /**
   * This defaults to true, like mReusePageLayout, but the two flags are independent. Setting one
   * never changes the other.
   */
  private boolean mReuseMenu = true;

  // flag indicating whether the saved page layout of the current page
  // shall be removed after it has been used to render the dialog page. The default value for
  // this is true, indicating that the saved page layout is to be removed after it has been used.
  // in case, a nested dialog page has been launched from a dialog page and both the
  // mReusePageLayout and the mRemoveSavedPageLayoutAfterUse are false, then the page layout
  // saved for the outer dialog page shall be reused to render the inner nested dialog page.
  private boolean mRemoveSavedPageLayoutAfterUse = true;

  /**
   * This starts as false. Its accessors are package-private, so only classes in this package can
   * read or change it.
   */
  private boolean mDeveloperMode;

  /**
   * This defaults to true, whereas most other boolean flags on this page default to false.
   */
  private boolean mShowInPopup = true;

  // Creates a new OADialogPage.
  public OADialogPage()
  {
  }

  /**
   * This constructor will create an OADialog based on a specific type.
   * This will recommend for creating a dialog page which is not the default one.
   * (Supported types: 0 client state loss, 1 session stale data,
   * 2 failover state loss, 3 function navigation error; any other value
   * behaves like 0)
   * @param dialogType - one of the types mentioned above.
   **/
  public OADialogPage(byte dialogType)
  {
    // The byte value picks a canned error dialog. Every branch uses message type 0 and product
    // code "FND", and the HOME token for the instruction message. Any value other than 1, 2 or 3,
    // including negative bytes, gets exactly what case 0 gets.
    switch (dialogType)
    {
    case 0:
      // Only the title product code and message name are set here, never mPageTitle, so this page
      // carries no literal title. Its title comes from the named FND message, looked up with no
      // tokens.
      initialize((byte) 0,
                 null,
                 new OAException("FND",
                                 "FND_STATE_LOSS_MESG",
                                 new MessageToken[]
                                 { new MessageToken("HOME",
                                                    "FND_GLOBAL_PRMPT_HOME", true)
                                 }));
      // These assignments come after initialize, which never touches the title fields, so swapping
      // the two steps would not change the result.
      mPageTitleProductCode = "FND";
      mPageTitleMessageName = "FND_STATE_LOSS_ERROR_TITLE";
      break;
    // This case, like case 3, supplies a description message and the shared "access from home"
    // instruction message. Cases 0 and 2 leave the description null.
    case 1:
      initialize((byte) 0,
                 new OAException("FND", "FND_STALE_DATA_ERROR"),
                 new OAException("FND",
                                 "FND_ACCESS_FROM_HOME",
                                 new MessageToken[]
                                 { new MessageToken("HOME",
                                                    "FND_GLOBAL_PRMPT_HOME", true)
                                 }));
      mPageTitleProductCode = "FND";
      mPageTitleMessageName = "FND_STALE_DATA_ERROR_TITLE";
      break;
    // This case shares its title message with case 0 and the default branch, and differs from them
    // only in the instruction message.
    case 2:
      initialize((byte) 0,
                 null,
                 new OAException("FND",
                                 "FND_FAILOVER_STATE_LOSS_MESG",
                                 new MessageToken[]
                                 { new MessageToken("HOME",
                                                    "FND_GLOBAL_PRMPT_HOME", true)
                                 }));
      mPageTitleProductCode = "FND";
      mPageTitleMessageName = "FND_STATE_LOSS_ERROR_TITLE";
      break;
    case 3:
      initialize((byte) 0,
                 new OAException("FND", "FND_NAVIGATION_ERROR"),
                 new OAException("FND",
                                 "FND_ACCESS_FROM_HOME",
                                 new MessageToken[]
                                 { new MessageToken("HOME",
                                                    "FND_GLOBAL_PRMPT_HOME", true)
                                 }));
      mPageTitleProductCode = "FND";
      mPageTitleMessageName = "FND_NAVIGATION_ERROR_TITLE";
      break;
    // This repeats case 0 exactly. Any change to case 0 must be copied here, or unknown types will
    // stop behaving like type 0.
    default:
      initialize((byte) 0,
                 null,
                 new OAException("FND",
                                 "FND_STATE_LOSS_MESG",
                                 new MessageToken[]
                                 { new MessageToken("HOME",
                                                    "FND_GLOBAL_PRMPT_HOME", true)
                                 }));
      mPageTitleProductCode = "FND";
      mPageTitleMessageName = "FND_STATE_LOSS_ERROR_TITLE";
    }

  }

  /**
   * This constructor specifies the main attributes explicitly.
   */
  public OADialogPage(
    byte   messageType,
    OAException descriptionMessage,
    OAException instructionMessage,
    String okButtonUrl,
    String noButtonUrl)
  {
    // This passes null region codes and -1 application ids. Those match the field initializers, so
    // this constructor leaves the nested-region state the same as the no-argument constructor
    // does.
    this(messageType, descriptionMessage, instructionMessage, okButtonUrl, noButtonUrl, null, -1, null, -1);
  }

  /**
   * This constructor specifies all attributes explicitly.
   */
  public OADialogPage(
    byte   messageType,
    OAException descriptionMessage,
    OAException instructionMessage,
    String okButtonUrl,
    String noButtonUrl,
    String headerNestedRegionCode,
    int    headerNestedRegionApplicationId,
    String footerNestedRegionCode,
    int    footerNestedRegionApplicationId)
  {

    // This constructor assigns fields directly instead of calling initialize. Field initializers
    // have already run by this point, so the AM, bread crumb, page layout and popup defaults still
    // apply. Passing a region code together with an application id of -1 is accepted without any
    // check.
    mMessageType = messageType;
    mDescriptionMessage = descriptionMessage;
    mInstructionMessage = instructionMessage;
    mOkButtonUrl = okButtonUrl;
    mNoButtonUrl = noButtonUrl;
    mHeaderNestedRegionCode = headerNestedRegionCode;
    mHeaderNestedRegionApplicationId = headerNestedRegionApplicationId;
    mFooterNestedRegionCode = footerNestedRegionCode;
    mFooterNestedRegionApplicationId = footerNestedRegionApplicationId;
  }

  /**
   * Private internal helper which sets the message type and messages.
   */
  private void initialize(
    byte   messageType,
    OAException descriptionMessage,
    OAException instructionMessage)
  {
    mMessageType = messageType;
    mDescriptionMessage = descriptionMessage;
    mInstructionMessage = instructionMessage;
  }

  /**
  *************************************************************
  *   get() and set() methods for all the attributes of this  *
  *   class.                                                  *
  *************************************************************
  */

  // get/setMessageType:
  // The message type: can be ERROR_MESSAGE, WARNING_MESSAGE and INFO_MESSAGE

  public byte getMessageType()
  {
    return mMessageType;
  }

  /**
   * No range check is made. Any byte is stored, including values other than the message type
   * constants.
   */
  public void setMessageType( byte messageType )
  {
    mMessageType = messageType;
  }

   // get/setPageTitle:
  // The title of the page: This is the title which will be shown in the
  // browser window title bar.
  public String getPageTitle()
  {
    return mPageTitle;
  }

  public void setPageTitle( String pageTitle )
  {
    mPageTitle = pageTitle;
  }

   // get/setPageTitleProductCode:
  // The Internally used product shortname,applcorsys etc.
  public String getPageTitleProductCode()
  {
    return mPageTitleProductCode;
  }

  /**
   * The parameter has the same name as the field, so "this." is required. Without it the
   * assignment would only change the parameter.
   */
  public void setPageTitleProductCode( String mPageTitleProductCode )
  {
    this.mPageTitleProductCode = mPageTitleProductCode;
  }

   // get/setPageTitleMessageName:
  // Message that will be used for PageTitle
  public String getPageTitleMessageName()
  {
    return mPageTitleMessageName;
  }

  /**
   * The parameter shadows the field here too, which is why "this." is needed.
   */
  public void setPageTitleMessageName( String mPageTitleMessageName )
  {
    this.mPageTitleMessageName = mPageTitleMessageName;
  }

 // get/setPageTitleMessageTokens:
  // MessageToken[] array of token that will be used for PageTitleMessageName

  public MessageToken[] getPageTitleMessageTokens()
  {
    return mPageTitleMessageTokens;
  }

  /**
   * The array is stored as given, not copied, so changes to its elements after this call are seen
   * by the page. The byte-type constructor never sets tokens, so those pages keep null here.
   */
  public void setPageTitleMessageTokens( MessageToken[] tokens)
  {
        mPageTitleMessageTokens = tokens;
  }

  // get/setDescriptionMessage:
  // The description message for the page. In the BC4J based implementation,
  // this is most likely to be specified as a message encoded in the
  // <Product Short Name>.MRC file.
  public OAException getDescriptionMessage()
  {
    return mDescriptionMessage;
  }

  /**
   * Passing null is accepted. The byte-type constructor does this itself for types 0 and 2.
   */
  public void setDescriptionMessage( OAException descriptionMessage )
  {
    mDescriptionMessage = descriptionMessage;
  }

  // get/setInstructionMessage:
  // The instruction message for the page. In the BC4J based implementation,
  // this is most likely to be specified as a message encoded in the
  // <Product Short Name>.MRC file.
  public OAException getInstructionMessage()
  {
    return mInstructionMessage;
  }

  public void setInstructionMessage( OAException instructionMessage )
  {
    mInstructionMessage = instructionMessage;
  }

  // get/setOkButtonUrl:
  // The URL called when the OK button is pressed.
  // URL can be relative to the page or fully qualified.
  //
  public String getOkButtonUrl()
  {
    return mOkButtonUrl;
  }

  /**
   * The URL is stored without any check. Null is accepted and is also the value left by the
   * byte-type constructor.
   */
  public void setOkButtonUrl( String okButtonUrl )
  {
    mOkButtonUrl = okButtonUrl;
  }

  // get/setNoButtonUrl:
  // The URL called when the No button is pressed.
  // URL can be relative to the page or fully qualified.
  //
  public String getNoButtonUrl()
  {
    return mNoButtonUrl;
  }

  /**
   * The URL is stored without any check. Null is accepted and is also the value left by the
   * byte-type constructor.
   */
  public void setNoButtonUrl( String noButtonUrl )
  {
    mNoButtonUrl = noButtonUrl;
  }

  // get/setOkButtonLabel:
  // The label on the OK button.
  public String getOkButtonLabel()
  {
    return mOkButtonLabel;
  }

  public void setOkButtonLabel( String okButtonLabel )
  {
    mOkButtonLabel = okButtonLabel;
  }

  // get/setNoButtonLabel:
  // The label on the No button.
  public String getNoButtonLabel()
  {
    return mNoButtonLabel;
  }

  public void setNoButtonLabel( String noButtonLabel )
  {
    mNoButtonLabel = noButtonLabel;
  }

  // get/setOkButtonToPost:
  // Flag indicating whether a form post is to be done when the Ok button is pressed.
  // The form post shall occur to the url contained in the mOkButtonUrl attribute.
  // The default value for this attribute is false.
  public boolean getOkButtonToPost()
  {
    return mOkButtonToPost;
  }

  public void setOkButtonToPost( boolean okButtonToPost )
  {
    mOkButtonToPost = okButtonToPost;
  }

  // get/setNoButtonToPost:
  // Flag indicating whether a form post is to be done when the No button is pressed.
  // The form post shall occur to the url contained in the mNoButtonUrl attribute.
  // The default value for this attribute is false.
  public boolean getNoButtonToPost()
  {
    return mNoButtonToPost;
  }

  public void setNoButtonToPost( boolean noButtonToPost )
  {
    mNoButtonToPost = noButtonToPost;
  }

  // get/setOkButtonItemName:
  // The name of the item which has to be set specifically for the ok button.
  // The default value for this attribute is null.
  public String getOkButtonItemName()
  {
    return mOkButtonItemName;
  }

  public void setOkButtonItemName( String okButtonItemName )
  {
    mOkButtonItemName = okButtonItemName;
  }

  // get/setNoButtonItemName:
  // The name of the item which has to be set specifically for the No button.
  // The default value for this attribute is null.
  public String getNoButtonItemName()
  {
    return mNoButtonItemName;
  }

  public void setNoButtonItemName( String noButtonItemName )
  {
    mNoButtonItemName = noButtonItemName;
  }

  // get/setOkButtonUnvalidated:
  // A flag indicating whether DialogPage OK request is to be unvalidated.
  // The default value for this attribute is false.
  public boolean isOkButtonUnvalidated()
  {
    return mOkButtonUnvalidated;
  }

  public void setOkButtonUnvalidated( boolean okButtonUnvalidated )
  {
    mOkButtonUnvalidated = okButtonUnvalidated;
  }


  // get/setNoButtonUnvalidated:
  // A flag indicating whether DialogPage No request is to be unvalidated.
  // The default value for this attribute is false.
  public boolean isNoButtonUnvalidated()
  {
    return mNoButtonUnvalidated;
  }

  public void setNoButtonUnvalidated( boolean noButtonUnvalidated )
  {
    mNoButtonUnvalidated = noButtonUnvalidated;
  }


  // get/setOkButtonServerUnvalidated:
  // A flag indicating whether DialogPage OK request is to be unvalidated on server.
  // The default value for this attribute is false
  public boolean isOkButtonServerUnvalidated()
  {
    return mOkButtonServerUnvalidated;
  }

  public void setOkButtonServerUnvalidated( boolean okButtonServerUnvalidated )
  {
    mOkButtonServerUnvalidated = okButtonServerUnvalidated;
  }

  // get/setNoButtonServerUnvalidated:
  // A flag indicating whether DialogPage No request is to be unvalidated on server.
  // The default value for this attribute is false
  public boolean isNoButtonServerUnvalidated()
  {
    return mNoButtonServerUnvalidated;
  }

  public void setNoButtonServerUnvalidated( boolean noButtonServerUnvalidated )
  {
    mNoButtonServerUnvalidated = noButtonServerUnvalidated;
  }

  // get/setPostToCallingPage:
  // Flag indicating whether the OADialogPage response is to be rerouted by a form post
  // to the calling page or not.
  public boolean getPostToCallingPage()
  {
    return mPostToCallingPage;
  }

  /**
   * This flag starts as false. When it is false, the button URLs decide where the response goes.
   */
  public void setPostToCallingPage( boolean postToCallingPage )
  {
    mPostToCallingPage = postToCallingPage;
  }

  // get/setFormDestination:
  // String holding the destination to which the dialog page form is to be posted.
  String getFormDestination()
  {
    // The getter is package-private while the setter is public. Code outside this package can set
    // a form destination but cannot read it back. It stays null until set.
    return mFormDestination;
  }

  public void setFormDestination( String formDestination )
  {
    mFormDestination = formDestination;
  }

  // get/setFormParameters:
  // Hashtable containing the parameters which need to be added to the hidden list
  // i.e. these parameters will be added to the dialog page form as hidden fields.
  // The names of the values contained in this hashtable should be prefixed in a fixed manner,
  // so as to ensure that they do not conflict with actual hidden parameter names on the DialogPage.
  public Hashtable getFormParameters()
  {
    return mFormParameters;
  }

  /**
   * The table is stored by reference and not copied. Passing null puts the page back into having
   * no extra form parameters.
   */
  public void setFormParameters( Hashtable formParameters )
  {
    mFormParameters = formParameters;
  }
  // get/setEncryptedFormParameterNames:
  // This vector holds the names of the form parameters who are meant to be encrypted.

  public Vector getEncryptedFormParameterNames()
  {
    return mEncryptedFormParameterNames;
  }

  /**
   * The vector is stored by reference, like the form parameter table. Its names refer to keys of
   * mFormParameters, and it stays null until set.
   */
  public void setEncryptedFormParameterNames(Vector encryptedFormParameterNames)
  {
    mEncryptedFormParameterNames = encryptedFormParameterNames;
  }
  // get/setReturnToLinkLabel:
  // The label on the 'return to' link on the dialog page.

  public String getReturnToLinkLabel()
  {
    return mReturnToLinkLabel;
  }

  public void setReturnToLinkLabel( String returnToLinkLabel )
  {
    mReturnToLinkLabel = returnToLinkLabel;
  }

  // get/setReturnToLinkUrl:
  // The URL called when the 'return to' link is pressed.
  public String getReturnToLinkUrl()
  {
    return mReturnToLinkUrl;
  }

  public void setReturnToLinkUrl( String returnToLinkUrl )
  {
    mReturnToLinkUrl = returnToLinkUrl;
  }



  // set/getHeaderNestedRegionCode:
  // The nested region code of the nested region in the page context
  // to be shown at the page header. Currently only one nested region can be
  // specified as page header.
  public String getHeaderNestedRegionCode()
  {
    return mHeaderNestedRegionCode;
  }

  public void setHeaderNestedRegionCode( String headerNestedRegionCode )
  {
    mHeaderNestedRegionCode = headerNestedRegionCode;
  }

  // set/getHeaderNestedRegionApplicationId:
  // The application id of the nested region in the page context
  // to be shown at the page header.
  public int getHeaderNestedRegionApplicationId()
  {
    return mHeaderNestedRegionApplicationId;
  }

  /**
   * The field starts at -1, and the shorter constructors pass -1 as well. A value set here is kept
   * even when no header region code is given.
   */
  public void setHeaderNestedRegionApplicationId( int headerNestedRegionApplicationId )
  {
    mHeaderNestedRegionApplicationId = headerNestedRegionApplicationId;
  }


  // get/setHeaderNestedRegionRefName:
  // The explicit ref name of the header nested region in the page context
  // to be shown at the page header.
  public String getHeaderNestedRegionRefName()
  {
    return mHeaderNestedRegionRefName;
  }

  /**
   * Only the header region has a ref name. The footer has just a code and an application id.
   */
  public void setHeaderNestedRegionRefName( String headerNestedRegionRefName )
  {
    mHeaderNestedRegionRefName = headerNestedRegionRefName;
  }


  // get/setFooterNestedRegionCode:
  // The nested region code of the nested region in the page context
  // to be shown at the page Footer. Currently only one nested region can be
  // specified as page Footer.
  public String getFooterNestedRegionCode()
  {
    return mFooterNestedRegionCode;
  }

  public void setFooterNestedRegionCode( String footerNestedRegionCode )
  {
    mFooterNestedRegionCode = footerNestedRegionCode;
  }

  // get/setFooterNestedRegionApplicationId:
  // The application id of the nested region in the page context
  // to be shown at the page Footer. Currently only one nested region can be
  // specified as page Footer.
  public int getFooterNestedRegionApplicationId()
  {
    return mFooterNestedRegionApplicationId;
  }

  /**
   * The field starts at -1, like the header application id, and is never checked against the
   * footer region code.
   */
  public void setFooterNestedRegionApplicationId( int footerNestedRegionApplicationId )
  {
    mFooterNestedRegionApplicationId = footerNestedRegionApplicationId;
  }
//-------- Start of Region "PAGE BUTTON BAR REGIONS STUFF"----------------------------

  // get/setPageButtonBarRegionRefName:
  // The refName of the page button bar Region in the controller metadata, which is to be
  // appended before the buttons associated with this DialogPage.
  public String getPageButtonBarRegionRefName()
  {
    return mPageButtonBarRegionRefName;
  }

  /**
   * This stays null unless set, and nothing checks that the ref name exists in the controller
   * metadata.
   */
  public void setPageButtonBarRegionRefName( String pageButtonBarRegionRefName )
  {
    mPageButtonBarRegionRefName = pageButtonBarRegionRefName;
  }

  // -------- End of Region "PAGE BUTTON BAR REGIONS STUFF"---------------------------

  // the following methods are used for setting and getting the value
  // of the private mRetainAMValue attribute.
  public boolean getRetainAMValue()
  {
    return mRetainAMValue;
  }

  /**
   * The default comes from the static DEFAULT_RETAINAM_VALUE when the object is constructed. That
   * static is not final, so changing it affects only dialog pages created afterwards, not existing
   * ones.
   */
  public void setRetainAMValue(
    boolean retainAMValue)
  {
    mRetainAMValue = retainAMValue;
  }

  // the following methods are used for setting and getting the value
  // of the private mReleaseRootAM attribute.
  public boolean getReleaseRootApplicationModule()
  {
    return mReleaseRootAM;
  }

  /**
   * This reads the same field as getReleaseRootApplicationModule. The only difference is
   * package-private access, so callers outside this package cannot use this name.
   */
  boolean getReleaseRootApplicationModuleInternal()
  {
    return mReleaseRootAM;
  }

  public void setReleaseRootApplicationModule(boolean releaseRootAM)
  {
    mReleaseRootAM = releaseRootAM;
  }

  /**
   * This writes the same field as setReleaseRootApplicationModule. Whichever of the two setters
   * runs last decides the value.
   */
  void setReleaseRootApplicationModuleInternal(boolean releaseRootAM)
  {
    mReleaseRootAM = releaseRootAM;
  }

  // the following methods are used for setting and getting the value
  // of the private mReleaseAllRootAMs attribute.
  public boolean getReleaseAllRootApplicationModules()
  {
    // This flag starts as false, so only the nested AMs, and the root AM when mReleaseRootAM
    // allows it, are released by default.
    return mReleaseAllRootAMs;
  }

  public void setReleaseAllRootApplicationModules(boolean releaseAllRootAMs)
  {
    mReleaseAllRootAMs = releaseAllRootAMs;
  }

  // the following methods are used for setting and getting the value
  // of the private mAddBreadCrumbValue attribute.
  public String getAddBreadCrumbValue()
  {
    return mAddBreadCrumbValue;
  }

  /**
   * No check is made on the value. Any string, including null or one outside the listed values, is
   * stored as given. The starting value is read from the non-final static
   * DEFAULT_ADDBREADCRUMB_VALUE at construction, so a page created before that static changes
   * keeps the old default.
   */
  public void setAddBreadCrumbValue(
    String addBreadCrumbValue)
  {
    mAddBreadCrumbValue = addBreadCrumbValue;
  }

  // the following methods are used for setting and getting the value
  // of the private mBreadCrumbEnabled attribute.
  public boolean isBreadCrumbEnabled()
  {
    // This flag starts as false, so bread crumbs are not shown unless it is set.
    return mBreadCrumbEnabled;
  }

  /**
   * The parameter shadows the field here too, which is why "this." is needed.
   */
  public void setBreadCrumbEnabled(
    boolean mBreadCrumbEnabled)
  {
    this.mBreadCrumbEnabled = mBreadCrumbEnabled;
  }

  /**
   * This public method returns the instance flag indicating whether
   * the current page layout should be reused to render the dialog page.
   */
  public boolean getReusePageLayout()
  {
    return mReusePageLayout;
  }

  /**
   * This public method sets an instance flag indicating whether
   * the current page layout should be reused to render the dialog page.
   * @param    reusePageLayout.
   */
  public void setReusePageLayout(
    boolean reusePageLayout)
  {
    mReusePageLayout = reusePageLayout;
  }

  // alternative spelling of setReusePageLayout

  public void setReusePagelayout(
    boolean reusePageLayout)
  {
    // This delegates instead of writing mReusePageLayout itself. Both spellings therefore go
    // through one setter, and a subclass that overrides setReusePageLayout also changes the
    // behaviour of this spelling.
    setReusePageLayout(reusePageLayout);
  }

  /**
   * This public method sets an instance flag indicating whether
   * Menu items is already rendered as part of dialog page (default value is 'true').
   * @param    reuseMenu.
   */
  public void setReuseMenu( boolean reuseMenu)
  {
    mReuseMenu = reuseMenu;
  }

  /**
   * This public method returns the instance flag indicating whether
   * Menu items is already rendered as part of dialog page (default value is 'true').
   */
  public boolean getReuseMenu()
  {
    return mReuseMenu;
  }

  // the following methods are used for setting and getting the value
  // of the private mRemoveSavedPageLayoutAfterUse attribute.
  public boolean getRemoveSavedPageLayoutAfterUse()
  {
    return mRemoveSavedPageLayoutAfterUse;
  }

  /**
   * This flag starts as true. A nested dialog reuses the saved outer layout only when this flag
   * and mReusePageLayout are both false.
   */
  public void setRemoveSavedPageLayoutAfterUse(
    boolean removeSavedPageLayoutAfterUse)
  {
    mRemoveSavedPageLayoutAfterUse = removeSavedPageLayoutAfterUse;
  }

  // the following methods are used for getting and setting the
  // value of the private mDeveloperMode attribute.
  // default value of the mDeveloperMode attribute is false.
  boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  void setDeveloperMode(boolean isDeveloperMode)
  {
    mDeveloperMode = isDeveloperMode;
  }

  /**
   * This flag starts as true. Pass false to turn the popup off.
   */
  public void setShowInPopup(boolean showInPopup)
  {
    this.mShowInPopup = showInPopup;
  }

  public boolean isShowInPopup()
  {
    return mShowInPopup;
  }
}

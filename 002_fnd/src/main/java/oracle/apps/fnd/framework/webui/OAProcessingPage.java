package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Holds the settings of the processing page that
 * OAProcessingManager forwards to, such as the texts, the
 * controller class and the page layout options.
 *
 */
public class OAProcessingPage implements OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OAProcessingPage.java 120.1 2005/06/03 06:59:58 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  /**
   * Read each time an OAProcessingPage is constructed, so changing it affects only objects created
   * afterwards.
   */
  static boolean DEFAULT_RETAINAM_VALUE = true;

  // Constructor.
  
  /**
   * Creates an OAProcessingPage object.
   * @param controller - Class name of the controller to be used with 
   * the processing page.
   */
  public OAProcessingPage(String controller)
  {
    super();
    // All texts start null. In that case the manager writes only the generic processing text,
    // using its default message.
    mControllerClass = controller;
  }

  // default set methods

  /**
   * Returns the concise text message displayed for a processing operation.
   */
  public String getConciseMessage()
  {
    return mConciseMessage;
  }

  /**
   * Sets a text message that will be displayed for a processing operation.
   */
  public void setConciseMessage(String msg)
  {
    mConciseMessage = msg;
  }

  /**
   * Returns a text that provides additional details about
   * the concise message.
   */
  public String getDetailedMessage()
  {
    return mDetailedMessage;
  }

  /**
   * Sets a text that provides additional details about the concise message.
   */
  public void setDetailedMessage(String msg)
  {
    mDetailedMessage = msg;
  }
  
  /**
   * A  Boolean value for retaining application module state.
   * Default is true.
   * @return bool
   */
  public boolean getRetainAMValue()
  {
    // Passed unchanged as the retain-AM argument of the forward.
    return mRetainAMValue;
  }
  
  
  /**
   * A  Boolean value for retaining application module state. 
   * Default is true.
   * @param bool
   */
  public void setRetainAMValue(boolean bool)
  {
    mRetainAMValue = bool;
  }
  
  
  /**
   * A Boolean value for retaining page layout default elements. 
   * Default is true.
   * @return bool
   */
  public boolean getReusePageLayout()
  {
    return mReusePageLayout;
  }
  
  
  /**
   * A Boolean value for retaining page layout default elements. 
   * Default is true.
   * @param bool
   */
  public void setReusePageLayout(boolean bool)
  {
    mReusePageLayout= bool;
  }
 
  /**
   * A Boolean value for retaining page layout menu element. 
   * Default is true.
   * @return bool
   */
  public boolean getReuseMenu()
  {
    // This flag alone picks the forward mode. The session menu flag is set only when page layout
    // reuse is also true.
    return mReuseMenu;
  }
  
  
  /**
   * A Boolean value for retaining page layout menu element. 
   * Default is true.
   * @param bool
   */
  public void setReuseMenu(boolean bool)
  {
    mReuseMenu = bool;
  }
 
  /**
   * Returns the class name of the Controller to be used with the processing
   * page.
   */
  public String getControllerClass()
  {
    return mControllerClass;
  }
  
  /**
   * Sets the class name of the Controller to be used with the processing page.
   */
  public void setControllerClass(String className)
  {
    this.mControllerClass = className;
  }

  
  /**
   * Returns the fully qualified name of application module definition
   */
  public String getApplicationModuleDefName()
  {
    return mApplicationModuleDefName;
  }
  
  
  /**
   * Sets the fully qualified name of application module definition
   */
  public void setApplicationModuleDefName(String name)
  {
    // Left null, OAProcessingManager fills this with the root AM's definition name when
    // forwarding.
    mApplicationModuleDefName = name;
  }


  /**
   * Returns the process name associated with the processing page.
   */
  public String getProcessName()
  {
    return mProcessName;
  }

  /**
   * Sets the process name associated with the processing page.
   */
  public void setProcessName(String name)
  {
    this.mProcessName = name;
  }

  /**
   * returns the generic processing text
   */
  public String getProcessingText()
  {
    // When null, OAProcessingManager shows the FND progress message instead.
    return mprocessingText;
  }

  /**
   * sets the generic processing text
   */
  public void setProcessingText(String text)
  {
    this.mprocessingText = text;
  }

  // --------------------- Private variables  ------------------

  private String mConciseMessage = null;        // concise processing text
  private String mDetailedMessage = null;       // detailed processing text
  private boolean mRetainAMValue = DEFAULT_RETAINAM_VALUE; 
  private boolean mReusePageLayout = true;
  private boolean mReuseMenu = true ;
  private String mControllerClass = null;       // controller to used with the processing page
  private String mProcessName = null;           // the name of the process being run
  private String mprocessingText = null;        // generic processing text
  private String mApplicationModuleDefName = null; // am def name for the 
                                                   // root AM
  
}

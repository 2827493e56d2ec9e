package oracle.apps.fnd.oam.diagnostics.incontext.to;

import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/*
 * InContextInfo object contains all the information required to diagnose a
 * function in an application.
 * appShortName  : The application short name of the form.
 * groupName     : The groupname to filter the tests with in the case of in context diagnostics.
 * executable is the executable name of the test.
 * popupId defines the ID for the OAPopupBean; null or empty is not acceptable.
 * isInputProvided flag determines if the diagnosticsContainer should add the user interface
 * as defined by the Test or send the test the inputs mentioned in this mapping.
 */

public class InContextInfo
{

  public static final String RCS_ID="$Header: InContextInfo.java 120.0 2010/03/10 07:25:12 devuser noship $";

  private String appShortName;
  private String groupName;
  private String executableName;
  private String popupId;

  /**
   * Starts empty, so requestName is left out of the popup parameters unless set to a non-empty
   * value.
   */
  private String requestName = "";

  private Hashtable inputs;
  
  private boolean isInputProvided;
  private boolean allowUserEdit;
  private String title;
  
  private String testName;

  private static final String NULL_POPUP_ID = "NULL_POPUP_ID";

  public InContextInfo(String appShortName, String groupName, String executableName, String popupId)
    throws DiagnosticsException
  {
    this.appShortName = appShortName;
    this.groupName = groupName;
    this.executableName = executableName;

    // The ID becomes both the popup bean's ID and its UI node name, so it is required.
    if ( JavaUtil.isNullOrEmpty(popupId) )
    {
      throw new DiagnosticsException(NULL_POPUP_ID,"The popup ID can not be null or empty");
    }
    else
    {
      this.popupId = popupId;
    }
    
    this.isInputProvided = false;
    this.allowUserEdit = false;
    this.title = "Diagnose";
  }

  public void setRequestName(String requestName)
  {
    this.requestName = requestName;
  }

  public String getRequestName()
  {
    return this.requestName;
  }

  /**
   * Marks inputs as provided whatever is passed. The table is kept by reference, so later changes
   * to it are visible here. Keys and values must be Strings.
   */
  public void setInputs(Hashtable inputs)
  {
    this.isInputProvided = true;
    this.inputs = inputs;
  }

  public Hashtable getInputs()
  {
    return this.inputs;
  }
  
  public boolean isInputProvided()
  {
    return isInputProvided;
  }

  /**
   * One-way switch; nothing here turns editing back off.
   */
  public void setUserEdit()
  {
    this.allowUserEdit = true;  
  }
  
  public boolean allowUserEdit()
  {
    return allowUserEdit;
  }
  
  public String getAppShortName()
  {
    return appShortName;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public String getExecutableName()
  {
    return executableName;
  }
  
  public void setTitle(String title)
  {
    // A null or empty title is ignored and the previous title, initially "Diagnose", is kept.
    if ( ! JavaUtil.isNullOrEmpty(title) )
    {
      this.title = title;
    }
  }
  
  public String getPopupTile()
  {
    return this.title;    
  }
  
  public String getPopupId()
  {
  	return popupId;
  }
  
  public String getTestName()
  {
    return testName;
  }	
    
  /**
   * Returns the value it was given.
   */
  public String setTestName(String testName)
  {
  	this.testName=testName;
    return testName;
  }	
    
}

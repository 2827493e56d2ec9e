/*
 * Builds the parameterized popup bean that shows the diagnostics container region for one test
 * described by an InContextInfo. getPopup loads the Test from the application short name, group
 * name and executable name. It sizes the popup height from the test's input count and writes the
 * test name back into the info object. It then asks getParametersString for the URL-encoded query
 * string that the popup region receives.
 */
package oracle.apps.fnd.oam.diagnostics.incontext;

import java.util.Enumeration;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.incontext.to.InContextInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/*
 * Utility class which provides access to the diagnostics framework and
 * publishes certain other constants and helper methods.
 */

public class DiagnosticsUtil
{

  public static final String RCS_ID="$Header: DiagnosticsUtil.java 120.1 2010/03/18 07:43:22 devuser noship $";

  // Constants
  public static final int DEFAULT_POPUP_WIDTH=380;
  public static final int MINIMUM_POPUP_HEIGHT=275;
  public static final int MAXIMUM_POPUP_HEIGHT=450;

  /**
   * Height given to each test input row when sizing the popup in getPopup.
   */
  public static final int INDIVIDUAL_ROW_HEIGHT=25;
  /**
   * Fixed height added for the rest of the dialog, apart from the input rows.
   */
  public static final int OTHER_COMPONENTS_HEIGHT=210;


  /**
   * This method creates the OAPopupBean instance using UI metadata and
   * information from InContextInfo object.
   *
   * @param pageContext
   * @param info
   * @return OAPopupBean which contains the information for creating the
   * new popup.
   */
  public static OAPopupBean getPopup(OAPageContext pageContext, InContextInfo info) throws DiagnosticsException
  {
    OAPopupBean popup = new OAPopupBean();

    popup.setID(info.getPopupId());
    popup.setUINodeName(info.getPopupId());
    popup.setTitle(info.getPopupTile());
    popup.setRegion("/oracle/apps/fnd/oam/diagnostics/incontext/webui/diagnosticsContainer");
    popup.setType("ParameterizedPopup");

    Test test = null;
    try
    {
    	// A DiagnosticsException from the Test constructor is rethrown unchanged. Any other
    	// exception is logged and wrapped under the UNEXPECTED_ERROR code, so callers only ever
    	// handle DiagnosticsException.
    	test = new Test(info.getAppShortName() , info.getGroupName() , info.getExecutableName(), false);
    }
    catch(DiagnosticsException exc)
    {
    	throw exc;
    }
    catch(Exception exc)
    {
    	Logger.print_stack_trace(exc);
    	throw new DiagnosticsException("UNEXPECTED_ERROR",exc.getMessage());
    }


    popup.setWidth(String.valueOf(DiagnosticsUtil.DEFAULT_POPUP_WIDTH));
    
    //Size the dialog appropriately
    if ( test.hasInputs() )
    {
      int numRows = test.getInputNames().length;
      // The height is the row count times 25 plus 210, clamped to 275..450. For example, 3 inputs
      // give 285, which is kept; 1 input gives 235, which is raised to 275; 10 inputs give 460,
      // which is capped at 450.
      int netHeight = DiagnosticsUtil.INDIVIDUAL_ROW_HEIGHT * numRows;

      netHeight = netHeight + DiagnosticsUtil.OTHER_COMPONENTS_HEIGHT;

      if ( netHeight < DiagnosticsUtil.MINIMUM_POPUP_HEIGHT )
        netHeight = DiagnosticsUtil.MINIMUM_POPUP_HEIGHT;
      else if ( netHeight > DiagnosticsUtil.MAXIMUM_POPUP_HEIGHT )
        netHeight = DiagnosticsUtil.MAXIMUM_POPUP_HEIGHT;

      popup.setHeight(String.valueOf(netHeight));
    }
    else
    {
      // A test without inputs gets the minimum height.
      popup.setHeight(String.valueOf(DiagnosticsUtil.MINIMUM_POPUP_HEIGHT));
    }

    // Set the test name
    info.setTestName(test.getTestName());

    popup.setParameters(getParametersString(pageContext, info));
    return popup;
  }

  /**
   * The appShortName, groupName and testClassName pairs are always written. requestName is added
   * only when it is non-empty, and allowUserEdit is written as true or false. Each supplied input
   * then follows as name=value, with every name and value passed through OAUrl.encode. A minimal
   * result looks like appShortName=A&groupName=G&testClassName=C&allowUserEdit=false.
   */
  private static String getParametersString(OAPageContext pageContext, InContextInfo info)
  {
    StringBuffer parameterBuffer = new StringBuffer();

    parameterBuffer.append("appShortName=");
    parameterBuffer.append(OAUrl.encode(pageContext,info.getAppShortName()));
    parameterBuffer.append("&groupName=");
    parameterBuffer.append(OAUrl.encode(pageContext,info.getGroupName()));
    parameterBuffer.append("&testClassName=");
    parameterBuffer.append(OAUrl.encode(pageContext,info.getExecutableName()));

    if ( ! JavaUtil.isNullOrEmpty(info.getRequestName()))
    {
      parameterBuffer.append("&requestName=");
      parameterBuffer.append(OAUrl.encode(pageContext, info.getRequestName()));
    }

    if ( info.allowUserEdit()==true )
    {
      parameterBuffer.append("&allowUserEdit=true");
    }
    else
    {
      parameterBuffer.append("&allowUserEdit=false");
    }

    if ( info.isInputProvided()==true )
    {
      // Inputs come out in Hashtable enumeration order, not insertion order, and every key and
      // value must be a String or the casts fail.
      Enumeration keys = info.getInputs().keys();
      String inputName = null;

      while ( keys.hasMoreElements() )
      {
        inputName = (String)keys.nextElement();
        parameterBuffer.append("&"+OAUrl.encode(pageContext, inputName)+"=");
        parameterBuffer.append(OAUrl.encode(pageContext, (String)(info.getInputs().get(inputName))));
      }
    }

    return parameterBuffer.toString();
  }



}

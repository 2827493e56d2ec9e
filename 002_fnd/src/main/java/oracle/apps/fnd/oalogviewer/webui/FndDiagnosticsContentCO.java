/*
 * Builds and handles the diagnostics region. processRequest runs initializePPR on the application
 * module, adds a full-width field table with one row each for the Diagnostic choice, aflog_level,
 * aflog_module and the Go button, then sets the log viewer's maximum fetch size.
 * processFormRequest dispatches on the first digit of Diagnostic: 0 opens the log viewer, 1 opens
 * the trace settings page, 2 reports the screen logging state, and 3 forwards to the application
 * module pool page. In cases 0 to 2, a "pprEvent" event refreshes state instead of navigating.
 */
package oracle.apps.fnd.oalogviewer.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFieldTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;

/**
 * Controller for the diagnostics region.
 */
public class FndDiagnosticsContentCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndDiagnosticsContentCO.java 120.1 2005/06/22 09:22:52 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

  /**
   * Layout and page setup logic for a region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // set default values
    pageContext.getApplicationModule(webBean).invokeMethod("initializePPR");

    // create field table layout bean
    OAFieldTableLayoutBean fieldTableBean = (OAFieldTableLayoutBean)
                                            createWebBean(pageContext,
                                            "FIELD_TABLE_LAYOUT");
    fieldTableBean.setWidth("100%");
    // The field table is the region's only directly added child; every row below goes inside it.
    webBean.addIndexedChild(fieldTableBean);

    // set up rows for the diagnostic fields and go button
    setupRow(pageContext, webBean, fieldTableBean, "Diagnostic", "center");
    // Rows appear top to bottom in call order; the three fields are centred and Go is aligned to
    // the end.
    setupRow(pageContext, webBean, fieldTableBean, "aflog_level", "center");
    setupRow(pageContext, webBean, fieldTableBean, "aflog_module", "center");
    setupRow(pageContext, webBean, fieldTableBean, "Go", "end");

    pageContext.getApplicationModule(webBean).invokeMethod("setMaxFetchSizeOnOALogViewerVO");
   }

  /**
   * Set up row to display table layout items
   */
  private void setupRow(OAPageContext          pageContext,
                        OAWebBean              webBean,
                        OAFieldTableLayoutBean fieldTableBean,
                        String                 content,
                        String                 alignment)
  {
    // add a row to the field table bean
    OARowLayoutBean rowLayoutBean = (OARowLayoutBean)
                                    createWebBean(pageContext, "ROW_LAYOUT");
    // Each call adds exactly one row holding one cell and one item.
    fieldTableBean.addRowLayout(rowLayoutBean);

    // create a cell for the row, set alignment
    // and add to row
    OACellFormatBean cellFormatBean = (OACellFormatBean)
                                      createWebBean(pageContext, "CELL_FORMAT");
    cellFormatBean.setVAlign("top");
    // The horizontal alignment comes from the caller, while the vertical alignment is always top.
    cellFormatBean.setHAlign(alignment);
    rowLayoutBean.addCellFormat(cellFormatBean);

    // create the item bean and add to cell; the diagnostic
    // and log level items default to 0
    OAWebBean message = createWebBean(pageContext, webBean, content);
    // Diagnostic and aflog_level both start at "0". processFormRequest reads that as the log
    // viewer choice and as screen logging disabled, respectively.
    if ("Diagnostic".equals(content))
    {
      message.setAttributeValue(DEFAULT_VALUE, "0");
    }
    if ("aflog_level".equals(content))
    {
      message.setAttributeValue(DEFAULT_VALUE, "0");
    }
    cellFormatBean.addIndexedChild(message);
  }

  /**
   * Procedure to handle form submissions.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext,webBean);

    String event = pageContext.getParameter("event");
    String diagnostic = pageContext.getParameter("Diagnostic");
    // Without a Diagnostic value the submission is ignored. A missing event is treated as "" so
    // the pprEvent comparisons below cannot meet null.
    if ( diagnostic == null ) return;
    if ( event == null ) event = "";

    // Only the first character selects the case; for example, "2" gives 2. A non-digit gives -1,
    // which matches no case, so nothing happens.
    switch ( Character.digit( diagnostic.charAt( 0 ), 10 ) )
    {
      // Logging Infrastructure
      case 0:
        {
          // display logging browser
          if ( !"pprEvent".equals(event))
          {

            // The root application module may supply a URL. When it returns null, the log viewer
            // is opened by region code through the application JSP.
            String oamURL =
              (String) pageContext.getRootApplicationModule().invokeMethod("getOAMUrl");
            boolean useOAM = (oamURL != null);

            String URL =
                useOAM ?
                oamURL :
                pageContext.getApplicationJSP() + "?akRegionCode=OALOGVIEWER_PAGE&akRegionApplicationId=0";
            
            // An OAIG parameter is carried into the target by appending "&OAIG=" followed by its
            // value.
            if ( pageContext.getParameter("OAIG") != null )
            {
              StringBuffer parameterBuf = new StringBuffer();
              parameterBuf.append( "&" ).append( "OAIG" );
              parameterBuf.append( "=" ).
                append( pageContext.getParameter("OAIG") );
              URL = URL + parameterBuf.toString();
            }
            
            // A supplied URL is opened with runFunctionURLRedirect, while the built region URL is
            // opened with setRedirectURL.
            if ( useOAM )
            {
              pageContext.runFunctionURLRedirect(URL);
            }
            else
            {
              pageContext.setRedirectURL(URL, true);
            }                        
          }
          else
          {
            // On a partial refresh, state is reset through initializePPR and no navigation occurs.
            pageContext.getRootApplicationModule().invokeMethod("initializePPR");
          }
          
          break;
        }
        // Set Trace
      case 1:
        {
          if ( !"pprEvent".equals(event))
          {           
            // Uses the same OAIG forwarding as case 0, but the trace page URL is always built from
            // the application JSP.
            if ( pageContext.getParameter("OAIG") != null )
            {
              StringBuffer parameterBuf = new StringBuffer();
              parameterBuf.append( pageContext.getApplicationJSP() );
              parameterBuf.append( "?akRegionCode=FND_SETTRACE_PAGE&akRegionApplicationId=0&");
              parameterBuf.append( "OAIG" ).append( "=" );
              parameterBuf.append( pageContext.getParameter("OAIG") );
              pageContext.setRedirectURL(parameterBuf.toString(), true);
            }
            else
            {
              pageContext.setRedirectURL(  pageContext.getApplicationJSP() +
                                          "?akRegionCode=FND_SETTRACE_PAGE&akRegionApplicationId=0", true );
            }                        
          }
          else
          {
            pageContext.getRootApplicationModule().invokeMethod("initializePPR");
          }

          break;
        }
        // screen logging mode
      case 2:
        {
          if ( "pprEvent".equals(event) )
          {
            Serializable[] args = new Serializable[1];
            args[0] = "pprEvent";
            // The event name is passed as the single argument.
            pageContext.getRootApplicationModule().invokeMethod("handlePPREvent",args);
          }
          else
          {
            String aflog_level = pageContext.getParameter( "aflog_level" );
            // "0" reports logging disabled, and any other non-empty level reports it enabled. Null
            // or "" shows no message.
            if ( "0".equals( aflog_level ) )
            {
              pageContext.putDialogMessage( new OAException( "FND", "FND_SCREEN_LOGGING_DISABLED", null, OAException.INFORMATION, null ) );
            }
            else
              if ( aflog_level != null  && !"".equals( aflog_level ))
              {
                pageContext.putDialogMessage( new OAException( "FND", "FND_SCREEN_LOGGING_ENABLED", null, OAException.INFORMATION, null ) );
              }
          }
          break;
        }
        // application module pool page
      case 3:
        {
          // Unlike cases 0 to 2, this forward happens for partial refresh events too. It goes to
          // APP_MOD_JSERV_PROCS under FWK_APP_MOD_POOL_MENU, resets the menu context, does not
          // retain the application module, and ignores pending messages.
          pageContext.setForwardURL( "APP_MOD_JSERV_PROCS",
                                     OAWebBeanConstants.RESET_MENU_CONTEXT,
                                     "FWK_APP_MOD_POOL_MENU",
                                     null,
                                     false,
                                     "N",
                                     OAWebBeanConstants.IGNORE_MESSAGES );
          break;
        }

    }
   }
}

package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;

/**
 * This class is responsible for providing access to the buffered log message text,
 * if any, when there is a PPR request in progress from the client.
 */
class OABufferedLogBoundValue extends OAAbstractBoundValue
{
  public static final String RCS_ID = 
    "$Header: OABufferedLogBoundValue.java 120.2.12020000.2 2014/04/15 16:25:53 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui");

  /**
   * Constructor
   *
   * @param oaWebBean the bean whose id is used for the div tag
   */
  public OABufferedLogBoundValue(OAWebBean oaWebBean)
  {
    super(oaWebBean);
  }

  /**
   * Return a div tag that contains the buffered log messages if there is a
   * ppr request in progress from the client. Otherwise the div tag is empty.
   *
   * @param renderingContext
   * @return the div tag as a String
   */
  @Override
  public Object getValue(RenderingContext renderingContext)
  {
    // Initial capacity only; the buffer grows past 30 characters when log text is appended.
    StringBuffer outputBuf = new StringBuffer(30);

    // start a div tag with id as the uiNodeName
    outputBuf.append("<div id=\"").append(mOAWebBean.getID());
    
    // Force width 1px to clear out the div
    // so that it is not visible in UI if there is no data.
    outputBuf.append("\"").append(" style=\"max-width:1px; ").append("\">");
   
    Boolean ppr = Boolean.FALSE;
    // Without a rendering context the request counts as non-PPR, so the div stays empty.
    if ( renderingContext != null )    
    {
    OAPageContextImpl oaPageContext =  
              (OAPageContextImpl)OARenderingContext.getOAPageContext(renderingContext);          
    ppr = oaPageContext.isPPRRequest();
    }
    // if this is ppr request then include
    // any messages logged while the server is processing the ppr
    // else keep the div tag with no content
    if (ppr == Boolean.TRUE)
    {
      // get the server side buffered log messages
      outputBuf.append(AppsLog.getBufferedLogMessagesForJSP());
      // clear the AppsLogs messages buffer
      AppsLog.stopBufferingLog();
    }
    outputBuf.append("</div>");
    return outputBuf.toString();
  }
}

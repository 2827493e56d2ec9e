package oracle.apps.ieu.oa.webui.uicomponents;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.ieu.oa.server.UWQWorkSourceVOImpl;

/**
Class is used to set up the work sources and to disable the Get Next Work and Request Work buttons
when the corresponding work source parameters are not set.
**/
public class UWQWorkSource
{
  public static final String RCS_ID = "$Header: UWQWorkSource.java 120.1.12020000.6 2013/04/02 07:47:51 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public UWQWorkSource()
  {
  }

    /**
    * method to setup the Work sources.
    *
    * @param pageContext - the OAPageContext object
    * @param am - the Application Module
    * @param webBean - the web bean holding the buttons
    * @param aRespId - the resource Id
    *
      */
  public void setUpWorkSources(OAPageContext pageContext,
                                              OAApplicationModule am,
                                              OAWebBean webBean,String aRespId ) {

    // get the language the user is working in
    String  lang_code = pageContext.getCurrentLanguage();

    // Set up and executes the VO for getting all work resource data
    am.invokeMethod("execVOForWorkResouceData",
                    new Serializable[] { lang_code });

    // The VO has just been executed by execVOForWorkResouceData for the current language.
    UWQWorkSourceVOImpl vo = (UWQWorkSourceVOImpl)am.findViewObject("UWQWorkSourceVO1");
    vo.reset();
        vo.first();

    // This is a new instance, not the one returned by getUWQWorkSourceParameters().
    UWQWorkSourceParameters uwqws = new UWQWorkSourceParameters();
    uwqws.setResourceId(aRespId);

    try
    {
      // A failure here is only logged. The button checks below still run with whatever state uwqws
      // has.
      uwqws.populeateGlobalList(vo, am, pageContext);
    }
    catch(Exception wex)
    {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
           {
            pageContext.writeDiagnostics(this, " setUpWorkSources is :" + wex.getMessage(), OAFwkConstants.STATEMENT);
          }

    }


              boolean isEnablePushButton = uwqws.isNextWork();
              boolean isEnablePushButton1 = uwqws.isRequestWork();

              // Buttons are only ever disabled here, never enabled. The GetNextWork and
              // RequestWork children must exist under webBean.
              if(!isEnablePushButton)
              {
                OAButtonBean getNextWorkButton = (OAButtonBean)webBean.findChildRecursive("GetNextWork");
                getNextWorkButton.setDisabled(true);
              }
              if(!isEnablePushButton1)
              {
                OAButtonBean reqestWorkButton = (OAButtonBean)webBean.findChildRecursive("RequestWork");
                reqestWorkButton.setDisabled(true);
              }
  }

}

/*
 * Fills a version-information page. When the Get button (GoVer) is posted, it looks up the RCS_ID
 * constant of the class named in className and shows it in classVer. On every request it reads the
 * MDS version from VersionUtils and the cabo library name from LibraryScriptlet. It also reads the
 * BC4J, phase and major versions from static fields of OAWebBeanConstants by reflection. All of
 * these go into four styled-text beans. processFormRequest reloads the current page after the Get
 * post.
 */
package oracle.apps.fnd.framework.poolmonitor.webui;

import java.lang.reflect.Field;

import oracle.adf.mds.version.VersionUtils;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.laf.base.xhtml.jsLibs.LibraryScriptlet;

/**
 * Information about the versions of the OA framework
 */
public class OAAppModOAInfoCO extends OAAppModCommonCO
{

  public static final String RCS_ID =
    "$Header: OAAppModOAInfoCO.java 120.11 2011/06/15 09:20:38 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public OAAppModOAInfoCO()
  {
  }


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // These defaults stay in place for any value the reflection does not reach, and they still
    // appear on the page because the finally block writes them out.
    String oaVer = "Unknown";
    String caboVer = "Unknown";
    String bc4jVer = "Unknown";
    String mdsVer = "Unknown";
    String OA_PATCH_VERSION = "Unknown";

    // If the user clicks on the "Get" button, then display the version of the file.
    if ( pageContext.getParameter("GoVer") != null )
    {

      OAMessageTextInputBean classVerBean =
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("classVer");

      String queryParam = pageContext.getParameter("className");

      String ver = null;

      try
      {
        // A missing className parameter makes forName throw NullPointerException, which the last
        // catch reports as "Unexpected exception".
        Class x = Class.forName(queryParam);
        Field f = x.getDeclaredField("RCS_ID");
        // get(null) only works for a static field. An instance RCS_ID throws NullPointerException,
        // and a non-public one throws IllegalAccessException because setAccessible is never
        // called.
        final Object classData = f.get(null); // we assume the data is static,
                                              //hence get(null)
        ver = classData.toString();
      }
      catch (ClassNotFoundException e)
        {
        ver = "Unable to find class";
      }
      catch (NoSuchFieldException e)
        {
        ver = " Class does not have an RCS_ID field";
      }
      catch (SecurityException e)
        {
        ver = "Security exception, unable to access field";
      }
      catch (IllegalAccessException e)
        {
        ver = "Unable to access field";
      }
      catch (Exception e)
        {
        ver = "Unexpected exception";
      }

      // If the classVer bean is absent, the lookup result is discarded.
      if ( classVerBean != null )
        classVerBean.setText(ver);
    }

    mdsVer = VersionUtils.getCurrentVersion();

    // An empty result here triggers the OA_CABO_VERSION fallback further down.
    caboVer = LibraryScriptlet.getLibraryNameWithVersion(pageContext.getRenderingContext(),
                                                         "");

    try
    {
      Class x = Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
      if ( x != null )
      {
        Field f = x.getDeclaredField("OA_BC4J_VERSION");
        // Each value is cast to String, so a field of another type throws ClassCastException,
        // which is wrapped below.
        bc4jVer = (String)f.get(null); // we assume the data is static,
                                       //hence get(null)

        f = x.getDeclaredField("OA_PHASE");
        OA_PATCH_VERSION = (String)f.get(null); // we assume the data is static,
                                                //hence get(null)

        f = x.getDeclaredField("OA_MAJOR_VERSION");
        oaVer = (String)f.get(null); // we assume the data is static,
                                     // hence get(null)

        //Fall back to the constant when no library version was found
        if ( caboVer.equals("") )
        {
          f = x.getDeclaredField("OA_CABO_VERSION");
          caboVer = (String)f.get(null);
        }
      }
    }
    catch (Exception e)
      {
      // An OAException is rethrown unchanged; any other exception is wrapped, so callers only ever
      // see an OAException.
      if ( e instanceof OAException )
        throw (OAException)e;
      else
        throw OAException.wrapperException(e);
    }
    finally
    {

      //Append the Major and the Patch version to get the OAVer string
      StringBuffer OAVersion = new StringBuffer(4 + oaVer.length() + OA_PATCH_VERSION.length());
      // The finally block runs both on success and after the catch rethrows, so the beans are set
      // before an exception propagates. For example, OA_PHASE "2" and OA_MAJOR_VERSION "4" give
      // "12.2.4". If the class lookup failed, the text is "12.Unknown.Unknown". The extra 4 in the
      // buffer capacity covers "12." and ".".
      final String majorOAVersion = "12.",
      stringSeperator = ".";
      OAVersion.append(majorOAVersion).append(OA_PATCH_VERSION).
        append(stringSeperator).append(oaVer);

      //Set the result on the Message Styled text bean
      OAMessageStyledTextBean OAVer =
        (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("OAVer");
      // Unlike classVer, these four beans are used without a null check, so the page must contain
      // OAVer, caboVer, bc4jVer and mdsVer.
      OAVer.setText(OAVersion.toString());

      OAMessageStyledTextBean caboVersion =
        (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("caboVer");
      caboVersion.setText(caboVer);

      OAMessageStyledTextBean bc4jVersion =
        (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("bc4jVer");
      bc4jVersion.setText(bc4jVer);

      OAMessageStyledTextBean mdsVersion =
        (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("mdsVer");
      mdsVersion.setText(mdsVer);
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);


    // Only a post from the Get button triggers the reload; other form events just go to the
    // superclass.
    if ( pageContext.getParameter("GoVer") != null )
    {
      // If you press on the Get button, we want to refresh the page
      pageContext.forwardImmediatelyToCurrentPage(null, true, "N");
    }

  }



}

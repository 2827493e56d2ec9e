package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import oracle.adf.mds.adapters.FileConstants;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.cabo.servlet.ui.partial.PartialPageEventUtils;
import oracle.cabo.share.data.ServletRequestParameters;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.debug.NodeDumpingUtils;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;

public class OAPageBean implements OAWebBeanConstants, FileConstants
{
  // The root page webbean
  private OAWebBean  mRootWebBean;
  // The page context object
  private OAPageContextImpl   mPageContext;
  private boolean mClientRedirectIssued = false;
  private HttpSession       mSession;
  private HttpServletRequest      mRequest;
  // Pairs of owner partial target id and personalize region link partial target id.
  private ArrayList mPersonalizeRegionLinkOwnerList;
  // True if the page is rendered as a long tip popup
  private boolean isLongTipPopup = false;

  private void render(UINode pRootWebBean) throws IOException
  {
    // The flag is cleared in the finally block, so it is gone after every exit, including the
    // early return for a partial page redirect and any exception.
    mPageContext.putTransactionTransientValue("_inRenderPhase", "Y");
    try
    {
      // Dump the UIX tree to a file for debugging
      if (isDumpUIXTree())
      {
        PrintWriter pw = null;
        try
        { // Directory name is Session_ followed by the session id
          String contextPath = mPageContext.getTemporaryImageLocation();
          String sessionId = mPageContext.getSessionId();
          // Capacity is the path length plus 8 for "Session_" plus the id length. With path
          // "/tmp/" and id "abc" the name is "/tmp/Session_abc" (16 chars). No separator is added,
          // so the directory is inside the path only when the path ends with one.
          String fileName =
            new StringBuffer(contextPath.length() + 8 + sessionId.length())
              .append(contextPath)
              .append("Session_")
              .append(sessionId)
              .toString();
          File file = new File(fileName);

          File f = null;
          if (!file.exists()) file.mkdirs();

          //Build the page xml file name
          OAPageLayoutBean pageLayout = mPageContext.getPageLayoutBean();
          if(pageLayout !=null)
          {
            String pageName = pageLayout.getUINodeName();
            // One file per page name in the session directory, so dumping the same page again
            // overwrites the earlier dump.
            f = new File(fileName, pageName +".uix");
          }
          else
          {
             f = new File(fileName, "Fwk_Page"+".uix");
          }
          pw = new PrintWriter(new FileOutputStream(f));
          NodeDumpingUtils.dumpTreeAsXML(mPageContext.getRenderingContext(),
                        pRootWebBean, pw, "ISO-8859-1");
        }
        catch(Exception e) {}
        finally
        {
          if(pw !=null)
          {
            try{
              pw.flush();
              pw.close();
            }
            catch(Exception ex) {}
          }
          // Runs whether or not the dump succeeded, so rendering starts with no current data
          // object left over from the dump.
          mPageContext.getRenderingContext().setCurrentDataObject(null);
        }
      }

      PartialPageContext partialPageContext;
      // Multipart bodies are not exposed through the servlet request parameters, so the parsed
      // multipart dictionary is used instead.
      if (OAPageContextImpl.isMultipartFormRequest(mRequest))
      {
        Dictionary multiPartFormParams = mPageContext.getMultiPartFormParameters();
        partialPageContext = PartialPageEventUtils.createPartialPageContext(new ServletRequestParameters(multiPartFormParams));
      }
      else
        partialPageContext = PartialPageEventUtils.createPartialPageContext(mRequest);

      boolean isRequestForward = false;
      boolean flexContextChanged = false;
      if (mPageContext != null)
      {
        isRequestForward = OAPageContextImpl.isRequestForward(mRequest);
        String sendRedirectUrl = (String)mPageContext.getSessionValue("_oaSendRedirectUrl");
        if (sendRedirectUrl != null)
        {
          mClientRedirectIssued = true;
          // The URL is removed from the session before redirecting, so the redirect is issued only
          // once.
          mPageContext.removeSessionValue("_oaSendRedirectUrl");

          if (partialPageContext != null )
          {
            // A partial page request has to be redirected through PPR
            PartialPageUtils.forceRedirectURL(mPageContext.getRenderingContext(), sendRedirectUrl);

            // Rendering is skipped entirely here, because the partial page response carries only
            // the redirect.
            return;
          }
          else
            mPageContext.getResponse().sendRedirect(sendRedirectUrl);
        }
        // A changed flexfield context is not treated as a forwarded partial request
        String formEvent = mPageContext.getParameter("FlexFormEvent");
        if (formEvent!=null && formEvent.startsWith("FLEX_CONTEXT_CHANGED"))
        {
          flexContextChanged = true;
        }
        // Only a forwarded partial page request, outside a flexfield context change, counts as a
        // forward here. That case takes the full page branch below.
        isRequestForward = (partialPageContext!=null && isRequestForward && !flexContextChanged);
      }

      // When FLEX_LOV_REFRESH is present, no partial targets are collected and the full page
      // branch renders.
      String transErrFlag  = mPageContext.getParameter("FLEX_LOV_REFRESH");
      if (partialPageContext != null && transErrFlag == null)
      {
        addPartialTargetsForLov(mPageContext, partialPageContext, isRequestForward);
        OAPartialPageRenderUtils.addPartialTargets(mPageContext, partialPageContext);
        OAPartialPageRenderUtils.removePartialTargets(mPageContext);
      }

      if (!isRequestForward && transErrFlag == null)
      {
        String evtRowRef  = mPageContext.getParameter("evtSrcRowRef");
        // The row reference is kept while a renderDialogScript session value exists or while the
        // event is flexfieldDisplayDffPopup.
        if (evtRowRef != null && mPageContext.getSessionValue("renderDialogScript") == null
            && !"flexfieldDisplayDffPopup".equals(mPageContext.getParameter("event")) )
        {
          mPageContext.removeTransactionTransientValue(evtRowRef);
          mPageContext.removeParameter("evtSrcRowRef");
        }

        PPRHelper.addPartialTargets(mPageContext, partialPageContext);
        // Targets are cleared right after use, so each list contributes to a single render only.
        PPRHelper.clearTargetList(mPageContext);

        if (partialPageContext != null)
        {
          // The error region is always re-rendered
          partialPageContext.addPartialTarget("FwkErrorBeanId");

          if (isMacEnabled(mRequest)) {
            partialPageContext.addPartialTarget("FORM_MAC_LIST");
            UINode[] pageForms = OAWebBeanUtils.findAllBeansOfStyle(mPageContext.getRootWebBean(), "HTMLFORM");
            if (pageForms != null && pageForms.length > 0)
            {
              UINode pageForm = pageForms[0];
              if (!(pageForm instanceof OAFormBean))
              {
                // The first HTMLFORM bean must be an OAFormBean. Otherwise the render stops with
                // an OAException, and the finally block still clears the render flag.
                throw new OAException("There are no forms on this page");
              }
              // Re-render the MAC validator field if the form holds one
              if (((OAFormBean)pageForm).findChildRecursive("oasmacfv") != null)
              {
                partialPageContext.addPartialTarget("oasmacfv");
              }
            }
          }

          if(AppsLog.isBufferingLogEnabled(Thread.currentThread()))
            partialPageContext.addPartialTarget("FwkBufferedLogDataId");

          // Re-render a personalize region link whenever its owner is re-rendered
          if (mPersonalizeRegionLinkOwnerList != null)
          {
            int ownerSize = mPersonalizeRegionLinkOwnerList.size();
            for (int i=0; i< ownerSize; i++)
            {
              // Each entry is a two-element array: [0] is the owner's partial target id and [1] is
              // its link's id.
              String [] linkOwners = (String[])mPersonalizeRegionLinkOwnerList.get(i);
              if (partialPageContext.isPartialTarget(linkOwners[0]))
              {
                partialPageContext.addPartialTarget(linkOwners[1]);
              }
            }
          }
        }

        PartialPageUtils.renderPartialPage(mPageContext.getRenderingContext(), pRootWebBean, partialPageContext);
      }
      else
      {
        OAWebBean rootWebBean = mPageContext.getRootWebBean();
        if (rootWebBean instanceof OABodyBean)
        {
          OABodyBean osBodyBean = (OABodyBean)rootWebBean;

          // Append the clearing of the PPR full load flag to the body onLoad
          String existingOBodyOnLoadScripts =  osBodyBean.getOnLoad();
          String doneOnLoad =  null;
          if  (existingOBodyOnLoadScripts == null)
          {
            doneOnLoad = "clearPPRFullLoadFlag();";
          }
          else
            doneOnLoad =existingOBodyOnLoadScripts+";clearPPRFullLoadFlag();";
          osBodyBean.setOnLoad(doneOnLoad);
        }

        PartialPageUtils.renderFullPage(mPageContext.getRenderingContext(), pRootWebBean, partialPageContext);
      }
    }
    finally
    {
      mPageContext.removeTransactionTransientValue("_inRenderPhase");
    }
  }

  // Adds the embedder's request parameters as hidden fields to the form.
  private void addFormEmbedderParameters(UINode pRootWebBean)
  {
    String fString = mPageContext.getEmbedderParameters();

    if (pRootWebBean == null || fString == null || fString.length() <= 0) return;

    final OAFormBean[] forms = new OAFormBean[1];

    mPageContext.getRenderingContext();
    // The root must be an OAFormBean, or this cast throws ClassCastException.
    forms[0] = (OAFormBean)pRootWebBean;

    OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
    Vector formVector = new Vector(30);
    // Splitting on both '?' and '&' lets the string start with a query mark, and StringTokenizer
    // drops empty tokens. For example, "?a=1&b&=x" gives a="1" and b="", and "=x" is dropped
    // because its name is empty.
    StringTokenizer tokenizer = new StringTokenizer(fString, "?&");
    while (tokenizer.hasMoreTokens())
    {
    String token = tokenizer.nextToken();
    int index = token.indexOf("=");
    String paramName = null;
    String paramValue = "";

    if (index < 0)
    {
      paramName = token;
    }
    else if (index > 0)
    {
      paramName = token.substring(0, index);
      // Only the first '=' splits, so "a=b=c" gives name "a" and value "b=c".
      paramValue = token.substring(index + 1);
    }

    if (paramName != null)
    {
      OAFormValueBean formValue =
        (OAFormValueBean)factory.createWebBean(mPageContext, "HIDDEN");

      formValue.setName(OAUrl.decode(mPageContext, paramName));
      formValue.setValue(OAUrl.decode(mPageContext, paramValue));
      formVector.addElement(formValue);
    }
    }

    OAFormValueBean[] submitter = new OAFormValueBean[formVector.size()];
    formVector.copyInto(submitter);

    for (int i = 0; i < forms.length; i++)
    {
      if (forms[i] == null) continue;

      String name =
        "OA_EMBED_PARAM_" + forms[i].getAttributeValue(NAME);
      OAFlowLayoutBean formSubmiter = null;
      OAWebBean[] subForms = null;

      // findAllChildRecursive may return null.
      subForms = OAWebBeanHelper.findAllChildRecursive(forms[i], name);

      if ((subForms != null) && (subForms.length > 0))
      {
        formSubmiter = (OAFlowLayoutBean)subForms[0];
        formSubmiter.clearIndexedChildren();
      }
      else
      {
        formSubmiter = (OAFlowLayoutBean)factory.createWebBean(mPageContext, "FORM");
        formSubmiter.setAttributeValue(NAME, name);
        forms[i].addIndexedChild(formSubmiter);
      }

      int SubmitLength = submitter.length;
      for (int j = 0; j < SubmitLength; j++)
      {
        formSubmiter.addIndexedChild(submitter[j]);
      }
    }
  }

  private UINode removePageLayout(UINode pRootWebBean)
  {
    UINode[] pageLayoutWebBeans =
      OAWebBeanUtils.findAllBeansOfStyle(pRootWebBean, "PAGE_LAYOUT");

    // Only the first PAGE_LAYOUT bean found is replaced.
    if (pageLayoutWebBeans != null)
    {
      OAWebBean parentWebBean =
        (OAWebBean)((OAWebBean)pageLayoutWebBeans[0]).getAttributeValue(PARENT);

      Vector theIndexedChildren =
        OAWebBeanHelper.getIndexedChildren((OAWebBean)parentWebBean);

      // beanIndex ends as the position of the last OAPageLayoutBean among the parent's children.
      int beanIndex = -1;
      for (
      int j = 0; j < parentWebBean.getIndexedChildCount(mPageContext.getRenderingContext()); j++)
      {
      if (theIndexedChildren.elementAt(j) instanceof OAPageLayoutBean)
        beanIndex = j;
      }

      OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
      OAStackLayoutBean wrapper =
        (OAStackLayoutBean)factory.createWebBean(mPageContext, "STACK_LAYOUT");

      int childCount = pageLayoutWebBeans[0].getIndexedChildCount();

      for (int i = 0; i < childCount; i++)
      {
        // The page layout's indexed children move into the wrapper in their original order.
        wrapper.addIndexedChild(pageLayoutWebBeans[0].getIndexedChild(i));
      }

      UINode pageButtons = pageLayoutWebBeans[0].getNamedChild("pageButtons");
      UINode pageStatus = pageLayoutWebBeans[0].getNamedChild("pageStatus");

      UINode[] responsBeans =
        OAWebBeanUtils.findAllBeansOfStyle(pageButtons, "MESSAGE_POPLIST");
      if (responsBeans != null)
      {
        String onChangeString = "_syncIndex(this)";

        for (int i = 0; i < responsBeans.length; i++)
        {
          ((OAMessageChoiceBean)responsBeans[i]).setOnChange(onChangeString);
        }
      }

      String pageTitle =
        (String)((OAPageLayoutBean)pageLayoutWebBeans[0]).getTitle();

      if (pageTitle != null)
      {
        OAHeaderBean header =
          (OAHeaderBean)factory.createWebBean(mPageContext, "HEADER");
        header.setText(mPageContext, pageTitle);

        //Set the header bean to error/warning/confirmation
        String messageType =
          (String)((OAPageLayoutBean)pageLayoutWebBeans[0]).getMessageType();
        // "none" and "processing" are never set on the header.
        if ((messageType != null) && !"none".equals(messageType) &&
            !"processing".equals(messageType))
          header.setMessageType(messageType);

        // Without buttons, or on error or warning, the status goes in the header alone. Otherwise
        // status and buttons share one full-width row, with status at the start and buttons at the
        // end.
        if ((pageButtons == null) ||
            "error".equals(messageType) ||
            "warning".equals(messageType))
        {
          //Add the Status message
          if (pageStatus != null)
          {
                header.addIndexedChild(pageStatus);
              }
        }
        else
        {
          OATableLayoutBean table =
            (OATableLayoutBean)factory.createWebBean(mPageContext,
                        "TABLE_LAYOUT");

          table.setWidth("100%");
          OARowLayoutBean row0 =
            (OARowLayoutBean)factory.createWebBean(mPageContext,
                        "ROW_LAYOUT");

          table.addIndexedChild(row0);

          if (pageStatus != null)
          {
            OACellFormatBean statusCell =
              (OACellFormatBean)factory.createWebBean(mPageContext,
                          "CELL_FORMAT");
            statusCell.setHAlign("start");
            statusCell.addIndexedChild(pageStatus);
            row0.addIndexedChild(statusCell);
          }

          OACellFormatBean buttonCell =
            (OACellFormatBean)factory.createWebBean(mPageContext,
                        "CELL_FORMAT");
          buttonCell.setHAlign("end");

          buttonCell.addIndexedChild(pageButtons);
          row0.addIndexedChild(buttonCell);

          header.addIndexedChild(table);
        }
        // Put the content into the header and the header within a StackLayout
        header.addIndexedChild(wrapper);
        OAStackLayoutBean tempWebBean =
          (OAStackLayoutBean)factory.createWebBean(mPageContext, "STACK_LAYOUT");
        tempWebBean.addIndexedChild(header);
        // From here on, wrapper is the outer stack that holds the header, so the copied
        // attributes, ID, form, messages, train and footer below are all applied to that outer
        // stack, not to the stack holding the page content.
        wrapper = tempWebBean;
      }
      else if (pageStatus != null)
      {
        wrapper.addIndexedChild(0, pageStatus);
      }

      //Copy all attributes from the pageLayout bean
      //(especially 'Style Class' value)
      Enumeration e = pageLayoutWebBeans[0].getAttributeNames(mPageContext.getRenderingContext());

      while (e.hasMoreElements())
      {
        AttributeKey key = (AttributeKey)e.nextElement();

        String name = key.getAttributeName();
        Object value = pageLayoutWebBeans[0].getAttributeValue(
                                    mPageContext.getRenderingContext(), key);

        if ("styleClass".equals(name))
        {
          String styleClass = (String)value;

          //Remove the background image name from the style class.
          if ((styleClass != null) &&
              (styleClass.indexOf("OraPageBackgroundImage") != -1) )
          {
            // For example, "OraBody OraPageBackgroundImage" becomes "OraBody".
            styleClass = styleClass.replaceAll("OraPageBackgroundImage", "");
            styleClass = styleClass.trim();
            value = styleClass; //we want to set the updated style class
          }
        }
        // The "style" attribute is not copied
        if (!"style".equals(name))
        {
          wrapper.setAttributeValue(key, value);
        }
      }

      if (pageLayoutWebBeans[0].getID() != null)
      {
        wrapper.setID(pageLayoutWebBeans[0].getID());
      }

      OAFlowLayoutBean form =
        (OAFlowLayoutBean)factory.createWebBean(mPageContext, "FORM");
      addCommonBeansAndJavaScript(form);
      wrapper.addIndexedChild(0, form);
      wrapper.setUINodeName("_OAEmbeddedModePageLayoutReplacement__");
      // This fixed name and ID replace the ID copied just above.
      wrapper.setID("_OAEmbeddedModePageLayoutReplacement__");

      // The replacement takes the page layout's slot in its parent, so siblings keep their
      // positions.
      parentWebBean.replaceIndexedChild(beanIndex, wrapper);
      UINode messagesComp = pageLayoutWebBeans[0].getNamedChild("messages");
      wrapper.addIndexedChild(0, messagesComp);

      // Add the train bean into the replacement as well
      UINode parentTrain = pageLayoutWebBeans[0].getNamedChild("location");

      if ((parentTrain != null) && parentTrain instanceof OATrainBean)
      {
        OAWebBean separatorBean =
          factory.createWebBean(mPageContext, "SEPARATOR");
        wrapper.addIndexedChild(0, separatorBean);

        // Each insert at index 0 pushes earlier ones down, so the final top order is train,
        // separator, messages, form, then the title header or status, then the page content, with
        // the footer appended last.
        wrapper.addIndexedChild(0, parentTrain);
      }

      UINode returnNavigation = null;
      UINode contentFooterBean = null;

      if (pageButtons != null)
      {
        returnNavigation = pageLayoutWebBeans[0].getNamedChild("returnNavigation");

        // Page buttons of the TableViews page in a popup are right-aligned in a table
        if("CustomJRADTableViewsPage".equals(pageLayoutWebBeans[0].getID()) &&
          "Y".equals(mPageContext.getRequest().getAttribute("isPopupRegion")))
        {
          OATableLayoutBean table =
              (OATableLayoutBean)factory.createWebBean(mPageContext,
                          "TABLE_LAYOUT");

          table.setWidth("100%");
          OARowLayoutBean row0 =
            (OARowLayoutBean)factory.createWebBean(mPageContext,
                        "ROW_LAYOUT");

          table.addIndexedChild(row0);

          OACellFormatBean secCell =
            (OACellFormatBean)factory.createWebBean(mPageContext,
                        "CELL_FORMAT");

          secCell.setHAlign("end");
          row0.addIndexedChild(secCell);

          OASpacerBean spaceBean =
              (OASpacerBean)factory.createWebBean(mPageContext, "SPACER");
          spaceBean.setHeight(5);
          secCell.addIndexedChild(spaceBean);

          row0 =
            (OARowLayoutBean)factory.createWebBean(mPageContext,
                        "ROW_LAYOUT");
          table.addIndexedChild(row0);

          OACellFormatBean mainCell =
              (OACellFormatBean)factory.createWebBean(mPageContext,
                          "CELL_FORMAT");
          mainCell.setHAlign("end");
          mainCell.addIndexedChild(pageButtons);
          row0.addIndexedChild(mainCell);

          wrapper.addIndexedChild((OAWebBean)table);
        }
        else
        {
          OAContentFooterBean newContentFooterBean =
            (OAContentFooterBean)factory.createWebBean(mPageContext,
                        "CONTENT_FOOTER_BEAN");

          newContentFooterBean.addIndexedChild(pageButtons);

          if (returnNavigation != null)
          {
            newContentFooterBean.setStart(returnNavigation);
          }

          wrapper.addIndexedChild((OAWebBean)newContentFooterBean);
        }
      }
      else
      {
        returnNavigation = pageLayoutWebBeans[0].getNamedChild("returnNavigation");
        if (returnNavigation != null)
        {
          OAContentFooterBean newContentFooterBean =
            (OAContentFooterBean)factory.createWebBean(mPageContext,
                        "CONTENT_FOOTER_BEAN");

          newContentFooterBean.setStart(returnNavigation);
          wrapper.addIndexedChild((OAWebBean)newContentFooterBean);
        }
        else
        {
          contentFooterBean = pageLayoutWebBeans[0].getNamedChild("contentFooter");
          if (contentFooterBean != null)
          {
            wrapper.addIndexedChild(contentFooterBean);
          }
        }
      }

      wrapper.setAttributeValue(STYLE_SHEET_FILENAME, "custom.xss");
    }

    // The tree is changed in place, and the same root is returned.
    return pRootWebBean;
  }

  private UINode prepareDocumentBody(boolean doPrepareForRendering)
  {
    try
    {
      OAPageContextImpl.diagnosticDump(mPageContext);

      // Use the page layout as the root if there is one
      OAWebBean rootToPreRender = null;
      OAWebBean pageLayout = mPageContext.getPageLayoutBean();
      if (pageLayout != null)
      {
        rootToPreRender = pageLayout;
      }
      else
      {
        rootToPreRender = mRootWebBean;
      }

      // For example, an existing style "x" becomes "x OraLongTipPopup OraBody", and no existing
      // style gives "OraLongTipPopup OraBody".
      if (rootToPreRender != null && isLongTipPopup)
      {
        String existingStyles = rootToPreRender.getStyleClass();

        String newStyle = null;
        if (existingStyles == null)
        {
          newStyle = "OraLongTipPopup";
        }
        else
        {
          newStyle = existingStyles+" "+"OraLongTipPopup";
        }

        rootToPreRender.setStyleClass(newStyle+" "+"OraBody");
      }

      OAWebBeanFactory factory = mPageContext.getWebBeanFactory();


      // The noscript disclaimer is added only for HTML that a browser runs, not for email, PDA or
      // text looks.
      if(!LafUtils.isEmailFacet(mPageContext) && !MobileUtils.getMobileUtils().isAgentPDA(mPageContext)  && !LafUtils.isTextLaf(mPageContext))
      {
        String disclaimerText = mPageContext.getMessage(
                            "FND", "ICX_JAVASCRIPT_DISCLAIMER", null);

        // Shown when the browser has JavaScript disabled
        OARawTextBean html1 =
          (OARawTextBean)factory.createWebBean(mPageContext, "RAW_TEXT");

        html1.setText("<noscript>" + disclaimerText + "</noscript>");

        //insert at top.
        rootToPreRender.addIndexedChild(0, html1);
      }

        if (doPrepareForRendering  || mPageContext.isPortal())
          addCommonBeansAndJavaScript(rootToPreRender);

      // Stays "false" unless the transaction value is "Y". With a page layout, its
      // WARN_ABOUT_CHANGES attribute decides, and a null attribute keeps "false".
      String warnAboutChanges = "false";
      Object warnChangeTxnValue =
        mPageContext.getTransactionValue("_warnAboutChanges");

      if (("Y".equals(warnChangeTxnValue)))
      {
        if (pageLayout != null)
        {
          if (pageLayout.getAttributeValue(WARN_ABOUT_CHANGES) != null)
          {
            warnAboutChanges =
                (pageLayout.getAttributeValue(WARN_ABOUT_CHANGES)).toString();
          }
        }
        else
        {
          // Without a page layout, warn about changes by default.
          warnAboutChanges= "true";
        }
      }

      OAScriptBean pageChangeScriptBean = (OAScriptBean)
                  mPageContext.getWebBeanFactory().createWebBean(
                  mPageContext, "SCRIPT_BEAN");

      // The script is always added, to mRootWebBean, and is not the prepared root. For example, it
      // renders as "ifWarnAboutChange=true;".
      pageChangeScriptBean.setText("ifWarnAboutChange="+warnAboutChanges+";");
      mRootWebBean.addIndexedChild(pageChangeScriptBean);

      if (mRequest.getAttribute("isJTTPage") != null)
        addOpenPopupScript();
    }
    catch (Exception theException)
    {
      // Any failure is rethrown as a page error tagged with this method's name.
      throw OAPageErrorHandler.prepareException(mPageContext, mSession, theException,
                            "prepareDocumentBody(boolean)");
    }

    return mRootWebBean;
  }

  private void finalizeRender(HttpServletRequest request)
  {
    // Save the current request information for back navigation
    saveCurrentRequestInfoForBackEvent();

    if (mPageContext != null)
    {
      mPageContext.removeNamedDataObject("_SessionParameters");
      mPageContext.putFactoryAttribute(OAWebBeanFactoryImpl.TREE_BEANS_HASH, null);
    }
  }

  private void setContentSecurityPolicy()
  {
    final String CSP_INLINE_SCRIPT_PROPERTY =  "FND_CSP_INLINE_SCRIPTING";
    final String CSP_INLINE_SCRIPT_ALLOWED_VALUE = "ALLOW";
    final String CSP_LEVEL_PROPERTY_NAME = "CSP_LEVEL";
    final String CSP_LEVEL_VALUE_REPORT_ONLY = "Report";
    final String CSP_LEVEL_VALUE_FULL = "Full";
    final String CSP_POLICY_REPORT_ONLY_HEADER_NAME = "Content-Security-Policy-Report-Only";
    final String CSP_POLICY_BLOCK_HEADER_NAME = "Content-Security-Policy";
    final String CSP_UNSAFE_INLINE_SCRIPT_CSP_POLICY_VALUE = "unsafe-inline";
    final String CSP_SAFE_CONTENT_CSP_VALUE = "'self' 'unsafe-eval'";
    final String CSP_NONCE_VALUE_PREFIX = "nonce-";
    final String CSP_REPORT = "OACSPReport.jsp";
    //initialize
    OARenderingContext rc = mPageContext.getRenderingContext();
    String policy_val_final = null;
    boolean isCSPInlineScriptAllowed = false;
    Object cspLevelPropertyValue =
        rc.getProperty("/", CSP_LEVEL_PROPERTY_NAME);
    HttpServletResponse response = mPageContext.getResponse();
    String cspHeaderName  = null;
    // "Report" sends the report-only header and "Full" sends the enforcing header.
    if(CSP_LEVEL_VALUE_REPORT_ONLY.equals(cspLevelPropertyValue)){
          cspHeaderName = CSP_POLICY_REPORT_ONLY_HEADER_NAME;
    }
    else if(CSP_LEVEL_VALUE_FULL.equals(cspLevelPropertyValue)){
          cspHeaderName = CSP_POLICY_BLOCK_HEADER_NAME;
    }
    if(!CSP_INLINE_SCRIPT_ALLOWED_VALUE.equals(
       rc.getProperty("/",CSP_INLINE_SCRIPT_PROPERTY))){
       isCSPInlineScriptAllowed = false;
    }else{
       isCSPInlineScriptAllowed = true;
    }
    // "ALLOW" permits all inline scripts. Any other value limits inline scripts to the request's
    // CSP_NONCE.
    String cspInlineScriptValue =
       isCSPInlineScriptAllowed
        ? CSP_UNSAFE_INLINE_SCRIPT_CSP_POLICY_VALUE
        : CSP_NONCE_VALUE_PREFIX + (String)rc.getProperty("/", "CSP_NONCE");

   StringBuilder policy_val = new StringBuilder();
   policy_val.append("script-src");
   policy_val.append(" " + CSP_SAFE_CONTENT_CSP_VALUE);
   // Quotes are added here, so the constants above carry none. With nonce "abc123", the header
   // value is "script-src 'self' 'unsafe-eval' 'nonce-abc123'; report-uri OACSPReport.jsp;".
   policy_val.append( " '"+ cspInlineScriptValue + "'");
   policy_val.append(";");
   //add report uri
   policy_val.append(" " + "report-uri" + " "+ CSP_REPORT + ";");

   //set the headers
   policy_val_final = policy_val.toString();
   if(response != null)
      response.setHeader(cspHeaderName, policy_val_final);
  }

}

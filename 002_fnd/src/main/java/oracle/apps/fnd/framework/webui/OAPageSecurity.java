package oracle.apps.fnd.framework.webui;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.mds.Constants;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.navigate.webui.OANavigateUtil;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.User;
import oracle.apps.fnd.sso.Utils;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Page security enforcement.
 * A secured page has one securing function. When the Root AM defines securing functions,
 * the page securing function should be one of them.
 * A page can be secured in one of the following ways:
 *   1. Secured against a Secured Function - This is the case when only Function Security testing is done.
 *                                           And there are no SelfSecured classes.
 *   2. Secured with SelfSecured Classes only - This is the case when all the accesses to this page are
 *                                              coming from other secured pages.
 *   3. Secured with both Function Security and SelfSecured Classes.
 *
 * If the securing function is not granted and the user is a guest user, the user is redirected to login.
 * If the user is not a guest user, we switch to a responsibility that grants the function.
 **/
class OAPageSecurity
  implements OAWebBeanConstants
{
  /**
  * Constructor for OAPageSecurity
  * @param pageContext - current pageContext
  **/
  OAPageSecurity(OAPageContextImpl pageContext)
  {
    mPageContext = pageContext;
    init();
  }

  /**
   * Constructor Initilization.
   * Set private instance variables, mPageMetaDataFunction and mIsSelfSecured.
   */
  private void init()
  {
    JRAD2AKMapper jrad2AkMapper = JRAD2AKMapper.getInstance();
    OAApplicationModule rootAm = mPageContext.getRootApplicationModule();
    MDSContext mdsContext = mPageContext.getMDSContext();

    // Retrieving regionCode value from url parameter through "page" and "region".
    String currentRegionCode = OAPageContextImpl.getUrlParameter(mPageContext.getRequest(), "page");
    // The region code is looked up in this order: "page" URL parameter, "region" URL parameter,
    // "restPageParam", then the AK region parameters.
    if (currentRegionCode == null || "".equals(currentRegionCode))
      currentRegionCode = OAPageContextImpl.getUrlParameter(mPageContext.getRequest(), "region");

    if (currentRegionCode == null || "".equals(currentRegionCode))
      currentRegionCode = mPageContext.getParameter("restPageParam");

    // Declarative region integration
    if (currentRegionCode == null || "".equals(currentRegionCode))
    {
      String akAppIdStr = OAPageContextImpl.getUrlParameter(mPageContext.getRequest(), "akRegionApplicationId");
      try
      {
        // A missing or non-numeric application id becomes -1, which belongsToPagePersonalization
        // treats as "no AK region".
        mAKApplicationId = (akAppIdStr == null)? -1 : Integer.parseInt(akAppIdStr);
      }
      catch (NumberFormatException nfE)
      {
        mAKApplicationId = -1;
      }
      mAKRegionCode = OAPageContextImpl.getUrlParameter(mPageContext.getRequest(), "akRegionCode");
      // Only applications migrated to JRAD map the AK code to a full region code. Otherwise the
      // code stays empty and the AK metadata path below is taken.
      boolean fromJRad = OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(rootAm, mAKApplicationId);

      if (fromJRad)
        currentRegionCode = jrad2AkMapper.getFullRegionCodeRegionMap(OAWebBeanFactoryImpl.getAppShortName(rootAm, mAKApplicationId), mAKRegionCode);
    }

    if (currentRegionCode == null || "".equals(currentRegionCode))
    {
      // There is no current region code, must be using AKNavigation; Cannot be self secured.
      mIsSelfSecured = false;
      //For Disable/Enable validation, MetaData functions should be considered
      OAWebBeanFactoryImpl wbFactory = (OAWebBeanFactoryImpl)mPageContext.getWebBeanFactory();
      // On the AK path the page cannot be SelfSecured; only the FUNCTION attribute is read from
      // the region metadata.
      OAWebBeanMetaData wbMetaData = wbFactory.getWebBeanMetaData(mPageContext, mAKRegionCode, mAKApplicationId);
      if (wbMetaData != null)
        mPageMetaDataFunction  = (String)wbMetaData.getAttribute(mPageContext, FUNCTION);
    }
    else
    {
      // We have a Region Code, proceed will checking if this is a Self Secured page or not!
      mJRadReference = currentRegionCode;
      try
      {
        MElement currentElement =  MElement.findElement(mdsContext, currentRegionCode);

        // isLOVWindow reports this flag for declarative pages.
        if ("listOfValues".equals(currentElement.getLocalName(mdsContext)))
        {
          mListOfValues = true;
        }

        // For page we read the attributes from its content element.
        // For region we directly get the attributes from the region!
        if ("page".equals(currentElement.getLocalName(mdsContext)))
        {
          // For a page, the security attributes are read from its first content child.
          MElementList childElements = currentElement.getChildren(mdsContext, Constants.CONTENT);
          if (childElements != null)
            currentElement = childElements.element(0);
        }
        if (currentElement != null)
        {
          if ("selfSecured".equals((String)currentElement.getAttributeValue(mdsContext, OAWebBeanConstants.SECURITY_MODE)))
          {
            mIsSelfSecured = true;
          }
          else if (isSecurityLevelHigh() && !mPageContext.isMACCheck() && OAPageContextImpl.isRequestForward(mPageContext.getRequest()))
          {
            // Only for forward page: Check if Originating page passed SelfSecured or not!
            // By check "bookmarkablePageChecked" attribute to decide.
            if (isRequestBookmarkablePageChecked())
            {
              if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                mPageContext.writeAppsLog(this, "Originating page passed SelfSecured check. Mark this forwarded page as SelfSecured=true.", 1);

              mIsSelfSecured = true;
            }
            else
            {
              if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                mPageContext.writeAppsLog(this, "Originating page did not passed SelfSecured check. Mark this forwarded page as SelfSecured=false.", 1);

              mIsSelfSecured = false;
            }
          }
          else
          {
            mIsSelfSecured = false;
          }

          //we are reading the function name from securing metadata for detecting the disabled pages.
          //for general pages, the attribute FUNCTION is used to get function name.
          //So, parsing the expression and fetching the function.
          Object rendered = currentElement.getAttributeValue(mdsContext, RENDERED_ATTR);
          // A String RENDERED_ATTR is parsed only when it is a FunctionSecurity expression. Any
          // other string leaves the metadata function null.
          if (rendered != null && rendered instanceof String)
          {
            try
            {
              String rendAttrFun = rendered.toString().trim();
              if (rendAttrFun.startsWith("${oa.FunctionSecurity."))
              {
                if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                  mPageContext.writeDiagnostics(this, "Page Securing Expression = " + rendAttrFun, OAFwkConstants.STATEMENT);

                // For an expression like "${oa.FunctionSecurity.FOO}" this keeps the text between
                // the last dot and the closing brace, giving "FOO". The bare prefix
                // "${oa.FunctionSecurity." makes the start index one past the end index, so
                // substring throws and the catch below falls back to the FUNCTION attribute.
                mPageMetaDataFunction = rendAttrFun.substring(rendAttrFun.lastIndexOf('.') + 1, rendAttrFun.length() - 1);
              }
            }
            catch (Exception e)
            {
              mPageMetaDataFunction  = (String)currentElement.getAttributeValue(mdsContext, FUNCTION);
            }
          }
          else // for non-declaratives
          {
            mPageMetaDataFunction  = (String)currentElement.getAttributeValue(mdsContext, FUNCTION);
          }
        }
      }
      catch (MetadataDefException mdef)
      {
        // Metadata lookup failures are rethrown with the region code as the REGIONCODE token.
        throw new OAException("FND", "FND_NO_REGION_DATA", new MessageToken[] {new MessageToken("REGIONCODE", currentRegionCode)}, mdef);
      }
    }
    if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      mPageContext.writeAppsLog(this, "Current Page SelfSecured = " + mIsSelfSecured, 1);
      mPageContext.writeAppsLog(this, "Current Page matea data securing function  = " + mPageMetaDataFunction, 1);
    }
  }

  // ****************************************************************************************
  // Correct Responsibility Check.
  // ****************************************************************************************
  /**
   * Returns the pageSecuringFunction tied to this page.
   * @return String Page Securing function.
   */
  private String getPageSecuringFunction()
  {
    // This function can be null, when there is no function tied to the page!
    return mPageSecuringFunction;
  }

  /**
   * Puts back the responsibility, application and security group saved in page state, when they
   * differ from the current transaction.
   */
  void retrievePageSecurityContext()
  {
    String curUrl = mPageContext.getCurrentUrl();
    // Requests for bisppage.jsp keep the current security context untouched.
    if (curUrl != null && (curUrl.indexOf("bisppage.jsp") >= 0))
    {
      return;
    }
    Long respId = new Long(mPageContext.getResponsibilityId());
    Long respAppId = new Long(mPageContext.getResponsibilityApplicationId());
    Long orgId = new Long(mPageContext.getRootApplicationModule().getOADBTransaction().getSecurityGroupId());
    // The three values are saved together by savePageSecurityContext. A switch happens only when
    // all three are present and at least one differs from the live context.
    Long savedRespId = (Long)mPageContext.getPageState("FWK_SEC_CTX_RESP_ID");
    Long savedRespAppId = (Long)mPageContext.getPageState("FWK_SEC_CTX_RESP_APP_ID");
    Long savedOrgId = (Long)mPageContext.getPageState("FWK_SEC_CTX_RESP_SEC_GRP");

    //Always pick responsibilities from context state if available
    if (savedRespId != null &&
        savedRespAppId != null &&
        savedOrgId != null &&
        (!savedRespId.equals(respId) ||
          !savedRespAppId.equals(respAppId)||
          !savedOrgId.equals(orgId)))
    {
      OADBTransactionImpl acTxn = (OADBTransactionImpl)mPageContext.getRootApplicationModule().getOADBTransaction();
      acTxn.changeResponsibility(mPageContext.getFunctionSecurity().getUser().getUserID(), savedRespId.longValue(), savedRespAppId.longValue(), savedOrgId.longValue());
    }
  }

  /**
   * Stores the current responsibility, application and security group in page state, for
   * retrievePageSecurityContext on a later request.
   */
  void savePageSecurityContext()
  {
    Long respId = new Long(mPageContext.getResponsibilityId());
    Long respAppId = new Long(mPageContext.getResponsibilityApplicationId());
    Long orgId = new Long(mPageContext.getRootApplicationModule().getOADBTransaction().getSecurityGroupId());
    mPageContext.savePageState("FWK_SEC_CTX_RESP_ID", respId);
    mPageContext.savePageState("FWK_SEC_CTX_RESP_APP_ID", respAppId);
    mPageContext.savePageState("FWK_SEC_CTX_RESP_SEC_GRP", orgId);
  }

  // ****************************************************************************************
  // Security Level - Low or High.
  // ****************************************************************************************
  // True when the framework security check level is "ERROR" or "LOG".
  boolean isSecurityLevelHigh()
  {
    // The level is read once per instance and cached. Only "ERROR" and "LOG" (any case) count as
    // high.
    if (mIsSecurityLevelHigh  == null)
    {
      String level = mPageContext.getFwkSecurityCheckLevel();
      if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        mPageContext.writeDiagnostics(this, "Security Level = " + level, OAFwkConstants.STATEMENT);
      if ("ERROR".equalsIgnoreCase(level) || "LOG".equalsIgnoreCase(level))
      {
        mIsSecurityLevelHigh  =  Boolean.TRUE;
      }
      else
      {
        mIsSecurityLevelHigh = Boolean.FALSE;
      }
    }
    return mIsSecurityLevelHigh;
  }
  // ****************************************************************************************
  // MAC Check.
  // ****************************************************************************************
  private boolean isMACCheck()
  {
    return mPageContext.isMACCheck();
  }
  // ****************************************************************************************
  // SelfSecured Check.
  // ****************************************************************************************
  private boolean isSelfSecured()
  {
    return mIsSelfSecured;
  }

  // ****************************************************************************************
  // Support the switching of resp in context switcher form
  // handle "update" fireaction event and switch resp
  // ****************************************************************************************

  void handleResponsibilitySwitcherEvent()
  {
    // Switches responsibility when the switcher poplist posted an "update" event, then forwards to
    // the current page.
    String paramSource = mPageContext.getParameter("source");
    String paramEvent = mPageContext.getParameter("event");
    String rspPostedKey = mPageContext.getParameter(RESP_SWITCHER_NAME);
    String currentPageUrl = mPageContext.getCurrentUrl();

    if (("update".equals(paramEvent)) && (rspPostedKey != null) && (RESP_SWITCHER_NAME.equals(paramSource)))
    {
      // An unparsable key, or one the user does not hold, yields null here.
      Resp resp = getRespFromKey(rspPostedKey);
      switchResponsibility(resp);
      addSwitcherResponsibilityMessage(resp);
      // restore the resp switcher list from the transaction.
      setResponsibilitySwitcherValues((Resp[])mPageContext.getTransactionTransientValue(RESP_SWITCHER_PARAM_KEY));

      if (currentPageUrl.contains("addBreadCrumb=Y") || currentPageUrl.contains("addBreadCrum=S"))
        mPageContext.forwardImmediatelyToCurrentPage(null, true, "S");
      else
        mPageContext.forwardImmediatelyToCurrentPage(null, true, "N");
    }
  }
  // ****************************************************************************************
  // Support the switching of resp in context switcher form

  // Do the actual resp switching based on the resp selected.
  // ****************************************************************************************
  private void switchResponsibility(Resp resp)
  {
    if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      mPageContext.writeDiagnostics(this, "Responsibility Switch set responsibility to: ", OAFwkConstants.STATEMENT);
      mPageContext.writeDiagnostics(this, "Responsibility Name = " + resp.getRespKey()+ "  " +resp.getRespName(), OAFwkConstants.STATEMENT);
      mPageContext.writeDiagnostics(this, "Responsibility Id = " + resp.getRespID(), OAFwkConstants.STATEMENT);
      mPageContext.writeDiagnostics(this, "Responsibility AppId = " + resp.getRespApplID(), OAFwkConstants.STATEMENT);
    }

    long respId = resp.getRespID();
    long respAppId = resp.getRespApplID();
    // The ids are narrowed to int for changeResponsibility.
    mPageContext.getRootApplicationModule().changeResponsibility(mPageContext.getUserId(), (int)respId, (int)respAppId);
  }
  // ****************************************************************************************
  // Support the switching of resp in context switcher form
  // create key for pickval
  // ****************************************************************************************
  private String getKeyFromResp(Resp resp)
  {
    // The key has the form "respId:respApplId", so ids 50 and 20 give "50:20". getRespFromKey and
    // isUserResp split it at the first colon, so the two sides must stay in this format.
    return String.valueOf(resp.getRespID()) + ":" + String.valueOf(resp.getRespApplID());
  }

  // ****************************************************************************************
  // Support the switching of resp in context switcher form
  // ****************************************************************************************
  private Resp getRespFromKey(String respKey)
  {
    int index;
    String respIdStr, respApplIdStr;
    long respId = 0;
    long respAppId = 0;

    // Get resp id & appl id value from key.
    index = respKey.indexOf(':');
    // A key without a colon gives null. The -1 defaults below never match a real responsibility.
    if (index == -1)
      return null;

    respId = -1;
    respAppId = -1;

    try
    {
      respIdStr = respKey.substring(0, index);
      respApplIdStr = respKey.substring(index + 1);
      respId = Long.valueOf(respIdStr).longValue();
      respAppId = Long.valueOf(respApplIdStr).longValue();
    }
    catch (Exception e)
    {
      return null;
    }
    FunctionSecurity fs = mPageContext.getFunctionSecurity();
    User user = fs.getUser(mPageContext.getUserId());
    if (user == null)
      return null;
    Resp[]  allPossibleResp = fs.getUserResps(user);
    if (allPossibleResp != null)
    {
      for (int i = 0; i < allPossibleResp.length; i++)
      {
        // A posted key only resolves to a responsibility the current user actually holds. Any
        // other id pair gives null, and callers switch to nothing.
        if (respId == allPossibleResp[i].getRespID() && respAppId == allPossibleResp[i].getRespApplID())
            return allPossibleResp[i];
      }
    }
    return null;
  }

  // ****************************************************************************************
  // Support the switching of resp in context switcher form
  // used for pickval display
  // ****************************************************************************************
  private String getRespFullName(Resp resp)
  {
    // The security group name is appended when the responsibility has one, as in "Name, Group".
    if (resp.getSecurityGroup() == null)
      return resp.getRespName();
    else
      return resp.getRespName() + ", " + resp.getSecurityGroup().getSecurityGroupName();
  }
  // ****************************************************************************************
  // Support the switching of resp in context switcher form
  // ****************************************************************************************
  void addResponsibilitySwitcherBeanAndMesg()
  {
    // The switcher is built only on a fresh render, never on a form submission.
    if (mPageContext.isFormSubmission())
      return;

    // The dialog page with application id "0" gets no switcher.
    if ("FNDDIALOGPAGE".equals(mPageContext.getRootRegionCode()) && "0".equals(mPageContext.getRootRegionApplicationId()))
      return;

    String paramEvent;
    Resp[] respArray = getResponsibilitySwitcherValues();

    if ((respArray == null) || (respArray.length == 0))
      return;

    Resp currentResp = null;
    String paramSource = mPageContext.getParameter("source");
    paramEvent = mPageContext.getParameter("event");
    String rspPostedKey = mPageContext.getParameter(RESP_SWITCHER_NAME);

    // After a posted switch, the posted responsibility is shown as current. Otherwise index 0 is,
    // matching the one switched to in validatePageSecurity.
    if (("update".equals(paramEvent)) && (rspPostedKey != null) && (RESP_SWITCHER_NAME.equals(paramSource)))
    {
      currentResp = getRespFromKey(rspPostedKey);
    }
    else
    {
      currentResp = respArray[0];
    }

    // add message to indicate new responsibility
    addSwitcherResponsibilityMessage(currentResp);

    // there is only one choice, no need to add resp switcher.
    if (respArray.length == 1)
      return;
    // now create resp switcher list.
    OAWebBean respSwitcher = createResponsibilitySwitcherBean(respArray, currentResp);

    if (respSwitcher == null)
      return;

    OAWebBean pageBean = mPageContext.getLaunchedWebBean();
    if (pageBean instanceof OAPageLayoutBean)
    {
      boolean foundForm = false;
      // A form that encloses the page layout lets the switcher go into the page's context switcher
      // slot. Without it, the first HTMLFORM bean is used, or one is created at index 0.
      FormBean theForm = (FormBean)OAWebBeanUtils.findParentByType(pageBean, null, FormBean.class);

      if (theForm != null)
      {
        foundForm = true;
      }
      else
      {
        UINode[] respFormUINode = OAWebBeanUtils.findAllBeansOfStyle(pageBean, "HTMLFORM");
        if (respFormUINode != null && respFormUINode.length > 0)
          theForm = (FormBean)respFormUINode[0];
      }
      // if no form, let's create one and attach it to page layout.
      if (theForm == null)
      {
        theForm = (FormBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "HTMLFORM");
        pageBean.addIndexedChild(0, theForm);
      }
      if (foundForm)
      {
        OAPageLayoutBean oaPageBean = (OAPageLayoutBean)pageBean;
        Object title = oaPageBean.getAttributeValue(mPageContext.getRenderingContext(), TITLE_ATTR);
        if (title == null)
          oaPageBean.setTitle(" ");
        // An existing context switcher is kept, laid out after the responsibility switcher and a
        // spacer.
        UINode spacerBean = oaPageBean.getContextSwitcher();
        if (spacerBean == null)
          oaPageBean.setContextSwitcher(respSwitcher);
        else
        {
          OAFlowLayoutBean flowStackBean = (OAFlowLayoutBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "FORM");
          flowStackBean.addIndexedChild(respSwitcher);
          flowStackBean.addIndexedChild((OASpacerBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "SPACER"));
          flowStackBean.addIndexedChild(spacerBean);
          oaPageBean.setContextSwitcher(flowStackBean);
        }
      }
      else
      {
        OATableLayoutBean tableLayout = (OATableLayoutBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "TABLE_LAYOUT");
        theForm.addIndexedChild(0, tableLayout);
        OARowLayoutBean rowLayout = (OARowLayoutBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "ROW_LAYOUT");
        OACellFormatBean cellFormatBean = (OACellFormatBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "CELL_FORMAT");
        tableLayout.setWidth("100%");
        rowLayout.setHAlign("end");
        tableLayout.addIndexedChild(rowLayout);
        cellFormatBean.setHAlign("end");
        rowLayout.addIndexedChild(cellFormatBean);
        cellFormatBean.addIndexedChild(respSwitcher);
      }
    }
    else
    {
      FormBean theForm = null;
      if (pageBean instanceof FormBean)
      {
        theForm = (FormBean)pageBean;
      }
      else
      {
        UINode[] respFormUINode = OAWebBeanUtils.findAllBeansOfStyle(pageBean, "HTMLFORM");
        if (respFormUINode != null && respFormUINode.length > 0)
          theForm = (FormBean)respFormUINode[0];
      }
      // if no form, let's create one.  it will be top beam in the stack.
      if (theForm == null)
      {
        theForm = (FormBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "HTMLFORM");
        pageBean.addIndexedChild(0, theForm);
      }
      // Outside a page layout the switcher sits in a full-width, end-aligned table row at the top
      // of the form.
      OATableLayoutBean tableLayout = (OATableLayoutBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "TABLE_LAYOUT");
      theForm.addIndexedChild(0, tableLayout);
      OARowLayoutBean rowLayout = (OARowLayoutBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "ROW_LAYOUT");
      OACellFormatBean cellFormatBean = (OACellFormatBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "CELL_FORMAT");
      tableLayout.setWidth("100%");
      rowLayout.setHAlign("end");
      tableLayout.addIndexedChild(rowLayout);
      cellFormatBean.setHAlign("end");
      rowLayout.addIndexedChild(cellFormatBean);
      cellFormatBean.addIndexedChild(respSwitcher);
    }
  }

  // ****************************************************************************************
  // Support the switching of resp in context switcher form
  // Get an array of resp available for user through getResponsibilitySwitcherValues parameter
  // ****************************************************************************************
  private Resp[] getResponsibilitySwitcherValues()
  {
    return (Resp[])mPageContext.getParameterObject(RESP_SWITCHER_PARAM_KEY);
  }

  // ****************************************************************************************
  // Support the switching of resp in context switcher form
  // Set list of resp enabled to be included in the switcher list
  // ****************************************************************************************
  private void setResponsibilitySwitcherValues(Resp[] respAll)
  {
    // A null list clears both the parameter and the transaction copies.
    if (respAll == null)
    {
      mPageContext.removeParameter(RESP_SWITCHER_PARAM_KEY);
      mPageContext.removeTransactionTransientValue(RESP_SWITCHER_PARAM_KEY);
    }
    else
    {
      mPageContext.putParameter(RESP_SWITCHER_PARAM_KEY, respAll);
      mPageContext.putTransactionTransientValue(RESP_SWITCHER_PARAM_KEY, respAll);
    }
  }
  // ****************************************************************************************
  // Support the switching of resp in context switcher form
  // Add new resp message into Page Error Handler after switching
  // ****************************************************************************************
  private void addSwitcherResponsibilityMessage(Resp resp)
  {
    if (resp == null)
      return;

    String respFullName = getRespFullName(resp);

    // The message is added as INFORMATION, so the page still renders.
    OAException infoMesgToken = new OAException("FND", "NEW_RESPONSIBILITY_SET",
          new MessageToken[] {new MessageToken("RESP", respFullName)}, OAException.INFORMATION, null);
    mPageContext.getPageErrorHandler().addErrorRaw(infoMesgToken);
  }

  // ****************************************************************************************
  // Support the switching of resp in context switcher form
  // Create dropdown for resp switcher
  // ****************************************************************************************
  private OAWebBean createResponsibilitySwitcherBean(Resp[] respArray, Resp currentResp)
  {
    String poplistVOName = "FWKResponsibilityContextSwitcherVO";
    // Find poplist VO and create rows
    if ((respArray == null) || (respArray.length == 1))
      return null;

    OAApplicationModule rootAM = mPageContext.getRootApplicationModule();

    OAViewObject vo = (OAViewObject)rootAM.findViewObject(poplistVOName);

    // The dynamic poplist VO is created once per root AM and reused on later calls.
    if (vo == null)
    {
      // Create the VO as it is not found.
      vo = (OAViewObject)rootAM.createViewObject(poplistVOName, "oracle.apps.fnd.framework.server.OADynamicPoplistVO");
    }

    // Clearing the cache drops rows from an earlier build before the rows are inserted again.
    vo.clearCache();
    // Set the max rows to be fetched to zero as we are inserting rows.
    vo.setMaxFetchSize(0);
    Row row;
    String curRspKey = null;
    if (currentResp != null)
      curRspKey = getKeyFromResp(currentResp);

    // insert resp rows
    for (int i = 0; i < respArray.length; i++)
    {
      row = vo.createRow();
      row.setAttribute("LookupCode", getKeyFromResp(respArray[i]));
      row.setAttribute("Meaning", getRespFullName(respArray[i]));
      vo.insertRow(row);
    }

    OAMessageChoiceBean poplistBean = (OAMessageChoiceBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "/oracle/apps/fnd/framework/webui/OAResponsibilitySwitcherRG.OARespContextSwitcher", RESP_SWITCHER_NAME, true);
    // Caching is off so each render shows the current list of responsibilities.
    poplistBean.setPickListCacheEnabled(false);
    // Default pickval to current responsibility
    poplistBean.setDefaultValue(curRspKey);
    poplistBean.setSelectionValue(mPageContext, curRspKey);
    poplistBean.setRequiredIcon("no");
    // The poplist posts back with event "update" and source set to RESP_SWITCHER_NAME.
    // handleResponsibilitySwitcherEvent and addResponsibilitySwitcherBeanAndMesg test for exactly
    // these two values, so the name and the event string must stay in step with them.
    FireAction action = new FireAction("update", true);
    action.setSource(poplistBean.getUINodeName());
    // Set the primary client action
    poplistBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, action);

    return poplistBean;
  }
  // ****************************************************************************************
  // Function Security Testing code.
  // ****************************************************************************************
  void validatePageSecurity()
  {
    if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      mPageContext.writeDiagnostics(this, "MAC validation status = " + isMACCheck(), OAFwkConstants.STATEMENT);
      mPageContext.writeDiagnostics(this, "Request parameters validation status = " + mPageContext.getParamSecCheckExceptionStatus(), OAFwkConstants.STATEMENT);
    }

    // displayPageSecurityError sets this attribute when the failing page is a dialog page.
    // Returning here keeps the error dialog itself from being checked again.
    if (mPageContext.getRequest().getAttribute("DIALOG_PAGE_SEC_CHECK_FAILED") != null)
    {
      return;
    }
    OAApplicationModule rootAM = mPageContext.getRootApplicationModule();

    // Securing function derived from the current menu function, when the request failed the MAC check.
    String menuSecuringFunction = null;
    if (!isMACCheck() && !mPageContext.getParamSecCheckExceptionStatus())
    {
      // When the request failed the URL MAC check, the function is taken from the current menu
      // function. OAFMID and OAPB are put as parameters only when the URL does not already carry
      // them.
      String status = (String)mPageContext.getRequest().getAttribute("RFMacCheckFailed");
      if ("Y".equals(status))
      {
        FunctionSecurity fs = mPageContext.getFunctionSecurity();
        long id = 0;
        long respID = -1;
        long respApplId = -1;
        Resp resp = fs.getResp();
        if (resp != null)
        {
          respID = resp.getRespID();
          respApplId = resp.getRespApplID();
          if (resp.getSecurityGroup() != null)
            id = resp.getSecurityGroup().getSecurityGroupID();
        }

        Node navNode = OANavigateUtil.getMenuTreeforSelectedNode(fs,respID,respApplId,id,-1L,-1);
        long subMenuId = -1;
        if ( navNode != null)
          subMenuId  =  navNode.getSubMenuID();

        String currentPageURL = mPageContext.getCurrentUrl() ;
        int menuId  = -1;

        menuId  = mPageContext.getFunctionId();
        if (fs.getFunction(menuId ) != null)
          menuSecuringFunction  = fs.getFunction(menuId).getFunctionName();

        if (currentPageURL.indexOf("OAFMID") == -1)
          mPageContext.putParameter("OAFMID", subMenuId);

        if (currentPageURL.indexOf("OAPB") == -1)
          mPageContext.putParameter("OAPB", "_OAFMID");
      }
      // When mac check failed, we allow only Self Secured pages that are protected by Function Security to execute
      else if (isSecurityLevelHigh() && !isSelfSecured())
      {
        OAJSPHelper.setRequestAttribute(mPageContext.getRequest(), "paramSecCheckExceptionStatus", Boolean.TRUE);
        displayPageSecurityError(MAC_FAILED_NOT_SELFSECURED);
      }
    }

    // The personalization function comes first, then the page metadata function, then the AM securing functions.
    String pageSecuringFunctionName = getAuthorizationPersonalizationFunctionName();
    if (isNull(pageSecuringFunctionName))
    {
      pageSecuringFunctionName = mPageMetaDataFunction;
      String[] amSecuringFunctions = getAMSecuringFunctions();
      if (amSecuringFunctions != null && amSecuringFunctions.length > 0)
      {
        // When the page names no function, the first AM securing function secures it. A page
        // function that is not in the AM list is an error instead.
        if (isNull(pageSecuringFunctionName))
        {
          pageSecuringFunctionName = amSecuringFunctions[0];
          if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            mPageContext.writeDiagnostics(this, "Securing function defaulted from AM = " + pageSecuringFunctionName, OAFwkConstants.STATEMENT);
        }
        else
        {
          boolean isAMSecuringFunction = belongsToAMSecuredFunctions(pageSecuringFunctionName);
          if (!isAMSecuringFunction)
          {
            if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              mPageContext.writeDiagnostics(this, "Securing function = " + pageSecuringFunctionName + " not one of AM securing functions.", OAFwkConstants.STATEMENT);
            displayPageSecurityError(NOT_AM_SECURING_FUNCTION + pageSecuringFunctionName);
          }
        }
      }
    }
    // Only a null name falls back to the menu function. An empty name stays empty and counts as
    // "no function" in the test below.
    if (pageSecuringFunctionName == null)
      pageSecuringFunctionName = menuSecuringFunction;

    if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      mPageContext.writeDiagnostics(this, "Page Securing function = " + pageSecuringFunctionName, OAFwkConstants.STATEMENT);

    // Set when the function is not granted under the current responsibility.
    boolean testOtherResps = false;
    if (!isNull(pageSecuringFunctionName))
    {
      mPageSecuringFunction = pageSecuringFunctionName;

      // We got the securing function.  Just test it before firing the renderer.
      if (rootAM.testFunction(pageSecuringFunctionName))
      {
        //Function grant to current resp. Keep Current Resp
        if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          mPageContext.writeDiagnostics(this, "Page Securing function = " + pageSecuringFunctionName + " is granted.", OAFwkConstants.STATEMENT);

        // If successfully rendered function, set the security check attribute to true
        setRequestBookmarkablePageChecked(true);

        int respId = rootAM.getOADBTransaction().getResponsibilityId();
        // A responsibility id of -1 or 0 means no responsibility is set. One is chosen only when
        // the function's context dependence is "RESP".
        if (respId == -1 || respId == 0)
        {
          if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            mPageContext.writeDiagnostics(this, "Function granted, but responsibility is not set.", OAFwkConstants.STATEMENT);
          String ctxDepdendence = null;
          Function fun = mPageContext.getFunctionSecurity().getFunction(pageSecuringFunctionName);
          if (fun != null)
            ctxDepdendence = fun.getContextDependence();
          if ("RESP".equals(ctxDepdendence))
          {
            if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              mPageContext.writeDiagnostics(this, "Function ContextDependency is RESP.", OAFwkConstants.STATEMENT);
            Resp[] allResp = getOrderedRespsForFunction(pageSecuringFunctionName);
            if (allResp != null && allResp.length > 0)
            {
              if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                mPageContext.writeDiagnostics(this, "Switching responsibility to = " + allResp[0].getRespName(), OAFwkConstants.STATEMENT);
              switchResponsibility(allResp[0]);
            }
            else
            {
              //No Resp found => Check for favorite responsibility URL parameters.
              String respIdStr = mPageContext.getParameter("favRespId");
              String respAppIdStr = mPageContext.getParameter("favRespAppId");

              // isUserResp confirms the user holds the favorite responsibility before anything is
              // switched. A pair the user does not hold is ignored.
              if((respIdStr != null) && (respAppIdStr != null) && isUserResp(respIdStr, respAppIdStr))
              {
                int favoriteRespId = Integer.valueOf(respIdStr).intValue();
                int favoriteRespAppId = Integer.valueOf(respAppIdStr).intValue();

                OAApplicationModuleImpl am =
                  (OAApplicationModuleImpl)mPageContext.getRootApplicationModule();

                am.changeResponsibility(mPageContext.getUserId(), favoriteRespId, favoriteRespAppId);

                String multiOrgEnabledStr = (String)am.getProperty("MULTIORG_ENABLED");
                // Org context is set only when MULTIORG_ENABLED is "Y", "M" or "S". A favOrgId
                // that is missing, "-1" or "null" (in any case) leaves the org context as it is.
                if (multiOrgEnabledStr != null && !"".equals(multiOrgEnabledStr) &&
                    ("Y".equals(multiOrgEnabledStr) || "M".equals(multiOrgEnabledStr) || "S".equals(multiOrgEnabledStr)))
                {
                  OADBTransactionImpl adbTx  = (OADBTransactionImpl)am.getOADBTransaction();
                  String orgIdStr = mPageContext.getParameter("favOrgId");
                  long favoriteOrgId = -1;
                  // "-1".equalsIgnoreCase(null) is false, so a null orgIdStr is stopped by the
                  // second test before Long.valueOf runs.
                  if (!"-1".equalsIgnoreCase(orgIdStr) && orgIdStr != null && !"null".equalsIgnoreCase(orgIdStr))
                    favoriteOrgId = Long.valueOf(orgIdStr).longValue();
                  if (favoriteOrgId != -1)
                    adbTx.setMultiOrgPolicyContext(multiOrgEnabledStr, favoriteOrgId);
                }
              }// Resp found or not check ends
            } // responsibility
          }
        }
        else
        {
          // Responsibility is set: apply the favorite responsibility URL parameters, if any.
          String respIdStr = mPageContext.getParameter("favRespId");
          String respAppIdStr = mPageContext.getParameter("favRespAppId");

          if((respIdStr != null) && (respAppIdStr != null) && isUserResp(respIdStr, respAppIdStr))
          {
            int favoriteRespId = Integer.valueOf(respIdStr).intValue();
            int favoriteRespAppId = Integer.valueOf(respAppIdStr).intValue();

            OAApplicationModuleImpl am =
              (OAApplicationModuleImpl)mPageContext.getRootApplicationModule();

            am.changeResponsibility(mPageContext.getUserId(), favoriteRespId, favoriteRespAppId);

            String multiOrgEnabledStr = (String)am.getProperty("MULTIORG_ENABLED");
            if (multiOrgEnabledStr != null && !"".equals(multiOrgEnabledStr) &&
                ("Y".equals(multiOrgEnabledStr) || "M".equals(multiOrgEnabledStr) || "S".equals(multiOrgEnabledStr)))
            {
              OADBTransactionImpl adbTx  = (OADBTransactionImpl)am.getOADBTransaction();
              String orgIdStr = mPageContext.getParameter("favOrgId");
              long favoriteOrgId = -1;
              if (!"-1".equalsIgnoreCase(orgIdStr) && orgIdStr != null && !"null".equalsIgnoreCase(orgIdStr))
                favoriteOrgId = Long.valueOf(orgIdStr).longValue();
              if (favoriteOrgId != -1)
                adbTx.setMultiOrgPolicyContext(multiOrgEnabledStr, favoriteOrgId);
            }
          }
        }
        return;
      }
      else // test failed.  need to test against other responsibilities.
      {
        if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          mPageContext.writeDiagnostics(this, "Page Securing function = " + pageSecuringFunctionName + " is not granted. Need to check other responsibilities.", OAFwkConstants.STATEMENT);
        testOtherResps = true;
      }
    }
    else // pageSecuringFunctionName is null
    {
      // MAC Lite counts as passed only when it is both enabled and its check succeeded.
      boolean isMacLitePass = mPageContext.isMACLiteEnabled();
      if (isMacLitePass)
        isMacLitePass = mPageContext.isMACLiteCheck();

      // Neither MAC Lite nor MAC check passed: redirect to login when guest user.
      if (!isMacLitePass && (!mPageContext.isMACEnabled() || !mPageContext.isMACCheck()))
      {
        // if is not LOV Window and page not popup window
        if (!isLOVWindow() && !isPopupRegion())
        {
          if (mPageContext.isGuestUser())
          {
            if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
             mPageContext.writeDiagnostics(this, "Function Security is not defined for this page. MAC Check has either been disabled or failed. User is a guest User and hence being asked to Login." , OAFwkConstants.STATEMENT);
            redirectImmediatelyToLoginPage();
          }

        }
      }

      if (mPageContext.isMACLiteEnabled())
      {
        // A page without a function, under MAC Lite, must pass either the MAC Lite check or the
        // bookmarkable page check. An error page is shown only when the MAC Lite level is exactly
        // "ERROR"; other levels just log.
        if ( !mPageContext.isMACLiteCheck() && !isRequestBookmarkablePageChecked())
        {
          if (mPageContext.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
          {
           mPageContext.writeDiagnostics(this, PAGES_WITHOUT_FUNCTIONS_MUST_BE_SECURED_WHEN_MLIE, OAFwkConstants.UNEXPECTED);
           mPageContext.writeDiagnostics(this, getMACErrorInfo(), OAFwkConstants.UNEXPECTED);
          }
          String macLiteSecurityCheckLevel = mPageContext.getMACLiteSecurityCheckLevel();
          if (macLiteSecurityCheckLevel != null && "ERROR".equals(macLiteSecurityCheckLevel))
          {
            displayWTILiteSecurityError(PAGES_WITHOUT_FUNCTIONS_MUST_BE_SECURED_WHEN_MLIE);
          }
        }
      }



      // A SelfSecured page without a function may run only when an earlier page on this request
      // passed its security check. Under low security this raises a developer exception, and only
      // in developer mode.
      if  (isSelfSecured() && !isRequestBookmarkablePageChecked())
      {
        // Allow to Run self secured pages when comming from other OA Pages.
        if (isSecurityLevelHigh())
        {
          if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            mPageContext.writeDiagnostics(this, "Cannot run SelfSecured page that is not secured by Function Security.", OAFwkConstants.STATEMENT);
          displayPageSecurityError(SELFSECURED_MUST_BE_SECURED);
        }
        else // Just display developer exception, under deveoper mode.
        {
          if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            mPageContext.writeAppsLog(this, "SecurityLevel is low, just display developer mode error.", 1);
          if (mPageContext.isDeveloperMode())
            mPageContext.raiseDeveloperException(SELFSECURED_MUST_BE_SECURED);
        }
      }
    }// Done with pageSecuringFunctionName == null

    // ======================================================
    // **Start** We may still have a function granted
    //  => Use Correct Resp.
    // ======================================================
    int respId = rootAM.getOADBTransaction().getResponsibilityId();

    if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      String respName = rootAM.getOADBTransaction().getResponsibilityName();
      int respAppId = rootAM.getOADBTransaction().getResponsibilityApplicationId();
      String userName = rootAM.getOADBTransaction().getUserName();
      int userId = rootAM.getOADBTransaction().getUserId();
      mPageContext.writeDiagnostics(this, "User Name = " + userName, OAFwkConstants.STATEMENT);
      mPageContext.writeDiagnostics(this, "User Id = " + userId, OAFwkConstants.STATEMENT);
      mPageContext.writeDiagnostics(this, "Is Guest User = " + mPageContext.isGuestUser(), OAFwkConstants.STATEMENT);
      mPageContext.writeDiagnostics(this, "Responsibility Name = " + respName, OAFwkConstants.STATEMENT);
      mPageContext.writeDiagnostics(this, "Responsibility Id = " + respId, OAFwkConstants.STATEMENT);
      mPageContext.writeDiagnostics(this, "Responsibility AppId = " + respAppId, OAFwkConstants.STATEMENT);
    }

    // This block runs when the function was not granted under the current responsibility, or when
    // no responsibility is set. It never runs for LOV windows or popup regions.
    if ((testOtherResps || (respId == -1 || respId == 0)) && !isLOVWindow() && !isPopupRegion())
    {
      if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
       mPageContext.writeDiagnostics(this, "Checking if function: " + pageSecuringFunctionName + " is granted under other responsibilities.", OAFwkConstants.STATEMENT);

      Resp[] allResp = getOrderedRespsForFunction(pageSecuringFunctionName);

      if (allResp == null || allResp.length == 0)
      {
        // The redirect to login throws OARedirectException, so a guest never reaches the error
        // below.
        if (mPageContext.isGuestUser())
        {
          if (isSecurityLevelHigh() && isNull(pageSecuringFunctionName) && isSelfSecured())
          {
            //This can't be allowed.
            if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
             mPageContext.writeDiagnostics(this, "Guest user cannot access a page that is not secured by a function.", OAFwkConstants.STATEMENT);
            displayPageSecurityError(SELFSECURED_MUST_BE_SECURED);
          }
          else // Secured by a function and there is no access granted.
          {
            if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              mPageContext.writeDiagnostics(this, "Asking the user to login to get access to function: " + pageSecuringFunctionName, OAFwkConstants.STATEMENT);
            redirectImmediatelyToLoginPage();
          }
        }
        if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          mPageContext.writeDiagnostics(this, "Function: " + pageSecuringFunctionName + " is not granted under any user responsibilities.", OAFwkConstants.STATEMENT);
        displayPageSecurityError(NOT_GRANTED_FUNCTION + pageSecuringFunctionName);
      }

      if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          mPageContext.writeDiagnostics(this, "Displaying responsibility switcher, and defaulting to one of the responsibilities.", OAFwkConstants.STATEMENT);

      String respIdStr = mPageContext.getParameter("favRespId");
      String respAppIdStr = mPageContext.getParameter("favRespAppId");
      // Favorite responsibility parameters take priority over the portlet default and over the
      // ordered list. When they apply, no switcher list is recorded.
      if((respIdStr != null) && (respAppIdStr != null) && isUserResp(respIdStr, respAppIdStr))
      {
        int favoriteRespId = Integer.valueOf(respIdStr).intValue();
        int favoriteRespAppId = Integer.valueOf(respAppIdStr).intValue();

        OAApplicationModuleImpl am = (OAApplicationModuleImpl)mPageContext.getRootApplicationModule();

        am.changeResponsibility(mPageContext.getUserId(), favoriteRespId, favoriteRespAppId);

        String multiOrgEnabledStr = (String)am.getProperty("MULTIORG_ENABLED");

        if (multiOrgEnabledStr != null && !"".equals(multiOrgEnabledStr) &&
            ("Y".equals(multiOrgEnabledStr) || "M".equals(multiOrgEnabledStr) || "S".equals(multiOrgEnabledStr)))
        {
          OADBTransactionImpl adbTx = (OADBTransactionImpl)am.getOADBTransaction();
          String orgIdStr = mPageContext.getParameter("favOrgId");
          long favoriteOrgId = -1;
          if (!"-1".equalsIgnoreCase(orgIdStr) && orgIdStr != null && !"null".equalsIgnoreCase(orgIdStr))
            favoriteOrgId = Long.valueOf(orgIdStr).longValue();

          if (favoriteOrgId != -1)
             adbTx.setMultiOrgPolicyContext(multiOrgEnabledStr, favoriteOrgId);
        }
        return;
      }

      // Special Code for Portlet Preferences page
      // Prepopulate the responsibility base on renderMode parameter
      if (mPageContext.isPortletRenderModeEdit() || mPageContext.isPortletRenderModeShow())
      {
        // On portlet edit or show, a granted responsibility whose key matches "PREFERENCES"
        // (case-insensitive) wins. It is used without recording a switcher list.
        for (int i=0; i < allResp.length; i++)
        {
           if (DEFAULT_PORTLET_RESP.equalsIgnoreCase(allResp[i].getRespKey()))
           {
              mPageContext.getRootApplicationModule().changeResponsibility(mPageContext.getUserId(), (int) allResp[i].getRespID(), (int) allResp[i].getRespApplID());
              return;
           }
       }
    }// Special Code for Portlet Preferences page

      // Record the array of resp enabled for this function, for responsibility switching
      if (!mPageContext.isGuestUser())
      {
        setResponsibilitySwitcherValues(allResp);
      }
      if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
       mPageContext.writeDiagnostics(this, "Switching responsibility to = " + allResp[0].getRespName(), OAFwkConstants.STATEMENT);
      // Index 0 is the responsibility switched to. addResponsibilitySwitcherBeanAndMesg also uses
      // index 0 as the current value when there is no posted switch.
      switchResponsibility(allResp[0]);
    }
    // ======================================================
    // **End**
    // ======================================================
    setRequestBookmarkablePageChecked(true);  // Set this attribute to fail / pass SelfSecured check.
  }
  // ****************************************************************************************
  // Utility routines.
  // ****************************************************************************************
  /**
   * Return the value of ICX. Sesison Attribute.
   * @param attrName name of the attribute.
   * @return value of the attribute.
   */
  String getIcxSessionAttribute(String attrName)
  {
    OADBTransactionImpl tx = (OADBTransactionImpl)mPageContext.getRootApplicationModule().getOADBTransaction();

    AppsContext ctx = tx.getAppsContext();

    // Only a WebAppsContext holds ICX session attributes; any other context type is an error.
    if (!(ctx instanceof WebAppsContext))
      throw new OAException("FND", "FND_ILLEGAL_APPS_CONTEXT");

    WebAppsContext webCtx = (WebAppsContext)ctx;

    // A session id of -1 means there is no ICX session, so there is no attribute.
    if (webCtx.getCurrentSessionId() == -1)
      return null;

    return webCtx.getSessionAttribute(attrName);
  }

  static boolean isSSOMode()
  {
    // The result is static, so it is computed once and shared by all instances.
    if (mIsSSOMode != null)
      return mIsSSOMode.booleanValue();

    mIsSSOMode = new Boolean(Utils.isSSOMode());
    return mIsSSOMode.booleanValue();
  }
  /**
   * getOrderedRespsForFunction - for given function name, get a list of responsibilities that are granted
   * this function.  Responsibilities whose ORG_ID profile matches the "_OrgId" parameter
   * are moved to the top of the list.
   * @param functionName - name of function we are interested it.
   * @return ordered list of responsibilities that can be used to grant this function.
   */
  private Resp[] getOrderedRespsForFunction(String functionName)
  {
    // Returns null for no grants. With a parsable "_OrgId", the responsibilities whose ORG_ID
    // profile equals it are moved to the front.
    Resp[] allRespForFunc = mPageContext.getRootApplicationModule().testFunctionAccrossResponsibilities(functionName);

    if (allRespForFunc == null || allRespForFunc.length == 0)
      return null;

    // get preferred org_id from the request parameter, if available
    String preferredOrgIdStr = mPageContext.getParameter("_OrgId");
    Long preferredOrgId = null;
    // parse preferredOrgId number, might cause exceptions
    if (preferredOrgIdStr != null && !"".equals(preferredOrgIdStr.trim()))
    {
      try
      {
        // An unparsable "_OrgId" is treated as no preference, leaving the order as returned.
        preferredOrgId = Long.valueOf(preferredOrgIdStr);
      }
      catch (Exception e)
      {
        preferredOrgId = null;
      }
    }

    // order the responsibilities by the preferred org_id.
    if (preferredOrgId != null)
    {
      Vector orderedRespVector = new Vector(allRespForFunc.length);

      for (int i = 0; i < allRespForFunc.length; i++)
      {
        if (allRespForFunc[i] != null)
        {
          String orgIdStr = ((OADBTransactionImpl)mPageContext.getRootApplicationModule().getTransaction()).getSpecificProfile("ORG_ID", null, String.valueOf(allRespForFunc[i].getRespApplID()), String.valueOf(allRespForFunc[i].getRespID()));
          Long orgId = (orgIdStr == null? null : Long.valueOf(orgIdStr));

          // Each matching responsibility is put at the front, so matches end up in reverse of
          // their original order. For example, [A, B, C] where B and C match the preferred org
          // gives [C, B, A], and index 0 is the one switched to.
          if (preferredOrgId.equals(orgId))
            orderedRespVector.insertElementAt(allRespForFunc[i], 0); // favorite responsibility, put it on top.
          else
            orderedRespVector.addElement(allRespForFunc[i]);
        }
      }

      orderedRespVector.copyInto(allRespForFunc);
    }

    return allRespForFunc;
  }


  /**
   * Records on the request whether the security check of the current page passed.
   * @param securityChecked true if everything checked out fine. false otherwise.
   */
  private void setRequestBookmarkablePageChecked(boolean securityChecked)
  {
    //Do not set these attributes when MAC CHECK passed and MACLITE check passed.
    if ( !isMACCheck() || !mPageContext.isMACLiteCheck())
      OAJSPHelper.setRequestAttribute(mPageContext.getRequest(), "oracle.apps.fnd.framework.webui.OAPageSecurity.RequestBookmarkablePageChecked", securityChecked ? Boolean.TRUE : Boolean.FALSE);
  }

  /**
   * Indicates whether the security check recorded on the request by
   * setRequestBookmarkablePageChecked() passed.
   * @return true if everything checked out fine. false otherwise.
   */
  private boolean isRequestBookmarkablePageChecked()
  {
    // A missing or non-Boolean attribute reads as false.
    return Boolean.TRUE.equals(mPageContext.getRequest().getAttribute("oracle.apps.fnd.framework.webui.OAPageSecurity.RequestBookmarkablePageChecked"));
  }


  private boolean isNull(String s)
  {
    // Null and empty both count as "no value".
    return s == null || "".equals(s);
  }

  // True when the given responsibility is one of the current user's responsibilities.
  private boolean isUserResp(String respIdStr, String respAppIdStr)
  {
    // Non-numeric ids fail to parse and give false.
    return getRespFromKey(respIdStr + ":" + respAppIdStr) != null;
  }
  // Return the personalization function from the AM parameter or URL.
  private String getAuthorizationPersonalizationFunctionName()
  {
    OAApplicationModule rootAM = mPageContext.getRootApplicationModule();
    String AttrFunctionName = null;

    // If disable function attribute is true. Return null.
    if ("Y".equals(mPageContext.getWebBeanValue(rootAM, "DisableAuthorizingFunctionPersonalization")))
    {
      if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        mPageContext.writeDiagnostics(this, "Authorization disable for Function Personalization.", OAFwkConstants.STATEMENT);
      return null;
    }

    //Check is AM parameter "functionName" being used to secure the page
    AttrFunctionName = (String)mPageContext.getWebBeanValue(rootAM, "amParameterFunctionName");

    // Fall back to the OAFunc URL parameter.
    if (isNull(AttrFunctionName))
      AttrFunctionName = OAPageContextImpl.getUrlParameter(mPageContext, "OAFunc");

    if (!isNull(AttrFunctionName))
    {
      if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        mPageContext.writeDiagnostics(this, "Personalization function = " + AttrFunctionName, OAFwkConstants.STATEMENT);

      // Under high security a personalization function must be a "function" customization of this
      // page. Otherwise it is dropped and the page metadata function is used instead.
      if (isSecurityLevelHigh() && !belongsToPagePersonalization(AttrFunctionName))
      {
        if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          mPageContext.writeDiagnostics(this, "Personalization function = " + AttrFunctionName + " is not a personlization function for this page.", OAFwkConstants.STATEMENT);

        AttrFunctionName = null;
      }
    }

    return AttrFunctionName;
  }

  private boolean belongsToPagePersonalization(String function)
  {
    boolean isPagePersonalization = false;

    if (mJRadReference != null)
    {
      MDSContext mdsContext = mPageContext.getMDSContext();
      CustomizationManager custMgr =
        CustomizationManagerFactory.sharedInstance().getManager();
      CustomizationLayer[] custLayers =
        custMgr.getCustomizationLayers(mdsContext, mJRadReference);

      if (custLayers != null)
      {
        for (int i=0; i < custLayers.length; i++)
        {
          // All customizations with type function and value equals to the function, belong to
          // the current page.
          String customizationType = custLayers[i].getType();
          String customizationValue = custLayers[i].getValue();
          if ((customizationValue != null) &&
              ("function".equals(customizationType)) &&
              (function.equals(customizationValue)))
          {
            isPagePersonalization = true;
            break;
          }
        }
      }
      // The manager is released after the layer lookup.
      custMgr.release(mdsContext);
    }
    // for non-declarative, query ak.
    else if ((mAKRegionCode != null) && (mAKApplicationId != -1))
    {
      // For AK regions, customization_level_id 5 rows hold the function personalizations of the
      // region.
      ViewObject cfg = mPageContext.getRootApplicationModule().getOADBTransaction().createViewObjectFromQueryStmt("select function_name from ak_customizations where region_code = :1  and region_application_id = :2  and customization_level_id = 5");

      cfg.setWhereClauseParam(0, mAKRegionCode);
      cfg.setWhereClauseParam(1, new Integer(mAKApplicationId));
      cfg.setForwardOnly(true);
      cfg.executeQuery();

      while (cfg.hasNext())
      {
        Row row = cfg.next();
        String customizationValue = (String)row.getAttribute(0);
        if ((customizationValue != null) && (customizationValue.equals(function)))
        {
          isPagePersonalization = true;
          break;
        }
      }
      // Remove the temprary view Object
      cfg.remove();
    }
    return isPagePersonalization;
  }

  private String[] getAMSecuringFunctions()
  {
    String[] amSecuringFunctionNames =
      mPageContext.getRootApplicationModule().getSecuringFunctions();

    // An empty array is returned as null, so callers test only for null.
    if ((amSecuringFunctionNames == null) || (amSecuringFunctionNames.length == 0))
    {
      return null;
    }

      return amSecuringFunctionNames;
  }


  private boolean belongsToAMSecuredFunctions(String function)
  {
    String[] amSecuringFunctionNames = getAMSecuringFunctions();
    if (amSecuringFunctionNames == null)
      return false;

    for (int i = 0; i < amSecuringFunctionNames.length ; i++)
    {
      // The match is exact and case-sensitive.
      if (amSecuringFunctionNames[i].equals(function))
        return true;
    }
    return false;
  }

  /**
   * displayPageSecurityError
   */
  private void displayPageSecurityError(String developerMessage)
  {
    if (mPageContext.isLoggingEnabled(OAFwkConstants.ERROR))
      mPageContext.writeDiagnostics(this, developerMessage, OAFwkConstants.ERROR);
    if (mPageContext.isDialogPage(mPageContext.getCurrentUrl()))
    {
      if (mPageContext.isLoggingEnabled(OAFwkConstants.ERROR))
        mPageContext.writeDiagnostics(this, OADialogManager.getDialogMessages(mPageContext), OAFwkConstants.ERROR);

        OAJSPHelper.setRequestAttribute(mPageContext.getRequest(), "DIALOG_PAGE_SEC_CHECK_FAILED", "Y");
    }

      OAException SecurityException = null;
      // The developer text is attached only in developer mode. Users see the generic
      // FND_INSUFF_PRIVILEGES message.
      if (mPageContext.isDeveloperMode())
      {
        SecurityException = new OAException(developerMessage);
      }

      OAException messageToken = new OAException("FND", "FND_INSUFF_PRIVILEGES");
      OADialogPage dialogPage = new OADialogPage(OAException.ERROR, messageToken, SecurityException, null, null);
      dialogPage.setReusePageLayout(false);
      dialogPage.setReuseMenu(false);
      mPageContext.redirectToDialogPage(dialogPage);
  }

  /**
   * redirectImmediatelyToLoginPage
   * Need to redirect the page to login page.  This method could be
   * called from various places for different reasons.  But, the only
   * thing common among them is that security check has failed.
   */
  private void redirectImmediatelyToLoginPage()
  {
    // Redirect to Login Page and allow the page to be re-entered once the user has logged in.
    HttpServletRequest request = mPageContext.getRequest();
    String loginPageUrl = OAPageBean.getOALoginURL(mPageContext, mPageContext.getJspPageContext(), request, "FND", "FND_INSUFF_PRIVILEGES_LOGIN");
    // The page bean reads mRedirectURL after catching the exception. Throwing unwinds page
    // processing, so no code after this call runs.
    mPageContext.mRedirectURL = loginPageUrl;
    throw new OARedirectException();
  }
  // ****************************************************************************************
  // LOV Functions.
  // ****************************************************************************************
  boolean isLOVWindow()
  {
    // For declaratives - this is easy, looking at the root container name should suffice.
    if (mJRadReference != null)
    {
      return mListOfValues;
    }

    //Added check to see if AM's UsageMode is 1(Lov)
    String amUsageMode = mPageContext.getParameter("amUsageMode");
    // AM usage mode "1" marks an LOV window on non-declarative pages.
    if ("1".equals(amUsageMode))
    {
      return true;
    }

    return false;
  }

  // ****************************************************************************************
  // Popup Functions.
  // ****************************************************************************************
  boolean isPopupRegion()
  {
    // Popup regions are recognized by bypassPageCounterIncr=Y in the URL.
    String urlParam = OAPageContextImpl.getUrlParameter(mPageContext, "bypassPageCounterIncr");
    if (urlParam != null && "Y".equals(urlParam))
      return true;

    return false;
  }

  String getMACErrorInfo()
  {
    // The result starts with "MACLITECHECKURL: FND_SECURITY_CHECK_FAILED", followed by the
    // incoming, current and referer URLs and the HTTP method.
    String prefix = "MACLITECHECKURL" + ": ";
    HttpServletRequest request = mPageContext.getRequest();
    String detail = " Incoming URL is : ";
    String incomingUrl = (String) request.getAttribute("APPS_INCOMING_URL");
    if ( incomingUrl != null )
    {
      detail = detail  + incomingUrl;
    }
    String currentUrl = request.getRequestURI() + "?" + request.getQueryString();
    detail = detail + " ." + " Current URL is : " + OAUrl.decode(mPageContext, currentUrl);
    String referer = request.getHeader("Referer");
    if ( referer != null )
    {
      detail = detail + " ." + " Referer URL is : " + referer;
    }
    detail = detail + " ." + " HTTP Request Method is : " + request.getMethod();
    String token = "FND_SECURITY_CHECK_FAILED";

    if (mPageContext.isDeveloperMode())
    {
      OAException e = new OAException("FND", token);
      StringBuilder strBuild = new StringBuilder();
      // In developer mode the call path to this point is written to the log.
      for ( int index= 0; index < e.getStackTrace().length; index++)
      {
        strBuild.append(e.getStackTrace()[index]);
      }
      if (mPageContext.isLoggingEnabled(OAFwkConstants.ERROR))
        mPageContext.writeDiagnostics(this, strBuild.toString(), OAFwkConstants.ERROR);
    }
    return prefix + token +" " + detail;
  }
  // Show required security check error for WTI Lite
  private void displayWTILiteSecurityError(String developerMessage)
  {
    if (mPageContext.isLoggingEnabled(OAFwkConstants.ERROR))
      mPageContext.writeDiagnostics(this, developerMessage, OAFwkConstants.ERROR);

    OAException securityException = null;
    if (mPageContext.isDeveloperMode())
    {
      securityException = new OAException(developerMessage);
    }

    // Unlike displayPageSecurityError, this shows FND_FORM_POST_SECURITY_FAILED with a home link
    // token.
    OAException messageToken = new OAException("FND", "FND_FORM_POST_SECURITY_FAILED",new MessageToken[] {new MessageToken("HOME", "FND_GLOBAL_PRMPT_HOME", true)});
    OADialogPage dialogPage = new OADialogPage(OAException.ERROR, messageToken, securityException, null, null);
    dialogPage.setReusePageLayout(false);
    dialogPage.setReuseMenu(false);
    mPageContext.redirectToDialogPage(dialogPage);
  }

  // ****************************************************************************************
  // Instance variables.
  // ****************************************************************************************
  private OAPageContextImpl mPageContext = null;
  private String mJRadReference = null;
  private String mAKRegionCode = null;
  /**
   * -1 means no AK application id was given.
   */
  private int mAKApplicationId = -1;
  // Would be non null for only secured pages with a function security function
  private String mPageSecuringFunction = null;
  private String mPageMetaDataFunction = null;
  /**
   * Null until isSecurityLevelHigh first runs.
   */
  private Boolean mIsSecurityLevelHigh = null;
  private boolean mIsSelfSecured = false;
  private boolean mListOfValues = false;
  private static Boolean mIsSSOMode = null;

  // Constants used for resp switcher
  private final static String RESP_SWITCHER_PARAM_KEY = "OARespContextSwitcherValuesKey";
  private final static String RESP_SWITCHER_NAME = "OARespContextSwitcher";

  // Error Constants
  private final static String NOT_AM_SECURING_FUNCTION = "The page securing function is not one of the AM Securing functions. Function: ";
  private static final String NOT_GRANTED_FUNCTION = "The function is not granted under the current security context. Function: ";
  private static final String MAC_FAILED_NOT_SELFSECURED = "You cannot run a page which is not SelfSecured when the MAC fails.";
  private static final String SELFSECURED_MUST_BE_SECURED = "All SelfSecured pages must be secured by a function. You need to bind the RENDERED_ATTR on the page/region to a FunctionSecurity function.";
  private static final String EXTERNAL_PAGES_MUST_BE_SECURED = "All Framework Pages accessible outside the Firewall should have a Function defined on the page." ;
  private static final String PAGES_WITHOUT_FUNCTIONS_MUST_BE_SECURED_WHEN_MLIE = "All Framework Pages should have a Function defined on the page when MAC Lite is enabled and the URL MAC Check fails." ;
  private static final String DIALOG_PAGE_SEC_CHECK_FAILED = "DIALOG_PAGE_SEC_CHECK_FAILED";

  private final static String DEFAULT_PORTLET_RESP = "PREFERENCES";

  public static final String RCS_ID = "$Header: OAPageSecurity.java 120.24.12020000.7 2020/04/27 08:35:48 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

} // end class OAPageSecurity

// Stand-in for the outside class oracle.cabo.ui.beans.RawTextBean: only the members this project uses.
package oracle.cabo.ui.beans;

import java.io.IOException;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import com.sun.java.util.collections.HashMap;
import oracle.adf.mds.MDSContext;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.ServletRequestDataSet;

public class RawTextBean extends MarlinBean {
    public RawTextBean() {
        super("rawText");
    }

    public RawTextBean(String legacyReport) {
        super("rawText");
    }

    public void activateBlockOnNavigation() {
    }

    public void activateBlockOnNavigation(UINode webBean) {
    }

    public void activateWarnAboutChanges() {
    }

    public String addDbcParamToHtmlStringAnchors(String sHTML) {
        return null;
    }

    public void addReleaseListener(String rootRegionCode) {
    }

    public void addReleaseListener(String rootRegionCode, String akRegionCode) {
    }

    public void addSelfSecuredParameter(String name) {
    }

    public void addSessionValueKeyToPersistList(String persistCriteria) {
    }

    public void addTrustedParameter(String name) {
    }

    public void applySavedPageLayout(UINode pageLayoutBean) {
    }

    public void applySavedPageLayout(UINode pageLayoutBean, boolean retainOnSession) {
    }

    public void changeResponsibility(String applicationShortName, String responsibilityKey) {
    }

    public void clearMenuContext() {
    }

    public void closePopup() {
    }

    public String createFormSubmitId(String fName) {
        return null;
    }

    public String decrypt(String cipherText) {
        return null;
    }

    public String decrypt(String cipherText, String cipherTextIV) {
        return null;
    }

    public void deleteImage(String imageName, String classVersion) {
    }

    public boolean dialogMessagesExist() {
        return false;
    }

    public String encrypt(String input) {
        return null;
    }

    public String encrypt(String plainText, String plainTextIV) {
        return null;
    }

    public void endTimedProcedure(Object source, String name) {
    }

    public void endTimedProcedure(String sourceFullname, String name) {
    }

    public int findChildIndex(UINode parentWebBean, String childId) {
        return 0;
    }

    public MutableUINode findFormBean(String formName) {
        return null;
    }

    public void forwardImmediately(String pageUrl, byte urlType, String regionCode, HashMap params, boolean releaseModule, String targetFrame) {
    }

    public void forwardImmediately(String applicationShortName, String pageUrl, byte urlType, String regionCode, HashMap params, boolean releaseModule, String targetFrame) {
    }

    public void forwardImmediatelyToCurrentPage(HashMap params, boolean releaseModule, String targetFrame) {
    }

    public void forwardImmediatelyToForm(String formName) {
    }

    public void forwardToProcessingPage(Object redirectPage) {
    }

    public String generateUniqueImageName(String prefix, String extension) {
        return null;
    }

    public String getApplicationJSP() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("applicationJSP")));
    }

    public String getApplicationJSPWithFullPath() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("applicationJSPWithFullPath")));
    }

    public Object getApplicationModule(UINode webBean) {
        return null;
    }

    public String getApplicationName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("applicationName")));
    }

    public String getApplicationName(int applicationId) {
        return null;
    }

    public String getApplicationName(String applicationId) {
        return null;
    }

    public String getApplicationShortName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("applicationShortName")));
    }

    public String getAppsHtmlDirectory() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("appsHtmlDirectory")));
    }

    public String getAppsMediaDirectory() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("appsMediaDirectory")));
    }

    public Dictionary getAttrDialogMessages() {
        return (Dictionary) getAttributeValue(AttributeKey.getAttributeKey("attrDialogMessages"));
    }

    public String getBaseLanguage() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("baseLanguage")));
    }

    public String getBreadCrumbValue() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("breadCrumbValue")));
    }

    public int getBusinessGroupId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("businessGroupId")), 0);
    }

    public String getClientIANAEncoding() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("clientIANAEncoding")));
    }

    public int getConcurrentLoginId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("concurrentLoginId")), 0);
    }

    public int getConcurrentProgramId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("concurrentProgramId")), 0);
    }

    public int getConcurrentRequestId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("concurrentRequestId")), 0);
    }

    public Date getCurrentDBDate() {
        return (Date) getAttributeValue(AttributeKey.getAttributeKey("currentDBDate"));
    }

    public String getCurrentLanguage() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("currentLanguage")));
    }

    public String getCurrentUrl() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("currentUrl")));
    }

    public String getCurrentUrlForRedirect() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("currentUrlForRedirect")));
    }

    public Date getCurrentUserDate() {
        return (Date) getAttributeValue(AttributeKey.getAttributeKey("currentUserDate"));
    }

    public DataObject getCustomizationHeaderTexts(UINode webBean) {
        return null;
    }

    public DataObject getCustomizationHeaderTexts(String textKey, String textValue) {
        return null;
    }

    public Dictionary getDataObjectDictionary() {
        return (Dictionary) getAttributeValue(AttributeKey.getAttributeKey("dataObjectDictionary"));
    }

    public Enumeration getDataObjectNames() {
        return (Enumeration) getAttributeValue(AttributeKey.getAttributeKey("dataObjectNames"));
    }

    public String getDecryptedParameter(String name) {
        return null;
    }

    public Vector getDialogMessages() {
        return (Vector) getAttributeValue(AttributeKey.getAttributeKey("dialogMessages"));
    }

    public String getEmbeddedMode() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("embeddedMode")));
    }

    public String getEmbedderParameters() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("embedderParameters")));
    }

    public int getEmployeeId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("employeeId")), 0);
    }

    public long getEmployeeIdAsLong() {
        return 0L;
    }

    public int getErrorCount() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("errorCount")), 0);
    }

    public String getFormName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("formName")));
    }

    public String getFormName(MutableUINode webBean) {
        return null;
    }

    public String getFormSubmitId(String fName) {
        return null;
    }

    public String getFormSubmitName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("formSubmitName")));
    }

    public String getForwardURL() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("forwardURL")));
    }

    public int getFunctionId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("functionId")), 0);
    }

    public DataObject getFunctionParameterDataObject() {
        return (DataObject) getAttributeValue(AttributeKey.getAttributeKey("functionParameterDataObject"));
    }

    public Object getFunctionSecurity() {
        return getAttributeValue(AttributeKey.getAttributeKey("functionSecurity"));
    }

    public String getHomePageMenuName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("homePageMenuName")));
    }

    public Agent getHttpAgent() {
        return (Agent) getAttributeValue(AttributeKey.getAttributeKey("httpAgent"));
    }

    public String getJavaScriptFunction(String name) {
        return null;
    }

    public String getJavaScriptLibrary(String name) {
        return null;
    }

    public String getKeywordSearchParameter(UINode queryBean) {
        return null;
    }

    public int getLogLevel() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("logLevel")), 0);
    }

    public int getLoginId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("loginId")), 0);
    }

    public Dictionary getLovCriteriaItems() {
        return (Dictionary) getAttributeValue(AttributeKey.getAttributeKey("lovCriteriaItems"));
    }

    public Dictionary getLovCriteriaViewAttrNames() {
        return (Dictionary) getAttributeValue(AttributeKey.getAttributeKey("lovCriteriaViewAttrNames"));
    }

    public String getLovInputSourceId() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("lovInputSourceId")));
    }

    public Hashtable getLovResultsFromSession(String mappingId) {
        return null;
    }

    public MDSContext getMDSContext() {
        return (MDSContext) getAttributeValue(AttributeKey.getAttributeKey("mDSContext"));
    }

    public String getMessage(String appShortName, String msgName, Object[] tokens) {
        return null;
    }

    public UINode getMessageBoxBean() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("messageBoxBean"));
    }

    public String getMetaTag(String name) {
        return null;
    }

    public Hashtable getMultiSelectLovResults(String primarySuffix) {
        return null;
    }

    public DataObject getNamedDataObject(String name) {
        return null;
    }

    public Object getOANLSServices() {
        return getAttributeValue(AttributeKey.getAttributeKey("oANLSServices"));
    }

    public String getOaHtmlValue() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("oaHtmlValue")));
    }

    public String getOaMediaValue() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("oaMediaValue")));
    }

    public int getOrgId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("orgId")), 0);
    }

    public String getPageExecutionFunction() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("pageExecutionFunction")));
    }

    public UINode getPageLayoutBean() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("pageLayoutBean"));
    }

    public Object getPageState(String name) {
        return null;
    }

    public String getParameter(String name) {
        return null;
    }

    public Enumeration getParameterNames() {
        return (Enumeration) getAttributeValue(AttributeKey.getAttributeKey("parameterNames"));
    }

    public Object getParameterObject(String key) {
        return null;
    }

    public String[] getParameterValues(String name) {
        return null;
    }

    public String getPath() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("path")));
    }

    public String getPermanentImageLocation() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("permanentImageLocation")));
    }

    public String getPermanentImageSource() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("permanentImageSource")));
    }

    public String[] getPersonalizedDisplayedItems(UINode webBean, String displayedKey) {
        return null;
    }

    public Dictionary[] getPortletCustomizationCriteria(UINode webBean) {
        return null;
    }

    public Dictionary[] getPortletCustomizationNonViewAttrCriteria(UINode tableBean) {
        return null;
    }

    public String getProfile(String profileOptionName) {
        return null;
    }

    public String getRawParameter(String name) {
        return null;
    }

    public String[] getRawParameterValues(String name) {
        return null;
    }

    public String getRedirectURL() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("redirectURL")));
    }

    public Object getReferencePath() {
        return getAttributeValue(AttributeKey.getAttributeKey("referencePath"));
    }

    public Object getReleaseListener(String rootRegionCode) {
        return null;
    }

    public String getRemoteAddr() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("remoteAddr")));
    }

    public RenderingContext getRenderingContext() {
        return (RenderingContext) getAttributeValue(AttributeKey.getAttributeKey("renderingContext"));
    }

    public int getRequestPageInstanceId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("requestPageInstanceId")), 0);
    }

    public String getRequestURI() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("requestURI")));
    }

    public String getRequestUrl() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("requestUrl")));
    }

    public String getRequestUrlForRedirect() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("requestUrlForRedirect")));
    }

    public int getResponsibilityApplicationId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("responsibilityApplicationId")), 0);
    }

    public int getResponsibilityId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("responsibilityId")), 0);
    }

    public String getResponsibilityName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("responsibilityName")));
    }

    public Object getRootApplicationModule() {
        return getAttributeValue(AttributeKey.getAttributeKey("rootApplicationModule"));
    }

    public String getRootRegionApplicationId() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("rootRegionApplicationId")));
    }

    public String getRootRegionCode() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("rootRegionCode")));
    }

    public UINode getRootWebBean() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("rootWebBean"));
    }

    public String getSID() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("sID")));
    }

    public String getSavedSearchRemoveFilterSource() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("savedSearchRemoveFilterSource")));
    }

    public Object getSecurityDataContext() {
        return getAttributeValue(AttributeKey.getAttributeKey("securityDataContext"));
    }

    public int getSecurityProfileId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("securityProfileId")), 0);
    }

    public String getSelectedMenuFunctionName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("selectedMenuFunctionName")));
    }

    public Enumeration getSessionDataObjectNames() {
        return (Enumeration) getAttributeValue(AttributeKey.getAttributeKey("sessionDataObjectNames"));
    }

    public String getSessionId() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("sessionId")));
    }

    public DataObject getSessionNamedDataObject(String name) {
        return null;
    }

    public String getSessionTransactionId() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("sessionTransactionId")));
    }

    public Object getSessionTxValue(String name) {
        return null;
    }

    public Object getSessionValue(String name) {
        return null;
    }

    public Object getSessionValueDirect(String name) {
        return null;
    }

    public String[] getSessionValueNames() {
        return (String[]) getAttributeValue(AttributeKey.getAttributeKey("sessionValueNames"));
    }

    public Object getSessionValueRaw(String name) {
        return null;
    }

    public byte getSkipProcessFormRequestForMessageLevel() {
        return 0;
    }

    public int getSqlTraceLevel() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("sqlTraceLevel")), 0);
    }

    public String[] getSqlTraceSPIDs() {
        return (String[]) getAttributeValue(AttributeKey.getAttributeKey("sqlTraceSPIDs"));
    }

    public DataObject getStaticDataObject(String key) {
        return null;
    }

    public Enumeration getStaticDataObjectNames() {
        return (Enumeration) getAttributeValue(AttributeKey.getAttributeKey("staticDataObjectNames"));
    }

    public String getTableParameter(String tableName, String parameterName) {
        return null;
    }

    public String getTableParameterName(String tableName, String parameterName) {
        return null;
    }

    public int getTableRowIndex(String tableName) {
        return 0;
    }

    public ServletRequestDataSet getTableServletRequestDataSet(String tableName) {
        return null;
    }

    public int getTableSingleSelect(String tableName) {
        return 0;
    }

    public int getTableSize(String tableName) {
        return 0;
    }

    public String getTemporaryImageLocation() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("temporaryImageLocation")));
    }

    public String getTemporaryImageSource() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("temporaryImageSource")));
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public String getTransactionId() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("transactionId")));
    }

    public Object getTransactionTransientValue(String namespace) {
        return null;
    }

    public Object getTransactionValue(String name) {
        return null;
    }

    public Object getTransientSessionValue(String name) {
        return null;
    }

    public String[] getTransientSessionValueNames() {
        return (String[]) getAttributeValue(AttributeKey.getAttributeKey("transientSessionValueNames"));
    }

    public int getUserId() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("userId")), 0);
    }

    public String getUserName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("userName")));
    }

    public UINode getWebBeanFactory() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("webBeanFactory"));
    }

    public Object getWebBeanValue(UINode webBean, String name) {
        return null;
    }

    public Enumeration getWebBeanValueNames(UINode webBean) {
        return null;
    }

    public int indexOfAkRegionInBreadCrumbList(String akRegionCode) {
        return 0;
    }

    public int indexOfRootRegionInBreadCrumbList(String rootRegionCode) {
        return 0;
    }

    public void invokeHtmlOutputListener() {
    }

    public boolean isAMStateNew() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("aMStateNew")), false);
    }

    public boolean isAgentSafari() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("agentSafari")), false);
    }

    public boolean isAkRegionInBreadCrumbList(String akRegionCode) {
        return false;
    }

    public boolean isBackButtonTestMode() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("backButtonTestMode")), false);
    }

    public boolean isBackNavigationFired(boolean browserBackFired) {
        return false;
    }

    public boolean isBreadCrumbUrl() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("breadCrumbUrl")), false);
    }

    public boolean isBreadCrumbUrl(String pageUrl) {
        return false;
    }

    public boolean isConnectionTestMode() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("connectionTestMode")), false);
    }

    public boolean isDeveloperMode() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("developerMode")), false);
    }

    public boolean isDiagnosticMode() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("diagnosticMode")), false);
    }

    public boolean isDialogPage(String pageUrl) {
        return false;
    }

    public boolean isDocumentRendered() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("documentRendered")), false);
    }

    public boolean isFailoverEventFired() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("failoverEventFired")), false);
    }

    public boolean isFormSubmission() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("formSubmission")), false);
    }

    public boolean isFunctionInstanceRegistered(String functionName) {
        return false;
    }

    public boolean isGuestUser() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("guestUser")), false);
    }

    public boolean isIEEdgeModeEnabled() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("iEEdgeModeEnabled")), false);
    }

    public boolean isInsideDialogPopup() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("insideDialogPopup")), false);
    }

    public boolean isKeywordSearchEvent(UINode queryBean) {
        return false;
    }

    public boolean isLoggingEnabled() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("loggingEnabled")), false);
    }

    public boolean isLoggingEnabled(int level) {
        return false;
    }

    public boolean isLovEvent() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("lovEvent")), false);
    }

    public Boolean isPPRRequest() {
        return (Boolean) getAttributeValue(AttributeKey.getAttributeKey("pPRRequest"));
    }

    public boolean isPassivationTestMode() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("passivationTestMode")), false);
    }

    public boolean isPortal() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("portal")), false);
    }

    public boolean isQuickSearchEvent(UINode queryBean) {
        return false;
    }

    public boolean isRootRegionInBreadCrumbList(String rootRegionCode) {
        return false;
    }

    public boolean isRunningOnWebToGo() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("runningOnWebToGo")), false);
    }

    public boolean isSavedSearchOptionChangeRedirect(UINode queryBean) {
        return false;
    }

    public boolean isSavedSearchRemoveFilterEvent(UINode qbean) {
        return false;
    }

    public boolean isSessionValueRemovalEnabled() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("sessionValueRemovalEnabled")), false);
    }

    public Enumeration javaScriptFunctions() {
        return null;
    }

    public Enumeration javaScriptLibraries() {
        return null;
    }

    public void logUserEvent(Object uiNode, int eventType) {
    }

    public void logUserEvent(Object uiNode, String eventDesc, int eventType) {
    }

    public Enumeration metaTags() {
        return null;
    }

    public void openPopup(String popupName) {
    }

    public void openPopup(UINode popupBean) {
    }

    public boolean pendingChangesExist() {
        return false;
    }

    public void putAttrDialogMessage(UINode webBean, RuntimeException errorException) {
    }

    public void putDialogMessage(RuntimeException message) {
    }

    public void putJavaScriptFunction(String name, String javaScript) {
    }

    public void putJavaScriptLibrary(String name, String location) {
    }

    public void putMetaTag(String name, String content) {
    }

    public void putNamedDataObject(String name, DataObject obj) {
    }

    public void putParameter(String name, Object value) {
    }

    public void putSessionNamedDataObject(String name, DataObject obj) {
    }

    public void putSessionTxValue(String name, String value) {
    }

    public void putSessionValue(String name, Number value) {
    }

    public void putSessionValue(String name, String value) {
    }

    public void putSessionValue(String name, Date value) {
    }

    public void putSessionValue(String name, oracle.jbo.domain.Date value) {
    }

    public void putSessionValue(String name, oracle.jbo.domain.Number value) {
    }

    public void putSessionValueDirect(String name, Object value) {
    }

    public void putSessionValueRaw(String name, Object value) {
    }

    public void putStaticDataObject(String name, DataObject obj) {
    }

    public void putTransactionTransientValue(String namespace, Object value) {
    }

    public void putTransactionValue(String name, Number value) {
    }

    public void putTransactionValue(String name, String value) {
    }

    public void putTransactionValue(String name, Date value) {
    }

    public void putTransactionValue(String name, oracle.jbo.domain.Date value) {
    }

    public void putTransactionValue(String name, oracle.jbo.domain.Number value) {
    }

    public void putTransientSessionValue(String name, Object value) {
    }

    public void putWebBeanValue(UINode webBean, String name, Number value) {
    }

    public void putWebBeanValue(UINode webBean, String name, Object value) {
    }

    public void putWebBeanValue(UINode webBean, String name, String value) {
    }

    public void putWebBeanValue(UINode webBean, String name, Date value) {
    }

    public void putWebBeanValue(UINode webBean, String name, oracle.jbo.domain.Date value) {
    }

    public void putWebBeanValue(UINode webBean, String name, oracle.jbo.domain.Number value) {
    }

    public void raiseDeveloperException(RuntimeException developerException) {
    }

    public void redirectImmediately(String redirectUrl) {
    }

    public void redirectImmediately(String redirectUrl, boolean releaseModule) {
    }

    public void redirectImmediately(String redirectUrl, boolean releaseModule, String targetFrame) {
    }

    public void redirectToDialogPage(Object dialogPage) {
    }

    public void redirectToDialogPage(byte exceptionType, RuntimeException dialogException, RuntimeException primaryException, String returnUrl, String amDefName) {
    }

    public void redirectToDialogPage(byte exceptionType, RuntimeException dialogException, RuntimeException primaryException, String returnUrl, String amDefName, boolean releaseAM) {
    }

    public boolean registerFunctionInstance(String functionName, String keyName1, String keyValue1, String keyName2, String keyValue2, String keyName3, String keyValue3) {
        return false;
    }

    public boolean registerFunctionInstance(String functionName, String nonSecureField, String keyName1, String keyValue1, String keyName2, String keyValue2, String keyName3, String keyValue3) {
        return false;
    }

    public void registerHtmlOutputListener(Object listener) {
    }

    public void releaseAllRootApplicationModules() {
    }

    public void releaseRootApplicationModule() {
    }

    public void removeDialogMessages() {
    }

    public void removeJavaScriptFunction(String name) {
    }

    public void removeJavaScriptLibrary(String name) {
    }

    public void removeMetaTag(String name) {
    }

    public void removeNamedDataObject(String name) {
    }

    public Object removePageState(String name) {
        return null;
    }

    public void removeParameter(String key) {
    }

    public void removeReleaseListener() {
    }

    public void removeReleaseListener(String rootRegionCode) {
    }

    public void removeSavedPageLayout() {
    }

    public void removeSessionNamedDataObject(String name) {
    }

    public void removeSessionValue(String name) {
    }

    public void removeSessionValueDirect(String name) {
    }

    public void removeSessionValueRaw(String name) {
    }

    public void removeStaticDataObject(String name) {
    }

    public void removeTransactionTransientValue(String namespace) {
    }

    public void removeTransactionValue(String name) {
    }

    public void removeTransientSessionValue(String name) {
    }

    public void removeWebBeanValue(UINode webBean, String name) {
    }

    public void renderMessageVariable(String msgRef, String msgDefName, Object[] tokens) {
    }

    public void resetFailoverFlag() {
    }

    public void resetMenuContext(String menuName) {
    }

    public void resetMenuContext(String menuName, String functionName) {
    }

    public void resetMenuSelectionCarryOn() {
    }

    public void runFunctionURLRedirect(String functionCode) {
    }

    public void savePageLayout(UINode pageLayoutBean) {
    }

    public void savePageState(String name, Number value) {
    }

    public void savePageState(String name, String value) {
    }

    public void savePageState(String name, Date value) {
    }

    public void savePageState(String name, oracle.jbo.domain.Date value) {
    }

    public void savePageState(String name, oracle.jbo.domain.Number value) {
    }

    public void sendRedirect(String redirectUrl) throws IOException {
    }

    public void setCustomizationHeaderTexts(UINode webBean, DataObject headers) {
    }

    public void setCustomizationHeaderTexts(String textKey, String textValue, DataObject headers) {
    }

    public void setDocumentRendered(boolean docRendered) {
        setAttributeValue(AttributeKey.getAttributeKey("documentRendered"), docRendered);
    }

    public void setForceForwardURL(String pageUrl, byte urlType, String regionCode, HashMap params, boolean releaseModule, String targetFrame, byte messageLevel) {
    }

    public void setForceForwardURL(String applicationShortName, String pageUrl, byte urlType, String regionCode, HashMap params, boolean releaseModule, String targetFrame, byte messageLevel) {
    }

    public void setFormBeanStyle() {
    }

    public void setFormName(String fName) {
        setAttributeValue(AttributeKey.getAttributeKey("formName"), fName);
    }

    public void setForwardURL(String pageUrl, byte urlType, String regionCode, HashMap params, boolean releaseModule, String targetFrame, byte messageLevel) {
    }

    public void setForwardURL(String applicationShortName, String pageUrl, byte urlType, String regionCode, HashMap params, boolean releaseModule, String targetFrame, byte messageLevel) {
    }

    public void setForwardURLToCurrentPage(HashMap params, boolean releaseModule, String targetFrame, byte urlType) {
    }

    public void setFunctionParameterDataObject(DataObject functionParameterDataObject) {
        setAttributeValue(AttributeKey.getAttributeKey("functionParameterDataObject"), functionParameterDataObject);
    }

    public void setIEEdgeModeEnabled(boolean edgeModeEnabled) {
        setAttributeValue(AttributeKey.getAttributeKey("iEEdgeModeEnabled"), edgeModeEnabled);
    }

    public void setNodeID(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), string);
    }

    public void setPostText(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("postText"), string);
    }

    public void setPreText(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("preText"), string);
    }

    public void setRedirectURL(String pageUrl) {
        setAttributeValue(AttributeKey.getAttributeKey("redirectURL"), pageUrl);
    }

    public void setRedirectURL(String pageUrl, boolean releaseModule) {
    }

    public void setRedirectURL(String pageUrl, boolean releaseModule, String targetFrame) {
    }

    public void setRedirectURL(String pageUrl, boolean releaseModule, String targetFrame, byte urlType) {
    }

    public void setRedirectUrlAfterPrintable(String redirectUrl) {
        setAttributeValue(AttributeKey.getAttributeKey("redirectUrlAfterPrintable"), redirectUrl);
    }

    public void setResponseCached(boolean responseCached) {
        setAttributeValue(AttributeKey.getAttributeKey("responseCached"), responseCached);
    }

    public void setRootWebBean(UINode rootWebBean) {
        setAttributeValue(AttributeKey.getAttributeKey("rootWebBean"), rootWebBean);
    }

    public void setSecurityDataContext(Object dataContext) {
        setAttributeValue(AttributeKey.getAttributeKey("securityDataContext"), dataContext);
    }

    public void setSessionValueRemovalEnabled(boolean sessionValueRemovalEnabled) {
        setAttributeValue(AttributeKey.getAttributeKey("sessionValueRemovalEnabled"), sessionValueRemovalEnabled);
    }

    public void setSkipProcessFormRequestForMessageLevel(byte messageLevel) {
        setAttributeValue(AttributeKey.getAttributeKey("skipProcessFormRequestForMessageLevel"), messageLevel);
    }

    public void setSqlTraceLevel(int traceLevel) {
        setAttributeValue(AttributeKey.getAttributeKey("sqlTraceLevel"), traceLevel);
    }

    public void setTableRowIndex(String tableName, int currentRowIndex) {
    }

    public void setText(String dividerTag) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), dividerTag);
    }

    /** Sets the text of a raw text node. */
    public static void setText(MutableUINode node, String text) {
        node.setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }

    public void startTimedProcedure(Object source, String name) {
    }

    public void startTimedProcedure(String sourceFullname, String name) {
    }

    public boolean testFunction(String functionName) {
        return false;
    }

    public boolean testFunctionInstance(String functionName) {
        return false;
    }

    public boolean testFunctionInstance(String functionName, String nonSecureField, String keyName1, String keyValue1, String keyName2, String keyValue2, String keyName3, String keyValue3) {
        return false;
    }

    public void unregisterFunctionInstance(String functionName) {
    }

    public void writeAppsLog(Object source, String message, int logLevel) {
    }

    public void writeDiagnostics(Object source, String message, int logLevel) {
    }

    public void writeDiagnostics(String source, Exception e, int logLevel) {
    }

    public void writeDiagnostics(String source, String message, int logLevel) {
    }

    public void writePerformanceData(Object source, String action, double duration) {
    }

    public void writePerformanceData(String source, String action, double duration) {
    }
}

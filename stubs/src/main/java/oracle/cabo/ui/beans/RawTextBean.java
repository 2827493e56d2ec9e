// Stand-in for the outside class oracle.cabo.ui.beans.RawTextBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import com.sun.java.util.collections.HashMap;
import java.io.IOException;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAHtmlOutputListener;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAProcessingPage;
import oracle.apps.fnd.framework.webui.OAReleaseListener;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.ServletRequestDataSet;

public class RawTextBean implements OAPageContext, UINode {
    public RawTextBean() {
    }

    public RawTextBean(String legacyReport) {
    }

    public void activateBlockOnNavigation() {
    }

    public void activateBlockOnNavigation(OAWebBean webBean) {
    }

    public void activateWarnAboutChanges() {
    }

    public String addDbcParamToHtmlStringAnchors(String sHTML) {
        return null;
    }

    public void addIndexedChild(String name) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int index, UINode child) {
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

    public void applySavedPageLayout(OAPageLayoutBean pageLayoutBean) {
    }

    public void applySavedPageLayout(OAPageLayoutBean pageLayoutBean, boolean retainOnSession) {
    }

    public void changeResponsibility(String applicationShortName, String responsibilityKey) {
    }

    public void clearIndexedChildren() {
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

    public int findChildIndex(OAWebBean parentWebBean, String childId) {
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

    public void forwardToProcessingPage(OAProcessingPage redirectPage) {
    }

    public String generateUniqueImageName(String prefix, String extension) {
        return null;
    }

    public String getApplicationJSP() {
        return null;
    }

    public String getApplicationJSPWithFullPath() {
        return null;
    }

    public OAApplicationModule getApplicationModule(OAWebBean webBean) {
        return null;
    }

    public String getApplicationName() {
        return null;
    }

    public String getApplicationName(int applicationId) {
        return null;
    }

    public String getApplicationName(String applicationId) {
        return null;
    }

    public String getApplicationShortName() {
        return null;
    }

    public String getAppsHtmlDirectory() {
        return null;
    }

    public String getAppsMediaDirectory() {
        return null;
    }

    public Dictionary getAttrDialogMessages() {
        return null;
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attributeName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attributeName) {
        return null;
    }

    public String getBaseLanguage() {
        return null;
    }

    public String getBreadCrumbValue() {
        return null;
    }

    public int getBusinessGroupId() {
        return 0;
    }

    public String getClientIANAEncoding() {
        return null;
    }

    public int getConcurrentLoginId() {
        return 0;
    }

    public int getConcurrentProgramId() {
        return 0;
    }

    public int getConcurrentRequestId() {
        return 0;
    }

    public Date getCurrentDBDate() {
        return null;
    }

    public String getCurrentLanguage() {
        return null;
    }

    public String getCurrentUrl() {
        return null;
    }

    public String getCurrentUrlForRedirect() {
        return null;
    }

    public Date getCurrentUserDate() {
        return null;
    }

    public DataObject getCustomizationHeaderTexts(OAWebBean webBean) {
        return null;
    }

    public DataObject getCustomizationHeaderTexts(String textKey, String textValue) {
        return null;
    }

    public Dictionary getDataObjectDictionary() {
        return null;
    }

    public Enumeration getDataObjectNames() {
        return null;
    }

    public String getDecryptedParameter(String name) {
        return null;
    }

    public Vector getDialogMessages() {
        return null;
    }

    public String getEmbeddedMode() {
        return null;
    }

    public String getEmbedderParameters() {
        return null;
    }

    public int getEmployeeId() {
        return 0;
    }

    public long getEmployeeIdAsLong() {
        return 0L;
    }

    public int getErrorCount() {
        return 0;
    }

    public String getFormName() {
        return null;
    }

    public String getFormName(MutableUINode webBean) {
        return null;
    }

    public String getFormSubmitId(String fName) {
        return null;
    }

    public String getFormSubmitName() {
        return null;
    }

    public String getForwardURL() {
        return null;
    }

    public int getFunctionId() {
        return 0;
    }

    public DataObject getFunctionParameterDataObject() {
        return null;
    }

    public FunctionSecurity getFunctionSecurity() {
        return null;
    }

    public String getHomePageMenuName() {
        return null;
    }

    public Agent getHttpAgent() {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getJavaScriptFunction(String name) {
        return null;
    }

    public String getJavaScriptLibrary(String name) {
        return null;
    }

    public String getKeywordSearchParameter(OAQueryBean queryBean) {
        return null;
    }

    public int getLogLevel() {
        return 0;
    }

    public int getLoginId() {
        return 0;
    }

    public Dictionary getLovCriteriaItems() {
        return null;
    }

    public Dictionary getLovCriteriaViewAttrNames() {
        return null;
    }

    public String getLovInputSourceId() {
        return null;
    }

    public Hashtable getLovResultsFromSession(String mappingId) {
        return null;
    }

    public MDSContext getMDSContext() {
        return null;
    }

    public String getMessage(String appShortName, String msgName, MessageToken[] tokens) {
        return null;
    }

    public OAWebBean getMessageBoxBean() {
        return null;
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

    public OANLSServices getOANLSServices() {
        return null;
    }

    public String getOaHtmlValue() {
        return null;
    }

    public String getOaMediaValue() {
        return null;
    }

    public int getOrgId() {
        return 0;
    }

    public String getPageExecutionFunction() {
        return null;
    }

    public OAPageLayoutBean getPageLayoutBean() {
        return null;
    }

    public Object getPageState(String name) {
        return null;
    }

    public String getParameter(String name) {
        return null;
    }

    public Enumeration getParameterNames() {
        return null;
    }

    public Object getParameterObject(String key) {
        return null;
    }

    public String[] getParameterValues(String name) {
        return null;
    }

    public String getPath() {
        return null;
    }

    public String getPermanentImageLocation() {
        return null;
    }

    public String getPermanentImageSource() {
        return null;
    }

    public String[] getPersonalizedDisplayedItems(OAWebBean webBean, String displayedKey) {
        return null;
    }

    public Dictionary[] getPortletCustomizationCriteria(OATableBean webBean) {
        return null;
    }

    public Dictionary[] getPortletCustomizationNonViewAttrCriteria(OATableBean tableBean) {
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
        return null;
    }

    public Object getReferencePath() {
        return null;
    }

    public OAReleaseListener getReleaseListener(String rootRegionCode) {
        return null;
    }

    public String getRemoteAddr() {
        return null;
    }

    public OARenderingContext getRenderingContext() {
        return null;
    }

    public int getRequestPageInstanceId() {
        return 0;
    }

    public String getRequestURI() {
        return null;
    }

    public String getRequestUrl() {
        return null;
    }

    public String getRequestUrlForRedirect() {
        return null;
    }

    public int getResponsibilityApplicationId() {
        return 0;
    }

    public int getResponsibilityId() {
        return 0;
    }

    public String getResponsibilityName() {
        return null;
    }

    public OAApplicationModule getRootApplicationModule() {
        return null;
    }

    public String getRootRegionApplicationId() {
        return null;
    }

    public String getRootRegionCode() {
        return null;
    }

    public OAWebBean getRootWebBean() {
        return null;
    }

    public String getSID() {
        return null;
    }

    public String getSavedSearchRemoveFilterSource() {
        return null;
    }

    public DataContext getSecurityDataContext() {
        return null;
    }

    public int getSecurityProfileId() {
        return 0;
    }

    public String getSelectedMenuFunctionName() {
        return null;
    }

    public Enumeration getSessionDataObjectNames() {
        return null;
    }

    public String getSessionId() {
        return null;
    }

    public DataObject getSessionNamedDataObject(String name) {
        return null;
    }

    public String getSessionTransactionId() {
        return null;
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
        return null;
    }

    public Object getSessionValueRaw(String name) {
        return null;
    }

    public byte getSkipProcessFormRequestForMessageLevel() {
        return 0;
    }

    public int getSqlTraceLevel() {
        return 0;
    }

    public String[] getSqlTraceSPIDs() {
        return null;
    }

    public DataObject getStaticDataObject(String key) {
        return null;
    }

    public Enumeration getStaticDataObjectNames() {
        return null;
    }

    public String getStyleClass() {
        return null;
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
        return null;
    }

    public String getTemporaryImageSource() {
        return null;
    }

    public String getText() {
        return null;
    }

    public String getTransactionId() {
        return null;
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
        return null;
    }

    public int getUserId() {
        return 0;
    }

    public String getUserName() {
        return null;
    }

    public OAWebBeanFactory getWebBeanFactory() {
        return null;
    }

    public Object getWebBeanValue(OAWebBean webBean, String name) {
        return null;
    }

    public Enumeration getWebBeanValueNames(OAWebBean webBean) {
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
        return false;
    }

    public boolean isAgentSafari() {
        return false;
    }

    public boolean isAkRegionInBreadCrumbList(String akRegionCode) {
        return false;
    }

    public boolean isBackButtonTestMode() {
        return false;
    }

    public boolean isBackNavigationFired(boolean browserBackFired) {
        return false;
    }

    public boolean isBreadCrumbUrl() {
        return false;
    }

    public boolean isBreadCrumbUrl(String pageUrl) {
        return false;
    }

    public boolean isConnectionTestMode() {
        return false;
    }

    public boolean isDeveloperMode() {
        return false;
    }

    public boolean isDiagnosticMode() {
        return false;
    }

    public boolean isDialogPage(String pageUrl) {
        return false;
    }

    public boolean isDocumentRendered() {
        return false;
    }

    public boolean isFailoverEventFired() {
        return false;
    }

    public boolean isFormSubmission() {
        return false;
    }

    public boolean isFunctionInstanceRegistered(String functionName) {
        return false;
    }

    public boolean isGuestUser() {
        return false;
    }

    public boolean isIEEdgeModeEnabled() {
        return false;
    }

    public boolean isInsideDialogPopup() {
        return false;
    }

    public boolean isKeywordSearchEvent(OAQueryBean queryBean) {
        return false;
    }

    public boolean isLoggingEnabled() {
        return false;
    }

    public boolean isLoggingEnabled(int level) {
        return false;
    }

    public boolean isLovEvent() {
        return false;
    }

    public Boolean isPPRRequest() {
        return null;
    }

    public boolean isPassivationTestMode() {
        return false;
    }

    public boolean isPortal() {
        return false;
    }

    public boolean isQuickSearchEvent(OAQueryBean queryBean) {
        return false;
    }

    public boolean isRootRegionInBreadCrumbList(String rootRegionCode) {
        return false;
    }

    public boolean isRunningOnWebToGo() {
        return false;
    }

    public boolean isSavedSearchOptionChangeRedirect(OAQueryBean queryBean) {
        return false;
    }

    public boolean isSavedSearchRemoveFilterEvent(OAQueryBean qbean) {
        return false;
    }

    public boolean isSessionValueRemovalEnabled() {
        return false;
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

    public void openPopup(OAPopupBean popupBean) {
    }

    public boolean pendingChangesExist() {
        return false;
    }

    public void putAttrDialogMessage(OAWebBean webBean, OAException errorException) {
    }

    public void putDialogMessage(OAException message) {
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

    public void putWebBeanValue(OAWebBean webBean, String name, Number value) {
    }

    public void putWebBeanValue(OAWebBean webBean, String name, Object value) {
    }

    public void putWebBeanValue(OAWebBean webBean, String name, String value) {
    }

    public void putWebBeanValue(OAWebBean webBean, String name, Date value) {
    }

    public void putWebBeanValue(OAWebBean webBean, String name, oracle.jbo.domain.Date value) {
    }

    public void putWebBeanValue(OAWebBean webBean, String name, oracle.jbo.domain.Number value) {
    }

    public void raiseDeveloperException(OAException developerException) {
    }

    public void redirectImmediately(String redirectUrl) {
    }

    public void redirectImmediately(String redirectUrl, boolean releaseModule) {
    }

    public void redirectImmediately(String redirectUrl, boolean releaseModule, String targetFrame) {
    }

    public void redirectToDialogPage(OADialogPage dialogPage) {
    }

    public void redirectToDialogPage(byte exceptionType, OAException dialogException, OAException primaryException, String returnUrl, String amDefName) {
    }

    public void redirectToDialogPage(byte exceptionType, OAException dialogException, OAException primaryException, String returnUrl, String amDefName, boolean releaseAM) {
    }

    public boolean registerFunctionInstance(String functionName, String keyName1, String keyValue1, String keyName2, String keyValue2, String keyName3, String keyValue3) {
        return false;
    }

    public boolean registerFunctionInstance(String functionName, String nonSecureField, String keyName1, String keyValue1, String keyName2, String keyValue2, String keyName3, String keyValue3) {
        return false;
    }

    public void registerHtmlOutputListener(OAHtmlOutputListener listener) {
    }

    public void releaseAllRootApplicationModules() {
    }

    public void releaseRootApplicationModule() {
    }

    public void removeDialogMessages() {
    }

    public UINode removeIndexedChild(int i) {
        return null;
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

    public void removeWebBeanValue(OAWebBean webBean, String name) {
    }

    public void render(RenderingContext renderingcontext) {
    }

    public void renderMessageVariable(String msgRef, String msgDefName, MessageToken[] tokens) {
    }

    public void replaceIndexedChild(int index, UINode indexedChild) {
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

    public void savePageLayout(OAPageLayoutBean pageLayoutBean) {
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

    public void setCustomizationHeaderTexts(OAWebBean webBean, DataObject headers) {
    }

    public void setCustomizationHeaderTexts(String textKey, String textValue, DataObject headers) {
    }

    public void setDocumentRendered(boolean docRendered) {
    }

    public void setForceForwardURL(String pageUrl, byte urlType, String regionCode, HashMap params, boolean releaseModule, String targetFrame, byte messageLevel) {
    }

    public void setForceForwardURL(String applicationShortName, String pageUrl, byte urlType, String regionCode, HashMap params, boolean releaseModule, String targetFrame, byte messageLevel) {
    }

    public void setFormBeanStyle() {
    }

    public void setFormName(String fName) {
    }

    public void setForwardURL(String pageUrl, byte urlType, String regionCode, HashMap params, boolean releaseModule, String targetFrame, byte messageLevel) {
    }

    public void setForwardURL(String applicationShortName, String pageUrl, byte urlType, String regionCode, HashMap params, boolean releaseModule, String targetFrame, byte messageLevel) {
    }

    public void setForwardURLToCurrentPage(HashMap params, boolean releaseModule, String targetFrame, byte urlType) {
    }

    public void setFunctionParameterDataObject(DataObject functionParameterDataObject) {
    }

    public void setID(String string) {
    }

    public void setIEEdgeModeEnabled(boolean edgeModeEnabled) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setNodeID(String string) {
    }

    public void setPostText(String string) {
    }

    public void setPreText(String string) {
    }

    public void setRedirectURL(String pageUrl) {
    }

    public void setRedirectURL(String pageUrl, boolean releaseModule) {
    }

    public void setRedirectURL(String pageUrl, boolean releaseModule, String targetFrame) {
    }

    public void setRedirectURL(String pageUrl, boolean releaseModule, String targetFrame, byte urlType) {
    }

    public void setRedirectUrlAfterPrintable(String redirectUrl) {
    }

    public void setRendered(boolean flag) {
    }

    public void setResponseCached(boolean responseCached) {
    }

    public void setRootWebBean(OAWebBean rootWebBean) {
    }

    public void setSecurityDataContext(DataContext dataContext) {
    }

    public void setSessionValueRemovalEnabled(boolean sessionValueRemovalEnabled) {
    }

    public void setSkipProcessFormRequestForMessageLevel(byte messageLevel) {
    }

    public void setSqlTraceLevel(int traceLevel) {
    }

    public void setStyleClass(String value) {
    }

    public void setTableRowIndex(String tableName, int currentRowIndex) {
    }

    public void setText(String dividerTag) {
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

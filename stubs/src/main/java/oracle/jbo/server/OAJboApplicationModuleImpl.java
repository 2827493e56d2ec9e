// Stand-in for the outside class oracle.jbo.server.OAJboApplicationModuleImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import java.sql.Timestamp;
import java.util.List;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.wf.worklist.service.config.server.WFViewAttrVOImpl;
import oracle.apps.fnd.wf.worklist.service.config.server.WFViewVOImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.Session;
import oracle.jbo.SessionData;
import oracle.jbo.Transaction;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.ampool.AMStatistics;
import oracle.svc.BatchRequest;
import oracle.svc.BatchResponse;
import oracle.svc.DataCriteria;
import oracle.svc.ProcessControl;
import oracle.svc.QueryControl;
import oracle.svc.description.ServiceDescriptionProvider;
import oracle.svc.util.DataObjectFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OAJboApplicationModuleImpl implements ApplicationModule {
    public Object mPassivateRSMap;

    public OAJboApplicationModuleImpl() {
    }

    protected void activate(Session session) throws IllegalStateException {
    }

    protected void activateConnectionState(Element stateElem) {
    }

    protected void activateState(Element parentElem) {
    }

    public byte[] activateState(int id, boolean locked, SessionData sData) {
        return null;
    }

    public byte[] activateStateForUndo(String undoState, int savepointLevel) {
        return null;
    }

    protected void afterConnect() {
    }

    protected void beforeDisconnect() {
    }

    public void clearVOCaches(Object object, boolean flag) {
    }

    public Timestamp convertFromGMT(Timestamp gmtTSValue) {
        return null;
    }

    protected void convertThrowableToServiceMessage(List messages, Throwable t) {
    }

    public Timestamp convertToGMT(Timestamp serverTSValue) {
        return null;
    }

    public static RuntimeException convertToJboExceptionWithPath(JboException exception, String string) {
        return null;
    }

    public void create() {
    }

    public ApplicationModule createApplicationModule(String name, String rootAmName) {
        return null;
    }

    public ViewLink createViewLinkBetweenViewObjects(String vLName, String vName1, WFViewVOImpl viewVO, AttributeDef[] attrsDef, WFViewAttrVOImpl viewAttrVO, AttributeDef[] attrsDef1, Object object) {
        return null;
    }

    public ViewObject createViewObject(String name, String defFullName) {
        return null;
    }

    public ViewObject createViewObject(String voUsageName, OAViewDefImpl viewDef) {
        return null;
    }

    public ViewObject createViewObjectFromQueryStmt(String string, String queryToCheckLocalSystem) {
        return null;
    }

    public ApplicationModule findApplicationModule(String amPath) {
        return null;
    }

    public ViewDefImpl findViewDefForSDO(Object object) {
        return null;
    }

    public ViewLink findViewLink(String vLName) {
        return null;
    }

    public ViewObject findViewObject(String voName) {
        return null;
    }

    public AMStatistics getAMStatistics() {
        return null;
    }

    public ApplicationModule getApplicationModule() {
        return null;
    }

    public ApplicationModuleDefImpl getApplicationModuleDef() {
        return null;
    }

    public String[] getApplicationModuleNames() {
        return null;
    }

    public DBTransaction getDBTransaction() {
        return null;
    }

    public DataObjectFactory getDataObjectFactory() {
        return null;
    }

    public String getDataObjectNameFromDataSourceName(String dataSourceName) {
        return null;
    }

    public String getDefFullName() {
        return null;
    }

    protected Row getExceptionRow(JboException ex) {
        return null;
    }

    public String getFullName() {
        return null;
    }

    public Object getKeyDataObject(Key key, String dataSourceName) {
        return null;
    }

    public String getName() {
        return null;
    }

    public Object getParent() {
        return null;
    }

    public Object getProperty(String string) {
        return null;
    }

    public ApplicationModuleImpl getRootApplicationModule() {
        return null;
    }

    public ServiceDescriptionProvider getServiceDescriptionProvider() {
        return null;
    }

    public Session getSession() {
        return null;
    }

    public Transaction getTransaction() {
        return null;
    }

    public String[] getViewObjectNames() {
        return null;
    }

    public ViewObject[] getViewObjects() {
        return null;
    }

    public BatchResponse invokeServiceBatch(BatchRequest batchRequset) {
        return null;
    }

    protected BatchResponse invokeServiceBatchInternal(BatchRequest request) {
        return null;
    }

    public boolean isLoadComponentsLazily() {
        return false;
    }

    public boolean isRoot() {
        return false;
    }

    public static void launchTester(String configs, String amName) {
    }

    protected void passivateConnectionState(Document doc, Element parentElement) {
    }

    protected int passivateState(byte[] xml, int id) {
        return 0;
    }

    public int passivateState(Document doc, Element parentElem) {
        return 0;
    }

    public int passivateState(int refEntityId, byte[] xml, int versionId) {
        return 0;
    }

    public String passivateStateForUndo(String stateName, byte[] stateXML, int savepointLevel) {
        return null;
    }

    protected void prepareForActivation(Element parentElem) {
    }

    protected void prepareForPassivation(Document doc, Element parentElem) {
    }

    public void processDataSource(String viewInstName, String operation, ProcessControl pCtrl, Object payLoad) {
    }

    public String qualifiedName() {
        return null;
    }

    public Object queryDataSource(String dataSourceName, DataCriteria dCri, QueryControl controlParameters) {
        return null;
    }

    public void remove() {
    }

    public int reservePassivationId() {
        return 0;
    }

    protected void reset() {
    }

    public void resetState(int resetFlags) {
    }

    public void setLoadComponentsLazily(boolean lazyLoad) {
    }

    public void setProperty(String string, Object retentionLevelStr) {
    }
}

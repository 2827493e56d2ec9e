// Stand-in for the outside class oracle.jbo.server.OAJboApplicationModuleImpl: only the members this project uses.
package oracle.jbo.server;

import java.sql.Timestamp;
import java.util.List;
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

public class OAJboApplicationModuleImpl extends ApplicationModuleImpl {
    public Object mPassivateRSMap;

    public OAJboApplicationModuleImpl() {
    }

    protected void activateConnectionState(Element stateElem) {
    }

    protected void activateState(Element parentElem) {
    }

    private final java.util.HashMap mPassivatedStates = new java.util.HashMap();
    private int mNextPassivationId = 1;

    /** The state kept under that id by passivateState. */
    public byte[] activateState(int id, boolean locked, SessionData sData) {
        return (byte[]) mPassivatedStates.get(Integer.valueOf(id));
    }

    private final java.util.HashMap mUndoStates = new java.util.HashMap();

    /** The state kept under that id by passivateStateForUndo. */
    public byte[] activateStateForUndo(String undoId, int savepointLevel) {
        return (byte[]) mUndoStates.get(undoId);
    }

    public boolean isValidIdForUndo(String undoId) {
        return mUndoStates.containsKey(undoId);
    }

    protected void afterConnect() {
    }

    protected void beforeDisconnect() {
    }

    /** Shifts a GMT time to this JVM's time zone. */
    public Timestamp convertFromGMT(Timestamp gmtTSValue) {
        if (gmtTSValue == null) {
            return null;
        }
        long t = gmtTSValue.getTime();
        return new Timestamp(t + java.util.TimeZone.getDefault().getOffset(t));
    }

    protected void convertThrowableToServiceMessage(List messages, Throwable t) {
    }

    /** Shifts a time of this JVM's time zone to GMT. */
    public Timestamp convertToGMT(Timestamp serverTSValue) {
        if (serverTSValue == null) {
            return null;
        }
        long t = serverTSValue.getTime();
        return new Timestamp(t - java.util.TimeZone.getDefault().getOffset(t));
    }

    public static RuntimeException convertToJboExceptionWithPath(JboException exception, String path) {
        return exception;
    }

    public ViewDefImpl findViewDefForSDO(Object object) {
        return null;
    }

    public AMStatistics getAMStatistics() {
        AMStatistics stats = new AMStatistics();
        stats.add("name", new AMStatistics.StringStatsInfo(getFullName(), "name", "Name"));
        stats.add("definition", new AMStatistics.StringStatsInfo(getDefFullName(), "definition", "Definition"));
        return stats;
    }

    public String getDataObjectNameFromDataSourceName(String dataSourceName) {
        return null;
    }

    protected Row getExceptionRow(JboException ex) {
        return null;
    }

    public oracle.svc.DataObject getKeyDataObject(Key key, String dataSourceName) {
        return null;
    }

    public ServiceDescriptionProvider getServiceDescriptionProvider() {
        DBTransaction txn = getDBTransaction();
        return txn instanceof ServiceDescriptionProvider ? (ServiceDescriptionProvider) txn : null;
    }

    public BatchResponse invokeServiceBatch(BatchRequest batchRequset) {
        return null;
    }

    protected BatchResponse invokeServiceBatchInternal(BatchRequest request) {
        return null;
    }

    protected void passivateConnectionState(Document doc, Element parentElement) {
    }

    /**
     * Passivated state is kept in a map on this object, not written to the database store that ADF
     * Business Components uses for passivation, so it lasts only as long as this instance.
     */
    protected int passivateState(byte[] xml, int id) {
        mPassivatedStates.put(Integer.valueOf(id), xml);
        return id;
    }

    protected void passivateState(Document doc, Element parentElem) {
    }

    public int passivateState(int refEntityId, byte[] xml, int versionId) {
        return passivateState(xml, reservePassivationId());
    }

    /** Keeps the state in memory and gives back the id to restore it with. */
    public String passivateStateForUndo(String stateName, byte[] stateXML, int savepointLevel) {
        String id = stateName != null ? stateName : "undo" + mUndoStates.size();
        mUndoStates.put(id, stateXML);
        return id;
    }

    protected void prepareForActivation(Element parentElem) {
    }

    protected void prepareForPassivation(Document doc, Element parentElem) {
    }

    /** Nothing reaches a database here: the payload is handed back as the response, holding its rows under the same names. */
    public oracle.svc.DataObject processDataSource(String viewInstName, String operation, ProcessControl pCtrl, oracle.svc.DataObject payLoad) {
        return payLoad;
    }

    public String qualifiedName() {
        return getDefFullName();
    }

    public oracle.svc.DataObject queryDataSource(String dataSourceName, DataCriteria dCri, QueryControl controlParameters) {
        return null;
    }

    public synchronized int reservePassivationId() {
        return mNextPassivationId++;
    }

    public void resetState(int resetFlags) {
        reset();
    }

}

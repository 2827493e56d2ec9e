// Stand-in for the outside class oracle.jbo.server.OAJboViewObjectImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import com.sun.java.util.collections.ArrayList;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.service.DataRequest;
import oracle.apps.fnd.framework.service.DataRow;
import oracle.apps.fnd.framework.service.server.DataRowServerImpl;
import oracle.apps.fnd.framework.service.server.ViewObjectServiceImpl;
import oracle.apps.fnd.framework.service.server.ViewRowServiceImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.VariableManager;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Char;
import oracle.jbo.domain.Raw;
import oracle.svc.ProcessControl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class OAJboViewObjectImpl implements RowSetIterator, RowSet, ViewObject {
    public Object mUserDefinedQuery;

    public OAJboViewObjectImpl() {
    }

    public void activateDynamicAttributeList(Element currentState, String string) {
    }

    public void activateIteratorState(Element elem, boolean hasCurrentState) {
    }

    protected void activateNewRowTracker(Element element) {
    }

    protected void activateState(Element currentState) {
    }

    protected void activateState(ViewRowImpl vri, Element currentState) {
    }

    protected void activateState(ViewRowSetImpl rs, ViewRowImpl viewRow, Element currentState) {
    }

    protected void addViewLink(ViewLinkImpl viewlink, boolean flag) {
    }

    public void addWhereClause(String whereClause) {
    }

    public void afterCommit(TransactionEvent transactionevent) {
    }

    public void afterRollback(TransactionEvent te) {
    }

    public void applyViewCriteria(ViewCriteria vc) {
    }

    public void beforeCommit(TransactionEvent te) {
    }

    public String buildQuery(int length, boolean flag) {
        return null;
    }

    public void clearCache() {
    }

    public void closeFreedStatements() {
    }

    public void closeRowSet() {
    }

    protected void create() {
    }

    public Key createKey(AttributeListImpl attribs) {
        return null;
    }

    public ViewRowImpl createNewRowForCollection(Object ctx) {
        return null;
    }

    public Row createRow() {
        return null;
    }

    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        return null;
    }

    public RowSet createRowSet(String iteratorName) {
        return null;
    }

    public RowSetIterator createRowSetIterator(String iteratorName) {
        return null;
    }

    public ViewCriteria createViewCriteria() {
        return null;
    }

    public void enablePassivationForRS(ViewRowSetImpl viewRowSet) {
    }

    public VariableManager ensureVariableManager() {
        return null;
    }

    public void executeEmptyRowSet() {
    }

    public void executeQuery() {
    }

    public void executeQueryForCollection(Object qc, Object object, int length) {
    }

    public void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
    }

    public DataRow[] extractDataRows(Object object, Object object2, ViewObjectServiceImpl viewObjectServiceImpl, DataRequest dataReq, boolean flag, Object object3) {
        return null;
    }

    public AttributeDef findAttributeDef(String saName) {
        return null;
    }

    public Row[] findByKey(Key key, int i) {
        return null;
    }

    public Row[] findByKey(Key key, int i, boolean flag) {
        return null;
    }

    public static ViewRowServiceImpl findRow(RowSetIterator rsi, DataRowServerImpl ddr) {
        return null;
    }

    public RowSet findRowSet(String iteratorName) {
        return null;
    }

    public RowSetIterator findRowSetIterator(String iteratorName) {
        return null;
    }

    public Row first() {
        return null;
    }

    public Row[] getAllRowsInRange() {
        return null;
    }

    public ApplicationModule getApplicationModule() {
        return null;
    }

    public int getAttributeCount() {
        return 0;
    }

    public AttributeDef[] getAttributeDefs() {
        return null;
    }

    public Row getCurrentRow() {
        return null;
    }

    public int getCurrentRowIndex() {
        return 0;
    }

    public DBTransaction getDBTransaction() {
        return null;
    }

    public String getDefFullName() {
        return null;
    }

    public RowSet getDefaultRowSet() {
        return null;
    }

    protected int getEntityDefCount() {
        return 0;
    }

    public String getExceptionPathString(ViewObjectServiceImpl viewObjectServiceImpl) {
        return null;
    }

    public int getFetchSize() {
        return 0;
    }

    public int getFetchedRowCount() {
        return 0;
    }

    public Row[] getFilteredRows(String attributeName, Object value) {
        return null;
    }

    public Row[] getFilteredRowsInFetchedRange(OAViewObjectImpl oaViewObjectImpl, String attributeName, Object value) {
        return null;
    }

    public Row[] getFilteredRowsInRange(RowQualifier rq) {
        return null;
    }

    public Row[] getFilteredRowsInRange(String attributeName, Object value) {
        return null;
    }

    public String getFullName() {
        return null;
    }

    public int getFullSqlMode() {
        return 0;
    }

    public AttributeDef[] getKeyAttributeDefs() {
        return null;
    }

    public int getMaxFetchSize() {
        return 0;
    }

    public String getName() {
        return null;
    }

    public Object getNamedWhereClauseParam(String string) {
        return null;
    }

    public Row[] getNextRangeSet() {
        return null;
    }

    public String getOrderByClause() {
        return null;
    }

    public Object getParametersAsStorageTypes() {
        return null;
    }

    public void getPreviousRangeSet() {
    }

    public Object getProperty(String string) {
        return null;
    }

    public String getQuery() {
        return null;
    }

    public int getRangeSize() {
        return 0;
    }

    public int getRangeStart() {
        return 0;
    }

    public ApplicationModuleImpl getRootApplicationModule() {
        return null;
    }

    public Row getRow(Key categoryKey) {
        return null;
    }

    public Row getRowAtRangeIndex(int idx) {
        return null;
    }

    public int getRowCount() {
        return 0;
    }

    public int getRowCountInRange() {
        return 0;
    }

    public static byte getRowOperation(byte dataRequestType, DataRowServerImpl ddr) {
        return 0;
    }

    public RowQualifier getRowQualifier() {
        return null;
    }

    public RowSet getRowSet() {
        return null;
    }

    public RowSetIterator getRowSetIterator() {
        return null;
    }

    public RowSetIterator[] getRowSetIterators() {
        return null;
    }

    public Object getUserDataForCollection(Object ctx) {
        return null;
    }

    public String getUserDefinedQuery() {
        return null;
    }

    public ViewCriteria getViewCriteria() {
        return null;
    }

    public ViewDefImpl getViewDef() {
        return null;
    }

    public ViewLink[] getViewLinks() {
        return null;
    }

    public ViewObject getViewObject() {
        return null;
    }

    public String getWhereClause() {
        return null;
    }

    public Object[] getWhereClauseParams() {
        return null;
    }

    public boolean hasDefaultRowSet() {
        return false;
    }

    public boolean hasNext() {
        return false;
    }

    protected boolean hasNextForCollection(Object qc) {
        return false;
    }

    public boolean hasPrevious() {
        return false;
    }

    public void initAbsoluteQuery(String string, Object object, Object[] objects) {
    }

    public void initAbsoluteQuery(String lookupType, String lookupCode, String tag) {
    }

    public void insertRow(Row row) {
    }

    public void insertRow(Raw guid) {
    }

    public void insertRowAtRangeIndex(int i, Row currentRow) {
    }

    public boolean isExecuted() {
        return false;
    }

    public boolean isInternal() {
        return false;
    }

    public boolean isManageRowsByKey() {
        return false;
    }

    public boolean isNameGenerated() {
        return false;
    }

    public boolean isPreparedForExecution() {
        return false;
    }

    public boolean isRangeAtBottom() {
        return false;
    }

    public boolean isRangeAtTop() {
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

    public Row last() {
        return null;
    }

    public Row next() {
        return null;
    }

    protected void notifyRowDeleted(ViewRowSetImpl viewRowSet, Row row, int relativeDelPos) {
    }

    protected void notifyRowInserted(ViewRowSetImpl viewRowSet, Row row, int relativeInsPos) {
    }

    public ArrayList passivateDynamicAttributeList() {
        return null;
    }

    protected void passivateNewRowTracker(QueryCollection qc, RowFilterKey rfk, Document doc, Element element) {
    }

    protected void passivateState(Document doc, Element currentState) {
    }

    protected void passivateState(ViewRowImpl vri, Document doc, Element currentState) {
    }

    protected void passivateState(ViewRowSetImpl rs, ViewRowImpl viewRow, Document doc, Element currentState) {
    }

    public void populateAttributeForRow(ViewRowImpl vr, int index, Object object) {
    }

    public static void postRow(ViewObject complexVO, ViewRowServiceImpl complexViewRow, AttributeDef[] complexattributeDefs, byte dataRequestType, DataRowServerImpl dataRowServerImpl) {
    }

    public void postRows(ViewObjectServiceImpl viewObjectServiceImpl, Object object, DataRow[] rows) {
    }

    protected void prepareForActivation(Element currentState) {
    }

    protected void prepareForPassivation(Document doc, Element currentState) {
    }

    public void previous() {
    }

    protected List processDataList(RowSetIterator argRowSet, String argEffectivity, ProcessControl argCntrl, List argList) {
        return null;
    }

    public void registerViewLinkAccessor(String string) {
    }

    public void remove() {
    }

    public void removeCurrentRow() {
    }

    public void removeNamedWhereClauseParam(String string) {
    }

    public void reset() {
    }

    protected void resetRowSetCustomState(ViewRowSetImpl rowset, ViewRowImpl viewRow) {
    }

    protected void resetSession() {
    }

    protected boolean rowQualifies(ViewRowImpl row) {
        return false;
    }

    public void scrollToRangePage(int index) throws SQLException, FileNotFoundException, IOException, SAXException {
    }

    public void setAssociationConsistent(boolean flag) {
    }

    public boolean setCurrentRow(Row row) {
        return false;
    }

    public void setCurrentRowAtRangeIndex(Integer integer) {
    }

    public void setExceptionPathString(ViewObjectServiceImpl viewObjectServiceImpl, String exceptionObjName) {
    }

    public void setFetchCompleteForCollection(Object ctx, boolean flag) {
    }

    public void setFetchMode(byte value) {
    }

    public void setFetchSize(Short newSize) {
    }

    public void setForwardOnly(boolean flag) {
    }

    public void setFullSqlMode(int fullSqlMode) {
    }

    public void setIterMode(int index) {
    }

    public void setManageRowsByKey(boolean flag) {
    }

    public void setMaxFetchSize(int maxfetchSize) {
    }

    public void setNamedWhereClauseParam(String string, Char value) {
    }

    public void setOrderByClause(String clause) {
    }

    public void setPassivationEnabled(boolean flag) {
    }

    public void setProperty(String string, Object viewInstanceName) {
    }

    public void setQuery(String query) {
    }

    public void setQueryMode(int index) {
    }

    public void setRangeSize(int rangeSize) {
    }

    public void setRangeStart(int rangeStart) {
    }

    public void setRowQualifier(RowQualifier rq) {
    }

    public void setUserDataForCollection(Object qc, Object[] objects) {
    }

    public void setWhereClause(String whereClause) {
    }

    public void setWhereClauseParam(int index, Object value) {
    }

    public void setWhereClauseParams(Object[] parameters) {
    }
}

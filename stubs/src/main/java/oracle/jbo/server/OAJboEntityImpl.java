// Stand-in for the outside class oracle.jbo.server.OAJboEntityImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import com.sun.java.util.collections.HashMap;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import org.w3c.dom.Element;

public class OAJboEntityImpl implements RowImpl {
    public static final int DML_DELETE = 1051;
    public static final int DML_INSERT = 1052;
    public static final int DML_UPDATE = 1053;
    public static final byte STATUS_MODIFIED = 54;
    public static final byte STATUS_NEW = 55;

    public OAJboEntityImpl() {
    }

    public void afterCommit(TransactionEvent e) {
    }

    public void afterRollback(TransactionEvent pTransactionEvent) {
    }

    public void beforeCommit(TransactionEvent e) {
    }

    protected int bindDMLStatement(int operType, PreparedStatement stmt, AttributeDefImpl[] selectAttrs, AttributeDefImpl[] changedAttrs, AttributeDefImpl[] whereAttrs, HashMap bindMap, boolean journalExists) throws SQLException {
        return 0;
    }

    protected StringBuffer buildDMLStatement(int operType, AttributeDefImpl[] selectAttrs, AttributeDefImpl[] changedAttrs, AttributeDefImpl[] whereAttrs, boolean journalExists) {
        return null;
    }

    protected boolean checkConsistency(SparseArray attrList, boolean isVersionCheck) {
        return false;
    }

    public void create(AttributeList attributeList) {
    }

    protected void doDML(int operation, TransactionEvent e) {
    }

    protected void doDMLWithLOBs(int dmlOp, TransactionEvent te) {
    }

    protected void doSelect(boolean bLockRow) {
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return null;
    }

    public int getAttributeCount() {
        return 0;
    }

    public int getAttributeIndexOf(String attributeName) {
        return 0;
    }

    public Object getAttributeInternal(int index) {
        return null;
    }

    public String[] getAttributeNames() {
        return null;
    }

    protected EntityImpl getContainerEntity() {
        return null;
    }

    public DBTransaction getDBTransaction() {
        return null;
    }

    public EntityCache getEntityCache() {
        return null;
    }

    protected EntityDefImpl getEntityDef() {
        return null;
    }

    public byte getEntityState() {
        return 0;
    }

    public int getPostState() {
        return 0;
    }

    public Object getPostedAttribute(int index) {
        return null;
    }

    public Key getPrimaryKey() {
        return null;
    }

    protected void handlePostChangesError() {
    }

    public boolean isAttributeChanged(int index) {
        return false;
    }

    protected boolean isAttributePopulated(int index) {
        return false;
    }

    public void lock() {
    }

    protected void populateAttribute(int attr, Object value) {
    }

    public void populateAttribute(int ovnIndex, OAException currentTime, boolean flag, boolean flag2, boolean flag3) {
    }

    public void populateAttributeAsChanged(int index, Object object) {
    }

    public void postChanges(TransactionEvent event) {
    }

    protected void prepareForDML(int i, TransactionEvent transactionevent) {
    }

    protected boolean readAttrsFromXML(Element descriptorDOM, AttributeDefImpl[] selectedAttrs, int populationOptionality) {
        return false;
    }

    public void refresh(int refreshType) {
    }

    public void registerAttributeException(AttributeDefImpl attributeDefImpl, String value, OAAttrValException exception) {
    }

    public void remove() {
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    }

    public void setAttributeInternal(int index, Object value) {
    }

    public void setLocked(boolean flag) {
    }

    public void setNewRowState(byte state) {
    }

    protected void validateEntity() {
    }
}

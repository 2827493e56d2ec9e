/*
 * Manages responsibility records: searching them, removing their child rows, and copying a
 * responsibility together with all its child rows. Each handler asks a named view object to
 * re-query, then finds, removes, creates or inserts rows in it. All of these changes stay pending
 * in the one database transaction shared by the view objects until apply commits it or rollback
 * discards it. A copy needs a set order of calls: CreateDuplicateResp makes the new header row
 * current in FndResponsibilityVO2, getCreatedRespID and getCreatedApplID read that row's new keys,
 * and createDupChilds uses those keys to copy the child rows.
 */
package oracle.apps.fnd.umx.responsibility.server;

import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.util.VoHelper;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.server.AttributeListImpl;

/***************************************************************
 * This class is the Application Module Class for the View
 * Objects in the Responsibility Management project. It inherits
 * from OA Framework's OAApplicationModuleImpl Class.
 ****************************************************************/
public class FndResponsibilityAMImpl extends OAApplicationModuleImpl {

    //Version constants
    public static final String RCS_ID = "$Header: FndResponsibilityAMImpl.java 120.0.12020000.1 2014/12/24 11:01:51 devuser noship $";

    /**
     * Evaluated once, when the class is initialized, so the header string is registered as a side
     * effect of loading the class.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    //Constructor
    public FndResponsibilityAMImpl() {
    }

    /**
     * findViewObject looks up the instance by its name in this module, and the result is cast to
     * the typed implementation.
     */
    public FndResponsibilityVOImpl getFndResponsibilityVO1() {
        return (FndResponsibilityVOImpl)findViewObject("FndResponsibilityVO1");
    }

    /**
     * Search results go into FndResponsibilityVO1, while key lookups and copies use
     * FndResponsibilityVO2, so a search never replaces the row being edited or copied.
     */
    public void handleRespSearch(Hashtable param, Boolean exactFlag) {
        getFndResponsibilityVO1().initializeQuery(param, exactFlag);
    }

    /**
     * Loads one responsibility into FndResponsibilityVO2, the same instance that
     * CreateDuplicateResp and the getCreated getters read.
     */
    public void searchRespByPK(String responsibilityId, String applicationID) {
        getFndResponsibilityVO2().getResponsibility(responsibilityId,
                                                    applicationID);
    }

    /**
     * Fills FndRespFunctionsVO1 with the rule rows of one responsibility. MutualRemoveHandler
     * searches only the rows this query loaded, so this must run first.
     */
    public void initMutualRespFunctionsQuery(String responsibilityId,
                                             String applicationID) {
        getFndRespFunctionsVO1().initFndRespQuery(responsibilityId,
                                                  applicationID);
    }

    /**
     * Narrows AkExcludedItemsVO1 to one responsibility and attribute, ahead of
     * ExcludedItemRemoveHandler.
     */
    public void initExcludedItems(String responsibilityId,
                                  String attributeCode,
                                  String attributeApplicationId) {
        getAkExcludedItemsVO1().initExcludedItemsQuery(responsibilityId,
                                                       attributeCode,
                                                       attributeApplicationId);
    }

    /**
     * Narrows AkRespSecurityAttributesVO1 to one responsibility and attribute, ahead of
     * RemoveSecAttrWithValues.
     */
    public void initSecuringAttribute(String responsibilityId,
                                      String attributeCode,
                                      String attributeApplicationId) {
        getAkRespSecurityAttributesVO1().initSecuringAttributeQuery(responsibilityId,
                                                                    attributeCode,
                                                                    attributeApplicationId);
    }

    /**
     * Removes at most one rule row: the first row whose RuleType equals ruleType and whose
     * ActionId, in string form, equals actionId. For example, with rows (F,10) and (F,20), the
     * call ("F","20") removes only the second. If no row matches, nothing happens.
     */
    public void MutualRemoveHandler(String ruleType, String actionId) {
        FndRespFunctionsVOImpl vo = getFndRespFunctionsVO1();
        Row delRow = null;
        // Filters the rows of the view object's current query, so only rows loaded by
        // initMutualRespFunctionsQuery are candidates.
        Row[] rows = vo.getFilteredRows("RuleType", ruleType);
        for (int j = 0; j < rows.length; j++) {
            Row row = rows[j];
            if (row.getAttribute("ActionId").toString().equals(actionId)) {
                delRow = row;
                break;
            }
        }
        // The removal is pending until apply. A second matching row, if any, stays.
        if (delRow != null)
            delRow.remove();
    }

    /**
     * Same pattern as MutualRemoveHandler: filter on AttributeCode, then match
     * AttributeApplicationId by its string form, and remove the first hit only.
     */
    public void ExcludedItemRemoveHandler(String attributeCode,
                                          String attributeApplicationId) {
        AkExcludedItemsVOImpl vo = getAkExcludedItemsVO1();
        Row delRow = null;
        Row[] rows = vo.getFilteredRows("AttributeCode", attributeCode);
        for (int j = 0; j < rows.length; j++) {
            Row row = rows[j];
            if (row.getAttribute("AttributeApplicationId").toString().equals(attributeApplicationId)) {
                delRow = row;
                break;
            }
        }
        if (delRow != null)
            delRow.remove();
    }

    /**
     * Value rows for the attribute are marked for delete before the attribute row itself. All
     * rows the value VO holds after its re-query are removed.
     */
    public void RemoveSecAttrWithValues(String responsibilityId,
                                        String respApplicationId,
                                        String attributeCode,
                                        String attributeApplicationId) {
        AkRespSecurityAttributesVOImpl vo = getAkRespSecurityAttributesVO1();
        Row delRow = null;
        Row[] rows = vo.getFilteredRows("AttributeCode", attributeCode);
        AkRespSecurityAttrValuesVOImpl eVO =
            getAkRespSecurityAttrValuesVO1();
        // Re-queries the value view object for this responsibility and attribute. Note that
        // respApplicationId is passed last here, after attributeApplicationId.
        eVO.initSecuringAttributeValueQuery(responsibilityId, attributeCode,
                                            attributeApplicationId,
                                            respApplicationId);
        Row[] valueRows = VoHelper.getAllRowsFromVO(eVO);
        // A null result skips the loop, so an attribute without values still has its own row
        // removed below.
        if (valueRows != null) {
            for (int k = 0; k < valueRows.length; k++) {
                valueRows[k].remove();
            }
        }
        // The attribute row is found the same way as in ExcludedItemRemoveHandler, and it is
        // removed only after its values.
        for (int j = 0; j < rows.length; j++) {
            Row row = rows[j];
            if (row.getAttribute("AttributeApplicationId").toString().equals(attributeApplicationId)) {
                delRow = row;
                break;
            }
        }
        if (delRow != null)
            delRow.remove();
    }

    /**
     * Builds an unsaved copy of one responsibility in FndResponsibilityVO2 and makes it the
     * current row, so the getCreated getters can then return its new keys.
     */
    public void CreateDuplicateResp(String responsibilityId,
                                    String applicationID) {

        AttributeListImpl sourceList = new AttributeListImpl();
        FndResponsibilityVOImpl vo = getFndResponsibilityVO2();
        vo.getResponsibility(responsibilityId, applicationID);
        Row[] rows = vo.getAllRowsInRange();
        // Expects the key lookup to have returned at least one row, and uses the first.
        Row oldRow = rows[0];
        //create a clean row

        Row newRow = vo.createRow();
        String attr = null;
        String attrnames[] = oldRow.getAttributeNames();
        //do a loop through the attributes and copy the values
        for (int j = 0; j < attrnames.length; j++) {
            attr = attrnames[j];
            // Not to include the WHO columns and the non-updatable attributes
            if (!isWHOColumnAttr(attr) && !NonUpdatableRespAttr(attr)) {
                newRow.setAttribute(attr, oldRow.getAttribute(attr));
                sourceList.setAttribute(attr, oldRow.getAttribute(attr));
            }
        }
        //Remove the oldRow using removeFromCollection
        oldRow.removeFromCollection();
        // The old row has left the row set but is not deleted. The copy takes a fresh key from the
        // fnd_responsibility_s sequence, so it never shares the source's ResponsibilityId, while
        // ApplicationId and the other copied attributes keep the source values.
        newRow.setAttribute("ResponsibilityId",
                            getOADBTransaction().getSequenceValue("fnd_responsibility_s"));
        // The copy loop skipped the WHO columns, so they are filled here from the current user and
        // the database date. LastUpdateLogin also gets the user id. ObjectVersionNumber is left
        // unset.
        newRow.setAttribute("CreatedBy",
                            new Integer(getOADBTransaction().getUserId()));
        newRow.setAttribute("LastUpdatedBy",
                            new Integer(getOADBTransaction().getUserId()));
        newRow.setAttribute("LastUpdateLogin",
                            new Integer(getOADBTransaction().getUserId()));
        newRow.setAttribute("CreationDate",
                            getOADBTransaction().getCurrentDBDate());
        newRow.setAttribute("LastUpdateDate",
                            getOADBTransaction().getCurrentDBDate());


        //add newRow to the VO
        newRow.setNewRowState(Row.STATUS_NEW);
        // The row is inserted and then made current, because getCreatedRespID, getCreatedApplID
        // and getCreatedMenuID read the current row of this view object.
        vo.insertRow(newRow);
        vo.setCurrentRow(newRow);

    }

    /**
     * Copies the child rows of responsibility (responsibilityId, oldAppId) so that they belong to
     * (newResponsibilityId, newApplId), in this order: function rules, excluded items, securing
     * attributes, attribute values. Each child view object is re-queried for the old
     * responsibility just before it is copied, with the attribute code passed as null.
     */
    public void createDupChilds(String responsibilityId,
                                String oldAppId, String newResponsibilityId,
                                String newApplId) {
        // If any of the three checked view objects already has pending changes, the copy is taken
        // to be done, so a repeated call in the same transaction does not add a second set of
        // rows.
        if (IsChildTupleAlreadyCreated())
            return;
        CreateDupMutualExculFunc(responsibilityId, oldAppId, newResponsibilityId, newApplId);
        getAkExcludedItemsVO1().initExcludedItemsQuery(responsibilityId,
                                                       null, oldAppId);
        CreateDupChildsRowUsingVO(responsibilityId, oldAppId,
                                  newResponsibilityId, newApplId, "AkExcludedItemsVO1");
        getAkRespSecurityAttributesVO1().initSecuringAttributeQuery(responsibilityId,
                                                                    null, oldAppId);
        CreateDupChildsRowUsingVO(responsibilityId, oldAppId,
                                  newResponsibilityId, newApplId, "AkRespSecurityAttributesVO1");
        getAkRespSecurityAttrValuesVO1().initSecuringAttributeValueQuery(responsibilityId, null, null, oldAppId);
        CreateDupChildsRowUsingVO(responsibilityId, oldAppId,
                                  newResponsibilityId, newApplId, "AkRespSecurityAttrValuesVO1");

    }
    /**
     * currVO and toVO are the same instance, so the copies land in the view object that was read.
     * For example, three rule rows for responsibility 100, copied to 200, give count = 3. Three
     * new rows are built with ResponsibilityId 200, the rows of 100 are dropped from the row set
     * without being deleted, and the three copies are inserted.
     */
    private void CreateDupMutualExculFunc(String oldResId, String oldAppId,String newResponsibilityId,String newApplId){
        FndRespFunctionsVOImpl currVO = getFndRespFunctionsVO1();
        FndRespFunctionsVOImpl toVO = getFndRespFunctionsVO1();
        currVO.initFndRespQuery(oldResId, oldAppId);
        // A named secondary iterator reads the rows, and an existing one with that name is reused.
        RowSetIterator iter =
            currVO.findRowSetIterator("OrigRs");
        if (iter == null) {
            iter =
                    currVO.createRowSetIterator("OrigRs");
        }
        int count = iter.getRowCount();
        // Setting the range to the full row count makes every row reachable by getRowAtRangeIndex,
        // from 0 to count - 1.
        iter.setRangeStart(0);
        iter.setRangeSize(count);
        Row[] newRows = new Row[count];
        for(int i=0;i < count; i++) {
            Row row = iter.getRowAtRangeIndex(i);
            String names[] = row.getAttributeNames();
            Row tempRow = toVO.createRow();
            for(int j=0; j < names.length; j++) {
               
                // In this view object the key pair is ResponsibilityId and ApplicationId. The two
                // key attributes are replaced by new values of type oracle.jbo.domain.Number, and
                // every other attribute is copied as it is.
                if ("ResponsibilityId".equals(names[j]) || "ApplicationId".equals(names[j])){
                    try
                      {
                    if ("ResponsibilityId".equals(names[j])) {
                        oracle.jbo.domain.Number dupResponsibilityId =
                            new oracle.jbo.domain.Number(newResponsibilityId);
                        tempRow.setAttribute(names[j], dupResponsibilityId);
                    }
                    if ("ApplicationId".equals(names[j])) {
                        oracle.jbo.domain.Number dupApplicationID =
                            new oracle.jbo.domain.Number(newApplId);
                        tempRow.setAttribute(names[j], dupApplicationID);
                    }
                      }
                    catch(SQLException sq){ 
                        }
                    continue;
                } else {
                    Object attr = row.getAttribute(names[j]);
                    tempRow.setAttribute(names[j], attr);                }
            }
            
            newRows[i]=tempRow;
        }
        /* Remove all rows of the original responsibility */
        Row[] rmRows = toVO.getFilteredRows("ResponsibilityId", oldResId);
        // removeFromCollection only drops the rows from this view object's row set, so the source
        // rows stay in the database when apply commits.
        for (int i = 0; i < rmRows.length; i++) {
            rmRows[i].removeFromCollection();
        }
        
        for( int i=0;i<count; i++) {
                    if(newRows[i] != null )
                            toVO.insertRow(newRows[i]);
           
        }
        /* close the Iterator */
        iter.closeRowSetIterator();
        
       
    }
    

    /**
    * Method used to create duplicate rows in any VO and insert 
    * it in the same VO. The new rows will have the new 
    * responsibility id and new application id 
    *  @param oldResId responsibility id of the original rows
    *  @param oldAppId application id of the original rows
    *  @param newResponsibilityId responsibility id of the new rows
    *  @param newApplId application id of the new rows
    *  @param voName name of the VO to duplicate the rows in
    */
    private void CreateDupChildsRowUsingVO(String oldResId, String oldAppId,
                                           String newResponsibilityId,
                                           String newApplId,
                                           String voName) {
        OAViewObject currVO = (OAViewObject)findViewObject(voName);
        OAViewObject toVO = (OAViewObject)findViewObject(voName);
        // The iterator name includes voName, so each child view object gets its own iterator.
        RowSetIterator iter =
            currVO.findRowSetIterator(voName + "Iter");
        if (iter == null) {
            iter =
                    currVO.createRowSetIterator(voName + "Iter");
        }
        int count = iter.getRowCount();
        iter.setRangeStart(0);
        iter.setRangeSize(count);
        Row[] newRows = new Row[count];
        for(int i=0;i < count; i++) {
            Row row = iter.getRowAtRangeIndex(i);
            String names[] = row.getAttributeNames();
            Row tempRow = toVO.createRow();
            for(int j=0; j < names.length; j++) {
               
                // Unlike CreateDupMutualExculFunc, this method replaces RespApplicationId rather
                // than ApplicationId. Any ApplicationId attribute is copied unchanged.
                if ("ResponsibilityId".equals(names[j]) || "RespApplicationId".equals(names[j])){
                    try
                      {
                    if ("ResponsibilityId".equals(names[j])) {
                        oracle.jbo.domain.Number dupResponsibilityId =
                            new oracle.jbo.domain.Number(newResponsibilityId);
                        tempRow.setAttribute(names[j], dupResponsibilityId);
                    }
                    if ("RespApplicationId".equals(names[j])) {
                        oracle.jbo.domain.Number dupApplicationID =
                            new oracle.jbo.domain.Number(newApplId);
                        tempRow.setAttribute(names[j], dupApplicationID);
                    }
                      }
                    catch(SQLException sq){ 
                        }
                    continue;
                } else {
                    Object attr = row.getAttribute(names[j]);
                    tempRow.setAttribute(names[j], attr);                }
            }
            
            newRows[i]=tempRow;
        }
        /* Remove all rows of the original responsibility */
        Row[] rmRows = toVO.getFilteredRows("ResponsibilityId", oldResId);
        // The source rows leave only the row set, as in CreateDupMutualExculFunc, and the copies
        // are inserted in their place.
        for (int i = 0; i < rmRows.length; i++) {
            rmRows[i].removeFromCollection();
        }
        
        for( int i=0;i<count; i++) {
                    if(newRows[i] != null )
                            toVO.insertRow(newRows[i]);
           
        }
        /* close the Iterator */
        iter.closeRowSetIterator();
        
        
    }

    /**
     * Audit columns and ObjectVersionNumber are not copied, so a duplicate gets its own values for
     * them.
     */
    private boolean isWHOColumnAttr(String attrname) {
        return ("CreatedBy".equals(attrname) ||
                "CreationDate".equals(attrname) ||
                "LastUpdateDate".equals(attrname) ||
                "LastUpdatedBy".equals(attrname) ||
                "LastUpdateLogin".equals(attrname) ||
                "ObjectVersionNumber".equals(attrname));

    }

    /**
     * Keys and names that must not be carried over into a duplicate. ResponsibilityName is
     * therefore left empty on the copy.
     */
    private boolean NonUpdatableRespAttr(String attrname) {
        return ("ResponsibilityId".equals(attrname) ||
                "ResponsibilityName".equals(attrname));

    }

    /**
     * Returns the string form of the current row's ResponsibilityId in FndResponsibilityVO2. Right
     * after CreateDuplicateResp, this is the sequence value; for example, a value of 50123 gives
     * "50123".
     */
    public String getCreatedRespID() {
        Row currRow = getFndResponsibilityVO2().getCurrentRow();
        Object responsibilityId = null;
        oracle.jbo.domain.Number result = null;
        responsibilityId = currRow.getAttribute("ResponsibilityId");
        result =
                (oracle.jbo.domain.Number)responsibilityId;
        return result.stringValue();
    }

    /**
     * Reads ApplicationId from the same current row. On a copy, it is the value carried over from
     * the source.
     */
    public String getCreatedApplID() {
        Row currRow = getFndResponsibilityVO2().getCurrentRow();
        Object applId = null;
        oracle.jbo.domain.Number result = null;
        applId = currRow.getAttribute("ApplicationId");
        result =
                (oracle.jbo.domain.Number)applId;
        return result.stringValue();
    }

    /**
     * Reads MenuId from the current row, which a copy takes from its source.
     */
    public String getCreatedMenuID() {
        Row currRow = getFndResponsibilityVO2().getCurrentRow();
        Object menuId = null;
        oracle.jbo.domain.Number result = null;
        menuId = currRow.getAttribute("MenuId");
        result =
                (oracle.jbo.domain.Number)menuId;
        return result.stringValue();
    }

    /**
     * Guards createDupChilds. The null checks skip any view object instance the module does not
     * hold. The values view object is not checked.
     */
    private boolean IsChildTupleAlreadyCreated() {
        if (getFndRespFunctionsVO1() != null &&
            getFndRespFunctionsVO1().isDirty())
            return true;
        if (getAkExcludedItemsVO1() != null &&
            getAkExcludedItemsVO1().isDirty())
            return true;
        if (getAkRespSecurityAttributesVO1() != null &&
            getAkRespSecurityAttributesVO1().isDirty())
            return true;

        return false;
    }

    /**
     * Commits every pending change in the shared transaction at once, including removed rows and
     * inserted copies across all the view objects.
     */
    public void apply() {
        getOADBTransaction().commit();
    }

    /**
     * Discards every pending change, including a new header row and its copied child rows.
     */
    public void rollback() {
        getOADBTransaction().rollback();
    }

    /**
     * Container's getter for FndRespFunctionsVO1
     */
    public FndRespFunctionsVOImpl getFndRespFunctionsVO1() {
        return (FndRespFunctionsVOImpl)findViewObject("FndRespFunctionsVO1");
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        // Starts the Business Components tester for this package, using the
        // FndResponsibilityAMLocal configuration.
        launchTester("oracle.apps.fnd.umx.responsibility.server", /* package*/
                     "FndResponsibilityAMLocal"); /* Configuration Name */

    }

    /**
     * Container's getter for AkExcludedItemsVO1
     */
    public AkExcludedItemsVOImpl getAkExcludedItemsVO1() {
        return (AkExcludedItemsVOImpl)findViewObject("AkExcludedItemsVO1");
    }

    /**
     * Container's getter for AkRespSecurityAttributesVO1
     */
    public AkRespSecurityAttributesVOImpl getAkRespSecurityAttributesVO1() {
        return (AkRespSecurityAttributesVOImpl)findViewObject("AkRespSecurityAttributesVO1");
    }

    /**
     * Container's getter for FndResponsibilityVO2
     */
    public FndResponsibilityVOImpl getFndResponsibilityVO2() {
        return (FndResponsibilityVOImpl)findViewObject("FndResponsibilityVO2");
    }

    /**
     * Container's getter for AkRespSecurityAttrValuesVO1
     */
    public AkRespSecurityAttrValuesVOImpl getAkRespSecurityAttrValuesVO1() {
        return (AkRespSecurityAttrValuesVOImpl)findViewObject("AkRespSecurityAttrValuesVO1");
    }
}

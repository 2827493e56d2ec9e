/*
 * Turns one search-service result into a flat, ordered list of SESIndexedDocument hits, plus a map
 * of child hits per searchable object. The first constructor walks the result elements. For the
 * "All" object it resolves each element through its data groups into one document per non-group
 * object it finds; otherwise each element becomes one document for the context's object. It
 * records where each element's first document sits. sortingResultHits then files every element
 * under at most one child SesResultHits, which getSearchHits returns. mergeChanges later
 * overwrites list entries in place through those recorded positions.
 */
package oracle.apps.fnd.search.ses.impl;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.IndexedDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.SearchHits;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.meta.impl.VOReader;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.search.query.webservice.client.DataGroup;
import oracle.search.query.webservice.client.OracleSearchResult;
import oracle.search.query.webservice.client.ResultElement;

/**
 * SesResultHits works for both Aggredator (All) and Federator.
 * Final result is returned as ArrayList.
 * override the SearchHits interface.
 */
 
public class SesResultHits implements SearchHits {
    public static final String RCS_ID =
        "$Header: SesResultHits.java 120.19 2011/03/02 07:00:18 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.ses.impl");
    /**
     * Hits in result order; getDocument and getCount index it, and mergeChanges replaces entries
     * by position.
     */
    private ArrayList list;
    /**
     * Maps a SearchableObject to its child SesResultHits; it is filled only by sortingResultHits.
     */
    private HashMap childList;
    private HitsMetaData hmd;
    /**
     * Maps a ResultElement to the Integer position in list of the first document made for it;
     * elements that produced no document get no entry.
     */
    private HashMap groupReference;
    private SearchableObject searchableObject;
    /**
     * Names the global profile whose value, when set, is cut from group names as a trailing
     * ":"+value before the name is looked up.
     */
    private String NAME_SUFFIX = "FND_SEARCH_NAME_SUFFIX";

    public SesResultHits(SearchContext searchContext,
                         OracleSearchResult orclSearchRes,
                         HitsMetaData hmd) throws SearchException {
        
        list =  new ArrayList();
        childList = new HashMap();
        groupReference = new HashMap();
        
        SearchableObject sableObj = searchContext.getSearchableObject();
        
        // Throws ClassCastException if the context's apps context is not a WebAppsContext.
        Log mLogger = ((WebAppsContext) searchContext.getAppsContext()).getLog();
        ResultElement[] elements = orclSearchRes.getResultElements();

        // Set before the loop so the "All" test compares the context's object, because sableObj is
        // reused inside the loop for each group's object.
        searchableObject = sableObj;

        // wrap each result element in an SESIndexedDocument
        for (int i = 0; i < elements.length; i++) {
            
            // Taken before this element adds documents, so the position of its first document is
            // known afterwards.
            int pos = list.size();
            // for aggregated search
            if (searchableObject.toString().equals("All")) {
                    
                DataGroup groups[] = elements[i].getGroups();        

                // Read once per element, not once per group.
                String profileValue = EbsCommonUtil.getGlobalProfileValue(searchContext, NAME_SUFFIX);
                
                for (int j = 0; groups != null && j < groups.length; j++) {

                        
                    try {   
                        String strGroup = groups[j].getGroupName();
                        // strip the configured name suffix from the group name
                        if ((null != profileValue) && (!"".equals(profileValue)) && (strGroup.lastIndexOf(":" + profileValue) != -1)) {
                            
                            strGroup = strGroup.substring(0, strGroup.lastIndexOf(":" + profileValue));                                    
                        }
                        
                        // getName maps the group name to an object name, and MetaDataManager
                        // resolves it; group objects are skipped, so only concrete objects become
                        // hits.
                        String objName = new VOReader().getName(strGroup);
                        sableObj =
                                MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(),
                                    objName);           
                        if (!sableObj.isGroup()) {
                            addDocument(new SESIndexedDocument(searchContext, sableObj, elements[i]));
                        }
                    } catch (Exception e) {
                        mLogger.write(this,
                                    "SesResultHits SesResultHits groupName: "+groups[j].getGroupName()+" in Exception",Log.PROCEDURE);
                        
                    }
                }

            }
            //==========================================================
            // for federated search, it can be individual object or group search
            else { 
                // One document per element, always bound to the context's object, whether that
                // object is a single object or a group.
                addDocument(new SESIndexedDocument(searchContext, searchableObject, 
                                                       elements[i]));
                
            }
            // Maps each element to the list position of its first document; mergeChanges uses this
            // index to choose the slot it replaces.
            if (list.size() > pos)
                groupReference.put(elements[i], new Integer(pos)); 
        }
        
        // Set before sortingResultHits, which hands hmd to every child it creates.
        this.hmd = hmd;
        
        sortingResultHits(searchContext, orclSearchRes, hmd);
    }

    /**
     * Files each element under at most one child. For a group or "All" context it scans the
     * element's data groups for an object; otherwise the child is the context's object. A new
     * SESIndexedDocument is built for the child, so the children and the flat list hold separate
     * document instances for the same element.
     */
    private void sortingResultHits(SearchContext searchContext,
                                   OracleSearchResult orclSearchRes, HitsMetaData hmd) throws SearchException { 
        SearchableObject sableObj = searchContext.getSearchableObject();
        
        Log mLogger = ((WebAppsContext) searchContext.getAppsContext()).getLog();

        ResultElement[] elements = orclSearchRes.getResultElements();

        // distribute the result elements among per-object child hits
        for (int i = 0; i < elements.length; i++) {
            ResultElement re = elements[i];
            SearchableObject childObj = null;
            // for aggregated search
            if (sableObj.isGroup() || sableObj.toString().equals("All")) {
                DataGroup groups[] = re.getGroups();
                // Read once per element and applied as in the constructor, but names here go
                // through getObjectName rather than getName.
                String profileValue = EbsCommonUtil.getGlobalProfileValue(searchContext, NAME_SUFFIX);
                for (int j = 0; groups != null && j < groups.length; j++) {
                    try{
                        String strGroup = groups[j].getGroupName();
                        // strip the configured name suffix from the group name
                        if ((null != profileValue) && (!"".equals(profileValue)) && (strGroup.lastIndexOf(":" + profileValue) != -1)) {
                            strGroup = strGroup.substring(0, strGroup.lastIndexOf(":" + profileValue));
                        }
                        String objName = new VOReader().getObjectName(strGroup);
                        mLogger.write(this,
                                    "SesResultHits sortingResultHits groupName: "+groups[j].getGroupName(),Log.PROCEDURE);

                        // When getObjectName returns an empty string, the name is looked up again
                        // as a group name; a null result is passed on unchanged.
                        if(objName != null && "".equals(objName)){
                            mLogger.write(this,
                            "SesResultHits sortingResultHits objName from getObjectName is null",Log.PROCEDURE);
                            objName = new VOReader().getGroupName(strGroup);
                            mLogger.write(this,
                            "SesResultHits sortingResultHits objName from getGroupName: "+objName,Log.PROCEDURE);
                        }
                        mLogger.write(this,
                                    "SesResultHits sortingResultHits groupName: "+groups[j].getGroupName()+" objName: "+objName,Log.PROCEDURE);
                                
                        childObj =
                                MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(),
                                    objName);             
                    }catch(Exception e){
                        mLogger.write(this,
                                    "SesResultHits sortingResultHits groupName: "+groups[j].getGroupName()+" in Exception",Log.PROCEDURE);
                                    
                    }
                    // Stops at the first group that resolves to a non-group object. childObj is
                    // not reset between groups, so if only group objects resolve, the element is
                    // filed under the last one found; if none resolves, the element goes to no
                    // child.
                    if (childObj != null && !childObj.isGroup())
                        break;
                }
            } else
                childObj = sableObj;

            if (childObj != null) {
                // check if child alreadyt there
                SesResultHits sesRes =
                    (SesResultHits)childList.get(childObj);
                // Children are created on first use with the second constructor, one for each
                // distinct SearchableObject as the HashMap's equals and hashCode judge it.
                if (sesRes == null) {
                    sesRes = new SesResultHits(childObj, hmd);
                    childList.put(childObj, sesRes);
                }
                sesRes.addDocument(new SESIndexedDocument(searchContext, childObj,
                                                          re));
            }

        }
    }

    /**
     * Builds an empty hits object for one searchable object and processes no result. childList and
     * groupReference stay empty, so getSearchHits returns null and mergeChanges changes nothing on
     * such an instance.
     */
    public SesResultHits(SearchableObject sableObj,
                         HitsMetaData hmd) throws SearchException {
        list = new ArrayList();
        childList = new HashMap();
        groupReference = new HashMap();
        searchableObject = sableObj;
        this.hmd = hmd;
    }

    /*
     * Returns the document at a particular row
     */
    @Override
    public IndexedDocument getDocument(int param) {
        // Throws IndexOutOfBoundsException when param is outside 0 to getCount()-1.
        return (IndexedDocument)list.get(param);
    }

    /*
     * Adds a document to the set of hits
     */
    @Override
    public void addDocument(IndexedDocument document) {
        // Appends with no duplicate check; sortingResultHits fills child hits only through this
        // method.
        list.add(document);
    }

    /*
     * Returns the total number of hits
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /*
     * Return the HitsMetaData for this HitsInfo object
     */
    @Override
    public HitsMetaData getHitsMetaData() {
        return hmd;
    }

    /**
     * HitsInfo works for both Aggredator (All) and Federator. So when using
     * this method Federated and Aggregated seachable object needs to be distingished
     */
    public SearchableObject getSearchableObject() {
        return searchableObject;
    }

    /**
     * Returns null when no element was filed under the given object.
     */
    SearchHits getSearchHits(SearchableObject searchableObject) {
        return (SearchHits)childList.get(searchableObject);
    }

    /**
     * This method is not in the API, hence not available through the interface.
     *
     * Replaces documents of this result with the documents of the given hits
     * that refer to the same result element.
     **/
     void mergeChanges(SesResultHits results) {
        // Each document in results must be an SESIndexedDocument, or the cast fails. Its
        // ResultElement picks the slot to overwrite, and documents with no recorded slot are
        // ignored. Example: if element E produced documents at positions 3 and 4, a document for E
        // replaces position 3 only. Two documents for E both land at 3, and the later one wins.
        for(int i=0; i<results.getCount(); i++) {
            SESIndexedDocument sesDoc = (SESIndexedDocument)results.getDocument(i);
            ResultElement re = sesDoc.getResultElement();
            Integer intObj = (Integer) groupReference.get(re);
            if( intObj != null) {
                int groupIdx = intObj.intValue();
                list.set(groupIdx, sesDoc);
            }
        }
     }
}

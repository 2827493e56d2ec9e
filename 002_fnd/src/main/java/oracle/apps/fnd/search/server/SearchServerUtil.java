/*
 * Runs searches against the loaded search metadata and answers lookups about searchable objects
 * and their fields for server-side callers. getData initializes MetaDataManager and resolves the
 * requested group or object. It calls synchMetaData when that object lacks a search engine
 * reference, sets paging and the filter dictionaries through addFilters, then searches and writes
 * timing, hit count and last crawl time into the caller's map. Group names are resolved by
 * getSearchGroupObject, which scans the loaded groups through getGroup and retries once after
 * forcing a metadata reload. Failures along the way are logged and rethrown as OAException with
 * FND message names and tokens, and every trace goes through printToLogFile.
 */
package oracle.apps.fnd.search.server;

import java.sql.Date;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchHits;
import oracle.apps.fnd.search.Searcher;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;
import oracle.apps.fnd.search.ses.impl.SearcherImpl;
import oracle.apps.fnd.search.util.EbsUtil;

/**
 * Holds only static members and keeps no state of its own apart from constants; the metadata it
 * reads and reloads lives in MetaDataManager.
 */
public class SearchServerUtil {

   
        /**
         * Header string handed to VersionInfo.recordClassVersion below; its text is kept exactly
         * as written.
         */
        public static final String RCS_ID = "$Header: SearchServerUtil.java 120.22 2011/03/02 10:08:56 devuser noship $";

        /**
         * Evaluated once when the class is initialized, so the version is registered as a side
         * effect of first use; the flag holds whatever recordClassVersion returns.
         */
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                         "%packagename%");

        /**
         * Keys under which getData stores its results in the caller's map; callers must read them
         * back with these exact strings.
         */
        public static final String TIME_SPENT = "TimeSpent";
        public static final String TOTAL_HITS = "TotalHits";
        public static final String LAST_CRAWL_TIME = "LAST_CRAWL_TIME"; 


        /**
         * Runs one search and returns the page of hits, also refilling pDataMap with the
         * statistics. The order matters: metadata is loaded, the object is resolved and synced,
         * paging and filters are set on the searcher, and only then is the session bound and the
         * search run. pIsGroup is unboxed, so it must not be null. pSearchGroupOrObjectName must
         * not be null on the group path, since equals is called on it. With pIsGroup true, the
         * name "All" builds a fresh SearchableObject instead of looking one up.
         */
        public static SearchHits getData(WebAppsContext pAppsContext, 
                                         SESSessionObject pSessionObj,
                                         HashMap pDataMap, 
                                         String pSearchGroupOrObjectName, 
                                         String pQuery, 
                                         Boolean pIsGroup, 
                                         java.util.Vector pFilters, 
                                         int pPageNumber, 
                                         int pPageSize) throws OAException {
                printToLogFile(pAppsContext, 
                               "Entered: SearchServerUtil.getData()");
                
                //Initialize the search context.
                SearchContext sc = new SearchContextImpl(pAppsContext);

                // Calling MetadataManger to get all the searchable objects
                initializeMetaDataManager(pAppsContext);

                SearchableObject searchableObj = null;

                // Group names go through getSearchGroupObject, which may force a metadata reload;
                // object names use a direct lookup with sc.
                if(pIsGroup)
                {
                        if(!pSearchGroupOrObjectName.equals("All"))
                                searchableObj = getSearchGroupObject(pAppsContext, 
                                                                     pSearchGroupOrObjectName);
                        else
                                searchableObj = new SearchableObject("All");
                    
                        // Only getSearchGroupObject can yield null here, because the "All" branch
                        // always builds an object; the token names the group the caller asked for.
                        if(null == searchableObj)
                        {  
                          MessageToken[] tokens = 
                            {
                            new MessageToken("SEARCHGRP", pSearchGroupOrObjectName)};
                        throw new OAException("FND", 
                                              "APPSSEARCH_NOSEARCHGROUP_FOUND", 
                                              tokens);

                        }
                }
                else
                {
                        //search the flat list
                        searchableObj = MetaDataManager.getSearchableObject(sc, 
                                                                            pSearchGroupOrObjectName);
                        // An unknown object name fails here, before any searcher is created.
                        if(null == searchableObj)
                        {
                            MessageToken[] tokens = 
                              {
                                new MessageToken("SEARCHOBJ", pSearchGroupOrObjectName)};
                                throw new OAException("FND", 
                                                      "APPSSEARCH_NOSEARCHOBJ_FOUND", 
                                                      tokens);
                        }
                }

                // sc now carries the chosen object, and both getSearcher and synchMetaData receive
                // this same context.
                sc.setSearchableObject(searchableObj);

                // The searcher comes from the object's own search engine, so group and
                // single-object searches share the rest of the flow.
                Searcher mySearcher = 
                        searchableObj.getSearchEngine().getSearcher(sc);

                // May throw APPSSEARCH_NOTCRAWLED when the object, or a child of a group, still
                // has no search engine reference after syncing; nothing is searched in that case.
                synchMetaData(sc, mySearcher, searchableObj);


                //Setting the page size
                searchableObj.setPageSize(pPageSize);

                //Set the page to be retrieved
                mySearcher.getHitsMetaData().setPage(pPageNumber);

                //Filters
                if(pFilters != null)
                {
                        printToLogFile(pAppsContext, 
                                       "Filter Vector has been specified!!  Setting Filters for Search");
                        // Each filter entry that has a value and a known field becomes a searcher
                        // filter; other entries are skipped, not rejected.
                        addFilters(pAppsContext, mySearcher, searchableObj, pFilters);
                        printToLogFile(pAppsContext, 
                                       "Filter Vectors have been set");
                }



                SearchHits searchHits = null;
                String searchText = null;

                searchText = pQuery;

                // The session is bound to sc just before the search, after all searcher setup is
                // done.
                sc.bindSession(pSessionObj);

                // Any Exception from the search, checked or unchecked, is logged in full and
                // rewrapped as APPSSEARCH_FAILED, with the object's display name and the original
                // message as tokens.
                try
                {
                        // Calling search
                        searchHits = mySearcher.search(sc, searchText);
                }
                catch(Exception ex)
                {
                        printToLogFile(pAppsContext, ex);
                        String txt2 = ex.getMessage();
              MessageToken[] tokens = 
                      {
                        new MessageToken("SEARCHOBJ", searchableObj.getDisplayName()), 
                        new MessageToken("ERRORMSG", txt2)};
                        throw new OAException("FND", 
                                              "APPSSEARCH_FAILED", 
                                              tokens);
                }

                // Statistics are read from the searcher after the search has returned.
                HitsMetaData meta_data = mySearcher.getHitsMetaData();
                // The caller's map is emptied first, so entries from an earlier call or under
                // other keys do not survive; pDataMap must not be null.
                pDataMap.clear();
                // The cast binds to getTimeSpent before the division, so the division is done in
                // floating point: 1500 becomes 1.5f and is stored as the string "1.5".
                pDataMap.put(TIME_SPENT, 
                             (float)meta_data.getTimeSpent() / 1000 + "");
                // The hit count is stored as a string, such as "42", like TIME_SPENT.
                pDataMap.put(TOTAL_HITS, meta_data.getHits() + "");

                Date date = searchableObj.getLastTimeCrawled();
                oracle.jbo.domain.Date jboDate = null;

                // When there is no crawl time or the conversion fails, LAST_CRAWL_TIME is still
                // put, with a null value.
                if(date != null)
                {
                        try
                        {
                                jboDate = new oracle.jbo.domain.Date(date);
                        }
                        catch(Exception ex)
                        {
                                // A failed conversion is only logged; the search result is still
                                // returned.
                                printToLogFile(pAppsContext, ex);
                        }
                }

                pDataMap.put(SearchServerUtil.LAST_CRAWL_TIME, 
                             jboDate);

                printToLogFile(pAppsContext, 
                               "Exited: SearchServerUtil.getData()");

                return searchHits;
        }


        /**
         * Same flow as the overload above, except that the search call also receives the documents
         * to highlight and the highlight-all flag. The two overloads share no helper for setup,
         * error wrapping or map filling, so a change to those steps must be made in both.
         */
        public static SearchHits getData(WebAppsContext pAppsContext, 
                                 SESSessionObject pSessionObj,
                                 HashMap pDataMap, 
                                 String pSearchGroupOrObjectName, 
                                 String pQuery, 
                                 Boolean pIsGroup, 
                                 java.util.Vector pFilters, 
                                 int pPageNumber, 
                                 int pPageSize,
                                 String[] documentsToHighLight, 
                                 boolean highLightAll) throws OAException {
                    printToLogFile(pAppsContext, 
                                   "Entered: SearchServerUtil.getData()");
                    
                    //Initialize the search context.
                    SearchContext sc = new SearchContextImpl(pAppsContext);

                    // Calling MetadataManger to get all the searchable objects
                    initializeMetaDataManager(pAppsContext);

                    SearchableObject searchableObj = null;

                    if(pIsGroup)
                    {
                        if(!pSearchGroupOrObjectName.equals("All"))
                                searchableObj = getSearchGroupObject(pAppsContext, 
                                                                     pSearchGroupOrObjectName);
                        else
                                searchableObj = new SearchableObject("All");
                    
                        if(null == searchableObj)
                        {  
                          MessageToken[] tokens = 
                            {
                            new MessageToken("SEARCHGRP", pSearchGroupOrObjectName)};
                        throw new OAException("FND", 
                                              "APPSSEARCH_NOSEARCHGROUP_FOUND", 
                                              tokens);

                        }
                    }
                    else
                    {
                        //search the flat list
                        searchableObj = MetaDataManager.getSearchableObject(sc, 
                                                                            pSearchGroupOrObjectName);
                        if(null == searchableObj)
                        {
                            MessageToken[] tokens = 
                              {
                                new MessageToken("SEARCHOBJ", pSearchGroupOrObjectName)};
                                throw new OAException("FND", 
                                                      "APPSSEARCH_NOSEARCHOBJ_FOUND", 
                                                      tokens);
                        }
                    }

                    sc.setSearchableObject(searchableObj);

                    Searcher mySearcher = 
                            searchableObj.getSearchEngine().getSearcher(sc);

                    synchMetaData(sc, mySearcher, searchableObj);


                    //Setting the page size
                    searchableObj.setPageSize(pPageSize);

                    //Set the page to be retrieved
                    mySearcher.getHitsMetaData().setPage(pPageNumber);

                    //Filters
                    if(pFilters != null)
                    {
                            printToLogFile(pAppsContext, 
                                           "Filter Vector has been specified!!  Setting Filters for Search");
                            addFilters(pAppsContext, mySearcher, searchableObj, pFilters);
                            printToLogFile(pAppsContext, 
                                           "Filter Vectors have been set");
                    }



                    SearchHits searchHits = null;
                    String searchText = null;

                    searchText = pQuery;

                    sc.bindSession(pSessionObj);

                    try
                    {
                            // Calling search
                            searchHits = mySearcher.search(sc, searchText, documentsToHighLight, highLightAll);
                    }
                    catch(Exception ex)
                    {
                            printToLogFile(pAppsContext, ex);
                            String txt2 = ex.getMessage();
                  MessageToken[] tokens = 
                          {
                            new MessageToken("SEARCHOBJ", searchableObj.getDisplayName()), 
                            new MessageToken("ERRORMSG", txt2)};
                            throw new OAException("FND", 
                                                  "APPSSEARCH_FAILED", 
                                                  tokens);
                    }

                    HitsMetaData meta_data = mySearcher.getHitsMetaData();
                    // The map is cleared and refilled exactly as in the other overload.
                    pDataMap.clear();
                    pDataMap.put(TIME_SPENT, 
                                 (float)meta_data.getTimeSpent() / 1000 + "");
                    pDataMap.put(TOTAL_HITS, meta_data.getHits() + "");

                    Date date = searchableObj.getLastTimeCrawled();
                    oracle.jbo.domain.Date jboDate = null;

                    if(date != null)
                    {
                            try
                            {
                                    jboDate = new oracle.jbo.domain.Date(date);
                            }
                            catch(Exception ex)
                            {
                                    printToLogFile(pAppsContext, ex);
                            }
                    }

                    pDataMap.put(SearchServerUtil.LAST_CRAWL_TIME, 
                                 jboDate);

                    printToLogFile(pAppsContext, 
                                   "Exited: SearchServerUtil.getData()");

                    return searchHits;
            }

        /**
         * Returns every searchable object MetaDataManager holds, after initializing it with a new
         * context built from pAppsContext. It repeats initializeMetaDataManager's steps without
         * the trace lines. An initialization failure becomes APPSSEARCH_METADATAMGR_ERROR, with
         * the cause's message as a token.
         */
        public static Collection getAllSearchableObjects(WebAppsContext pAppsContext) throws OAException
        {
                Collection comum = null;
                //Initialize the search context.
                SearchContext sc = new SearchContextImpl(pAppsContext);

                try
                {
                        //Initialise the MetaDataManager
                        MetaDataManager.initialize(sc);
                }
                catch(Exception ex)
                {
                        printToLogFile(pAppsContext, ex);
                  MessageToken[] tokens = 
                          {
                            new MessageToken("ERRORMSG", ex.getMessage())};
                        throw new OAException("FND", 
                                              "APPSSEARCH_METADATAMGR_ERROR", 
                                              tokens);
                }

                // Reached only after a successful initialize.
                comum = MetaDataManager.getSearchObjects();

                return comum;
        }

        /**
       *
       * @param pSearchableObjectName
       * @return the field definitions of the searchable object
       */
        public static Collection getFieldsMetaData(String pSearchableObjectName)
        {
           // Looks up with the context from EbsUtil.getSearchContext() rather than one built from
           // an apps context, and, unlike getSearchableObjIdByName, does not call
           // initializeMetaDataManager first.
           SearchableObject sObj = MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), pSearchableObjectName);
           
           return sObj.getDocument().getFields();
        }
        
        /**
        *
        * @param pSearchableObjectName
        * @param pFieldName
        * @return FieldDefinition/Attribute
        */
       public static FieldDefinitionImpl getFieldByName(String pSearchableObjectName, String pFieldName)
       {
          SearchableObject sObj = MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), pSearchableObjectName);
          
          // The definition is cast to FieldDefinitionImpl, so the document must hold that
          // implementation for the named field.
          return (FieldDefinitionImpl)sObj.getDocument().getFieldByName(pFieldName);
       }      
        
        /**
       *
       * @param pSearchableObjectName
       * @return Display Name also referred to as Tokenized Search Object Name
       */
        public static String getSearchableObjDisplayName(String pSearchableObjectName)
        {
           // Uses the same EbsUtil context lookup as the two methods above.
           SearchableObject sObj = MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), pSearchableObjectName);
           return sObj.getDisplayName();
        }
        
        
        /**
         * Writes under this class's module name only when EXCEPTION level is enabled. Every trace
         * line in this class, including the Entered and Exit messages, is therefore logged at that
         * level and disappears when it is off.
         */
        private static void printToLogFile(WebAppsContext pAppsContext, 
                                               String pMessage)
        {
                if(pAppsContext.getAppsLog().isEnabled(AppsLog.EXCEPTION))
                        pAppsContext.getAppsLog().write("oracle.apps.fnd.search.server.SearchServerUtil", 
                                                     pMessage, 
                                                     AppsLog.EXCEPTION);
        }

        /**
         * Uses the same level check as the message overload, but hands the Exception object itself
         * to the log rather than its message text.
         */
        private static void printToLogFile(WebAppsContext pAppsContext, 
                                               Exception pEx)
        {
                if(pAppsContext.getAppsLog().isEnabled(AppsLog.EXCEPTION))
                        pAppsContext.getAppsLog().write("oracle.apps.fnd.search.server.SearchServerUtil", 
                                                     pEx, AppsLog.EXCEPTION);
        }

        /**
         * Turns each Dictionary in pFiltersVector into a searcher filter. It reads
         * CRITERIA_ITEM_NAME, CRITERIA_CONDITION, CRITERIA_ITEM_TYPE and CRITERIA_VALUE, each cast
         * to String, so a value of another type throws ClassCastException. pSearcher must be a
         * SearcherImpl, because addFilter is only reached through that cast.
         */
        private static void addFilters(WebAppsContext pAppsContext,
                                       Searcher pSearcher, 
                                       SearchableObject pSearchableObject, 
                                       Vector pFiltersVector)
        {
                printToLogFile(pAppsContext, 
                               "Entered: addFilters() method");
                Enumeration filters = pFiltersVector.elements();
                while(filters.hasMoreElements())
                {
                        FieldDefinition field = null;
                        // Every element must be a Dictionary; any other element throws
                        // ClassCastException.
                        Dictionary d = (Dictionary)filters.nextElement();
                        String filterItemName = (String)d.get("CRITERIA_ITEM_NAME");
                        //Get the operator
                        String filterCondition = 
                                (String)d.get("CRITERIA_CONDITION");
                        //Decides the default operator (DATE and NUMBER items use equals)
                        String filterItemType = 
                                (String)d.get("CRITERIA_ITEM_TYPE");
                        String filterItemValue = 
                                (String)d.get("CRITERIA_VALUE");

                        //condition
                        if(filterCondition == null ||
                           "".equals(filterCondition))
                        {
                                // A blank condition gets a default from the type, found as a
                                // case-insensitive substring: "DATE_COL" or "number" give
                                // "equals", while "VARCHAR2" or a null type give "contains".
                                if(filterItemType != null && 
                                   (filterItemType.toUpperCase().indexOf("DATE") != -1 || 
                                    filterItemType.toUpperCase().indexOf("NUMBER") != -1))
                                {
                                        filterCondition = "equals";
                                }
                                else
                                        filterCondition = "contains";
                        }

                        // Entries with no value are skipped entirely, so they add no filter even
                        // when a condition was given.
                        if(filterItemValue == null ||
                           "".equals(filterItemValue))
                        {
                                continue;
                        }

                        //get Field Definition
                        field = pSearchableObject.getDocument()
                                .getFieldByName(filterItemName);
                        // A name the document does not define is logged and skipped, so a
                        // misspelled item drops that filter without failing the search.
                        if(field == null)
                        {
                                printToLogFile(pAppsContext, 
                                               "Skipping " + filterItemName + "as No FieldDefinition was found for " + 
                                               filterItemName + 
                                               " attribute in " + 
                                               pSearchableObject.getName() + 
                                               "searchable object !!!");
                                continue;
                        }

                        // The filter targets the field's binding, not the criteria item name, and
                        // its data type comes from the field definition, not from
                        // CRITERIA_ITEM_TYPE.
                        String searchField = field.getBinding();

                        printToLogFile(pAppsContext, 
                                       "*****Adding the Filter: " + searchField + 
                                       "   " + filterCondition + "    " + 
                                       filterItemValue);

                        ((SearcherImpl)pSearcher).addFilter(searchField, 
                                                            filterItemValue, 
                                                            field.getDataType(), 
                                                            filterCondition);
                }
                printToLogFile(pAppsContext, 
                               "Exit: addFilters() method");
        }

        /**
         * Finds a search group by name by scanning the loaded groups through getGroup. On a miss
         * it forces MetaDataManager to reload and scans once more, so a group added since the last
         * load can still be found. A reload failure is only logged, and the second scan then runs
         * against whatever metadata is present. Returns null when both scans miss, which getData
         * reports as APPSSEARCH_NOSEARCHGROUP_FOUND.
         */
        public static SearchableObject getSearchGroupObject(WebAppsContext pAppsContext, String pSearchableObj)
        {
                printToLogFile(pAppsContext, 
                               "Start getSearchGroupObject  searchableObj=" + 
                               pSearchableObj);

                SearchableObject searchGroup = getGroup(pAppsContext, pSearchableObj);

                if(searchGroup == null)
                {
                        try
                        {
                                printToLogFile(pAppsContext, 
                                       "getSearchGroupObject didn't get searchableObj=" + 
                                       pSearchableObj + 
                                       " Calling MetaDataManager.forceReload");
                                // The reload uses EbsUtil.getSearchContext(), not a context built
                                // from pAppsContext.
                                MetaDataManager.forceReload(EbsUtil.getSearchContext());
                        }
                        catch(Exception ex)
                       {
                                printToLogFile(pAppsContext, 
                                       "getSearchGroupObject MetaDataManager.forceReload exception " + 
                                       ex.getMessage());
                        }
                        printToLogFile(pAppsContext, 
                               "getSearchGroupObject trying getGroup again after MetaDataManager.forceReload");

                        searchGroup = getGroup(pAppsContext, pSearchableObj);
                }

                printToLogFile(pAppsContext, 
                               "Exit getSearchGroupObject");

                return searchGroup;
        }

        /**
         * Scans MetaDataManager.getSearchableObjectGroups() in order and compares names after
         * trimming both sides, so " Sales " matches "Sales"; the comparison is case-sensitive and
         * the first match wins.
         */
        private static SearchableObject getGroup(WebAppsContext pAppsContext, String pSearchableObj)
        {
                printToLogFile(pAppsContext, 
                               "Start getGroup searchableObj=" + pSearchableObj);

                boolean groupFound = false;
                SearchableObject searchGroup = null;
                Iterator groups = MetaDataManager.getSearchableObjectGroups().iterator();
                printToLogFile(pAppsContext, 
                               "Iterating through Search group List");
                while(groups.hasNext())
                {
                        searchGroup = (SearchableObject)groups.next();
                        printToLogFile(pAppsContext, 
                                       "SearchGroup:  Name=" + 
                                       searchGroup.getName() + 
                                       "   DisplayName=" + 
                                       searchGroup.getDisplayName());

                        if(searchGroup.getName().trim().equals(pSearchableObj.trim()))
                        {
                                printToLogFile(pAppsContext, 
                                               pSearchableObj + 
                                               " Searchable Group Object Found.");
                                groupFound = true;
                                break;
                        }
                }

                // Without this reset a miss would return the last group visited, because
                // searchGroup holds each element in turn.
                if(!groupFound)
                {
                        printToLogFile(pAppsContext, 
                                       pSearchableObj + 
                                       " Searchable Group Object NOT FOUND!!!");
                        searchGroup = null;
                }

                printToLogFile(pAppsContext, 
                               "Exit getGroup");

                return searchGroup;
        }

        /**
         * Resolves an id given as text: a non-numeric value makes Integer.parseInt throw
         * NumberFormatException, and an unknown id throws IllegalStateException. It does not
         * initialize MetaDataManager first.
         */
        public static String getSearchableObjNameById(String pSearchableObjectId)
        {
                SearchableObject searchableObj = MetaDataManager.getSearchableObject(Integer.parseInt(pSearchableObjectId));
                if(null == searchableObj)
                {
                        throw new IllegalStateException("Searchable Object not found");
                }
                return searchableObj.getName();
        }


        /**
         * Initializes MetaDataManager before the name lookup, so a load failure surfaces as
         * APPSSEARCH_METADATAMGR_ERROR; the lookup itself then uses the EbsUtil context.
         */
        public static String getSearchableObjIdByName(WebAppsContext pAppsContext, String pSearchableObjectName)
        {
                //Calling MetadataManger to get all the searchable objects
                initializeMetaDataManager(pAppsContext);

                SearchableObject searchableObj = MetaDataManager.getSearchableObject(
                                EbsUtil.getSearchContext(), 
                                pSearchableObjectName);
                return searchableObj.getId();
        }

  /**
   * The sync runs only when pSearchableObject has a null or empty search engine reference;
   * otherwise the method only logs entry and exit.
   */
  private static void synchMetaData(SearchContext pContext, 
                                    Searcher pSearcher, 
                                    SearchableObject pSearchableObject)
  {
          // Synchronizes the metadata when the object has no search engine
          // reference, then checks that the object, or every child of a
          // group, got one.
          final WebAppsContext appsCtx = 
                  (WebAppsContext)pContext.getAppsContext();
          printToLogFile(appsCtx, 
                         "Start: synchMetaData");
          boolean synchRequired = false;

          // The null check comes first, so equals is never called on null.
          if(pSearchableObject.getSearchEngineReference() == null || 
             pSearchableObject.getSearchEngineReference().equals(""))
          {
                  synchRequired = true;
          }

          if(synchRequired)
          {
                  printToLogFile(appsCtx, 
                                 "Calling synchMetaData api");
                  try
                  {
                          SearcherImpl search = (SearcherImpl)pSearcher;
                          // The sync is a static call on SearcherImpl that takes only the context;
                          // any failure becomes APPSSEARCH_NOTCRAWLED for this object.
                          SearcherImpl.synchMetaData(pContext);
                  } //try
                  catch(Exception ex)
                  {
                          printToLogFile(appsCtx, 
                                         ex);
                          oracle.apps.fnd.common.MessageToken[] tokens = 
                  { new MessageToken("SEARCHOBJ", pSearchableObject.getDisplayName()) };
                          throw new OAException("FND", 
                                                "APPSSEARCH_NOTCRAWLED", 
                                                tokens);
                  } //catch

                  printToLogFile(appsCtx, 
                                 "Completed calling synchMetaData api");

                  // Checks the outcome. A group, or an object named "All", passes only if every
                  // child it enumerates now has a reference, and a single object passes only if
                  // its own reference is now non-empty.
                  boolean synchOk = true;
                  // The "All" test uses the object's toString, not getName as in getData.
                  String objectName = pSearchableObject.toString();
                
                  // Example: a single object whose reference is still empty after the sync falls
                  // to the else branch and fails, while a group with an empty reference still
                  // passes this test and is judged by its children.
                  if(pSearchableObject.isGroup() || objectName.equals("All") || 
                     (!pSearchableObject.isGroup() && 
                      pSearchableObject.getSearchEngineReference() != null && 
                      !pSearchableObject.getSearchEngineReference().equals("")))
                  {
                          Enumeration groupObjects = null;
                          // When the string form is "All", no children are enumerated, so
                          // groupObjects stays null, the loop is skipped and the check passes.
                          if(pSearchableObject.isGroup() && !objectName.equals("All"))
                                  groupObjects = 
                                          pSearchableObject.children();
                          // Stops at the first child with a null or empty reference, because
                          // synchOk then turns false.
                          while(groupObjects !=
                                null && groupObjects.hasMoreElements() && 
                                synchOk)
                          {
                                  SearchableObject searchableObj = 
                                          (SearchableObject)groupObjects.nextElement();

                                  if(searchableObj.getSearchEngineReference() == 
                                     null || 
                                     searchableObj.getSearchEngineReference().length() == 
                                     0)
                                  {
                                          synchOk = false;
                                  }
                          }
                  }
                  else
                  {
                          synchOk = false;
                  }

                  // Reached only after a sync, so NOTCRAWLED here means the sync ran without error
                  // but left a reference missing.
                  if(!synchOk)
                  {
                          printToLogFile(appsCtx, 
                                         "******* Search Engine reference for " + 
                                         pSearchableObject.getDisplayName() + 
                                         " found null even" + 
                                         "after call to syncmetadata******");

                          oracle.apps.fnd.common.MessageToken[] tokens = 
                  { new MessageToken("SEARCHOBJ", pSearchableObject.getDisplayName()) };
                          throw new OAException("FND", 
                                                "APPSSEARCH_NOTCRAWLED", 
                                                tokens);
                  } //if
          } //if

          printToLogFile(appsCtx, 
                         "Exit: synchMetaData");
  }

  /**
   * Builds its own SearchContextImpl, separate from the context the caller uses for the search,
   * and initializes MetaDataManager with it. Any Exception, checked or unchecked, is logged and
   * rethrown as APPSSEARCH_METADATAMGR_ERROR carrying the cause's message.
   */
  private static void initializeMetaDataManager(WebAppsContext pAppsContext) {
          printToLogFile(pAppsContext, 
                         "Entered: SearchServerUtil.initializeMetaDataManager ()");
  
          //Initialize the search context.
          SearchContext sc = new SearchContextImpl(pAppsContext);

          try
          {
                  //Initialise the MetaDataManager
                  MetaDataManager.initialize(sc);
          } //try
          catch(Exception ex)
          {
                  printToLogFile(pAppsContext, 
                                 ex);

                  oracle.apps.fnd.common.MessageToken[] tokens = 
          { new MessageToken("ERRORMSG", ex.getMessage()) };
                  throw new OAException("FND", 
                                        "APPSSEARCH_METADATAMGR_ERROR", 
                                        tokens);
          } //catch

          printToLogFile(pAppsContext, 
                         "Exit: SearchServerUtil.initializeMetaDataManager ()");
  }

    
}

/*
 * Runs searches through the search engine's query web service and records each run's outcome on
 * the shared hits metadata (query, page size, hit count, error, time spent). Each search gets the
 * session's service proxy from getUserProxy, which logs in again as the proxy user, acting for the
 * signed-on user, whenever the session reports a timeout. Then it sends the query, the data group
 * of the searchable object, the field filters and the start row of the requested page, and wraps
 * the answer in SesResultHits. synchMetaData is a separate static step that copies engine data
 * group names into the cached searchable objects. doSearch reads those names to restrict a query
 * to one group.
 */
package oracle.apps.fnd.search.ses.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.SearchHits;
import oracle.apps.fnd.search.impl.AbstractSearcher;
import oracle.apps.fnd.search.impl.FieldFilter;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.meta.impl.VOReader;
import oracle.apps.fnd.search.ses.admin.ProxyInfo;
import oracle.apps.fnd.search.ses.admin.SESAdmin;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.search.query.webservice.client.DataGroup;
import oracle.search.query.webservice.client.OracleSearchResult;
import oracle.search.query.webservice.client.OracleSearchService;

/**
 * Searcher that queries the search engine through its query web service. The service endpoint
 * is the FND_SEARCH_SES_URL profile plus the query path; the service is logged in to with the
 * query proxy credentials of the vault, acting for the signed-on user, and the proxy is kept on
 * the session object bound to the search context until the session times out.
 */
public class SearcherImpl extends AbstractSearcher {
    public static final String RCS_ID =
        "$Header: SearcherImpl.java 120.0 2011/03/02 06:58:00 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.ses.impl");

    /**
     * Query session timeout in seconds, read once from the query proxy settings; empty until the
     * first search.
     */
    public static String SESSION_TIMEOUT = "";

    private static final String QUERY_PATH = "/search/query/OracleSearch";
    private static final String NAME_SUFFIX = "FND_SEARCH_NAME_SUFFIX";

    public SearcherImpl() {
    }

    /**
     * Adds a filter on the search field: the hits keep only documents whose field compares with
     * filterItemValue by filterCondition ("equals", "contains", ...). A later filter on the
     * same field replaces the earlier one.
     */
    public void addFilter(String searchField, String filterItemValue, String dataType,
                          String filterCondition) {
        // The map is keyed by field name, so addFilters can replace an existing filter on the same
        // field.
        Map m = new HashMap();
        m.put(searchField, new FieldFilter(searchField, filterItemValue, dataType, filterCondition));
        addFilters(m);
    }

    public SearchHits search(SearchContext srchCtx, String userQuery) throws SearchException {
        return search(srchCtx, userQuery, (Map)null);
    }

    /**
     * Searches the context's searchable object for userQuery. The page and filters come from
     * the hits metadata; searchParams is not read by this engine.
     */
    public SearchHits search(SearchContext srchCtx, String userQuery,
                             Map searchParams) throws SearchException {
        return doSearch(srchCtx, userQuery);
    }

    /**
     * Searches for the query text queryText, as search(srchCtx, queryText). The documents to
     * highlight are marked by the result renderer, not by the engine query, so the last two
     * arguments do not change the query.
     */
    public SearchHits search(SearchContext srchCtx, String queryText,
                             String[] documentsToHighlight,
                             boolean highlightAll) throws SearchException {
        return doSearch(srchCtx, queryText);
    }

    private SearchHits doSearch(SearchContext srchCtx, String queryText) throws SearchException {
        WebAppsContext appsContext = (WebAppsContext)srchCtx.getAppsContext();
        Log log = appsContext.getLog();
        if (log.test(this, Log.PROCEDURE))
            log.write(this, "Start search: " + queryText, Log.PROCEDURE);

        SearchableObject so = srchCtx.getSearchableObject();
        HitsMetaData hmd = getHitsMetaData();
        hmd.setQuery(queryText);
        hmd.setSearchableObject(so);
        hmd.setError(false);
        // With no searchable object the page size falls back to 10.
        int pageSize = (so == null) ? 10 : so.getPageSize();
        hmd.setHitsPerPage(pageSize);
        // Pages are 1-based and anything below 1 counts as page 1. The start row sent to the
        // engine is (page - 1) * pageSize + 1; for example, page 3 with 10 hits per page asks for
        // rows 21 to 30.
        int page = Math.max(1, hmd.getPage());

        long start = System.currentTimeMillis();
        try {
            OracleSearchService proxy = getUserProxy(srchCtx);

            // A null group list leaves the query unrestricted. The query is restricted to one
            // group only when there is an object, it is not the "All" object, and it has a search
            // engine reference.
            String[] groups = null;
            if (so != null && !"All".equals(so.toString()) &&
                so.getSearchEngineReference().length() > 0)
                groups = new String[] { so.getSearchEngineReference() };

            // Each filter becomes a row of { field, operator, value, data type }, the shape the
            // service takes. With no filters the iterator stays null, the loop never runs, and an
            // empty array is sent.
            Map filterMap = hmd.getFilters();
            int count = (filterMap == null) ? 0 : filterMap.size();
            String[][] filters = new String[count][];
            int i = 0;
            for (Iterator it = (count == 0) ? null : filterMap.values().iterator();
                 it != null && it.hasNext(); i++) {
                FieldFilter f = (FieldFilter)it.next();
                filters[i] = new String[] { f.getFieldName(), f.getOperator(),
                                            f.getFieldValue(), f.getDataType() };
            }

            Locale locale = srchCtx.getCurrentLocale();
            // Only the language part of the locale is passed, for example "fr" for fr_CA; the
            // value is null when the context has no locale.
            String lang = (locale == null) ? null : locale.getLanguage();
            OracleSearchResult result =
                proxy.search(queryText, groups, filters, (page - 1) * pageSize + 1, pageSize, lang);
            // The session timestamp is refreshed only after a successful call, so the session
            // timeout is counted from the last search that worked.
            getSession(srchCtx).updateUserTimestamp();

            SesResultHits hits = new SesResultHits(srchCtx, result, hmd);
            // The total is never below the number of hits actually built. An estimate of 0 with 7
            // hits returned records 7.
            hmd.setHits(Math.max(result.getEstimatedHitCount(), hits.getCount()));
            return hits;
        } catch (SearchException e) {
            hmd.setError(true);
            hmd.setErrorMessage(e.getMessage());
            throw e;
        } catch (Exception e) {
            hmd.setError(true);
            hmd.setErrorMessage(e.getMessage());
            if (log.test(this, Log.EXCEPTION))
                log.write(this, "Search failed: " + e, Log.EXCEPTION);
            throw new SearchException(e);
        } finally {
            // The time spent is recorded on success and on failure.
            hmd.setTimeSpent(System.currentTimeMillis() - start);
            if (log.test(this, Log.PROCEDURE))
                log.write(this, "End search", Log.PROCEDURE);
        }
    }

    /**
     * Every search needs a session object bound to the context. Without one, the search fails
     * before any service call is made.
     */
    private static SESSessionObject getSession(SearchContext context) throws SearchException {
        SESSessionObject sessionObj = (SESSessionObject)context.getSession();
        if (sessionObj == null)
            throw new SearchException("No session is bound to the context");
        return sessionObj;
    }

    /**
     * The query service proxy of the context's session, logged in again when the session has
     * timed out.
     */
    private static OracleSearchService getUserProxy(SearchContext context) throws SearchException,
                                                                             SQLException {
        WebAppsContext appsContext = (WebAppsContext)context.getAppsContext();
        SESSessionObject sessionObj = getSession(context);

        ProxyInfo info = null;
        // The proxy settings are read once per class under the class lock to fill SESSION_TIMEOUT.
        // The ProxyInfo read there is kept so that a login in the same call does not read the
        // settings again.
        synchronized (SearcherImpl.class) {
            if (SESSION_TIMEOUT.length() == 0) {
                info = SESAdmin.getQueryProxyInfo(appsContext);
                SESSION_TIMEOUT = String.valueOf(info.getTimeout());
            }
        }

        // A new service is created and logged in only when the session reports a timeout.
        // Otherwise the proxy stored on the session earlier is returned as is.
        if (sessionObj.isUserSessionTimeOut()) {
            if (info == null)
                info = SESAdmin.getQueryProxyInfo(appsContext);
            if (info.getUsername() == null || info.getPassword() == null)
                throw new SearchException("FND_VAULT options FND_SEARCH_USERNAME / FND_SEARCH_PASSWORD not set.");
            OracleSearchService proxy = newService(appsContext);
            // The service keeps its session across calls, so later searches reuse the proxy login
            // instead of logging in each time.
            proxy.setMaintainSession(true);
            proxy.proxyLogin(info.getUsername(), info.getPassword(), appsContext.getUserName());
            sessionObj.setUserProxy(proxy);
            sessionObj.updateUserTimestamp();
        }
        return sessionObj.getUserProxy();
    }

    /**
     * Each call builds a new, not yet logged-in service whose endpoint is the FND_SEARCH_SES_URL
     * profile with QUERY_PATH appended. A missing profile raises an unchecked exception, not a
     * SearchException.
     */
    private static OracleSearchService newService(WebAppsContext appsContext) throws SQLException {
        String sesUrl = SESAdmin.getProfileValue("FND_SEARCH_SES_URL", appsContext);
        if (sesUrl == null)
            throw new RuntimeException("FND profile value FND_SEARCH_SES_URL not set");
        OracleSearchService service = new OracleSearchService();
        service.setSoapURL(sesUrl + QUERY_PATH);
        return service;
    }

    /**
     * Gives every cached searchable object and group that has no search engine reference yet the
     * name of its data group in the engine, and saves the references found. A data group belongs
     * to the object whose display name it carries, after the FND_SEARCH_NAME_SUFFIX suffix
     * (":" + suffix) is cut off.
     */
    public static void synchMetaData(SearchContext pContext) throws SearchException, SQLException {
        WebAppsContext appsContext = (WebAppsContext)pContext.getAppsContext();
        Log log = appsContext.getLog();
        if (log.test(SearcherImpl.class, Log.PROCEDURE))
            log.write(SearcherImpl.class, "Start synchMetaData", Log.PROCEDURE);

        // The data groups are listed on a new service without a proxy login.
        DataGroup[] dataGroups = newService(appsContext).getDataGroups(null);
        String suffix = EbsCommonUtil.getGlobalProfileValue(pContext, NAME_SUFFIX);

        // object name -> data group name
        Map references = new HashMap();
        VOReader reader = new VOReader();
        // Null group names are skipped. If several groups map to the same object name, the last
        // one listed wins.
        for (int i = 0; dataGroups != null && i < dataGroups.length; i++) {
            String groupName = dataGroups[i].getGroupName();
            if (groupName == null)
                continue;
            String displayName = groupName;
            // Text from the last ":" + suffix onward is cut before the name lookup. With suffix
            // "EBS", the group "Orders:EBS" is looked up as "Orders". Groups without that marker
            // are looked up by their full name.
            if (suffix != null && suffix.length() > 0 &&
                displayName.lastIndexOf(":" + suffix) != -1)
                displayName = displayName.substring(0, displayName.lastIndexOf(":" + suffix));
            String objName = reader.getName(displayName);
            if (objName != null && objName.length() > 0)
                references.put(objName, groupName);
        }

        // Both the single objects and the object groups are matched against the same name map.
        List all = new ArrayList();
        Collection objects = MetaDataManager.getSearchObjects();
        all.addAll(objects);
        all.addAll(MetaDataManager.getSearchableObjectGroups());
        for (Iterator it = all.iterator(); it.hasNext(); ) {
            SearchableObject so = (SearchableObject)it.next();
            // Objects that already have a reference are never overwritten. Each object that gains
            // one is saved on its own, right away.
            if (so.getSearchEngineReference().length() > 0)
                continue;
            String ref = (String)references.get(so.getName());
            if (ref == null)
                continue;
            so.setSearchEngineReference(ref);
            MetaDataManager.save(pContext, so);
            if (log.test(SearcherImpl.class, Log.STATEMENT))
                log.write(SearcherImpl.class, "Reference of " + so.getName() + " is " + ref,
                          Log.STATEMENT);
        }

        if (log.test(SearcherImpl.class, Log.PROCEDURE))
            log.write(SearcherImpl.class, "End synchMetaData", Log.PROCEDURE);
    }
}

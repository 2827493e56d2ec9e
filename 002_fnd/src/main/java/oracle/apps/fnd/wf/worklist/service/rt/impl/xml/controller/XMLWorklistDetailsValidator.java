/*
 * Validates worklist operations in the same way. preProcess takes the class of its direct caller
 * and the method name one frame above it. It reflectively calls the matching method here only when
 * that class is WorklistDetails and the method is setPreferredLists or contains searchByFilter or
 * getWorklistSummary. Those methods check list identifiers against the lists available to the
 * session user. They also check sort text against fixed sets of columns and directions, throwing
 * OAExceptions that preProcess turns into DataServiceExceptions with resolved message text.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.controller;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.wf.worklist.service.rt.common.worklist.WorklistDetails;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.worklist.GetLists;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.error.DataServiceException;

public class XMLWorklistDetailsValidator extends XMLController {
    
    public final static String RCS_ID = "$Header: XMLWorklistDetailsValidator.java 120.0.12020000.5 2017/04/25 05:38:07 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * These are the allowed sort columns, compared after each requested column is trimmed and
     * upper-cased.
     */
    String[] _validSortColumns = {"SENT_DATE","BEGIN_DATE","NOTIFICATION_ID","FROM_ROLE"};
    /**
     * These are the allowed direction words, compared after upper-casing, so desc and Descending
     * are both accepted.
     */
    String[] _order = {"ASC","ASCENDING","DESC","DESCENDING"};
    
    public XMLWorklistDetailsValidator() {
        super();
    }

    public void preProcess(final Object[] args) throws Exception {
        StackTraceElement stack[] = (new Throwable()).getStackTrace();
        String className = stack[1].getClassName();
        String operationName = stack[2].getMethodName();
        try {
        // setPreferredLists must match by ignore-case equality, while the other two names only
        // need to appear as substrings. getMethod then looks up the exact name taken from the
        // stack.
        if(className.equalsIgnoreCase(WorklistDetails.class.getName())
            && (operationName.equalsIgnoreCase("setPreferredLists")
                || operationName.indexOf("searchByFilter")!= -1
                || operationName.indexOf("getWorklistSummary")!= -1)) {
                    Method mthd = this.getClass().getMethod(operationName, Object[].class);
                    mthd.invoke(this, new Object[]{args});
        }
        } catch (InvocationTargetException ite) {
            Throwable target = ite.getTargetException();
            if(target instanceof OAException) {
                OAException oaexp = (OAException)target;
                ArrayList lst = Collections.list(oaexp.getMessageTokens());
                MessageToken[] mt = (MessageToken[])(lst.toArray(new MessageToken[lst.size()]));
                String msg = null;
                if(oaexp.getMessageName()!=null)
                    msg = OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)_am.getTransaction(), oaexp.getProductCode(), oaexp.getMessageName(), mt);
                else
                    msg = oaexp.getMessage();
                throw new DataServiceException("VALIDATION_ERROR", msg, oaexp);
            } else {
                Throwable cause = ite.getCause();
                throw new DataServiceException("VALIDATION_ERROR", cause.getMessage(), cause);
            }
        }
    }

    /**
     * The whole argument array is cast to String[], so callers must pass a String array. If the
     * first element is blank after trimming, the preference is empty and all checks are skipped.
     */
    public void setPreferredLists(Object[] args) throws Exception {
        GetLists getLists = new GetLists(_am, _am.getOADBTransaction().getUserId());
        List<GetLists.UserList> userLists = getLists.getAvailableLists();
        String[] listIds = (String[])args;
        if(listIds!=null) {
            //ui will send a blank string if empty list is to be set
            if("".equalsIgnoreCase(listIds[0].trim())) return;
        }
        String listId = null;
        // Each id, trimmed and compared ignoring case, must equal the id of some available list.
        // For example, {"12"," 15"} passes only if the user has lists 12 and 15, and the first
        // unknown id is the one reported.
        for(int i=0;i<listIds.length;i++) {
            boolean found = false;
            for(GetLists.UserList list: userLists) {
                listId = listIds[i];
                if(listId.trim().equalsIgnoreCase(list.getId())) {
                    found = true;
                }
            }
            if(!found) {
                MessageToken[] tok = { new MessageToken("LIST_ID", listIds[i])};
                throw new OAException("FND", "WF_WL_LIST_ID_INVALID", tok);
            }
        }
    }

    /**
     * args[0] holds the list and args[4] the order-by text. A null or blank order-by skips the
     * sort check.
     */
    public void searchByFilter(Object[] args) throws Exception {
        //Validate the list.
        String list = (String)args[0];
        validateList(list);
        //Validate the Order By Sections
        if(args[4]!=null && ("".equalsIgnoreCase(args[4].toString().trim()) == false)) {
            String orderBy = (String)args[4];
            validatSortOrder(orderBy);
        }
    }

    /**
     * params[0] holds the list and params[1] the sort text. A null or blank sort text skips the
     * check, as in searchByFilter.
     */
    public void getWorklistSummary(Object[] params) throws Exception {
        String list = (String)params[0];
        validateList(list);
        if(params[1]!=null && ("".equalsIgnoreCase(params[1].toString().trim()) == false)) {
            String sortOrder = (String)params[1];
            validatSortOrder(sortOrder);
        }
    }

    private void validateList(String list) throws Exception{
        GetLists getLists = null;
        GetLists.UserList listObj = null;
        /* A numeric value is looked up as a list id, with -1 signifying all.
         * Any other value is looked up as a list key.
         */
        if(list.matches("[+-]?\\d*(\\.\\d+)?")) {
            if("-1".equalsIgnoreCase(list)) return;
            getLists = new GetLists(_am, _am.getOADBTransaction().getUserId());
            listObj = getLists.getList(list);
        } else {
            getLists = new GetLists(_am, _am.getOADBTransaction().getUserId());
            listObj = getLists.getListbyKey(list);
        }
        // A null from either lookup means the session user has no such list.
        if(listObj == null) {
            MessageToken[] tok = { new MessageToken("LIST_VALUE", list)};
            throw new OAException("FND", "WF_WL_LIST_INVALID", tok);
        }
    }
    
    private void validatSortOrder(String sortOrder) throws Exception {
        // The text is split on single spaces. The first piece is a comma-separated column list and
        // the second, if present, is the direction; pieces after the second are not read. For
        // example, "sent_date,from_role desc" gives columns SENT_DATE and FROM_ROLE with direction
        // DESC, and all three are accepted.
        String[] s = sortOrder.trim().split(" "); //comma separated columns, then an optional order
        if(s.length>1) {
            if(!Arrays.asList(_order).contains(s[1].trim().toUpperCase())) {
                MessageToken[] tok = { new MessageToken("ORDER", s[1])};
                throw new OAException("FND", "WF_WL_SORT_ORDER_INVALID", tok);
            }
      }
      List<String> lst = Arrays.asList(_validSortColumns);
      // Each comma-separated column is trimmed and upper-cased before the lookup. The first one
      // not in the allowed set is reported as written.
      String[] criteria = s[0].split(",");
        for(int i=0;i<criteria.length;i++) {
            if(!lst.contains(criteria[i].trim().toUpperCase())) {
                MessageToken[] tok = { new MessageToken("CRITERIA", criteria[i])};
                throw new OAException("FND", "WF_WL_SORT_CRITERIA_INVALID", tok);
            }
        }
    }
}

package oracle.apps.fnd.framework.personalization;

import com.sun.java.util.collections.HashMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.adf.mds.Constants;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.webui.LafPageBarCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;

/**
 * Personalization Event.
 * This object represents an Personalization Event in transient mode.
 */
public final class P13NEvent implements Externalizable
{
  /**
   * Recorded when the class loads, so the version registers as soon as any event code is touched.
   */
  public static final String RCS_ID = "$Header: P13NEvent.java 120.1 2005/06/02 08:47:44 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Event Type: View - Create
   */
  public static final String CREATE = "create";
  
  /**
   * Event Type: View - Update
   */
  public static final String UPDATE = "update";

  /**
   * Event Type: View - Create/Update
   * The event handler must determine whether a CREATE or UPDATE action is needed.
   */
  public static final String EDIT = "edit";
  
  /**
   * Event Type: Personalize
   */
  public static final String PERSONALIZE = "personalize";
  
  /**
   * Event Type: Reorder
   */
  public static final String REORDER = "reorder";
  
  /**
   * Event Type: Delete
   */
  public static final String DELETE = "delete";
  
  /**
   * Event Type: Create/Update/Delete End-User Views List in Main Edit Page
   */
  public static final String EDIT_END_USER_VIEWS = "endUserVeiws";

  /**
   * Event Type: Launch configuration flow by way of the LAF Customization URL.
   */
  public static final String LAF = "laf";

  /**
   * Mapping of Personalization Event implementors by type.
   * <PRE>
   * type               URLs
   * =====================================================================
   * edit               {@link #editPage}
   * personalize        {@link #personalizePage}
   * reorder            {@link #reorderPage}
   * create             {@link #createPage}
   * update             {@link #updatePage}
   * delete             {@link #deletePage}
   * endUserViews       {@link #endUserViewsPage}
   * </PRE>
   * 
   * <b>Note:</b> Only the URL part is used here. Each event has a type and comes
   * along with all of its required parameters encoded in the request.
   * 
   */
  static String editPage = "/oracle/apps/fnd/framework/personalization/webui/MainEditPG";
  static String personalizePage = "/oracle/apps/fnd/framework/personalization/webui/PersonalizePG";
  static String reorderPage = "/oracle/apps/fnd/framework/personalization/webui/ReorderPG";
  static String createPage = "/oracle/apps/fnd/framework/personalization/webui/CreatePG";
  /**
   * CREATE and UPDATE open the same page; the event type sent in the URI tells them apart.
   */
  static String updatePage = "/oracle/apps/fnd/framework/personalization/webui/CreatePG";
  static String deletePage = "/oracle/apps/fnd/framework/personalization/webui/DeletePG";
  static String endUserViewsPage = "/oracle/apps/fnd/framework/personalization/webui/ViewsListPG";
  
  /**
   * Seven entries fit in the initial capacity of ten.
   */
  private static HashMap pageMap = new HashMap(10);
  
  /**
   * Runs at class load, before any validate call can consult the map. LAF gets no entry, so
   * validate and the page-context constructor reject it; it is handled only by toExternalToolURI.
   */
  static 
  {
    pageMap.put(EDIT, editPage);
    pageMap.put(PERSONALIZE, personalizePage);
    pageMap.put(REORDER, reorderPage);
    pageMap.put(CREATE, createPage);
    pageMap.put(UPDATE, updatePage);
    pageMap.put(DELETE, deletePage);
    pageMap.put(EDIT_END_USER_VIEWS, endUserViewsPage);
  }

  /**
   * Unique Event ID
   */ 
  private String id;
  
  /**
   * Event Type (as identified by one of the static types defined above)
   */
  private String type;

  /**
   * Component Reference.
   * This is needed because users may initiate the personalization process
   * from somwhere in the middle of an oaf page. Inorder to restore the context
   * in cases the entire page hierarchy is relying on transient variables (instead of 
   * relying on DO), the currentPath of the area reflecting the current context is needed.
   * For instance, consider the following category tree:
   * <PRE>
   * a
   *   b
   *     c
   *       d
   *       e
   *     f
   * g
   * </PRE>
   * in case an end-user happens to initiate personalization from the item d and 
   * the page contains an element reference associated with item d (path: a/b/c/d), 
   * this will determine the initial set of categories selected for this element before
   * the end-user context is actually initialized. Upon committing his changes and before
   * returning to the original page, the property layer will be updated with all changes and
   * the associated DO will be corrected accordingly.
   */
  private String reference;
  
  /**
   * The name of the grouping category (i.e., ViewObjectImpl attribute name)
   * which will contain the personalized-attributes.
   */
  private String groupingName;
  
  /**
   * Source Page.
   * This is where the user was while initiating the personalization process.
   */
  private String returnPage;
  
  /**
   * Source Page.
   * This is where the user was while initiating the personalization process.
   * This is needed because the value may also contain a parent/embedded page context (PPR)
   */
  private String returnPage1;
  
  /**
   * Default configuration workflow main page.
   */
  static String defaultReturnPage = "/oracle/apps/fnd/framework/personalization/webui/MainPG";
  
  /**
   * The default grouping category name is expected to be the default 
   * page contents attribute name.
   * @see Constants#CONTENTS
   */
  static String defaultGroupingName = Constants.CONTENTS.getAttributeName();

  /*
   * Global keys:
   */
  private static final String RETURN_ACK_ID_KEY = "p13nevtaid";
  /**
   * These names are shared by toQueryString, toMap, _toURI and the page-context constructor.
   * Renaming one breaks the reading of URLs built with the old name.
   */
  private static final String EVENT_RETURN_PAGE_KEY = "p13nevtpg";
  private static final String EVENT_RETURN_PAGE1_KEY = "p13nevtpg1";
  private static final String EVENT_ID_KEY = "p13nevtid";
  private static final String EVENT_TYPE_KEY = "p13nevttp";
  private static final String ACTION_LOCAL_REF_KEY = "perzActLref";
  private static final String ACTION_GROUPING_KEY = "perzActGP";
 
  /**
   * Required by Externalizable; readExternal fills the fields afterwards.
   */
  public P13NEvent() {}
  
  /**
   * Process creation of a new personalization event.
   * 
   * @param id the event identifier (<b>Note:</b> this must be unique per session)
   * @param type the event type
   * @param reference the local reference which indicates the level from where the event is initiated
   * the local reference normally points to an element under the area tree.
   */
  public P13NEvent(String id, String type, String reference) {
    // Checks run before any field is set, so a bad argument leaves no partly built event.
    validate(id, type, reference);
    
    this.id = id;
    this.type = type;
    this.reference = reference;
  }
  
  private static void validate(String id, String type, String reference) {
    if (id == null)
      throw new IllegalArgumentException("Invalid event ID: null.");
      
    // An ID of only whitespace counts as empty and is rejected.
    if (id.trim().length()==0)
      throw new IllegalArgumentException("Invalid event ID: ID cannot be empty.");

    // A null type and LAF both fail here, because neither is a key in pageMap.
    if (!pageMap.containsKey(type))
      throw new IllegalArgumentException("Invalid event type: " + type);

    // Only null is rejected; an empty reference is accepted.
    if (reference==null) {
      throw new IllegalArgumentException("Invalid reference: null.");
    }
  }
  
  /**
   * Process creation of a new personalization event.
   * 
   * @param id the event identifier (<b>Note:</b> this must be unique per session)
   * @param type the event type
   * @param reference the local reference which indicates the level from where the event is initiated
   * @param groupingName the name of the attribute to group all personalized attributes under
   * @param returnPage the page that should initiate the process.
   * @param returnPage1 the optional secondary return page.
   */
  public P13NEvent(String id, String type, String reference, String groupingName,
    String returnPage, String returnPage1) {
    
    // Only id, type and reference are checked. The other three are optional and stored as given,
    // nulls included.
    this(id, type, reference);
    
    // save parameters
    this.groupingName = groupingName;
    this.returnPage = returnPage;
    this.returnPage1 = returnPage1;
  }

  /**
   * Retrieve a persisted Personalization Event from the page context.
   * 
   * @param pageContext the current request's page context
   * 
   */
  public P13NEvent(OAPageContext pageContext) {
    // A missing or blank ID means the request carries no event, so construction fails instead of
    // yielding an empty event.
    id = pageContext.getParameter(EVENT_ID_KEY);
    if (id==null || id.trim().length()==0) {
      // the page context contains no personalization event
      throw new IllegalArgumentException("The page context contains no personalization event.");
    }
    
    type = pageContext.getParameter(EVENT_TYPE_KEY);
    if (!pageMap.containsKey(type)) {
      throw new IllegalArgumentException("The event has an invalid type: " + type);
    }

    // Unlike the three-argument constructor, a missing or blank reference yields null here rather
    // than an exception.
    reference = process(pageContext.getParameter(ACTION_LOCAL_REF_KEY));
    groupingName = process(pageContext.getParameter(ACTION_GROUPING_KEY));
    returnPage = process(pageContext.getParameter(EVENT_RETURN_PAGE_KEY));
    returnPage1 = process(pageContext.getParameter(EVENT_RETURN_PAGE1_KEY));
  }
  
  /**
   * Trims and maps blank to null: " MainPG " gives "MainPG", and "   " gives null.
   */
  private static String process(String parameter) {
    
    if (parameter == null)
      return null;
      
    parameter = parameter.trim();
    return (parameter.length()==0) ? null : parameter;
  }

  // public accessors:
  
  /**
   * @return the unique event identifier
   */
  public String getID() {
    return id;
  }
  
  /**
   * @return the event type.
   */
  public String getType() {
    return type;
  }
  
  /**
   * @return the event reference
   */
  public String getReference() {
    return reference;
  }

  /**
   * Returns the name of the attribute that is unique to this instance.
   * This attribute can be used to store page/region specific
   * properties.
   * 
   * @return the name of the attribute that is unique to this instance.
   */
  public String getGroupingName() {
    return groupingName;
  }
  
  /**
   * @see #getGroupingName
   */
  public void setGroupingName(String groupingName) {
    this.groupingName = groupingName;
  }

  /**
   * @return the event return page (i.e., source page identifier)
   */
  public String getReturnPage() {
    return returnPage;
  }
  
  /**
   * @return the event return page (i.e., source page identifier)
   */
  public String getReturnPage1() {
    return returnPage1;
  }

  public void setReturnPage(String page) {
    returnPage = page;
  }

  public void setReturnPage1(String page1) {
    returnPage1 = page1;
  }

  // methods:

  /**
   * Return the query string 
   * 
   * @param context the page context
   */
  StringBuffer toQueryString(OAPageContext context) {
    StringBuffer query = new StringBuffer(256);

    // Each value goes through OAUrl.encode so that '&' or '=' inside it cannot split or merge the
    // name=value pairs.
    query.append(EVENT_ID_KEY).append("=").append(OAUrl.encode(context, id));
    query.append("&").append(EVENT_TYPE_KEY).append("=")
      .append(OAUrl.encode(context, type));
    
    query.append("&").append(ACTION_LOCAL_REF_KEY).append("=")
      .append(OAUrl.encode(context, reference));

    // Optional values are written only when non-null. The page-context constructor reads an absent
    // key as null, so null survives the round trip.
    if (returnPage != null) {
      query.append("&").append(EVENT_RETURN_PAGE_KEY).append("=")
        .append(OAUrl.encode(context, returnPage));
    }

    if (returnPage1 != null) {
      query.append("&").append(EVENT_RETURN_PAGE1_KEY).append("=")
        .append(OAUrl.encode(context, returnPage1));
    }
    
    if (groupingName != null)
    {
      query.append("&").append(ACTION_GROUPING_KEY).append("=")
          .append(OAUrl.encode(context, groupingName));      
    }
    return query;
  }
  
  /**
   * Returns this event's public members in a map.
   */
  HashMap toMap() {
    // Unset fields are stored as null entries; the keys match the request parameter names.
    HashMap events = new HashMap(10);

    events.put(EVENT_RETURN_PAGE_KEY, returnPage);
    events.put(EVENT_RETURN_PAGE1_KEY, returnPage1);

    events.put(EVENT_ID_KEY, id);
    events.put(EVENT_TYPE_KEY, type);
    
    events.put(ACTION_LOCAL_REF_KEY, reference);
    events.put(ACTION_GROUPING_KEY, groupingName);
    
    return events;
  }
  
  /**
   * Pairs with getAcknowledgementID, which reads the same key from the request.
   */
  public HashMap getAcknowledgement() {
    HashMap acknowledgement = new HashMap(1);
    acknowledgement.put(RETURN_ACK_ID_KEY, id);
    
    return acknowledgement;
  }
  
  public static String getAcknowledgementID(OAPageContext pageContext) {
    return pageContext.getParameter(RETURN_ACK_ID_KEY);
  }
  
  public static String getAcknowledgementIDKey() {
    return RETURN_ACK_ID_KEY;
  }
  
  /**
   * Generate the URI associated with this event.
   * 
   * @param pageContext he current request page context
   * @return the URI associated with this event
   */
  public String toURI(OAPageContext pageContext) {
    // Uses the fields as they stand, without calling validate.
    return _toURI(pageContext, id, type, reference, groupingName, returnPage, returnPage1);
  }
  
  public static String toURI(
    OAPageContext pageContext,
    String id,
    String type,
    String reference,
    String groupingName,
    String returnPage,
    String returnPage1
  ) {
    // Validates first, so an unmapped type or a null reference throws IllegalArgumentException
    // before any URI text is built.
    validate(id, type, reference);
    return _toURI(pageContext, id, type, reference, groupingName, returnPage, returnPage1);
  }

  public static String toExternalToolURI(
    OAPageContext pageContext,
    String id,
    String type,
    String reference,
    String groupingName,
    String returnPage,
    String returnPage1
  ) {
    // Only the ID is checked; type, reference and groupingName do not go through validate here.
    if (id == null)
      throw new IllegalArgumentException("Invalid event ID: null.");

    // Only LAF is accepted; every type in pageMap takes this method's exception branch.
    if (LAF.equals(type)) // External Config Workflows
    {
      String returnURL = null;

      // With returnPage1 "/x/ReturnPG" and id "e1", this gives the application JSP followed by
      // "?page=/x/ReturnPG&p13nevtaid=e1". These values are concatenated without OAUrl.encode.
      if (returnPage1 != null)
        returnURL = pageContext.getApplicationJSP() + "?page=" + returnPage1 + "&" + P13NEvent.getAcknowledgementIDKey() + "=" + id;
      else
        returnURL = pageContext.getCurrentUrlForRedirect();

      // Create the LAF customize URL
      return LafPageBarCO.createLafUri(pageContext, returnPage, returnURL);
    }
    else
      throw new IllegalArgumentException("Unsupported external event type: " + type);
  }
  
  private static String _toURI(
    OAPageContext pageContext,
    String id,
    String type,
    String reference,
    String groupingName,
    String returnPage,
    String returnPage1
  ) {
    StringBuffer uri = new StringBuffer(512);

    // Append destination page:
    uri.append(pageContext.getApplicationJSP());
    // The destination page is looked up from the type. On the static path, validate has already
    // ensured that the type is mapped.
    uri.append("?page=").append(OAUrl.encode(pageContext, (String)pageMap.get(type)));

    // initialize event parameters:
    uri.append("&").append(EVENT_ID_KEY).append("=");
    uri.append(OAUrl.encode(pageContext, id));
    uri.append("&").append(ACTION_LOCAL_REF_KEY).append("=");
    uri.append(OAUrl.encode(pageContext, reference));

    if (groupingName != null)
    {
      uri.append("&");
      uri.append(ACTION_GROUPING_KEY).append("=");
      uri.append(OAUrl.encode(pageContext, groupingName));
    }
    
    if (returnPage != null) {
      uri.append("&");
      uri.append(EVENT_RETURN_PAGE_KEY).append("=");
      uri.append(OAUrl.encode(pageContext, returnPage));
    }
    
    if (returnPage1 != null) {
      uri.append("&");
      uri.append(EVENT_RETURN_PAGE1_KEY).append("=");
      uri.append(OAUrl.encode(pageContext, returnPage1));
    }
    
    // The type is always the last parameter, and only non-null optional values appear before it.
    uri.append("&");
    uri.append(EVENT_TYPE_KEY).append("=");
    uri.append(OAUrl.encode(pageContext, type));

    return uri.toString();
  }
  
  /* Externalizable Implementation */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Field order is the wire format; readExternal must read the same six values in the same
    // order.
    out.writeObject(id);
    out.writeObject(type);
    out.writeObject(reference);
    out.writeObject(groupingName);
    out.writeObject(returnPage);
    out.writeObject(returnPage1);
  }
  
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // Mirrors writeExternal field by field; changing either side alone shifts every later value.
    id = (String)in.readObject();
    type = (String)in.readObject(); 
    reference = (String)in.readObject(); 
    groupingName = (String)in.readObject();
    returnPage = (String)in.readObject(); 
    returnPage1 = (String)in.readObject();
  }
}

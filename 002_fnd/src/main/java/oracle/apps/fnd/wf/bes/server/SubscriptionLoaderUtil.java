package oracle.apps.fnd.wf.bes.server;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.WorkflowContext;

class SubscriptionLoaderUtil {
  public static final String RCS_ID = "$Header: SubscriptionLoaderUtil.java 120.4 2006/04/19 16:27:20 rroe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

  private final static String CLASS_PREFIX =
    SubscriptionLoaderUtil.class.getName() + ".";

 /**
  * Used to merge two list of subscriptions into one list.
  *
  * @param a the first sorted subscription list
  * @param b the second sorted subscription list
  * @return one sorted list containing all the items of a and b
  */
  static ArrayList merge(ArrayList a, ArrayList b) {

    // Returns one of the inputs itself, not a new list, when the other is null or empty. If both
    // are empty, the result may be null.
    if (b == null || b.size() == 0)
      return a;
    if (a == null || a.size() == 0)
      return b;

    ArrayList c = new ArrayList();
    int x = 0;
    int y = 0;
    int m = a.size();
    int n = b.size();

    // Two-way merge by phase; on ties it takes from a first. For example, a phases [10,50] and b
    // phases [10,30] give a10, b10, b30, a50.
    while (x < m && y < n) {
      if (((Subscription)a.get(x)).getPhase() <=
          ((Subscription)b.get(y)).getPhase()) {
        c.add(a.get(x++));
      } else {
        c.add(b.get(y++));
      }
    }
    // When the loop ends only one list can have leftovers, and those are appended in order.
    if (x < m) {
      return addToList(c, a, x);
    } else {
      return addToList(c, b, y);
    }
  }

 /**
  * Used to add subscriptions from b to a starting at position x;
  *
  * @param a the list to which to add the elements
  * @param b the list that contains subscriptions to be added
  * @param x the starting point of b
  * @return sorted list containing all the items of a and b
  */
  static ArrayList addToList(ArrayList a, ArrayList b, int x) {
    // Appends in place to a and returns that same list.
    int n = b.size();
    while (x < n) {
      a.add(b.get(x++));
    }
    return a;
  }

/**
 * Used to return a single subscription as requested by the guid
 *
 * @param complete the complete list of subscriptions available
 * @param guid the GUID of the subscription to return
 * @return the subscription or null if not found
 */
  static Subscription filterBySubscription(ArrayList complete,  String guid) {

    if (complete == null)
      return null;

    Iterator i = complete.iterator();
    Subscription subscription;

    while (i.hasNext()) {
      subscription = (Subscription)i.next();
      // First match wins. A null guid matches nothing, so the result is null.
      if (subscription.getGUID().equals(guid)) {
        return subscription;
      }
    }
    return null;
  }

/**
 * Used to return the subscriptions of the given source type whose source
 * agent matches the given agent (or that have no source agent).
 *
 * @param complete the complete list of subscriptions available
 * @param guid the subscriptions GUID
 * @param sourceType the source type to keep
 * @param agentGuid the source agent GUID to match; ignored when empty
 * @return the filtered list
 */

static ArrayList filterForDispatch(ArrayList complete,
                                   String guid, String sourceType, String agentGuid) {

    if (complete == null)
      return new ArrayList();

    ArrayList filtered = new ArrayList();
    Iterator i = complete.iterator();
    String ag = null;
    Subscription subscription;

    while (i.hasNext()) {
      subscription = (Subscription)i.next();

      // The source type must match exactly.
      if (subscription.getSourceType().equals(sourceType)) {
        // A subscription is kept when no agent is given, when it has no source agent of its own,
        // or when the agents are equal.
        if (agentGuid == null || agentGuid.length() < 1 ||
            (ag = subscription.getSourceAgentGUID()) == null ||
            (ag != null && ag.equals(agentGuid))) {
          filtered.add(subscription);
        }
      }
    }
    return filtered;
  }

/**
 * Logs the given subscriptions and returns the list unchanged.
 */
static ArrayList logSubscriptionList(WorkflowContext context,
                                     String eventName, ArrayList a) {
  // a must not be null. The same list is returned so callers can log and return in one step.
  context.getLog().write(CLASS_PREFIX + "logSubscriptionList",
    "returning " + Integer.toString(a.size()) + " subscriptions for " +
      eventName, Log.STATEMENT);
  for (int x = 0; x < a.size(); x++) {
    context.getLog().write(CLASS_PREFIX + "logSubscriptionList",
      "Subscription " + Integer.toString(x+1) + "= " + ((Subscription)a.get(x)).toString(),
      Log.STATEMENT);
  }

  return a;
}
}

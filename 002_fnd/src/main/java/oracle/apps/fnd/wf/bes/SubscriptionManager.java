/*
 * Keeps a list of Subscription objects that several threads can share. The add, remove and
 * contains methods lock the manager, and getMatchingSubscriptions copies the matching entries
 * under the same lock.
 */
package oracle.apps.fnd.wf.bes;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

public class SubscriptionManager {
    public final static String RCS_ID =
            "$Header: SubscriptionManager.java 120.1 2005/05/23 21:44:10 dlane ship $";
    public final static boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.wf.bes");

    //Data Structure to hold subscriptions
    private ArrayList subscriptions = new ArrayList();

    SubscriptionManager() {
    }

    public synchronized void addSubscription(Subscription subscription) {
        // Duplicates are allowed, and removeSubscription drops only the first equal entry.
        subscriptions.add(subscription);
    }

    public synchronized void removeSubscription(Subscription subscription) {
        subscriptions.remove(subscription);
    }

    public synchronized boolean containsSubscription(Subscription subscription) {
        return subscriptions.contains(subscription);
    }

    // Return subscriptions for a given selector.
    Subscription[] getMatchingSubscriptions(String selector) {
        ArrayList s = new ArrayList();
        // The lock covers only the scan. The returned array is a fresh snapshot that later adds or
        // removes do not change, and an empty array is returned when nothing matches.
        synchronized (this) {
            for (int i = 0; i < this.subscriptions.size(); i++) {
                Subscription b = (Subscription)subscriptions.get(i);
                if (b.matches(selector)) {
                    s.add(b);
                }
            }
        }
        Subscription[] array;
        array = (Subscription[])s.toArray(new Subscription[0]);
        return array;
    }
}

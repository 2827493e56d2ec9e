package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Pairs a selector string with the listener to notify when an event's selector matches it exactly.
 */
public class Subscription {
    public final static String RCS_ID =
            "$Header: Subscription.java 120.0 2005/05/07 11:33:41 cbuilder ship $";
    public final static boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.wf.bes");

    //The selection criteria that determines what events will be accepted
    private String selector;

    //the Listener to notify when an event matches the selection criteria
    private BusinessEventListener listener;

    //Subscription run synchronously
    private boolean synchronous;

    //Subscription phase
    private int phase;

    //Constructor
    public Subscription(String selector, BusinessEventListener blistener) {
        this.selector = selector;
        this.listener = blistener;
    }

    //This methods returns the selection criteria that is used to determine
    //what events will pass this filter
    public String getSelector() {
        return this.selector;
    }

    //This method returns the BusinessEventListener attached to this subscription
    public BusinessEventListener getBusinessEventListener() {
        return this.listener;
    }

    //Checks if a subscription is synchronous or asynchronous
    private boolean isSynchronous () {
        return this.synchronous;
    }

    //This method returns the phase of this subscription
    private int getPhase () {
        return this.phase;
    }

    //Checks whether the given selector equals this subscription's selector
    boolean matches(String selector) {
        // Exact, case-sensitive comparison, so a null argument never matches. A subscription built
        // with a null selector throws NullPointerException here.
        return this.selector.equals(selector);
    }

}

package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This view object implementation class is used for representing the user interface choice
 * i.e. Enterprise Search or Ebusiness Suite Search.
 *
 **/

public class AppsSearchResultUIChoiceVOImpl extends OAViewObjectImpl {
    /**
     * This ID is not recorded with VersionInfo, and the class adds nothing beyond
     * OAViewObjectImpl.
     */
    public static final String RCS_ID = "$Header: AppsSearchResultUIChoiceVOImpl.java 120.1 2011/03/02 10:25:44 dev1 noship $";

    public AppsSearchResultUIChoiceVOImpl() {
    }



}

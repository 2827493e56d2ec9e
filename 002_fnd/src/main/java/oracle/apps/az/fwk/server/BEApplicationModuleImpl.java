/*
 * Keeps the view instances that make up a business entity module as a list of names in the order
 * they were added, with no duplicates, plus a flag telling loads whether to commit although rows
 * raised warnings. launchTester is a command line check that creates a module class by name and
 * prints its list.
 */
package oracle.apps.az.fwk.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module of business entities: names the view objects that make up its entities
 * and how it commits.
 */
public class BEApplicationModuleImpl extends OAApplicationModuleImpl {

    private final List mVOs = new ArrayList();
    private boolean mCommitWithWarnings;

    public BEApplicationModuleImpl() {
    }

    /**
     * Adds the view object instance to the entities the module loads, in load order.
     */
    public void addVO(String voInstanceName) {
        // A repeated name keeps its first position, so the load order is set by the first addVO of
        // each view.
        if (!mVOs.contains(voInstanceName))
            mVOs.add(voInstanceName);
    }

    public List getVONames() {
        // The read-only view still reflects later addVO calls, because it wraps the live list.
        return Collections.unmodifiableList(mVOs);
    }

    /** Whether loads commit although rows raised warnings. */
    public void setCommitWithWarnings(boolean flag) {
        mCommitWithWarnings = flag;
    }

    public boolean isCommitWithWarnings() {
        return mCommitWithWarnings;
    }

    /**
     * Command line check of a module: creates the module of the package named by the
     * configuration (e.g. "CategoriesAMLocal" -> CategoriesAMImpl) and lists its entity views.
     */
    public static void launchTester(String packageName, String configName) {
        // Strips the 5-character "Local" suffix, so "CategoriesAMLocal" in package p loads class
        // "p.CategoriesAMImpl".
        String am = configName.endsWith("Local") ? configName.substring(0, configName.length() - 5) : configName;
        try {
            BEApplicationModuleImpl module =
                (BEApplicationModuleImpl) Class.forName(packageName + "." + am + "Impl").newInstance();
            System.out.println(packageName + "." + am + ": " + module.getVONames());
        } catch (Exception e) {
            System.err.println("Cannot create " + packageName + "." + am + ": " + e);
        }
    }
}

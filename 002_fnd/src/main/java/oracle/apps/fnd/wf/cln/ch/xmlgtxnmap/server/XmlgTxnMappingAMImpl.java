/*
 * Application module that gives clients typed access to nine view objects: the mapping view
 * object, the foreign-key validation view object and six lookup view objects. Each getter finds
 * its instance by name and casts it to its implementation class. Changes made through any of these
 * view objects share the module's single database transaction, and commitTransaction and
 * rollbackTransaction end that transaction as a whole.
 */
package oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.wf.cln.ch.server.ClnCHAppIdVOImpl;
import oracle.apps.fnd.wf.cln.ch.server.ClnCHCollabTypeVOImpl;
import oracle.apps.fnd.wf.cln.ch.server.ClnCHDocDirVOImpl;
import oracle.apps.fnd.wf.cln.ch.server.ClnCHDocTypeVOImpl;
import oracle.apps.fnd.wf.cln.ch.server.ClnCHXmlgTxnSubtypeVOImpl;
import oracle.apps.fnd.wf.cln.ch.server.ClnCHXmlgTxnTypeVOImpl;

public class XmlgTxnMappingAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: XmlgTxnMappingAMImpl.java 120.0 2005/10/06 20:06:07 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.server");

/**
 * This is the default constructor (do not remove)
 */
  public XmlgTxnMappingAMImpl()
  {
  }

    public XmlgTxnMappingVOImpl getXmlgTxnMappingVO() {
        // The cast raises ClassCastException if the instance registered under this name is of
        // another class, so the name and the class must be changed together.
        return (XmlgTxnMappingVOImpl)findViewObject("XmlgTxnMappingVO");
    }

    /**
     * Starts the framework's tester on the local configuration named here, so the module can be
     * tried without the full application.
     */
    public static void main (String[] args) {
    launchTester("oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.server",
                 "XmlgTxnMappingAMLocal");
    }

    /**
     * Commits every pending change in the transaction, including rows inserted or removed through
     * XmlgTxnMappingVOImpl; posting those rows runs the entity's doDML, so a duplicate mapping
     * surfaces here as a row validation exception.
     */
    public void commitTransaction(){
        getDBTransaction().commit();
    }

    /**
     * Discards all pending changes in the transaction, whichever view object made them.
     */
    public void rollbackTransaction(){
        getDBTransaction().rollback();
    }

    public XmlgTxnForeignKeyValidationVOImpl getXmlgTxnForeignKeyValidationVO() {
        return (XmlgTxnForeignKeyValidationVOImpl)findViewObject("XmlgTxnForeignKeyValidationVO");
    }

    public ClnCHXmlgTxnTypeVOImpl getClnCHXmlgTxnTypeVO() {
        return (ClnCHXmlgTxnTypeVOImpl)findViewObject("ClnCHXmlgTxnTypeVO");
    }

    public ClnCHXmlgTxnSubtypeVOImpl getClnCHXmlgTxnSubtypeVO() {
        return (ClnCHXmlgTxnSubtypeVOImpl)findViewObject("ClnCHXmlgTxnSubtypeVO");
    }

    public ClnCHDocDirVOImpl getClnCHDocDirVO() {
        return (ClnCHDocDirVOImpl)findViewObject("ClnCHDocDirVO");
    }

    public ClnCHAppIdVOImpl getClnCHAppIdVO() {
        return (ClnCHAppIdVOImpl)findViewObject("ClnCHAppIdVO");
    }

    public ClnCHDocTypeVOImpl getClnCHDocTypeVO() {
        return (ClnCHDocTypeVOImpl)findViewObject("ClnCHDocTypeVO");
    }

    public ClnCHCollabTypeVOImpl getClnCHCollabTypeVO() {
        return (ClnCHCollabTypeVOImpl)findViewObject("ClnCHCollabTypeVO");
    }
}

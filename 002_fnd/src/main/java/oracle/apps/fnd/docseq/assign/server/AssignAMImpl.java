package oracle.apps.fnd.docseq.assign.server;

import oracle.apps.az.fwk.server.BEApplicationModuleImpl;
import oracle.apps.fnd.common.VersionInfo;

/*
** The AM is the top level master object in the BE
** It holds all the VOs. It acts as a transaction
** manager when there are multiple VOs with a commit.
*/
public class AssignAMImpl extends BEApplicationModuleImpl
{


  // Revision string

    public final static String RCS_ID="$Header: AssignAMImpl.java 120.0 2005/05/07 12:46:42 builduser noship $";
    /**
     * Evaluated when the class is loaded, so the revision is recorded on first use.
     */
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.assign.server");

/*!
 ** Constructor
 ** This needs to add any VOs that want to participate in txn management
 */
    public AssignAMImpl()
    {
        super();

        // Only AssignVO is registered here; the three Validate VOs are found by name but not
        // added.
        addVO("AssignVO");
        setCommitWithWarnings(true);

    }

    /**
     ** Launches the tester for this application module
     */
    public static void main (String[] args)
    {
        launchTester("oracle.apps.fnd.docseq.assign.server", "AssignAMLocal");
    }


    /**
     * Each getter casts what findViewObject returns for that name, so the instance name must
     * match.
     */
    public AssignVOImpl getAssignVO()
     { return (AssignVOImpl)findViewObject("AssignVO"); }


    public ValidateAppIdVOImpl getValidateAppIdVO()
     { return (ValidateAppIdVOImpl)findViewObject("ValidateAppIdVO");}

    public ValidateDocSeqIdVOImpl getValidateDocSeqIdVO()
     { return (ValidateDocSeqIdVOImpl)findViewObject("ValidateDocSeqIdVO");}

    public ValidateSobIdVOImpl getValidateSOBIdVO()
     { return (ValidateSobIdVOImpl)findViewObject("ValidateSOBIdVO");}

    }

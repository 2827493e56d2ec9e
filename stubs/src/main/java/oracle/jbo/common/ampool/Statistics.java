// Stand-in for the outside class oracle.jbo.common.ampool.Statistics: only the members this project uses; plain bodies.
package oracle.jbo.common.ampool;

public class Statistics {
    public Object mAvailableResourceCount;
    public Object mAvgNumOfAvailableInstances;
    public Object mAvgNumOfInstances;
    public Object mAvgNumOfSessionsReferencingState;
    public Object mAvgNumOfUnavailableInstances;
    public Object mMaxNumOfInstances;
    public Object mNumOfCheckins;
    public Object mNumOfCheckoutFailures;
    public Object mNumOfCheckouts;
    public Object mNumOfInstanceCreations;
    public Object mNumOfInstanceRemovals;
    public Object mNumOfInstancesReused;
    public Object mNumOfReferencedInstancesRecycled;
    public Object mNumOfSessions;
    public Object mNumOfStateActivations;
    public Object mNumOfStatePassivations;
    public Object mNumOfUnreferencedInstancesRecycled;
    public Object mReferencedApplicationModules;
    public Object mResourceAgeHistogram;
    public Object mResourceCount;

    public Statistics() {
    }
}

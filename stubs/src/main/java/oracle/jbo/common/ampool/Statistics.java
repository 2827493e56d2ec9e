// Stand-in for the outside class oracle.jbo.common.ampool.Statistics: only the members this project uses; counters of one pool.
package oracle.jbo.common.ampool;

public class Statistics {
    /** Instances by time since last use: under 1 min, 1-5 min, 5-10 min, over 10 min. */
    public static class Histogram {
        public final long[] mBuckets = new long[4];
    }

    public long mAvailableResourceCount;
    public float mAvgNumOfAvailableInstances;
    public float mAvgNumOfInstances;
    public float mAvgNumOfSessionsReferencingState;
    public float mAvgNumOfUnavailableInstances;
    public long mMaxNumOfInstances;
    public long mNumOfCheckins;
    public long mNumOfCheckoutFailures;
    public long mNumOfCheckouts;
    public long mNumOfInstanceCreations;
    public long mNumOfInstanceRemovals;
    public long mNumOfInstancesReused;
    public long mNumOfReferencedInstancesRecycled;
    public long mNumOfSessions;
    public long mNumOfStateActivations;
    public long mNumOfStatePassivations;
    public long mNumOfUnreferencedInstancesRecycled;
    public long mReferencedApplicationModules;
    public Histogram mResourceAgeHistogram = new Histogram();
    public long mResourceCount;

    public Statistics() {
    }
}

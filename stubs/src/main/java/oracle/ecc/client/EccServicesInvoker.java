// Stand-in for the outside class oracle.ecc.client.EccServicesInvoker: only the members this project uses; plain bodies.
package oracle.ecc.client;

import java.util.List;
import java.util.Map;
import oracle.ecc.client.model.AuditRequest;
import oracle.ecc.client.model.DataLoadResponse;
import oracle.ecc.client.model.LoadStatus;
import oracle.ecc.client.model.LoadType;
import oracle.ecc.client.util.EbsLogger;

public class EccServicesInvoker {
    public EccServicesInvoker() {
    }

    /**
     * Gives an empty array for every job in this stub and makes no request, where the real invoker
     * fetches that job's log file.
     */
    public static byte[] getJobLogFile(long jobId, String nodePath, String string, Cookie[] cks, Object object) {
        return new byte[0];
    }

    /**
     * Gives null for every job in this stub and makes no request, where the real invoker reports
     * the job's current load status.
     */
    public static LoadStatus getJobStatus(long jobId, String nodePath, Map<String, List<String>> httpHeaders, Cookie[] cks, Object object) {
        return null;
    }

    /**
     * Gives null in this stub and makes no request, where the real invoker returns the audit
     * details of the job.
     */
    public static AuditRequest getJobStatusDetailsService(String nodePath, Map<String, List<String>> httpHeaders, SystemName systemNameEnum, Cookie[] cks, Object object, long jobId) {
        return null;
    }

    /**
     * Starts no load and gives null in this stub, whatever arguments are passed, where the real
     * invoker asks the services to run the load and returns its response.
     */
    public static DataLoadResponse invokeDataService(SystemName systemNameEnum, String appShortName, String dataSetKey, LoadType loadTypeEnum, String nodePath, List<String> customParams, Cookie[] cks, Map<String, List<String>> httpHeaders, Boolean traceFlagBool, String lang, Object object, String lastRunDateIdentifier, String datasetsForSerialLangsProfile, Boolean isSerial, EbsLogger ebsLogger) {
        return null;
    }
}

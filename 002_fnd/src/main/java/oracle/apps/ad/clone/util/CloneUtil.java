package oracle.apps.ad.clone.util;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Helpers of the cloning tools.
 */
public class CloneUtil {

    public CloneUtil() {
    }

    public static boolean CheckforExistingFile(Object path) {
        return path != null && new File(path.toString()).exists();
    }

    /**
     * Whether the admin server runs on this node: its status (or, when unset, the web admin
     * status) is "enabled".
     */
    public static boolean isAdminServerStatusEnabled(String adminServerStatus, String webAdminStatus) {
        String status = (adminServerStatus != null && adminServerStatus.length() > 0) ? adminServerStatus
                                                                                      : webAdminStatus;
        return "enabled".equalsIgnoreCase(status == null ? null : status.trim());
    }

    /**
     * The entries ("server:port") of a comma separated server ports list.
     */
    public static Object parseServerPortsString(String servers) {
        List list = new ArrayList();
        if (servers == null)
            return list;
        String[] parts = servers.split(",");
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i].trim();
            if (p.length() > 0)
                list.add(p);
        }
        return list;
    }

    /**
     * server name -> port of a comma separated "server:port" list, in list order.
     */
    public static LinkedHashMap<String, String> getManagedServerNamePortMap(String serverPorts) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        List entries = (List) parseServerPortsString(serverPorts);
        for (int i = 0; i < entries.size(); i++) {
            String e = (String) entries.get(i);
            int c = e.lastIndexOf(':');
            if (c > 0)
                map.put(e.substring(0, c).trim(), e.substring(c + 1).trim());
            else
                map.put(e, "");
        }
        return map;
    }
}

/*
 * Holds the success return status of the foundation PL/SQL APIs and exposes it through one static
 * getter.
 */
package oracle.apps.jtf.util;

/**
 * Constants of the foundation PL/SQL APIs.
 */
public class FndConstant {

    /** Return status of a successful API call (FND_API.G_RET_STS_SUCCESS). */
    private static final String G_RET_STS_SUCCESS = "S";

    public FndConstant() {
    }

    public static String getGRetStsSuccess() {
        return G_RET_STS_SUCCESS;
    }
}

/*
 * Hands out one shared sentinel for runs that skip the user security checks.
 */
package oracle.apps.jtf.regress.qatool.provider;

import oracle.apps.jtf.regress.qatool.DiagSentinel;

/**
 * Hands out the sentinels that decide which security checks a diagnostics run makes.
 */
public class SecurityProvider {

    /**
     * Created once with false and returned on every call, so all callers share the same instance.
     */
    private static final DiagSentinel NO_SECURITY = new DiagSentinel(false);

    public SecurityProvider() {
    }

    /**
     * The sentinel of runs started by the system itself, which skip the user checks.
     */
    public static DiagSentinel getNoSecuritySentinel() {
        return NO_SECURITY;
    }
}

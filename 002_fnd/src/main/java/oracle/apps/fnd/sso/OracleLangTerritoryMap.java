/*
 * Declares only an RCS_ID version header constant, with no behavior.
 */
package oracle.apps.fnd.sso;

public class OracleLangTerritoryMap
{
    public static final String RCS_ID = "$Header: OracleLangTerritoryMap.java 120.1 2006/04/26 10:01:40 asmith noship $";
}

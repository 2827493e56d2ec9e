package oracle.apps.fnd.common;

/**
 * Marker for objects that carry locale settings; NLSLocale adds the NLS ones.
 */
public interface ILocale
{
}

package oracle.apps.fnd.search;

/**
 * If there are any value which should be transformed to readable and meaningful
 * text for end user such as status code as 'STOCK_ORDER_STATUS' should be transformed
 * to human readable label Accepted where STOCK_ORDER_STATUS is context code and
 * Accepted is actual meaning of the code.
 */
public interface TransformUtil {

    /**
     * Maps a context code plus keys to display text, for example the label Accepted for a
     * STOCK_ORDER_STATUS code. Both methods return read only strings and declare no exception.
     */
    public static final String RCS_ID =
        "$Header: TransformUtil.java 120.6 2011/03/02 07:23:46 searchdev ship $";

    /**
     * Returns the transformation code meaning for the given set of keys.
     * @param sCtx
     * @param context_codes context codes
     * @param code_meanings is a list of unique keys on the specified transformation code
     *
     * @return read only string containing meaning for the specifed source codes.
     */
    public String getMeaning(SearchContext sCtx, Object context_codes,
                             String code_meanings);

    /**
     * Returns the description of the transformation code for the given set of keys.
     * @param sCtx
     * @param context_codes context codes
     * @param code_descriptions is a list of unique keys on the specified transformation code
     *
     * @return read only string containing description for the specifed source codes.
     */
    public String getDescription(SearchContext sCtx, Object context_codes,
                                 String code_descriptions);

}

package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.FieldDefinition;

/**
 * Indicates that the Search has a translation strategy for the field that should be used on the Search Provider
 * side.  This is an optional interface that a Search provider
 * can implement in order to provide added search functionality.
 */
public interface TranslatableAttribute {
    
    /**
     * Both getTranslatedValue overloads report failure by returning null, never by throwing. Null
     * means the provider did not translate the field, including when it cannot handle the field's
     * strategy. The four argument form adds an explicit lookup key for fields translated as a set,
     * while tlParams still carry the strategy's parameters.
     */
    public static final String RCS_ID = 
        "$Header: TranslatableAttribute.java 120.3 2011/03/02 07:26:09 searchdev noship $";
    
    /**
     * This method will be called for each field to be translated by the search provider on retrieval.
     * If the Search provider chooses
     * to implement translation of the field on the search provider side, and implements a tl strategy that the
     * field matches, it should return a non-null string to be displayed at search runtime.
     * Implementers should not throw exceptions but should return null if translation fails.
     * @param searchContext the search context in which this translatable attribute is called
     * @param fieldDef the FieldDefinition of the field in the IndexedDocument that is being translated
     * @param tlParams parameters to be passed into the translation framework
     * @return the translated string to be displayed for the field on the document.  If translation fails
     * or the strategy can not be handled by the provider, return null.
     */
    public String getTranslatedValue(SearchContext searchContext,
                                     FieldDefinition fieldDef, Object[] tlParams);
    
    /**
     * This method will be called for a translatable set of fields to be translated by the search provider on 
     * retrieval.  If 
     * the Search provider chooses to implement translation of the field on the search provider side, and implements a tl strategy that the
     * field matches, it should return a non-null string to be displayed at search runtime.
     * Implementers should not throw exceptions but should return null if translation fails.
     * @param searchContext the search context in which this translatable attribute is called
     * @param fieldDef the FieldDefinition of the field in the IndexedDocument that is being translated
     * @param tlParams parameters to be passed into the translation framework
     * @param key actual key which needs to lookup
     * @return the translated string to be displayed for the field on the document.  If translation fails
     * or the strategy can not be handled by the provider, return null.
     */
    public String getTranslatedValue(SearchContext searchContext,
                                     FieldDefinition fieldDef, Object[] tlParams, String key);
}

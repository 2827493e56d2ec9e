/*
 * Abstract base for search engines that adds no behavior beyond a version identifier constant.
 */
package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.search.SearchEngine;

/**
 * Abstract implementation of SearchEngine.
 */
public abstract class AbstractSearchEngine implements SearchEngine {
    public static final String RCS_ID = "$Header: AbstractSearchEngine.java 120.4 2011/03/02 05:55:04 devuser ship $";

}

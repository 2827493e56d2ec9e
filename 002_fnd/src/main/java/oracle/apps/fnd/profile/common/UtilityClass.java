/*
 * Checks the text of a SQL statement, ignoring case, for fixed keywords that must appear in a set
 * order. Each check upper-cases the statement and then runs a chain of indexOf calls, where each
 * search starts at the position of the previous match. Each token that is found adds one to a
 * count, and the statement matches only when the count reaches the full length of the chain. When
 * the first order fails, each check tries the other order of the two option value tokens. The
 * class keeps no state, so the two methods can be called in any order on one instance.
 */
package oracle.apps.fnd.profile.common;

import oracle.apps.fnd.common.VersionInfo;

public class UtilityClass {
    public static final String RCS_ID="$Header: UtilityClass.java 120.0 2009/08/13 15:20:57 kmoore noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.common");
    public UtilityClass() {
        super();
    }

    // Checks whether the statement contains the option value tokens followed by
    // FROM, DUAL, WHERE and AND, in either order of the two option value tokens.
    public boolean test4dualWhereAnd(String sqlStmnt) {
        boolean isSql1 = false;
        // Upper-casing makes the search case-insensitive; a null statement throws
        // NullPointerException here.
        String upperCaseSqlStmnt = sqlStmnt.toUpperCase();
        int tokenCount = 0;
        int strLength = upperCaseSqlStmnt.length();
        // An empty statement skips every search, and the method returns false.
        if (strLength > 0) {
            int tokenIndex = upperCaseSqlStmnt.indexOf("VISIBLE_OPTION_VALUE", 0);
            // The first token is counted before it is known to be found; a miss leaves tokenIndex
            // at -1, which stops the chain at a count of 1, so a count of 6 needs all six tokens.
            tokenCount++;
            // The test is > 0, so a match at index 0 counts as a miss and a statement that begins
            // with this token fails this order; the upper bound always holds for an indexOf
            // result.
            if (tokenIndex > 0 && tokenIndex < strLength) {
                // Each search starts where the previous token began, so the tokens must appear in
                // this order; matching is by substring, so a token inside a longer word also
                // counts.
                tokenIndex = upperCaseSqlStmnt.indexOf("PROFILE_OPTION_VALUE", tokenIndex);
                if (tokenIndex > 0) {
                    tokenCount++;
                }
            }
            if (tokenIndex > 0 && tokenIndex < strLength) {
                tokenIndex = upperCaseSqlStmnt.indexOf("FROM", tokenIndex);
                if (tokenIndex > 0) {
                    tokenCount++;
                }
            }
            if (tokenIndex > 0 && tokenIndex < strLength) {
                tokenIndex = upperCaseSqlStmnt.indexOf("DUAL", tokenIndex);
                if (tokenIndex > 0) {
                    tokenCount++;
                }
            }
            if (tokenIndex > 0 && tokenIndex < strLength) {
                tokenIndex = upperCaseSqlStmnt.indexOf("WHERE", tokenIndex);
                if (tokenIndex > 0) {
                    tokenCount++;
                }
            }
            // AND only has to appear after WHERE; tokenIndex is not moved by this last test.
            if (tokenIndex > 0 && tokenIndex < strLength && upperCaseSqlStmnt.indexOf("AND", tokenIndex) > 0) {
                tokenCount++;
            }
            // Example: for SELECT VISIBLE_OPTION_VALUE, PROFILE_OPTION_VALUE FROM DUAL WHERE A=1
            // AND B=2 all six searches succeed, tokenCount is 6 and the result is true.
            if (tokenCount == 6) {
                isSql1 = true;
            }
            // Try again with the two option value tokens swapped
            if (!isSql1) {
                int reverseTokenCount = 0;
                int reverseTokenIndex = upperCaseSqlStmnt.indexOf("PROFILE_OPTION_VALUE", 0);
                reverseTokenCount++;
                if (reverseTokenIndex > 0 && reverseTokenIndex < strLength) {
                    reverseTokenIndex = upperCaseSqlStmnt.indexOf("VISIBLE_OPTION_VALUE", reverseTokenIndex);
                    if (reverseTokenIndex > 0) {
                        reverseTokenCount++;
                    }
                }
                if (reverseTokenIndex > 0 && reverseTokenIndex < strLength) {
                    reverseTokenIndex = upperCaseSqlStmnt.indexOf("FROM", reverseTokenIndex);
                    if (reverseTokenIndex > 0) {
                        reverseTokenCount++;
                    }
                }
                if (reverseTokenIndex > 0 && reverseTokenIndex < strLength) {
                    reverseTokenIndex = upperCaseSqlStmnt.indexOf("DUAL", reverseTokenIndex);
                    if (reverseTokenIndex > 0) {
                        reverseTokenCount++;
                    }
                }
                if (reverseTokenIndex > 0 && reverseTokenIndex < strLength) {
                    reverseTokenIndex = upperCaseSqlStmnt.indexOf("WHERE", reverseTokenIndex);
                    if (reverseTokenIndex > 0) {
                        reverseTokenCount++;
                    }
                }
                if (reverseTokenIndex > 0 && reverseTokenIndex < strLength && upperCaseSqlStmnt.indexOf("AND", reverseTokenIndex) > 0) {
                    reverseTokenCount++;
                }
                // The swapped order needs the same six finds, so either order reaching 6 returns
                // true.
                if (reverseTokenCount == 6) {
                    isSql1 = true;
                }
            }
        }
        return isSql1;
    }

    // Checks whether the statement contains the option value tokens followed by
    // FROM, DUAL and WHERE; with the option value tokens swapped, WHERE must be absent.
    public boolean test4DualWhere(String sqlStmnt) {
        boolean isSql = false;
        // This method has no length guard; an empty statement finds nothing and returns false, and
        // a null one throws NullPointerException.
        String upperCaseSqlStmnt = sqlStmnt.toUpperCase();
        int tokenCount = 0;
        int startIndex = 0;
        int strLength = upperCaseSqlStmnt.length();
        int tokenIndex = upperCaseSqlStmnt.indexOf("PROFILE_OPTION_VALUE", startIndex);
        // As in the other check, the first token is counted whether or not it is found, so
        // reaching 5 needs all five tokens.
        tokenCount++;
        if (tokenIndex > 0 && tokenIndex < strLength) {
            tokenIndex = upperCaseSqlStmnt.indexOf("VISIBLE_OPTION_VALUE", tokenIndex);
            if (tokenIndex > 0) {
                tokenCount++;
            }
        }
        if (tokenIndex > 0 && tokenIndex < strLength) {
            tokenIndex = upperCaseSqlStmnt.indexOf("FROM", tokenIndex);
            if (tokenIndex > 0) {
                tokenCount++;
            }
        }
        if (tokenIndex > 0 && tokenIndex < strLength) {
            tokenIndex = upperCaseSqlStmnt.indexOf("DUAL", tokenIndex);
            if (tokenIndex > 0) {
                tokenCount++;
            }
        }
        // In this order WHERE must appear somewhere after DUAL; the index is not moved.
        if (tokenIndex > 0 && tokenIndex < strLength && upperCaseSqlStmnt.indexOf("WHERE", tokenIndex) > 0) {
            tokenCount++;
        }
        if (tokenCount == 5) {
            isSql = true;
        }
        if (!isSql) {
            int reverseTokenCount = 0;
            int reverseTokenIndex = upperCaseSqlStmnt.indexOf("VISIBLE_OPTION_VALUE", 0);
            reverseTokenCount++;
            if (reverseTokenIndex > 0 && reverseTokenIndex < strLength) {
                reverseTokenIndex = upperCaseSqlStmnt.indexOf("PROFILE_OPTION_VALUE", reverseTokenIndex);
                if (reverseTokenIndex > 0) {
                    reverseTokenCount++;
                }
            }
            if (reverseTokenIndex > 0 && reverseTokenIndex < strLength) {
                reverseTokenIndex = upperCaseSqlStmnt.indexOf("FROM", reverseTokenIndex);
                if (reverseTokenIndex > 0) {
                    reverseTokenCount++;
                }
            }
            if (reverseTokenIndex > 0 && reverseTokenIndex < strLength) {
                reverseTokenIndex = upperCaseSqlStmnt.indexOf("DUAL", reverseTokenIndex);
                if (reverseTokenIndex > 0) {
                    reverseTokenCount++;
                }
            }
            // The swapped order is the opposite case: it scores the fifth point only when no WHERE
            // follows DUAL.
            if (reverseTokenIndex > 0 && reverseTokenIndex < strLength && upperCaseSqlStmnt.indexOf("WHERE", reverseTokenIndex) < 0) {
                reverseTokenCount++;
            }
            // Example: for SELECT VISIBLE_OPTION_VALUE, PROFILE_OPTION_VALUE FROM DUAL the first
            // chain stops at 1 because no VISIBLE_OPTION_VALUE follows PROFILE_OPTION_VALUE; this
            // chain finds four tokens and then the missing WHERE, reaching 5, so the result is
            // true.
            if (reverseTokenCount == 5) {
                isSql = true;
            }
        }
        return isSql;
    }

}

/*
 * Describes one search hit as a help provider returns it; IHelpQueryHandler reads the score,
 * target, title, application and language of each hit to build a topic and its score.
 */
package oracle.apps.fnd.ihelp.search;

import oracle.apps.fnd.common.VersionInfo;

public interface IHelpSearchInfo
{
    public static final String RCS_ID=
        "$Header: IHelpSearchInfo.java 120.0 2005/08/26 11:57:59 hlpdev noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.contents.search");

    public int getTopicScore();

    public String getTopicTitle();
    public String getTopicApp();
    public String getTopicLang();
    public String getTopicTarget();
}

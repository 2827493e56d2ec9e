package oracle.apps.fnd.wf.common;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;

/**
 * HTMLContentParser defines a contract for retrieving
 * and parsing HTML content.
 */
public interface HTMLContentParser
{
  /** RCS ID */
  public static final String RCS_ID =
    "$Header: HTMLContentParser.java 120.0 2005/05/07 11:59:52 buildacct noship $";
  /** RCS ID Record */
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  /**
   * Resets the HTML content parser back to a default
   * state.
   */
  public void reset();

  /**
   * Initializes custom tag event listeners.
   */
  public void initTagEventListener();

  /**
   * Parses the HTML content defined by a URL.
   *
   * @param pFormId
   *   Parse mode.
   * @param pDocId
   *   Additional parse value.
   * @param pSessionKey
   *   Additional parse value.
   * @param pUrl
   *   Completed URL that references the HTML content.
   * @param pOptions
   *   Options providing specific instructions for parsing
   *   the HTML content.
   *
   * @exception MalformedURLException
   *   Thrown if the given url string is malformed.
   * @exception NoRouteToHostException
   *   Thrown if an error occurs connecting to the internet.
   * @exception IOException
   *   Thrown if an input/ouput error occurs.
   * @exception HTTPClientException
   *   Thrown if an error occurs retrieving HTML content.
   */
  public void parse(String pFormId,
                    String pDocId,
                    String pSessionKey,
                    URL pUrl,
                    int pOptions) throws MalformedURLException,
                                         NoRouteToHostException, IOException,
                                         HTTPClientException;

  /**
   * Retrieves the content of the document, which are
   * formatted HTML tags without any distinction of the
   * formatted elements found in the HTML content.
   *
   * @return
   *   String buffer of the HTML content.
   */
  public StringBuffer getDocContent();

  /**
   * Sets the general error.
   *
   * @param pError
   *   Error description.
   */
  public void setError(String pError);

  /**
   * Sets the additional detail to the error.
   *
   * @param pErrorDetail
   *   Error detail.
   */
  public void setErrorDetail(String pErrorDetail);

  /**
   * Retrieves the error.
   *
   * @return
   *   Error description.
   */
  public String getError();

  /**
   * Retrieves the error detail.
   *
   * @return
   *   Error detail.
   */
  public String getErrorDetail();
}

/*
 * Adds nothing to SMTPMessageHandler: all outbound processing is inherited unchanged, and the
 * constructor only calls the parent's.
 */
package oracle.apps.fnd.wf.mailer;

/**
 * Outbound processor of a mailer whose outbound protocol is the notification
 * service over HTTP. Notifications are prepared and sent as by the SMTP
 * handler, through the mail transport of the component's session.
 */
public class ONSOutboundMessageHandler extends SMTPMessageHandler
{
    public ONSOutboundMessageHandler()
    {
        super();
    }
}

/*
 * Serializable value carrying a media type, a command name and an argument array; the no-argument
 * constructor leaves all three null.
 */
package oracle.apps.cct.network.common;

import java.io.Serializable;

import oracle.apps.ieu.util.UUID;

/**
 * A command sent to the media server for an agent: the media type it applies to, its name
 * and its arguments.
 */
public class MediaCommand implements Serializable {

    private UUID mType;
    private String mCommandName;
    private Object[] mArguments;

    public MediaCommand() {
    }

    public MediaCommand(UUID mediaType, String commandName, Object[] args) {
        mType = mediaType;
        mCommandName = commandName;
        mArguments = args;
    }

    public UUID getType() {
        return mType;
    }

    public String getCommandName() {
        return mCommandName;
    }

    /**
     * Returns the caller's array itself, not a copy, so changing its elements changes the command.
     */
    public Object[] getArguments() {
        return mArguments;
    }
}

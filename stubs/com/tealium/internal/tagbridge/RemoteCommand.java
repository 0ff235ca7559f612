// Stand-in for Tealium's RemoteCommand (com.tealium.internal.tagbridge), which no registry here
// serves (a plain stand-in): a command that tags address by id; invoke delivers a tag's payload.
package com.tealium.internal.tagbridge;

import org.json.JSONObject;

public abstract class RemoteCommand {
    private final String commandId;

    public RemoteCommand(String commandId, String description) {
        this.commandId = commandId;
    }

    public String getCommandId() {
        return commandId;
    }

    protected abstract void onInvoke(Response response);

    /** Runs the command with a tag's payload; the Response tells whether the command answered. */
    public Response invoke(JSONObject payload) {
        Response response = new Response(payload);
        onInvoke(response);
        return response;
    }

    public static class Response {
        private final JSONObject requestPayload;
        private boolean sent;

        Response(JSONObject requestPayload) {
            this.requestPayload = requestPayload;
        }

        public JSONObject getRequestPayload() {
            return requestPayload;
        }

        public void send() {
            sent = true;
        }

        public boolean isSent() {
            return sent;
        }
    }
}

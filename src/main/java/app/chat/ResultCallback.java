package app.chat;

import app.main.PostedTask;
import app.network.OrgJsonResponseHandler;

import org.json.JSONObject;

/**
 * Posts the reply's integer "result" to the root view with code 4; failures are ignored.
 */
public final class ResultCallback extends OrgJsonResponseHandler {
    public final ChatAssistant assistant;

    public ResultCallback(ChatAssistant assistant) {
        super();
        this.assistant = assistant;
    }

    @Override
    public final void onFailure(Throwable throwable) {}

    @Override
    public final void onJsonReceived(JSONObject jsonObject) {
        try {
            int result = jsonObject.getInt("result");
            assistant.rootView.post(new PostedTask(result, 4, ResultCallback.this));
        } catch (Throwable t) {
            // Lets checked exceptions escape a method that doesn't declare them.
            throw rethrow(t);
        }
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast is unchecked, so the original exception is thrown unchanged.
        throw (T) throwable;
    }
}

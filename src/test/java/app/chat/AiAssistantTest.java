/*
 * End-to-end tests of the AI chat assistant. Each test logs in against the FleetServer that AppRun
 * starts, opens the chat from the floating button and asks one question. setUp clears both static
 * instances and grants the draw-over-apps permission before any screen starts. tearDown ends the
 * screens and the server.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.view.Main.MainActivity;
import net.renvonia.cmsv7.view.PreviewActivityBefore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class AiAssistantTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The static instances outlive a test, so both are reset before each one; getInstance then
        // builds fresh ones.
        ChatAssistant.instance = null;
        AiAssistantManager.instance = null;
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Logs in, taps the assistant's floating button and returns the chat window it opens. */
    private MainActivity main;

    private ChatAssistant openChat() {
        Activity login = run.openLogin();
        run.typeLogin((net.renvonia.cmsv7.view.Login.LoginActivity) login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        // These are the same steps as AppRun.logIn, done inline so that the main screen can be
        // kept in the field for the intent check. Loading may take up to 30 s before the splash
        // finishes.
        AppRun.waitFor(splash::isFinishing, 30000);
        main = (MainActivity) AppRun.follow(splash);
        AiAssistantManager manager = AiAssistantManager.getInstance();
        assertNotNull(manager.floatButton);
        manager.floatButton.performClick();
        // A condition that is never true just idles the main looper for about 100 ms, so the work
        // posted by the click runs before the chat is fetched.
        AppRun.waitFor(() -> false, 100);
        return ChatAssistant.getInstance();
    }

    @Test
    public void askingForTheVehicleCountShowsTheServersAnswer() {
        ChatAssistant chat = openChat();
        ask(chat, "How many vehicles do I have?");
        // One question yields two messages, the user's at index 0 and the answer at 1. The answer
        // text doubles as the failure message.
        assertEquals(2, chat.chatAdapter.messages.size());
        assertTrue(chat.chatAdapter.messages.get(1).text, chat.chatAdapter.messages.get(1).text.startsWith("You have 3 vehicles"));
    }

    @Test
    public void anActionAnswerOpensTheVehiclesScreen() {
        ChatAssistant chat = openChat();
        ask(chat, "Show the live video of DEMO-002");
        // The action is read from the main screen's started intents, with the plate expected under
        // the velIdno extra.
        Intent next = shadowOf((Activity) main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PreviewActivityBefore.class.getName(), next.getComponent().getClassName());
        assertEquals("DEMO-002", next.getStringExtra("velIdno"));
    }

    /** Types the question into the chat's input and presses the done key; waits for the answer. */
    private static void ask(ChatAssistant chat, String question) {
        chat.inputField.setText(question);
        chat.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Waiting ends only when the chat is no longer waiting and its last message has text, or
        // after 20 s.
        AppRun.waitFor(() -> !chat.waiting && chat.messages.get(chat.messages.size() - 1).text.length() > 0, 20000);
    }
}

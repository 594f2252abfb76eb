package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.HttpUtil;
import app.input.MessageTarget;
import app.model.ChatMessage;
import app.model.MessageRole;
import app.res.LayoutIds;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.util.TimeUtils;
import app.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivityNew;
import net.renvonia.cmsv7.view.Monitor.VehicleTrackActivity;
import net.renvonia.cmsv7.view.MyWeb.SelectDeviceListActivity;
import net.renvonia.cmsv7.view.PreviewActivityBefore;
import net.renvonia.cmsv7.view.ai.VoiceWaveView;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The assistant's chat window, a system overlay (TYPE_APPLICATION_OVERLAY) that the floating
 * button of AiAssistantManager opens. A question is typed (input field, done key) or spoken (hold
 * the speak text, VoiceTouchListener and VoiceRecognitionListener) and goes through sendInput to
 * the chat service of the login's AI configuration (SessionState); ChatResponseCallback shows the
 * answer, asks for a vehicle or a text (appendReply), or runs an answer that is a JSON object
 * naming a vehicle action (handleCommand).
 */
public final class ChatAssistant {
    public static final Logger logger = LoggerFactory.getLogger();
    public static ChatAssistant instance;

    public GViewerApp app;
    public Context context;
    public WindowManager windowManager;
    /** The view in the window manager; rootView is the same view. */
    public View floatView;
    public View rootView;
    /** Set while the window is open; the close button clears it. */
    public boolean initialized;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public ChatAdapter chatAdapter;
    /** A question is out and its answer not yet in. */
    public boolean waiting;
    /** Points the answers of this session cost (their responseData). */
    public float totalPoints;
    public boolean expanded;
    /** Index of the first command tip that refreshQuickCommands shows. */
    public int tipMode;

    public RelativeLayout headerLayout;
    public RecyclerView chatList;
    public View sendIcon;
    public View voiceIcon;
    public View closeIcon;
    public View hintText;
    public View bottomBar;
    public TextView[] quickCommands;
    public View backIcon;
    public View clearIcon;
    public View inputLayout;
    public EditText inputField;
    public TextView emptyText;
    public VoiceWaveView waveView;

    public SpeechRecognizer speechRecognizer;
    public InitListener recognizerCallback;
    public RecognizerListener voiceCallback;
    public String serverType = "cloud";
    public String dataFormat = "json";
    /** The speak text is held down. */
    public boolean listening;
    /** The dictation was cancelled by swiping up. */
    public boolean speaking;
    /** Raw y where the speak text was pressed. */
    public float volume;

    public static ChatAssistant getInstance() {
        if (instance == null) {
            instance = new ChatAssistant();
        }

        return instance;
    }

    /** Shows the window, building it and adding it to the window manager on first use. */
    public final void open(Activity activity) {
        if (rootView == null) {
            app = (GViewerApp) activity.getApplication();
            context = activity.getApplicationContext();
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            buildViews();
            // 2038 is TYPE_APPLICATION_OVERLAY, 32 FLAG_NOT_TOUCH_MODAL.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, 2038, 32, PixelFormat.TRANSLUCENT);
            windowManager.addView(rootView, params);
            floatView = rootView;
            // The points used and allowed go to UserInfo.
            HttpUtil.enqueueRaw(new ScoreLimitCallback(), new Request.Builder().url(serviceUrl() + "v1/user/scoreLimit")
                    .header("Authorization", "Bearer " + SessionState.getInstance().userId).build());
        }
        rootView.setVisibility(0);
        initialized = true;
    }

    public final void buildViews() {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.ai_overlay_layout, null);
        headerLayout = (RelativeLayout) rootView.findViewById(ViewIds.main_view);
        sendIcon = rootView.findViewById(ViewIds.iv_avatar);
        voiceIcon = rootView.findViewById(ViewIds.btn_expand);
        closeIcon = rootView.findViewById(ViewIds.btn_collapse);
        hintText = rootView.findViewById(ViewIds.welcome_text_view);
        bottomBar = rootView.findViewById(ViewIds.middle_container);
        quickCommands = new TextView[]{(TextView) rootView.findViewById(ViewIds.quick_command_text_1),
                (TextView) rootView.findViewById(ViewIds.quick_command_text_2),
                (TextView) rootView.findViewById(ViewIds.quick_command_text_3)};
        chatList = (RecyclerView) rootView.findViewById(ViewIds.chat_table_view);
        waveView = (VoiceWaveView) rootView.findViewById(ViewIds.voiceWaveView);
        backIcon = rootView.findViewById(ViewIds.left_button);
        emptyText = (TextView) rootView.findViewById(ViewIds.hint_text_view);
        clearIcon = rootView.findViewById(ViewIds.right_button);
        inputLayout = rootView.findViewById(ViewIds.input_container);
        inputField = (EditText) rootView.findViewById(ViewIds.input_field);

        // Taps on the card stay in the card.
        headerLayout.setOnClickListener(new LogClickListener());
        voiceIcon.setOnClickListener(new ActionClickListener(this, context, 0));
        closeIcon.setOnClickListener(new ActionClickListener(this, context, 0));
        backIcon.setOnClickListener(new ActionClickListener(this, context, 1));
        rootView.findViewById(ViewIds.voice_button).setOnClickListener(new ActionClickListener(this, context, 2));
        clearIcon.setOnClickListener(new ActionClickListener(this, context, 3));
        rootView.findViewById(ViewIds.close_button).setOnClickListener(new ClickDispatcher(this, 0));
        rootView.findViewById(ViewIds.action_button).setOnClickListener(new ClickDispatcher(this, 1));
        emptyText.setOnTouchListener(new VoiceTouchListener(this));
        inputField.setOnEditorActionListener(new SearchActionListener(this));
        inputField.setOnFocusChangeListener(new FocusChangeLogger());

        VoiceRecognitionListener listener = new VoiceRecognitionListener(this);
        recognizerCallback = listener;
        voiceCallback = listener;
        chatAdapter = new ChatAdapter();
        chatAdapter.recyclerView = chatList;
        chatList.setLayoutManager(new LinearLayoutManager(context));
        chatList.setAdapter(chatAdapter);

        closeIcon.setVisibility(8);
        waveView.setVisibility(4);
        // Opens in text input.
        new ActionClickListener(this, context, 1).onClick(backIcon);
        refreshQuickCommands();
        updateVisibility();
    }

    /** Base address of the chat service: the login server that the login's answer names. */
    public final String serviceUrl() {
        return "http://" + SessionState.getInstance().language + "/api/";
    }

    /** Shows three of the four command tips from tipMode on; the next refresh starts one later. */
    public final void refreshQuickCommands() {
        int[] tips = {StringResourceIds.command_tip_1, StringResourceIds.command_tip_2,
                StringResourceIds.command_tip_3, StringResourceIds.command_tip_4};
        for (int i = 0; i < quickCommands.length; i++) {
            quickCommands[i].setText(context.getString(tips[(tipMode + i) % tips.length]));
        }
        tipMode = (tipMode + 1) % tips.length;
    }

    /** The welcome text and the tips show while the list is empty or the window is expanded. */
    public final void updateVisibility() {
        int visibility = messages.size() > 0 && !expanded ? 8 : 0;
        hintText.setVisibility(visibility);
        bottomBar.setVisibility(visibility);
    }

    /** Copies the messages into the list, scrolls to the last one and updates the hints. */
    public final void showMessages() {
        chatAdapter.messages.clear();
        chatAdapter.messages.addAll(messages);
        chatAdapter.notifyDataSetChanged();
        chatAdapter.postRefresh();
        updateVisibility();
    }

    /**
     * Sends a question with the session's AI data; the answer is waited for in an empty
     * assistant message. An empty question is refused, as is one while an answer is out or once
     * the points are used up.
     */
    public final void sendInput(String text) {
        if (text == null || text.length() == 0) {
            ToastUtil.show(context, context.getString(StringResourceIds.content_to_ask));
            return;
        }
        if (waiting) {
            rootView.post(new ViewConfigRunnable(this, 1));
            return;
        }
        UserInfo user = UserInfo.getInstance();
        if (user.maxScoreLimit > 0 && user.totalScore + totalPoints >= user.maxScoreLimit) {
            ToastUtil.show(context, context.getString(StringResourceIds.limit_of_points));
            return;
        }
        inputField.setText("");
        messages.add(new ChatMessage(MessageRole.USER_TEXT, text));
        messages.add(new ChatMessage(MessageRole.ASSISTANT, ""));
        showMessages();
        waiting = true;

        SessionState session = SessionState.getInstance();
        JSONObject variables = new JSONObject();
        variables.put("knowledgeId", session.userName);
        variables.put("serverCode", session.reply);
        variables.put("jsession", app.jsessionId);
        JSONObject question = new JSONObject();
        question.put("role", "user");
        question.put("content", text);
        JSONArray questions = new JSONArray();
        questions.add(question);
        JSONObject body = new JSONObject();
        body.put("chatId", session.prompt);
        body.put("stream", false);
        body.put("detail", true);
        body.put("variables", variables);
        body.put("messages", questions);
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + session.userId);
        HttpUtil.postJson(serviceUrl() + "v1/chat/completions", headers, new ChatResponseCallback(this), body.toJSONString());
    }

    /** From any thread: shows the answer on the main thread. */
    public final void showAnswer(final String text) {
        handler.post(() -> handleResult(text));
    }

    /** The answer fills the message waiting for it, or is added. */
    public final void handleResult(String text) {
        waiting = false;
        ChatMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        if (last != null && last.role == MessageRole.ASSISTANT && last.text.length() == 0) {
            last.text = text;
        } else {
            messages.add(new ChatMessage(MessageRole.ASSISTANT, text));
        }
        showMessages();
    }

    /**
     * The assistant asks for more: the question is shown highlighted, and for a vehicle the
     * vehicle list opens in assistant mode (its choice comes back through showVehicleName).
     */
    public static void appendReply(final ChatAssistant assistant, final String text, final MessageTarget target) {
        assistant.handler.post(() -> {
            assistant.handleResult(text);
            assistant.messages.get(assistant.messages.size() - 1).highlighted = true;
            assistant.chatAdapter.notifyDataSetChanged();
            if (target == MessageTarget.VEHICLE) {
                TimeUtils.overlayManagerRef = new WeakReference(assistant);
                Intent intent = new Intent(assistant.app.mainActivity, SelectDeviceListActivity.class);
                intent.putExtra("mIsAiDevSel", true);
                assistant.app.mainActivity.startActivity(intent);
            }
        });
    }

    /**
     * An answer {"action":..., "vehiIdno":..., "text":...}: opens the vehicle's live video
     * ("video"), recordings ("playback"), track replay ("track"), details ("detail") or live
     * position ("position"), or speaks the text on it ("tts"). An unknown vehicle or action does
     * nothing; the answer shown is "command understood".
     */
    public static void handleCommand(final ChatAssistant assistant, final JSONObject command) {
        assistant.handler.post(() -> {
            assistant.handleResult(assistant.context.getString(StringResourceIds.understand_command));
            String action = command.getString("action");
            VehicleInfo vehicle = assistant.app.getVehicleByPlate(command.getString("vehiIdno"));
            if (vehicle == null || action == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("velIdno", vehicle.getVehiIDNO());
            if (action.equals("video")) {
                intent.putExtra("devIdno", vehicle.getVideoDevIdno());
                intent.setClass(assistant.context, PreviewActivityBefore.class);
            } else if (action.equals("playback")) {
                intent.setClass(assistant.context, PlaybackListActivity.class);
            } else if (action.equals("track")) {
                intent.setClass(assistant.context, TrackPlayMPActivity.class);
            } else if (action.equals("detail")) {
                intent.setClass(assistant.context, GViewerApp.useNewUi ? VehiDetailActivityNew.class : VehiDetailActivity.class);
            } else if (action.equals("position")) {
                intent.setClass(assistant.context, VehicleTrackActivity.class);
            } else {
                if (action.equals("tts")) {
                    assistant.sendTts(vehicle, command.getString("text"));
                }
                return;
            }
            assistant.app.mainActivity.startActivity(intent);
        });
    }

    /** Sends a text to the vehicle's TTS device as the text delivery dialog does; ResultCallback tells the outcome. */
    public final void sendTts(VehicleInfo vehicle, String text) {
        StandardDeviceInfo device = vehicle.getTtsDeviceInfo();
        JSONObject contents = new JSONObject();
        contents.put("devIdnos", device != null ? device.getDevIDNO() : vehicle.getDevIdnos());
        contents.put("typeIdno", text);
        // 8: the default send type of the text delivery dialog
        contents.put("sendType", 8);
        JSONObject json = new JSONObject();
        json.put("json", contents);
        FormBody.Builder form = new FormBody.Builder().add("json", contents.toJSONString());
        HttpUtil.postWithBody(app.baseUrl + "StandardTTSAction_sendTtsInformation.action?", new ResultCallback(this), json.toJSONString(), form);
        rootView.post(new ViewConfigRunnable(this, 1));
    }
}

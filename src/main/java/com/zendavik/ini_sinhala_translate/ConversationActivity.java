/*
 * Runs a two-sided translation chat in which a phrase is spoken or typed in either language, sent
 * to a remote translate endpoint through Retrofit, and shown with its translation as a pair of
 * chat bubbles. The fields sourceLanguage, targetLanguage, isSourceFirst and inputText are shared
 * state: listeners and the voice-result handler set them before translate() runs, and
 * addChatPair() reads them when the reply arrives. Network access is checked once at creation, and
 * the chat list, spinners and their listeners are wired only when a connection exists.
 * Text-to-speech starts in onCreate with this activity as its init listener. isActive stops
 * replies from touching the chat after onDestroy.
 */
package com.zendavik.ini_sinhala_translate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.sinhala.voice.typing.keyboard.R;

import app.ads.BannerAds;
import app.home.HomeActivity;
import app.promo.api.PromoApiService;
import app.translate.chat.ChatAdapter;
import app.translate.chat.ChatMessage;
import app.translate.chat.ChatScrollObserver;
import app.translate.chat.ClearChatListener;
import app.translate.chat.MicClickListener;
import app.translate.chat.SendMessageListener;
import app.translate.chat.SourceLanguageSelectedListener;
import app.translate.chat.SpeakItemClickListener;
import app.translate.chat.SwapLanguageListener;
import app.translate.chat.TargetLanguageSelectedListener;
import app.translate.chat.TranslateConfig;

import com.google.gson.JsonArray;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.json.JSONArray;

public class ConversationActivity extends HomeActivity implements TextToSpeech.OnInitListener {

    /**
     * Log tag for this class, holding its fully qualified name.
     */
    public static final String TAG = ConversationActivity.class.getName();

    /**
     * Language codes sent as the from and to parameters; which one is "from" depends on
     * isSourceFirst.
     */
    public String sourceLanguage = "en";
    public String targetLanguage = "si";

    /**
     * True means source to target and false means target to source; voice request code 1 sets it
     * true and code 2 sets it false. translate() and addChatPair() both read it, and it is also
     * stored in each ChatMessage.
     */
    public boolean isSourceFirst;

    public TextToSpeech tts;

    /**
     * Hidden by the speech engine's onStart callback and dismissed in onDestroy.
     */
    public Dialog processingDialog;

    public Spinner fromLanguageSpinner;
    public Spinner toLanguageSpinner;
    public LinearLayout bottomView;
    public TextView emptyView;

    public String[] languageNames;

    public EditText keyboardInput;
    /**
     * Text of the phrase being translated; voice selection writes it, and each reply writes it
     * again before addChatPair() reads it.
     */
    public String inputText;

    public LinearLayout keyboardPopup;

    public ChatAdapter chatAdapter;

    public ListView chatListView;

    /**
     * Its keys become the spinner entries in the map's key iteration order, so the default
     * positions in TranslateConfig index into that order.
     */
    public HashMap<String, String[]> languageMap;

    /**
     * Volatile flag set in onCreate and cleared in onDestroy; the network callback checks it
     * before adding a pair.
     */
    public volatile boolean isActive;

    public HashMap<String, String> translationCache = new HashMap<>();

    public HashMap<String, String> ttsParams = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView so the layout is inflated into a
        // window that is already fullscreen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.convertion);
        isActive = true;


        ImageView imageSwap = findViewById(R.id.image_swap);
        imageSwap.setOnClickListener(new SwapLanguageListener(this));

        fromLanguageSpinner = findViewById(R.id.spinner_language_from);
        toLanguageSpinner = findViewById(R.id.spinner_language_to);
        ImageView keyboardFromView = findViewById(R.id.image_keyboard_from);
        ImageView micFromView = findViewById(R.id.image_mic_from);


        final TextView emptyViewNotConnected = findViewById(R.id.empty_view_not_connected);
        chatListView = findViewById(R.id.list_chat_view);
        emptyView = findViewById(R.id.empty_view);

        chatAdapter = new ChatAdapter(getApplicationContext(), R.layout.chat_left);

        keyboardPopup = findViewById(R.id.popup_keyboard);
        bottomView = findViewById(R.id.view_bottom);

        keyboardInput = findViewById(R.id.text_keyboard_input);

        processingDialog = new Dialog(this);
        processingDialog.setContentView(R.layout.dialog_processing_tts);
        processingDialog.setTitle(getString(R.string.process_tts));

        // The engine initializes asynchronously, so tts is not ready until onInit runs, and that
        // is where the language and progress listener are set.
        tts = new TextToSpeech(this, this);

        FrameLayout mainframe = findViewById(R.id.adView);
        BannerAds.showBanner(this, mainframe);


        // Check if network is connected
        boolean isConnected = false;

        // If any exception is thrown while reading connectivity, it is logged and isConnected
        // stays false, so the not-connected path runs.
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if ((ni != null) && ni.isAvailable() && ni.isConnected()) {
                isConnected = true;
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }


        // Without a connection, the chat adapter, spinner adapters and the mic, keyboard and
        // spinner listeners are not attached here.
        if (!isConnected) {
            // Show Not Connected View
            showSaveDialog(this);
            emptyViewNotConnected.setVisibility(View.VISIBLE);
        } else {
            emptyViewNotConnected.setVisibility(View.GONE);

            keyboardPopup.setVisibility(View.GONE);


            chatListView.setAdapter(chatAdapter);

            languageMap = TranslationActivity.getLanguageMap();
            // Sizes the array to the map so toArray fills it in place.
            languageNames = languageMap.keySet().toArray(new String[languageMap.size()]);


            if (isActive) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, languageNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Apply the adapter to the spinner
                fromLanguageSpinner.setAdapter(adapter);
                toLanguageSpinner.setAdapter(adapter);

                // Both spinners share one adapter, so these positions index the same languageNames
                // array.
                fromLanguageSpinner.setSelection(TranslateConfig.defaultSourcePosition);
                toLanguageSpinner.setSelection(TranslateConfig.defaultTargetPosition);
            }

            micFromView.setOnClickListener(new MicClickListener(this));
            keyboardFromView.setOnClickListener(new SendMessageListener(this));
            fromLanguageSpinner.setOnItemSelectedListener(new SourceLanguageSelectedListener(this));
            toLanguageSpinner.setOnItemSelectedListener(new TargetLanguageSelectedListener(this));

            // Keeps the list scrolled to the newest message as pairs are appended.
            chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            chatListView.setAdapter(chatAdapter);

            // The observer is notified on every adapter change, including the adds in
            // addChatPair() and the clear in the options menu.
            chatAdapter.registerDataSetObserver(new ChatScrollObserver(this));
            chatListView.setOnItemClickListener(new SpeakItemClickListener(this));


        }

        // bindViews() runs before the uses of titleView and clearButton below.
        bindViews();

        titleView.setText("Conversation");
        clearButton.setOnClickListener(new ClearChatListener(this));



        // Shows or hides the empty placeholder according to the adapter's current count.
        updateEmptyView();


    }

    /**
     * Appends the original phrase and then its translation, labelled with their codes. With en and
     * si and isSourceFirst false, the first message is tagged si and the second en. It always
     * returns true.
     */
    public static boolean addChatPair(ConversationActivity activity, String output) {
        Log.e(TAG, "New chat ---------> " + activity.inputText + " " + output);

        String from;
        String to;
        if (activity.isSourceFirst) {
            from = activity.sourceLanguage;
            to = activity.targetLanguage;
        } else {
            from = activity.targetLanguage;
            to = activity.sourceLanguage;
        }

        // The input text is read from the activity when the reply arrives; translate() sets it
        // back to the text that reply answers.
        activity.chatAdapter.add(new ChatMessage(activity.isSourceFirst, false, activity.inputText, from));
        // The second flag is true only for the translated message.
        activity.chatAdapter.add(new ChatMessage(activity.isSourceFirst , true, output, to));
        activity.updateEmptyView();
        return true;
    }
    
    /**
     * Builds a new OkHttp client that logs full request and response bodies, plus a new Retrofit
     * instance, on every call. The request is then queued asynchronously, and its callbacks run on
     * Android's main thread.
     */
    public void translate(String text) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(interceptor);
        OkHttpClient client = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(TranslateConfig.baseUrl);
        retrofitBuilder.client(client);
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();
        List<Converter.Factory> factories = retrofitBuilder.converterFactories();
        // Adds the Gson converter directly to the builder's factory list so the response body can
        // be read as a JsonArray.
        factories.add(gsonConverterFactory);
        Retrofit retrofit = retrofitBuilder.build();

        String from, to;
        // The direction of this request, for its own reply.
        final boolean sourceFirst = isSourceFirst;
        if (isSourceFirst) {
            from = sourceLanguage;
            to = targetLanguage;
        } else {
            from = targetLanguage;
            to = sourceLanguage;
        }

        PromoApiService apiService = retrofit.create(PromoApiService.class);
        apiService.translate(from, to, text).enqueue(new Callback<JsonArray>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                try {
                    Log.i("res", "=>" + response.body().toString());
                    String output = response.body().toString();
                    // Only the first element at each nesting level is read. For a body like
                    // [[["a","x"],["b","y"]]], output becomes "a" and "b" is dropped. Any other
                    // shape, or no body, throws, is printed and shown below, and adds no pair.
                    JSONArray root = new JSONArray(output);
                    Log.i("res", "=>" + root.get(0).toString());
                    JSONArray segments = root.getJSONArray(0);
                    Log.i("res", "=>" + segments.get(0).toString());
                    JSONArray firstSegment = segments.getJSONArray(0);
                    Log.e("res", "json2" + firstSegment.get(0).toString());
                    output = firstSegment.get(0).toString();

                    // A reply can arrive after the activity is destroyed; it is then dropped.
                    if (isActive) {
                        // The pair shows this request's text and direction, even when a later
                        // phrase was sent before this reply arrived.
                        inputText = text;
                        isSourceFirst = sourceFirst;
                        addChatPair(ConversationActivity.this, output);
                    }

                } catch (Exception e) {
                    // Any parsing error, including a missing body, lands here and shows a short
                    // toast instead of adding a pair.
                    e.printStackTrace();
                    Toast.makeText(ConversationActivity.this, "Some problem", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Runs on transport or conversion failure; no pair is added, and inputText and
                // isSourceFirst keep their current values.
                Toast.makeText(ConversationActivity.this, "Internet Problem...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateEmptyView() {
        // Hides the placeholder when at least one message exists and shows it otherwise.
        if (chatAdapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes carry speech recognition results; the only difference is the
        // direction each one sets.
        switch (requestCode) {
            case 1: {
                // Check if any matches found
                if (resultCode == RESULT_OK && data != null) {

                    // Create Dialog
                    final Dialog dialog = new Dialog(ConversationActivity.this);
                    dialog.setContentView(R.layout.dialog_matches_frag);
                    dialog.setTitle(getString(R.string.select_matching_text));

                    // Get the list view from dialog and set the adapter
                    ListView listView = dialog.findViewById(R.id.list);
                    // The recognizer returns candidate transcriptions, and the user picks one from
                    // the dialog list.
                    final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, matches));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int which, long id) {

                            // Text and direction are set before translate(), because translate()
                            // captures isSourceFirst when it is called.
                            inputText = matches.get(which);
                            isSourceFirst = true;

                            dialog.dismiss();

                            // Start translation
                            translate(inputText);


                        }
                    });

                    dialog.show();
                }
                break;
            }

            case 2: {
                // Check if any matches found
                if (resultCode == RESULT_OK && data != null) {

                    // Create Dialog
                    final Dialog dialog = new Dialog(ConversationActivity.this);
                    dialog.setContentView(R.layout.dialog_matches_frag);
                    dialog.setTitle(getString(R.string.select_matching_text));

                    // Get the list view from dialog and set the adapter
                    ListView listView = dialog.findViewById(R.id.list);
                    final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, matches));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int which, long id) {

                            inputText = matches.get(which);
                            // False makes translate() send targetLanguage as from and
                            // sourceLanguage as to.
                            isSourceFirst = false;

                            dialog.dismiss();

                            // Start translation
                            translate(inputText);

                        }
                    });

                    dialog.show();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {

        // Back closes the keyboard popup first and restores the bottom bar; only when the popup is
        // hidden does it open MainActvity.
        if (keyboardPopup.getVisibility() == View.VISIBLE) {
            keyboardPopup.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            openActivity(MainActvity.class);
        }
    }

    @Override
    public void onInit(int status) {
        Log.e("Inside----->", "onInit");
        if (status == TextToSpeech.SUCCESS) {
            // Speech is set to English whatever the spinners select. A missing or unsupported
            // language only shows a toast, and the progress listener is attached anyway.
            int result = tts.setLanguage(new Locale("en"));

            if (result == TextToSpeech.LANG_MISSING_DATA) {
                Toast.makeText(getApplicationContext(), getString(R.string.language_pack_missing), Toast.LENGTH_SHORT).show();
            } else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getApplicationContext(), getString(R.string.language_not_supported), Toast.LENGTH_SHORT).show();
            }


            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    Log.e("Inside", "OnStart");
                    // The processing dialog stays up until speech actually begins. This runs on
                    // the speech engine's thread, so the dialog is hidden on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ConversationActivity.this.processingDialog.hide();
                        }
                    });
                }

                @Override
                public void onDone(String utteranceId) {

                }

                @Override
                public void onError(String utteranceId) {

                }
            });


        } else {
            Log.e(TAG, "TTS Initilization Failed");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.conversation_menu_clear, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_clear:
                // Clearing the adapter and notifying it lets the registered scroll observer react
                // to the empty list.
                chatAdapter.clear();
                chatAdapter.notifyDataSetChanged();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }

        // Every item, handled or not, reports as consumed.
        return true;
    }

    @Override
    public void onPause() {
        if (tts != null) {
            // Stops any speech in progress when the activity leaves the foreground.
            tts.stop();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the native ad held by the parent class and clears the reference.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        // Don't forget to shutdown tts!
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

        // Cleared before super.onDestroy so replies still in flight skip addChatPair().
        isActive = false;

        // Dismissing the dialog keeps its window from outliving the activity.
        processingDialog.dismiss();

        super.onDestroy();
    }

}

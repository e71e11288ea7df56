/*
 * Adapts one small object to many callback interfaces. Each instance stores an integer kind and a
 * target, and every interface method either forwards straight to the target or switches on kind
 * and casts the target to the type that branch expects. Message-channel replies become a handled
 * flag or a Kotlin Result, and stats records and player listeners receive values captured in
 * target. Camera shutdown chains futures through a shared registry under its lock, and
 * handleMethodCall serves method-channel requests for picture-in-picture and display diagnostics,
 * text-to-speech and image saving. An instance must be built with a kind whose branch matches its
 * target's type, or the cast throws ClassCastException when the callback fires.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;
import android.util.Rational;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Longs;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Result;
import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which implemented interface gives meaningful behaviour depends on kind: apply, applyVoid,
 * scheduleAt, delegate, onEvent, toSampleIndex and createPlans ignore kind and cast target
 * directly, while the other methods switch on it.
 */
public final class MultiChannelHandler
        implements ListenerAction, AsyncTransform, ReplyHandler, TimedBufferConsumer, ItemObserver, TimestampConverter,
        UpdateDelegate, CandidateFactory, CompleterBinder, MethodHandler, VoidTransform {
    /**
     * Selects the branch in each switching method; kinds not named by a case fall to that method's
     * default branch, so an unexpected kind still runs code and casts target.
     */
    public final int kind;
    /**
     * The single object every branch casts and reads; the reference is set once in a constructor
     * and never reassigned.
     */
    public final Object target;

    /**
     * Only mediaData is kept as target, and kind is fixed at 8, so accept takes the branch that
     * copies the media type into a StatsRecord.
     */
    public MultiChannelHandler(EventStamp eventStamp, LoadInfo loadInfo, MediaData mediaData, IOException error, boolean canceled) {
        this.kind = 8;
        this.target = mediaData;
    }

    /**
     * Kind 1 decodes the reply as a list-encoded channel result; every other kind treats it as a
     * key-event JSON reply.
     */
    @Override
    public void onResponse(Object obj) {
        Object obj2 = this.target;
        // Starts false so a null reply, a missing "handled" key or a malformed value all report
        // the key event as unhandled.
        boolean handled = false;
        switch (this.kind) {
            default:
                JSONObject jsonObj = (JSONObject) obj;
                // Here target is itself a MultiChannelHandler, and its own target is the
                // KeyResponse that gets notified.
                MultiChannelHandler keyevent = (MultiChannelHandler) obj2;
                try {
                    if (jsonObj != null) {
                        handled = jsonObj.getBoolean("handled");
                    }
                }
                catch (JSONException e) {
                    // A parse failure is only logged; control still reaches onHandled with handled
                    // left false, so the caller is always notified.
                    Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                }

                ((KeyResponse) keyevent.target).onHandled(handled);
                break;
            case 1:
                ResultConsumer callback = (ResultConsumer) obj2;
                // A List reply means the channel answered; anything else, including null, is
                // treated as a failed connection.
                if (obj instanceof List) {
                    List list = (List) obj;
                    // More than one element encodes an error as code, message and details; a
                    // shorter list is success with Unit. Example: ["bad", "oops", null] is
                    // delivered as a failure holding ChannelError("bad", "oops", null).
                    if (list.size() > 1) {
                        Object obj4 = list.get(0);
                        // getClass forces a NullPointerException on a null code before the cast;
                        // the same is done for the message below.
                        obj4.getClass();
                        String str = (String) obj4;
                        Object obj5 = list.get(1);
                        obj5.getClass();
                        String str2 = (String) obj5;
                        String str3 = (String) list.get(2);
                        ChannelError error = new ChannelError(str, str2, str3);
                        // constructor_impl and box_impl are how a Kotlin Result holding a Failure
                        // is built and boxed from Java, so callback sees an ordinary failed
                        // Result.
                        callback.deliver(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.deliver(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    // Connection failures use the fixed code "channel-error" and empty details so
                    // callers can tell them from errors the other side reported.
                    ChannelError channelError = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.", "");
                    callback.deliver(Result.box_impl(Result.constructor_impl(new Result.Failure(channelError))));
                }
                break;
        }
    }

    /**
     * General constructor; the caller is responsible for pairing kind with a target of the type
     * that kind's branches cast to.
     */
    public MultiChannelHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Same as the two-argument constructor with the order swapped; only target and kind are
     * stored.
     */
    public MultiChannelHandler(EventStamp eventStamp, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 6 to 9 update a StatsRecord from target; kinds 11 to 15 and every other kind notify a
     * PlayerListener with a value held in or reached through target.
     */
    @Override
    public void accept(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 6:
                ((StatsRecord) obj).status = (StatusInfo) obj2;
                return;
            case 7:
                // Kind 7 adds rather than overwrites, so applying the same delta twice counts it
                // twice. Example: totals 10 and 4 with a delta of 3 and 1 become 13 and 5.
                CountDelta delta = (CountDelta) obj2;
                StatsRecord record = (StatsRecord) obj;
                record.firstTotal += delta.first;
                record.secondTotal += delta.second;
                return;
            case 8:
                MediaData mediaData = (MediaData) obj2;
                StatsRecord record2 = (StatsRecord) obj;
                // getClass makes a null record fail with NullPointerException before the field
                // write.
                record2.getClass();
                record2.mediaType = mediaData.type;
                return;
            case 9:
                ((StatsRecord) obj).getClass();
                return;
            case 11:
                ((PlayerListener) obj).onParams((PlaybackParams) obj2);
                return;
            case 12:
                ((PlayerListener) obj).onEvents((EventFlags) obj2);
                return;
            case 13:
                ((PlayerListener) obj).onDeviceInfo((DeviceInfo) obj2);
                return;
            case 14:
                ((PlayerListener) obj).onParams(((ParamsHolder) obj2).source.params);
                return;
            case 15:
                ((PlayerListener) obj).onTracks((TrackSet) obj2);
                return;
            // The default branch handles kind 10 and any other unnamed kind, so target must be a
            // List in those cases.
            default:
                ((PlayerListener) obj).onItems((List) obj2);
                return;
        }
    }

    /**
     * Ignores kind; target must be a FunctionAdapter whose invoke returns a ListenableFuture,
     * otherwise the cast fails.
     */
    @Override
    public ListenableFuture apply(Object obj) {
        return (ListenableFuture) ((FunctionAdapter) this.target).invoke(obj);
    }

    /**
     * Ignores kind; whatever the CallFunction returns is passed back unchanged.
     */
    @Override
    public Object applyVoid(Object obj) {
        return ((CallFunction) this.target).invoke(obj);
    }

    /**
     * Ignores kind and hands the timestamp and buffer to CaptionUtil.consume together with the
     * output list of the CaptionReader held in target.
     */
    @Override
    public void scheduleAt(long timeUs, ParsableBuffer buffer) {
        CaptionUtil.consume(timeUs, buffer, ((CaptionReader) this.target).outputs);
    }

    @Override
    public void delegate(Update update) {
        ((UpdateDelegate) this.target).delegate(update);
    }

    /**
     * The count is raised under the counter's lock, but handle runs after the lock is released, so
     * other threads may already have raised the count again by the time handle runs.
     */
    @Override
    public void onEvent(Item item) {
        ItemCounter counter = (ItemCounter) this.target;
        synchronized (counter.lock) {
            counter.count++;
        }
        counter.handle(item);
    }

    /**
     * Multiplies before dividing to keep precision, then clamps to the first and last sample.
     * Example: 44100 Hz at 500000 us gives 22050; a time past the end gives totalSamples - 1 and a
     * negative time gives 0. With totalSamples of 0 the upper bound is below the lower one, and
     * constrainToRange throws IllegalArgumentException.
     */
    @Override
    public long toSampleIndex(long timeUs) {
        StreamInfo streamInfo = (StreamInfo) this.target;
        return Longs.constrainToRange((streamInfo.sampleRate * timeUs) / 1000000, 0L, streamInfo.totalSamples - 1);
    }

    /**
     * Builds one TrackCandidate per track of the group, pairing track index i2 with iArr[i2]; iArr
     * needs at least group.length entries, and an empty group yields an empty list.
     */
    @Override
    public ImmutableList createPlans(int i, TrackGroupInfo group, int[] iArr) {
        SelectionParams params = (SelectionParams) this.target;
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int i2 = 0; i2 < group.length; i2++) {
            builder.add(new TrackCandidate(i, group, i2, params, iArr[i2]));
        }
        return builder.build();
    }

    /**
     * Keeps only obj as target and fixes kind to 9, so accept just null-checks a StatsRecord.
     */
    public MultiChannelHandler(EventStamp eventStamp, Object obj, long j) {
        this.kind = 9;
        this.target = obj;
    }

    /**
     * Used as a CallbackToFutureAdapter resolver: the returned string is only a debug label, and
     * the future completes when the stored or forwarded completer is set. Kind 0 ties a Task's
     * finish to the completer, kind 3 stores the completer in a registry, and kinds 1, 2 and all
     * others shut down a CameraHost.
     */
    @Override
    public Object postDiscard(CallbackToFutureAdapter.Completer completer) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((Task) obj).onFinish(new FunctionAdapter(1, completer));
                return "Job.asListenableFuture";
            case 1:
            case 2:
            default:
                CameraHost cameraHost = (CameraHost) obj;
                // Teardown order is tracker, then rotation monitor, then cameras; the completer is
                // resolved only after the registry's deinit future finishes.
                cameraHost.tracker.stop();
                // The monitor is touched only when isInitialized reports true; the listener is
                // disabled, callbacks cleared and rotation reset together under the monitor's lock
                // so no caller sees a half-reset monitor.
                if (cameraHost.rotationMonitor.isInitialized()) {
                    RotationMonitor monitor = (RotationMonitor) cameraHost.rotationMonitor.getValue();
                    synchronized (monitor.lock) {
                        monitor.orientationListener.disable();
                        monitor.callbacks.clear();
                        monitor.rotation = -1;
                    }
                }
                CameraRegistry registry = cameraHost.registry;
                ListenableFuture deinitFuture;
                // Under the registry lock: with no cameras, an existing deinit future is reused,
                // or an already-completed one is used; otherwise the deinit future is created
                // once, every camera moves to releasing, each release is started and the map is
                // emptied.
                synchronized (registry.lock) {
                    deinitFuture = registry.deinitFuture;
                    if (registry.cameras.isEmpty()) {
                        deinitFuture = deinitFuture == null ? Futures.immediateFuture(null) : deinitFuture;
                    } else {
                        if (deinitFuture == null) {
                            // getFuture runs the kind 3 handler at once on this thread, storing
                            // the completer while registry.lock is still held; Java monitors are
                            // reentrant, so re-entering the lock here does not block.
                            deinitFuture = CallbackToFutureAdapter.getFuture(new MultiChannelHandler(3, registry));
                            registry.deinitFuture = deinitFuture;
                        }
                        registry.releasing.addAll(registry.cameras.values());
                        for (CameraHandle handle : (Collection<CameraHandle>) registry.cameras.values()) {
                            // Each release listener (DeferredTask kind 14) runs on directExecutor,
                            // meaning on whichever thread completes that camera's release future.
                            handle.release().addListener(new DeferredTask(14, registry, handle), MoreExecutors.directExecutor());
                        }
                        // Emptying the map after copying into releasing means a repeated shutdown
                        // takes the empty branch and reuses the stored deinit future instead of
                        // creating another.
                        registry.cameras.clear();
                    }
                }
                // The completer is resolved by DeferredTask kind 16 on the host's executor once
                // deinit completes, so the shutdown future cannot finish before the cameras are
                // released.
                deinitFuture.addListener(new DeferredTask(16, cameraHost, completer), cameraHost.executor);
                return "CameraX shutdownInternal";
            case 3:
                CameraRegistry registry2 = (CameraRegistry) obj;
                synchronized (registry2.lock) {
                    // Storing the completer under the registry lock makes it visible to any code
                    // that reads deinitCompleter while holding the same lock.
                    registry2.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";
        }
    }

    /**
     * Each kind serves one method channel; method names are matched by switching on
     * String.hashCode and confirming with equals, and a null or unknown name falls through to
     * notImplemented. Early returns happen only after result has been answered or handed to a task
     * or thread that holds it.
     */
    @Override
    public void handleMethodCall(CallRequest request, CallResult result) {
        Object obj = this.target;
        switch (this.kind) {
            // Kind 25 serves display diagnostics on a PipController: snapshot, watch and
            // systemLog.
            case 25:
                PipController pipController = (PipController) obj;
                Activity activity = pipController.activity;
                String str = request.method;
                if (str != null) {
                    switch (str.hashCode()) {
                        case 284874180:
                            if (str.equals("snapshot")) {
                                int sdk = Build.VERSION.SDK_INT;
                                // Activity.getDisplay exists only from API 30, so older releases
                                // use the window manager's default display; later reads still
                                // check display for null.
                                Display display = sdk >= Build.VERSION_CODES.R ? activity.getDisplay() : activity.getWindowManager().getDefaultDisplay();
                                Window window = activity.getWindow();
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                Object systemService = activity.getSystemService(Context.POWER_SERVICE);
                                // The instanceof check yields null instead of throwing when no
                                // PowerManager is returned; the power entries then carry null.
                                PowerManager powerManager = systemService instanceof PowerManager ? (PowerManager) systemService : null;
                                ViewGroup viewGroup = activity.findViewById(ViewIds.FLUTTER_VIEW);
                                NameValue deviceEntry = new NameValue("device", Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.DEVICE + ")");
                                NameValue androidEntry = new NameValue("android", Build.VERSION.RELEASE + " (SDK " + sdk + ") " + Build.DISPLAY);
                                String[] supportedAbis = Build.SUPPORTED_ABIS;
                                String joinedAbis = String.join(", ", supportedAbis);
                                NameValue abiEntry = new NameValue("abi", joinedAbis);
                                // A null display gives null values for refresh, mode and modes
                                // rather than leaving those keys out.
                                String refreshText = display != null ? PipController.formatRate(display.getRefreshRate()) : null;
                                NameValue refreshEntry = new NameValue("refresh", refreshText);
                                Display.Mode mode = display != null ? display.getMode() : null;
                                String modeText = mode != null ? PipController.describeMode(mode) : null;
                                NameValue modeEntry = new NameValue("mode", modeText);
                                Display.Mode[] supportedModes = display != null ? display.getSupportedModes() : null;
                                String modesText;
                                if (supportedModes != null) {
                                    ArrayList modeList = new ArrayList(supportedModes.length);
                                    for (Display.Mode supportedMode : supportedModes) {
                                        modeList.add(PipController.describeMode(supportedMode));
                                    }
                                    // Mode descriptions are deduplicated, then sorted, then joined
                                    // with ", ", so identical modes reported twice appear once.
                                    modesText = ListJoiner.join(ListJoiner.sorted(ListJoiner.distinct(modeList)), ", ", null, null, null, 62);
                                } else {
                                    modesText = null;
                                }
                                NameValue modesEntry = new NameValue("modes", modesText);
                                ContentResolver contentResolver = activity.getContentResolver();
                                // Each pair names a settings table and a key; "system" and
                                // "secure" pick those tables and any other name falls to the
                                // global table.
                                Iterable<NameValue> elements = Arrays.asList(new NameValue[]{new NameValue("system", "peak_refresh_rate"), new NameValue("system", "min_refresh_rate"), new NameValue("system", "user_refresh_rate"), new NameValue("system", "miui_refresh_rate"), new NameValue("secure", "user_refresh_rate"), new NameValue("secure", "miui_refresh_rate"), new NameValue("secure", "refresh_rate_mode"), new NameValue("secure", "match_content_frame_rate"), new NameValue("global", "oneplus_screen_refresh_rate"), new NameValue("global", "vivo_screen_refresh_rate_mode"), new NameValue("global", "coloros_screen_refresh_rate")});
                                ArrayList destination = new ArrayList();
                                for (NameValue nameValue : elements) {
                                    String str2 = (String) nameValue.first;
                                    String str3 = (String) nameValue.second;
                                    String refreshRate;
                                    try {
                                        // Any exception from a read is treated like an absent key,
                                        // so one unreadable setting does not abort the snapshot.
                                        refreshRate = Objects.equals(str2, "system") ? Settings.System.getString(contentResolver, str3) : Objects.equals(str2, "secure") ? Settings.Secure.getString(contentResolver, str3) : Settings.Global.getString(contentResolver, str3);
                                    }
                                    catch (Exception e) {
                                        refreshRate = null;
                                    }
                                    // Only keys with a value are kept, as table.key=value, and the
                                    // survivors are joined with spaces; a system peak_refresh_rate
                                    // of 120 appears as system.peak_refresh_rate=120.
                                    String str4 = refreshRate != null ? str2 + "." + str3 + "=" + refreshRate : null;
                                    if (str4 != null) {
                                        destination.add(str4);
                                    }
                                }
                                String refreshRate2 = ListJoiner.join(destination, " ", null, null, null, 62);
                                NameValue refreshRate3 = new NameValue("refreshSettings", refreshRate2);
                                Boolean power = powerManager != null ? Boolean.valueOf(powerManager.isPowerSaveMode()) : null;
                                NameValue power2 = new NameValue("powerSave", power);
                                // getCurrentThermalStatus needs API 29, so below that the manager
                                // is dropped and thermal reports null instead of calling a missing
                                // method.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    powerManager = null;
                                }
                                Integer thermal = powerManager != null ? Integer.valueOf(powerManager.getCurrentThermalStatus()) : null;
                                NameValue thermal3 = new NameValue("thermal", thermal);
                                // The window entry records the preferred display mode and refresh
                                // rate, brightness and whether FLAG_KEEP_SCREEN_ON is set.
                                String preferredMode = "preferredMode=" + attributes.preferredDisplayModeId;
                                String preferredRefresh = "preferredRefresh=" + attributes.preferredRefreshRate;
                                // The frame-rate power-saving
                                // entry exists only from API 35, and null entries are dropped
                                // below.
                                Iterable strings = Arrays.asList(new String[]{preferredMode, preferredRefresh, "brightness=" + attributes.screenBrightness, "keepOn=" + ((attributes.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0), sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? "powerSavingsBalanced=" + window.isFrameRatePowerSavingsBalanced() : null});
                                ArrayList destination2 = new ArrayList();
                                Iterator iterator = strings.iterator();
                                while (iterator.hasNext()) {
                                    Object next = iterator.next();
                                    if (next != null) {
                                        destination2.add(next);
                                    }
                                }
                                String windowInfo = ListJoiner.join(destination2, " ", null, null, null, 62);
                                NameValue windowName = new NameValue("window", windowInfo);
                                String flutterViewInfo;
                                // When the view with id FLUTTER_VIEW is not found the entry is
                                // null; otherwise one summary per child index is produced by a
                                // FunctionAdapter of kind 3 and joined with commas.
                                if (viewGroup != null) {
                                    int childCount = viewGroup.getChildCount();
                                    // an empty range when there is no last index
                                    flutterViewInfo = ListJoiner.join(childCount <= Integer.MIN_VALUE ? IndexRange.EMPTY : new IndexRange(0, childCount - 1, 1), ",", null, null, new FunctionAdapter(3, viewGroup), 30);
                                } else {
                                    flutterViewInfo = null;
                                }
                                NameValue flutterName = new NameValue("flutterView", flutterViewInfo);
                                // The eleven name/value pairs are sent together in one map built
                                // by JsonMaps.of.
                                result.success(JsonMaps.of(new NameValue[]{deviceEntry, androidEntry, abiEntry, refreshEntry, modeEntry, modesEntry, refreshRate3, power2, thermal3, windowName, flutterName}));
                                return;
                            }
                            break;
                        case 112903375:
                            // In this branch the controller's value holds a Handler; enabled makes
                            // watch idempotent, so a repeated call answers success without
                            // registering another listener.
                            if (str.equals("watch")) {
                                Handler handler = (Handler) pipController.value;
                                if (!pipController.enabled) {
                                    pipController.enabled = true;
                                    Object systemService = activity.getSystemService(Context.DISPLAY_SERVICE);
                                    DisplayManager displayManager = systemService instanceof DisplayManager ? (DisplayManager) systemService : null;
                                    if (displayManager != null) {
                                        // The display listener runs on that Handler; refresh
                                        // samples immediately and a DelayedAction runs again after
                                        // 500 ms.
                                        displayManager.registerDisplayListener(new DisplayWatcher(1, pipController), handler);
                                        pipController.refresh();
                                        handler.postDelayed(new DelayedAction(0, pipController), 500L);
                                    }
                                }
                                result.success(null);
                                return;
                            }
                            break;
                        case 1129109141:
                            if (str.equals("systemLog")) {
                                // systemLog work runs on a new thread, and DeferredTask kind 26
                                // receives result so the answer is sent from there.
                                new Thread(new DeferredTask(26, pipController, result)).start();
                                return;
                            }
                            break;
                    }
                }
                result.notImplemented();
                return;
            // Kind 26 serves text-to-speech; ready may be null, true or false, and only
            // Boolean.TRUE counts as a ready engine in the checks below.
            case 26:
                TtsEngine speechEngine = (TtsEngine) obj;
                Context context = speechEngine.context;
                String str5 = request.method;
                TextToSpeech tts = speechEngine.tts;
                if (str5 != null) {
                    switch (str5.hashCode()) {
                        case -1854767153:
                            if (str5.equals("support")) {
                                String language = (String) request.argument("language");
                                String status = "available";
                                // Reports "available" unless a ready engine says otherwise, so a
                                // null language, an engine not yet ready or a runtime exception
                                // all give "available".
                                if (language != null && tts != null && Objects.equals(speechEngine.ready, Boolean.TRUE)) {
                                    try {
                                        int availability = tts.isLanguageAvailable(Locale.forLanguageTag(language));
                                        if (availability < 0) {
                                            // Negative codes mean the language cannot be used:
                                            // LANG_MISSING_DATA becomes "missing" and any other
                                            // negative code becomes "unsupported".
                                            status = availability == TextToSpeech.LANG_MISSING_DATA ? "missing" : "unsupported";
                                        }
                                    }
                                    catch (RuntimeException e1) {
                                    }
                                }
                                result.success(status);
                                return;
                            }
                            break;
                        case 1434631203:
                            if (str5.equals("settings")) {
                                // Candidates in preference order: the TTS settings screen, then
                                // accessibility settings, then general settings.
                                Intent[] intentArr = {new Intent("com.android.settings.TTS_SETTINGS"), new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), new Intent(Settings.ACTION_SETTINGS)};
                                boolean opened = false;
                                // Tries the intents in order and stops at the first one that
                                // starts. FLAG_ACTIVITY_NEW_TASK is needed because the
                                // context need not be an Activity.
                                for (Intent intent : intentArr) {
                                    try {
                                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        opened = true;
                                        break;
                                    }
                                    catch (ActivityNotFoundException | SecurityException e2) {
                                    }
                                }
                                // Answers false only when none of the three intents could be
                                // started.
                                result.success(opened);
                                return;
                            }
                            break;
                        case -810990207:
                            if (str5.equals("voices")) {
                                // The "display" argument is the locale in which each voice's
                                // locale name is written; without it the device default is used.
                                String language2 = (String) request.argument("display");
                                Object voiceList = Collections.emptyList();
                                if (tts != null && Objects.equals(speechEngine.ready, Boolean.TRUE)) {
                                    // Locale.forLanguageTag never returns null, so the null check
                                    // only covers a missing argument; an unparseable tag gives an
                                    // undetermined locale rather than an error.
                                    Locale locale = language2 != null ? Locale.forLanguageTag(language2) : null;
                                    if (locale == null) {
                                        locale = Locale.getDefault();
                                    }
                                    try {
                                        Iterable voices = tts.getVoices();
                                        Iterable available = voices == null ? Collections.emptySet() : voices;
                                        ArrayList installed = new ArrayList();
                                        for (Object candidate : available) {
                                            // Voices whose features include "notInstalled" are
                                            // dropped so only voices usable offline without a
                                            // download are listed.
                                            if (!((Voice) candidate).getFeatures().contains("notInstalled")) {
                                                installed.add(candidate);
                                            }
                                        }
                                        ArrayList described = new ArrayList(installed.size());
                                        for (Object installedVoice : installed) {
                                            Voice voice = (Voice) installedVoice;
                                            // Each voice becomes a map of name, language tag,
                                            // display name in the requested locale, whether it
                                            // needs the network, and its quality.
                                            described.add(JsonMaps.of(new NameValue[]{new NameValue("name", voice.getName()), new NameValue("language", voice.getLocale().toLanguageTag()), new NameValue("place", voice.getLocale().getDisplayName(locale)), new NameValue("network", Boolean.valueOf(voice.isNetworkConnectionRequired())), new NameValue("quality", Integer.valueOf(voice.getQuality()))}));
                                        }
                                        voiceList = described;
                                    }
                                    catch (RuntimeException e7) {
                                    }
                                }
                                // An engine that is not ready or a runtime exception while listing
                                // leaves the empty list as the answer.
                                result.success(voiceList);
                                return;
                            }
                            break;
                        case 3417674:
                            if (str5.equals("open")) {
                                // A ready engine answers true at once if it is speaking or its
                                // default engine is unchanged; otherwise it is shut down and
                                // cleared so a fresh engine is built.
                                if (Objects.equals(speechEngine.ready, Boolean.TRUE) && tts != null) {
                                    if (tts.isSpeaking()) {
                                        result.success(Boolean.TRUE);
                                        return;
                                    }
                                    String str6;
                                    try {
                                        str6 = tts.getDefaultEngine();
                                    }
                                    catch (RuntimeException e3) {
                                        // A failed lookup gives null, which matches the stored
                                        // engine only if that is also null, so the engine is
                                        // normally rebuilt.
                                        str6 = null;
                                    }
                                    if (Objects.equals(str6, speechEngine.engine)) {
                                        result.success(Boolean.TRUE);
                                        return;
                                    }
                                    tts.shutdown();
                                    speechEngine.tts = null;
                                    speechEngine.ready = null;
                                }
                                // This path never answers result itself; the result waits in
                                // pending. If an engine is still being created, no second one is
                                // started, and the new engine receives a TtsInitListener bound to
                                // the same speechEngine.
                                speechEngine.pending.add(result);
                                if (speechEngine.tts != null) {
                                    return;
                                }
                                speechEngine.tts = new TextToSpeech(context.getApplicationContext(), new TtsInitListener(speechEngine));
                                return;
                            }
                            break;
                        case 3540994:
                            if (str5.equals("stop")) {
                                // TextToSpeech.stop interrupts the current utterance and discards
                                // the queue; the call answers success even with no engine.
                                if (tts != null) {
                                    tts.stop();
                                }
                                result.success(null);
                                return;
                            }
                            break;
                        case 109641682:
                            if (str5.equals("speak")) {
                                Iterable items;
                                // Nothing is spoken when there is no engine or no items list, but
                                // the call still answers success.
                                if (tts != null && (items = (List) request.argument("items")) != null) {
                                    Double d = (Double) request.argument("rate");
                                    // A missing rate means normal speed, 1.0.
                                    tts.setSpeechRate((float) (d != null ? d.doubleValue() : 1.0));
                                    // The voice set is loaded lazily through FunctionBox kind 16,
                                    // so getVoices runs at most once per call and only if some
                                    // item names a voice.
                                    LazyValue voiceSet = new LazyValue(new FunctionBox(16, tts));
                                    NameValue previous = null;
                                    int i = 0;
                                    for (Object item : items) {
                                        int i2 = i + 1;
                                        // i can go negative only after Integer.MAX_VALUE elements;
                                        // indexOverflow then throws.
                                        if (i < 0) {
                                            ListFactory.indexOverflow();
                                            throw null;
                                        }
                                        Map map = (Map) item;
                                        Object obj3 = map.get("id");
                                        String str7 = obj3 instanceof String ? (String) obj3 : null;
                                        // Items lacking a string id or text are skipped but still
                                        // advance the index.
                                        if (str7 != null) {
                                            Object obj4 = map.get("text");
                                            String str8 = obj4 instanceof String ? (String) obj4 : null;
                                            if (str8 != null) {
                                                Object obj5 = map.get("voice");
                                                String str9 = obj5 instanceof String ? (String) obj5 : null;
                                                Object obj6 = map.get("language");
                                                String str10 = obj6 instanceof String ? (String) obj6 : null;
                                                NameValue current = new NameValue(str9, str10);
                                                // only switch voice or language when they differ from the previous item
                                                if (!current.equals(previous)) {
                                                    // The voice is matched by exact name; if no name is
                                                    // given or none matches, the language setting is
                                                    // used instead.
                                                    Voice voice = null;
                                                    if (str9 != null) {
                                                        Iterator iterator2 = ((Set) voiceSet.getValue()).iterator();
                                                        while (true) {
                                                            if (iterator2.hasNext()) {
                                                                Object next2 = iterator2.next();
                                                                if (Objects.equals(((Voice) next2).getName(), str9)) {
                                                                    voice = (Voice) next2;
                                                                    break;
                                                                }
                                                            }
                                                            else {
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    if (voice != null) {
                                                        tts.setVoice(voice);
                                                    }
                                                    else {
                                                        if (str10 != null) {
                                                            Locale forLanguageTag = Locale.forLanguageTag(str10);
                                                            // When the language is rejected, Chinese, Japanese,
                                                            // Korean and Cantonese fall straight to the device
                                                            // default, while other languages try US English
                                                            // first and use the default only if that is rejected
                                                            // too. Example: "fr" rejected and US accepted leaves
                                                            // US English.
                                                            if (tts.setLanguage(forLanguageTag) < 0 && ((Arrays.asList(new String[]{"zh", "ja", "ko", "yue"}).contains(forLanguageTag.getLanguage())) || tts.setLanguage(Locale.US) < 0)) {
                                                                tts.setLanguage(Locale.getDefault());
                                                            }
                                                        }
                                                    }
                                                    // previous changes only here, so an item repeating
                                                    // the last voice and language pair skips the lookup
                                                    // and the set calls.
                                                    previous = current;
                                                }
                                                // Only the element at index 0 uses QUEUE_FLUSH,
                                                // discarding earlier speech; later ones append. The
                                                // item's id is the utterance id reported to progress
                                                // callbacks.
                                                tts.speak(str8, i == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, new Bundle(), str7);
                                            }
                                        }
                                        i = i2;
                                    }
                                }
                                // Answers once everything is queued, not when speaking ends.
                                result.success(null);
                                return;
                            }
                            break;
                        case 1957569947:
                            // Tries the engine's install-data screen first, scoped to the default
                            // engine's package when known, then falls back to the same three
                            // settings screens as "settings".
                            if (str5.equals("install")) {
                                String str11;
                                if (tts != null) {
                                    try {
                                        str11 = tts.getDefaultEngine();
                                    }
                                    catch (RuntimeException e4) {
                                        str11 = null;
                                    }
                                }
                                else {
                                    str11 = null;
                                }
                                Intent component = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                                if (str11 != null) {
                                    // With no known engine the install intent stays implicit, so
                                    // the system picks any engine that handles it.
                                    component.setPackage(str11);
                                }
                                ArrayList arrayList = new ArrayList(2);
                                arrayList.add(component);
                                Intent[] intents2 = {new Intent("com.android.settings.TTS_SETTINGS"), new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), new Intent(Settings.ACTION_SETTINGS)};
                                arrayList.ensureCapacity(arrayList.size() + intents2.length);
                                Collections.addAll(arrayList, intents2);
                                boolean opened2 = false;
                                for (Intent intent11 : (Intent[]) arrayList.toArray(new Intent[arrayList.size()])) {
                                    try {
                                        context.startActivity(intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        opened2 = true;
                                        break;
                                    }
                                    catch (ActivityNotFoundException | SecurityException e5) {
                                    }
                                }
                                result.success(opened2);
                                return;
                            }
                            break;
                    }
                }
                result.notImplemented();
                return;
            case 27:
                ImageSaveState saveState = (ImageSaveState) obj;
                if (Objects.equals(request.method, "saveImage")) {
                    byte[] bytes = (byte[]) request.argument("bytes");
                    String name = (String) request.argument("name");
                    if (name == null) {
                        name = "image";
                    }
                    String mime = (String) request.argument("mime");
                    if (mime == null) {
                        mime = "image/jpeg";
                    }
                    // Missing or empty bytes answer "failed" without starting a save.
                    if (bytes == null || bytes.length == 0) {
                        result.success("failed");
                    }
                    else {
                        Activity activity2 = saveState.activity;
                        SaveImageTask task = new SaveImageTask(saveState, bytes, name, mime, result);
                        // Below API 29 writing needs WRITE_EXTERNAL_STORAGE. Without it, the task
                        // and a FunctionBox wrapping result are parked in saveState and the
                        // permission is requested; only one save can wait, so a second one answers
                        // "denied" at once.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity2.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (saveState.pendingTask != null) {
                                result.success("denied");
                            }
                            else {
                                saveState.pendingTask = task;
                                saveState.pendingCallback = new FunctionBox(10, result);
                                activity2.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7301);
                            }
                        }
                        else {
                            // On API 29 and later, or with permission granted, the task starts
                            // now; it was given result and answers it itself.
                            task.start();
                        }
                    }
                }
                else {
                    result.notImplemented();
                }
                return;
            // Every other kind serves picture-in-picture control on a PipController whose value
            // holds the current aspect Rational.
            default:
                PipController pipController2 = (PipController) obj;
                String method = request.method;
                // A null method maps to -1, which avoids calling hashCode on null and reaches
                // notImplemented through the default path.
                switch (method != null ? method.hashCode() : -1) {
                    case -838846263:
                        if (method.equals("update")) {
                            // auto defaults to false when the argument is absent.
                            boolean auto = false;
                            Boolean autoArgument = (Boolean) request.argument("auto");
                            if (autoArgument != null) {
                                auto = autoArgument;
                            }
                            Integer width = (Integer) request.argument("width");
                            Integer height = (Integer) request.argument("height");

                            Rational rational = null;
                            // Both sides must be positive. The ratio is clamped to 239/100 and
                            // 100/239 (about 0.4184). Example: 1920 by 600 is 3.2 and becomes
                            // 239/100; 400 by 1000 is 0.4 and becomes 100/239; 1280 by 720 stays
                            // as given.
                            if (width != null && height != null && width > 0 && height > 0) {
                                double ratio = (double) width / height;
                                // keep the aspect ratio within the range picture-in-picture accepts
                                if (ratio > 2.39d) {
                                    rational = new Rational(239, 100);
                                }
                                else if (ratio < 0.41841004184100417d) {
                                    rational = new Rational(100, 239);
                                }
                                else {
                                    rational = new Rational(width, height);
                                }
                            }
                            // A missing or invalid size keeps the previous ratio rather than
                            // clearing it.
                            if (rational == null) {
                                rational = (Rational) pipController2.value;
                            }
                            // The source hint needs all four edges, and an empty rectangle (zero
                            // or negative width or height) counts as none. Unlike the ratio,
                            // omitting the edges clears the stored hint.
                            Rect rect = null;
                            Integer left = (Integer) request.argument("left");
                            if (left != null) {
                                Integer top = (Integer) request.argument("top");
                                if (top != null) {
                                    Integer right = (Integer) request.argument("right");
                                    if (right != null) {
                                        Integer bottom = (Integer) request.argument("bottom");
                                        if (bottom != null) {
                                            rect = new Rect(left, top, right, bottom);
                                            if (rect.isEmpty()) {
                                                rect = null;
                                            }
                                        }
                                    }
                                }
                            }
                            // Answers without touching the activity when auto, ratio and hint all
                            // match the stored state.
                            if (auto == pipController2.enabled && Objects.equals(rational, pipController2.value) && Objects.equals(rect, pipController2.sourceRect)) {
                                result.success(null);
                                return;
                            }
                            // State is stored before the version and support checks, so it holds
                            // the requested values even when they are not applied to the activity
                            // now.
                            pipController2.enabled = auto;
                            pipController2.value = rational;
                            pipController2.sourceRect = rect;
                            // setPictureInPictureParams exists from API 26; exceptions it throws
                            // are swallowed and the call still answers success.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && pipController2.isSupported()) {
                                try {
                                    pipController2.activity.setPictureInPictureParams(pipController2.buildParams());
                                }
                                catch (IllegalStateException | IllegalArgumentException e) {
                                }
                            }
                            result.success(null);
                            return;
                        }
                        break;
                    case 96667352:
                        if (method.equals("enter")) {
                            // The value returned by enter is sent back as the answer.
                            result.success(pipController2.enter());
                            return;
                        }
                        break;
                    case -19802962:
                        if (method.equals("supported")) {
                            result.success(pipController2.isSupported());
                            return;
                        }
                        break;
                }
                result.notImplemented();
                return;
        }
    }
}

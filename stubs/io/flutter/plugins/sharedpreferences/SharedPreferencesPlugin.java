// Stand-in for shared_preferences' DataStore plugin: one handler per operation on the messenger,
// over a real DataStore preferences file in the app's files directory.
package io.flutter.plugins.sharedpreferences;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.storage.IndexedFlowCollector;
import app.storage.KeyRemovalContinuation;
import app.storage.MapLoadContinuation;
import app.storage.SetValueContinuation;

import core.MessageHub;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.internal.AbortFlowException;

import channel.Errors;

public final class SharedPreferencesPlugin {

    /** The typed reads, in IndexedFlowCollector's modes. */
    private static final List<String> READS = Arrays.asList("getBool", "getDouble", "getInt", "getString");

    public final DataStore<Preferences> store;

    public SharedPreferencesPlugin(Context context) {
        File file = new File(context.getFilesDir(), "datastore/FlutterSharedPreferences.preferences_pb");
        store = PreferenceDataStoreFactory.INSTANCE.create(() -> file);
    }

    public void setUp(MessageHub messenger) {
        // Only these seven operations get handlers, while the real SharedPreferencesAsyncApi also
        // has others such as setBool, setInt and getKeys; their channels reach MessageHub with no
        // handler and are answered with null.
        for (String operation : Arrays.asList("setString", "getAll", "clear", "getBool", "getDouble", "getInt", "getString")) {
            messenger.setHandler("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi." + operation, (message, reply) -> {
                ArrayList wrapped = new ArrayList();
                try {
                    wrapped.add(call(operation, (List) message));
                } catch (Throwable error) {
                    wrapped = Errors.wrapError(error);
                }
                reply.reply(wrapped);
            });
        }
    }

    private Object call(String operation, List args) {
        switch (operation) {
            case "setString":
                run((scope, continuation) -> PreferencesKt.edit(store, new SetValueContinuation(new Preferences.Key((String) args.get(0)), (String) args.get(1), null), continuation));
                return null;
            case "clear":
                run((scope, continuation) -> PreferencesKt.edit(store, new KeyRemovalContinuation((List) args.get(0), null), continuation));
                return null;
            case "getAll":
                Set allowList = args.get(0) == null ? null : new HashSet((List) args.get(0));
                return run((scope, continuation) -> readAll(this, allowList, continuation));
            default:
                FirstValueCollector first = new FirstValueCollector();
                try {
                    run((scope, continuation) -> new IndexedFlowCollector(store.getData(), new Preferences.Key((String) args.get(0)), READS.indexOf(operation)).collect(first, continuation));
                } catch (AbortFlowException ended) {
                    if (ended.owner != first) {
                        throw ended;
                    }
                }
                return first.value;
        }
    }

    private static Object run(Function2<Object, Continuation, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads every key and its value into a map, keeping those in the allow list (null: all). */
    public static Object readAll(SharedPreferencesPlugin plugin, Set allowList, Continuation continuation) {
        MapLoadContinuation state = continuation instanceof MapLoadContinuation && ((MapLoadContinuation) continuation).label < 0
                ? (MapLoadContinuation) continuation : new MapLoadContinuation(plugin, (ContinuationImpl) continuation);
        Object result = state.result;
        ResultKt.throwOnFailure(result);
        if (state.label == 0) {
            state.store = plugin;
            state.keys = allowList;
            state.values = new HashMap();
            state.label = 1;
            result = FlowKt.first(plugin.store.getData(), state);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        for (state.iterator = ((Preferences) result).asMap().entrySet().iterator(); state.iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) state.iterator.next();
            state.key = (Preferences.Key) entry.getKey();
            if (state.keys == null || state.keys.contains(state.key.getName())) {
                state.values.put(state.key.getName(), entry.getValue());
            }
        }
        return state.values;
    }
}

package app.common.base.event.bus;

import com.xy51.libcommon.moduler.livedatabus.BusMutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event bus: one observable channel per key (e.g. "change_main_tab", "change_home_tab",
 * "key_update_dynamic"). A new observer gets only the values set after it subscribed.
 */
public final class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusMutableLiveData<Object>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    public synchronized BusMutableLiveData<Object> with(String key) {
        BusMutableLiveData<Object> c = channels.get(key);
        if (c == null) {
            c = new BusMutableLiveData<>();
            channels.put(key, c);
        }
        return c;
    }

    @SuppressWarnings("unchecked")
    public <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        return (BusMutableLiveData<T>) (BusMutableLiveData<?>) with(key);
    }

    public BusMutableLiveData<Object> channel(String key) {
        return with(key);
    }
}

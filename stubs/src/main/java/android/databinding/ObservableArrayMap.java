// Stand-in for the Android data-binding runtime library (not served at a fitting version): only the members this app calls.
package android.databinding;

import android.support.v4.util.ArrayMap;

/**
 * An ArrayMap that tells its map-change callbacks which key was put or removed.
 */
public class ObservableArrayMap<K, V> extends ArrayMap<K, V> implements ObservableMap<K, V> {

    private CallbackRegistry<OnMapChangedCallback, ObservableMap<K, V>, Object> mListeners;

    public ObservableArrayMap() {
    }

    @Override
    public void addOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
        if (mListeners == null) {
            mListeners = new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnMapChangedCallback, ObservableMap<K, V>, Object>() {
                @Override
                @SuppressWarnings("unchecked")
                public void onNotifyCallback(OnMapChangedCallback callback, ObservableMap<K, V> sender, int arg, Object key) {
                    callback.onMapChanged(sender, key);
                }
            });
        }
        mListeners.add(listener);
    }

    @Override
    public void removeOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        notifyChange(key);
        return previous;
    }

    @Override
    public V remove(Object key) {
        // Notifies for any present key, even one mapped to null, whereas the library notifies only
        // for a non-null removed value; clear and removeAt notify nobody, unlike the library.
        boolean present = containsKey(key);
        V previous = super.remove(key);
        if (present) {
            notifyChange(key);
        }
        return previous;
    }

    private void notifyChange(Object key) {
        if (mListeners != null) {
            mListeners.notifyCallbacks(this, 0, key);
        }
    }
}

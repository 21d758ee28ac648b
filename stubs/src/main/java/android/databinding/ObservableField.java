// Stand-in for the Android data-binding runtime library (not served at a fitting version): only the members this app calls.
package android.databinding;

/**
 * Holds one value and notifies its observers (field id 0) whenever a different value is set.
 */
public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

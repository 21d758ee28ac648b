// Stand-in for the Android data-binding runtime library (not served at a fitting version): only the members this app calls.
package android.databinding;

/**
 * An int value that notifies its observers (field id 0) whenever a different value is set.
 */
public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

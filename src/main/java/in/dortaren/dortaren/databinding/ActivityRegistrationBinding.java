/*
 * Declares the typed binding for the activity_registration layout. It holds final references to
 * the layout's named views and to the RegistrationViewModel they show. A concrete subclass fills
 * the view fields through the protected constructor and implements setViewModel. Callers get an
 * instance through inflate, which builds the layout, or bind, which wraps a view already inflated
 * from it.
 */
package in.dortaren.dortaren.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.viewmodel.RegistrationViewModel;

public abstract class ActivityRegistrationBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected RegistrationViewModel mViewModel;

    public final MaterialButton button;
    public final AppCompatCheckBox cbTerms;
    public final EditText inAddress;
    public final EditText inConfPassword;
    public final EditText inFullName;
    public final EditText inMobile;
    public final EditText inPassword;
    public final LinearLayout layoutTop;
    public final TextView tvContactUs;
    public final TextView tvPasswordShow;
    /**
     * The subclass passes the views in parameter order. _localFieldCount goes to ViewDataBinding
     * as the number of observed slots.
     */
    protected ActivityRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, AppCompatCheckBox cbTerms, EditText inAddress, EditText inConfPassword, EditText inFullName, EditText inMobile, EditText inPassword, LinearLayout layoutTop, TextView tvContactUs, TextView tvPasswordShow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.cbTerms = cbTerms;
        this.inAddress = inAddress;
        this.inConfPassword = inConfPassword;
        this.inFullName = inFullName;
        this.inMobile = inMobile;
        this.inPassword = inPassword;
        this.layoutTop = layoutTop;
        this.tvContactUs = tvContactUs;
        this.tvPasswordShow = tvPasswordShow;
    }
    public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);
    @Nullable
    public RegistrationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate variants end here. The layout id makes inflateInternal return the binding
        // for activity_registration.
        return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false for attachToRoot leave the inflated view without a parent.
        return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, null, false, component);
    }
    public static ActivityRegistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast matches because the lookup is keyed by R.layout.activity_registration.
        return (ActivityRegistrationBinding)bind(component, view, R.layout.activity_registration);
    }
}

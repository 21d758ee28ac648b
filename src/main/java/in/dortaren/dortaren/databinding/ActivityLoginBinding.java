/*
 * Binding for the login screen: it holds the login layout's views that have ids, together with a
 * LoginViewModel. Its factory methods either inflate the layout or bind a view that is already
 * inflated. Each overload without a component passes DataBindingUtil's default component to its
 * deprecated twin, which calls ViewDataBinding with R.layout.activity_login. The view model lives
 * in mViewModel, which is @Bindable so that getViewModel can be observed.
 */
package in.dortaren.dortaren.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.viewmodel.LoginViewModel;

/**
 * Abstract binding for R.layout.activity_login. Each view with an id is a public final field, and
 * a subclass supplies setViewModel.
 */
public abstract class ActivityLoginBinding extends android.databinding.ViewDataBinding {

    /**
     * Protected so a subclass can assign it. It starts null, because nothing in this class assigns
     * it, and getViewModel returns whatever is stored.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    public final MaterialButton button;
    public final EditText inEmail;
    public final EditText inPassword;
    public final LinearLayout layoutTop;
    public final TextView tvContactUs;
    public final AppCompatTextView tvSignUp;
    public final AppCompatTextView tvSignUpHeaad;
    /**
     * All view references are stored once here and are final. _localFieldCount passes through to
     * ViewDataBinding unchanged.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, EditText inEmail, EditText inPassword, LinearLayout layoutTop, TextView tvContactUs, AppCompatTextView tvSignUp, AppCompatTextView tvSignUpHeaad) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.inEmail = inEmail;
        this.inPassword = inPassword;
        this.layoutTop = layoutTop;
        this.tvContactUs = tvContactUs;
        this.tvSignUp = tvSignUp;
        this.tvSignUpHeaad = tvSignUpHeaad;
    }
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form but with the app-wide default component, so callers need
        // not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params; when attachToRoot is true, the inflated layout is also
        // added to it.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from activity_login; the cast assumes the binding
        // returned was created for that layout.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}

/*
 * Connects the login screen to a LoginViewModel in both directions. Two inverse listeners copy
 * text typed into inEmail and inPassword into the view model. In the other direction,
 * executeBindings pushes the user name, password and two observable error strings into the fields
 * and their TextInputLayout wrappers. Change notices arrive through three observed slots (0
 * errorMobile, 1 errorPassword, 2 the view model), each setting a bit in mDirtyFlags, and a pass
 * refreshes only views whose mask overlaps the snapshot. Clicks on three views are routed by
 * numeric id through _internalCallbackOnClick to the view model's handlers.
 */
package in.dortaren.dortaren.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dortaren.dortaren.BR;
import in.dortaren.dortaren.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements in.dortaren.dortaren.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 8 to 10 are looked up by id. Slots 0 to 7 are the views that the bindings
        // below touch.
        sViewsWithIds.put(R.id.layoutTop, 8);
        sViewsWithIds.put(R.id.tvContactUs, 9);
        sViewsWithIds.put(R.id.tvSignUpHeaad, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final TextInputLayout mboundView1;
    @NonNull
    private final TextInputLayout mboundView3;
    @NonNull
    private final AppCompatTextView mboundView7;
    /**
     * These click listeners are built once in the constructor. Their ids 3, 1 and 2 select the
     * branch taken in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private InverseBindingListener inEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change in inEmail, through the watcher that executeBindings
        // installs. It copies the current text into userName; with no view model set it does
        // nothing, so text typed before setViewModel is not saved.
        @Override
        public void onChange() {
            // Inverse of viewModel.getUserName()
            //         is viewModel.setUserName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inEmail);
            // localize variables for thread safety
            // viewModel
            in.dortaren.dortaren.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // If setUserName notifies BR.userName, onChangeViewModel raises 0x8, and the next
                // pass calls setText with the same text. TextViewBindingAdapter.setText skips
                // unchanged text, so the round trip does not reset the field.
                viewModel.setUserName(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener inPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the email listener for inPassword, writing through setPassword and skipping when
        // no view model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            //         is viewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inPassword);
            // localize variables for thread safety
            // viewModel
            in.dortaren.dortaren.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPassword(((java.lang.String) callbackArg_0));
            }
        }
    };

    public ActivityLoginBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 11 slots, matching the indices 0 to 10 cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the observed slots used by updateRegistration: 0 errorMobile, 1
        // errorPassword, 2 the view model.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[5]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[10]
            );
        this.button.setTag(null);
        this.inEmail.setTag(null);
        this.inPassword.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvSignUp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new in.dortaren.dortaren.generated.callback.OnClickListener(this, 3);
        mCallback3 = new in.dortaren.dortaren.generated.callback.OnClickListener(this, 1);
        mCallback4 = new in.dortaren.dortaren.generated.callback.OnClickListener(this, 2);
        // Called last so that the callbacks and inverse listeners exist before the first pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only bit that attaches listeners, and it appears in every mask in
                // executeBindings, so a full pass refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((in.dortaren.dortaren.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable in.dortaren.dortaren.viewmodel.LoginViewModel ViewModel) {
        // Observes the new view model in slot 2 and drops the previous one, so its userName and
        // password notices reach onChangeViewModel. A null argument just stops observing.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 appears in each read mask (0x25, 0x2c, 0x26, 0x34), so a new view model
            // refreshes all four values without reattaching listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. An unknown slot returns false,
        // which means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((in.dortaren.dortaren.viewmodel.LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorMobile(android.databinding.ObservableField<java.lang.String> ViewModelErrorMobile, int fieldId) {
        // Only BR._all counts as a change of the error field; any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
            return false;
    }
    private boolean onChangeViewModelErrorPassword(android.databinding.ObservableField<java.lang.String> ViewModelErrorPassword, int fieldId) {
        // Same rule as for errorMobile, raising 0x2 for the password error.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
            return false;
    }
    private boolean onChangeViewModel(in.dortaren.dortaren.viewmodel.LoginViewModel ViewModel, int fieldId) {
        // BR._all dirties the whole view model (flag 2), and that refreshes every value.
        // BR.userName and BR.password dirty only userName (0x8) or password (0x10).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
                return true;
        }
        // userName
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
                return true;
        }
        // password
        else if (fieldId == BR.password) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the mask under the lock, then tests it against one mask per view.
        // Example: errorPassword.set(...) notifies with BR._all, so onFieldChange(1, ...) raises
        // 0x2. The snapshot 0x2 overlaps only 0x26, so only mboundView3.setError runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.errorMobile.get()
        java.lang.String viewModelErrorMobileGet = null;
        // viewModel
        in.dortaren.dortaren.viewmodel.LoginViewModel viewModel = mViewModel;
        // viewModel.errorMobile
        android.databinding.ObservableField<java.lang.String> viewModelErrorMobile = null;
        // viewModel.userName
        java.lang.String viewModelUserName = null;
        // viewModel.errorPassword.get()
        java.lang.String viewModelErrorPasswordGet = null;
        // viewModel.errorPassword
        android.databinding.ObservableField<java.lang.String> viewModelErrorPassword = null;
        // viewModel.password
        java.lang.String viewModelPassword = null;

        // 0x3f is the union of all six bits, so any pending change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // read viewModel
            viewModel = mViewModel;

            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMobile
                        viewModelErrorMobile = viewModel.errorMobile;
                    }
                    // Runs even when the view model is null. A null field unregisters slot 0, and
                    // the error string stays null.
                    updateRegistration(0, viewModelErrorMobile);


                    if (viewModelErrorMobile != null) {
                        // read viewModel.errorMobile.get()
                        viewModelErrorMobileGet = viewModelErrorMobile.get();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorPassword
                        viewModelErrorPassword = viewModel.errorPassword;
                    }
                    // Re-registers slot 1 on each matching pass, so replacing the view model moves
                    // the listener to the new errorPassword field.
                    updateRegistration(1, viewModelErrorPassword);


                    if (viewModelErrorPassword != null) {
                        // read viewModel.errorPassword.get()
                        viewModelErrorPasswordGet = viewModelErrorPassword.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
        }
        // Only a full rebind (0x20), as after invalidateAll, attaches click listeners and text
        // watchers. They read mViewModel when fired, so they need no refresh when the view model
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.button.setOnClickListener(mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.inEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.inPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inPasswordandroidTextAttrChanged);
            this.mboundView7.setOnClickListener(mCallback5);
            this.tvSignUp.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // With no view model, viewModelUserName stays null and that null is what is set.
            TextViewBindingAdapter.setText(this.inEmail, viewModelUserName);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.inPassword, viewModelPassword);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // A null error string clears any error shown on the mobile field's wrapper.
            this.mboundView1.setError(viewModelErrorMobileGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            this.mboundView3.setError(viewModelErrorPasswordGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Each branch reads
        // mViewModel at click time and does nothing when it is null.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                in.dortaren.dortaren.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onForgotPassword();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                in.dortaren.dortaren.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLoginClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                in.dortaren.dortaren.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSignUpClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorMobile
        flag 1 (0x2L): viewModel.errorPassword
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.userName
        flag 4 (0x10L): viewModel.password
        flag 5 (0x20L): null
    flag mapping end*/
}

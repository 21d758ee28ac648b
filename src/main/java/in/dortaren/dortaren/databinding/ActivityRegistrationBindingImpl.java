/*
 * Connects the registration screen's views to a RegistrationViewModel in both directions.
 * setViewModel makes the model observed field 0. Each property change the model reports becomes
 * one bit of mDirtyFlags through onChangeViewModel. executeBindings later takes a snapshot of
 * those bits and pushes only the matching getter values into the views. In the other direction,
 * the InverseBindingListener fields copy text or checked state from the views into the model's
 * setters, and two OnClickListener callbacks route taps into _internalCallbackOnClick. mDirtyFlags
 * is the shared state, and every read or write of it locks on this.
 */
package in.dortaren.dortaren.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.dortaren.dortaren.BR;
import in.dortaren.dortaren.R;

/**
 * Implements the callback Listener so the two OnClickListener objects built in the constructor can
 * call back into _internalCallbackOnClick with their own source id.
 */
public class ActivityRegistrationBindingImpl extends ActivityRegistrationBinding implements in.dortaren.dortaren.generated.callback.OnClickListener.Listener {

    /**
     * Null means there are no included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expression are mapped by resource id into fixed
        // slots: layoutTop to 9 and tvContactUs to 10. These slots match the casts of bindings[9]
        // and bindings[10] in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 9);
        sViewsWithIds.put(R.id.tvContactUs, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityRegistrationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an 11-slot array with indexes 0 to 10, walking the view tree under
        // root once. The private constructor then takes each view from this array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRegistrationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is just the view model at local field
        // id 0. The casts must follow the slot order mapBindings produced; reordering them would
        // hand the wrong view to each field.
        super(bindingComponent, root, 1
            , (android.support.design.button.MaterialButton) bindings[8]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag of each bound view. setRootTag then stores this binding on the root view.
        this.button.setTag(null);
        this.cbTerms.setTag(null);
        this.inAddress.setTag(null);
        this.inConfPassword.setTag(null);
        this.inFullName.setTag(null);
        this.inMobile.setTag(null);
        this.inPassword.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPasswordShow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new in.dortaren.dortaren.generated.callback.OnClickListener(this, 2);
        mCallback1 = new in.dortaren.dortaren.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x100 bit, so the first executeBindings runs every branch, including the
        // listener setup.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x100 rather than ORing them in. That bit is inside every mask
     * tested in executeBindings, so the next pass re-reads every property and also reattaches the
     * view listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, from construction until executeBindings clears
        // its snapshot. The lock matches the one every writer of mDirtyFlags takes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((in.dortaren.dortaren.viewmodel.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters. updateRegistration(0, ...) moves the change listener to the new model, and
     * then bit 0x1, which every property mask contains, makes the next pass re-read all seven
     * values. With a null model every getter is skipped, so that pass writes null text and an
     * unchecked box.
     */
    public void setViewModel(@Nullable in.dortaren.dortaren.viewmodel.RegistrationViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel variable changed. It then requests
        // a rebind rather than binding at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. Any other id falls through to false, which
        // means nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((in.dortaren.dortaren.viewmodel.RegistrationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a view model property id to its own dirty bit, so one change re-reads and re-sets only
     * one view. For example, BR.fullName sets 0x2; only the 0x103 mask contains it, so only
     * getFullName and the inFullName setter run. BR._all sets 0x1, the same as replacing the
     * view model. Unknown ids return false and leave the flags untouched.
     */
    private boolean onChangeViewModel(in.dortaren.dortaren.viewmodel.RegistrationViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.fullName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.address) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.mobile) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showPassword) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.confPassword) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.terms) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them under the lock. A property change that arrives during
        // this pass then sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfPassword = null;
        java.lang.String viewModelMobile = null;
        java.lang.String viewModelFullName = null;
        java.lang.String viewModelShowPassword = null;
        java.lang.String viewModelEmail = null;
        boolean viewModelTerms = false;
        java.lang.String viewModelAddress = null;
        // Copied to a local once, so every read in this pass uses the same model even if
        // setViewModel runs meanwhile.
        in.dortaren.dortaren.viewmodel.RegistrationViewModel viewModel = mViewModel;

        // 0x1ff covers all nine bits (0x1 through 0x100), so reading is skipped only when no bit
        // is set at all.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each property mask is its own bit plus 0x1 and 0x100. For example, an email change
            // sets 0x10, and 0x10 & 0x111 is nonzero, so only getEmail runs. Every other local
            // keeps its null or false default, and its setter below is skipped.
            if (((dirtyFlags & 0x141L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.confPassword
                        viewModelConfPassword = viewModel.getConfPassword();
                    }
            }
            if (((dirtyFlags & 0x109L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.getMobile();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.terms
                        viewModelTerms = viewModel.isTerms();
                    }
            }
            if (((dirtyFlags & 0x103L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.fullName
                        viewModelFullName = viewModel.getFullName();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.showPassword
                        viewModelShowPassword = viewModel.getShowPassword();
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            if (((dirtyFlags & 0x105L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            this.button.setOnClickListener(mCallback2);
            // This block runs only when 0x100 is set, which happens only in invalidateAll.
            // setViewModel sets 0x1 instead, so the click, checked and text listeners are attached
            // on full rebinds and not on every model swap.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbTerms, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbTermsandroidCheckedAttrChanged);
            // Each text watcher gets only its last argument, the inverse listener field, so an
            // edit in the field calls the matching model setter. The three null callbacks mean
            // there is no other per-edit handling.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , this.inAddressandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inConfPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , this.inConfPasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inFullName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , this.inFullNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inMobile, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , this.inMobileandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , this.inPasswordandroidTextAttrChanged);
            this.tvPasswordShow.setOnClickListener(mCallback1);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPasswordShow, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , this.tvPasswordShowandroidTextAttrChanged);
        }
        // With a null model, viewModelTerms stays false, so the box is set to unchecked rather
        // than left as it was.
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbTerms, viewModelTerms);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inAddress, viewModelAddress);
        }
        // viewModelConfPassword is read only under this same 0x141 mask, so the value written here
        // is always fresh from this pass.
        if ((dirtyFlags & 0x141L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inConfPassword, viewModelConfPassword);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inFullName, viewModelFullName);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inMobile, viewModelMobile);
        }
        // inPassword receives the getEmail value, the same string its text watcher writes back
        // through setEmail.
        if ((dirtyFlags & 0x111L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inPassword, viewModelEmail);
        }
        // tvPasswordShow shows the getShowPassword string, and its own text watcher writes that
        // text back through setShowPassword.
        if ((dirtyFlags & 0x121L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPasswordShow, viewModelShowPassword);
        }
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener cbTermsandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads the box's current state and passes it to setTerms. The model is copied to a local,
        // so the null check and the call use the same reference. With no model set, the change is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.terms
            //         is viewModel.setTerms((boolean) callbackArg_0)
            boolean callbackArg_0 = cbTerms.isChecked();
            // localize variables for thread safety
            // viewModel
            in.dortaren.dortaren.viewmodel.RegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setTerms(((boolean) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener inAddressandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for text: getTextString reads the field's current text as a String, and
        // setAddress receives it. Nothing is written while no model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.address
            //         is viewModel.setAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inAddress);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            in.dortaren.dortaren.viewmodel.RegistrationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener inConfPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies inConfPassword's text into setConfPassword. A model change it causes comes back
        // as bit 0x40, and only the inConfPassword setter reruns.
        @Override
        public void onChange() {
            // Inverse of viewModel.confPassword
            //         is viewModel.setConfPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inConfPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            in.dortaren.dortaren.viewmodel.RegistrationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setConfPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener inFullNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies inFullName's text into setFullName. A resulting change event sets 0x2, which only
        // the 0x103 branches test.
        @Override
        public void onChange() {
            // Inverse of viewModel.fullName
            //         is viewModel.setFullName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inFullName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            in.dortaren.dortaren.viewmodel.RegistrationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setFullName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener inMobileandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies inMobile's text into setMobile. A resulting change event sets 0x8, which only the
        // 0x109 branches test.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile
            //         is viewModel.setMobile((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inMobile);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            in.dortaren.dortaren.viewmodel.RegistrationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setMobile(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener inPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the text of the inPassword field into setEmail, matching the forward binding of
        // getEmail into that field.
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inPassword);
            // localize variables for thread safety
            // viewModel
            in.dortaren.dortaren.viewmodel.RegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener tvPasswordShowandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies tvPasswordShow's text into setShowPassword as a String.
        @Override
        public void onChange() {
            // Inverse of viewModel.showPassword
            //         is viewModel.setShowPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvPasswordShow);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            in.dortaren.dortaren.viewmodel.RegistrationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setShowPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Both fields are final and set once in the constructor. executeBindings attaches them to
     * views on each full rebind.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    // callbacks
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each callback was built with. 1 comes from tvPasswordShow and
        // calls onShowPassword; 2 comes from the sign-up button and calls onSignUpClicked. Any
        // other id does nothing, and neither call is made while no model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                in.dortaren.dortaren.viewmodel.RegistrationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onShowPassword();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                in.dortaren.dortaren.viewmodel.RegistrationViewModel viewModel = mViewModel;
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
    private  long mDirtyFlags = -1L;
}

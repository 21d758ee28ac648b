/*
 * Binds the game-type screen's RecyclerView to the adapter held by its GameTypeViewModel. Views
 * are located once in the constructor, and a dirty mask records what changed: setViewModel raises
 * 0x1 and invalidateAll sets 0x2. Then requestRebind schedules executeBindings, which takes and
 * clears the mask under the object's lock; for either bit it reads the adapter and installs it. No
 * observable field is tracked, so a new adapter inside the same view model is picked up only after
 * another setViewModel or invalidateAll.
 */
package in.dortaren.dortaren.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.dortaren.dortaren.BR;
import in.dortaren.dortaren.R;

public class ActivityGameTypeSingleBindingImpl extends ActivityGameTypeSingleBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each named view id to its slot in the array that mapBindings fills. Slots 0 and 1,
        // the root and the RecyclerView, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ic_back_arrow, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.layoutCard, 5);
        sViewsWithIds.put(R.id.layoutSelectBazar, 6);
        sViewsWithIds.put(R.id.spSelectBazar, 7);
        sViewsWithIds.put(R.id.layoutDate, 8);
        sViewsWithIds.put(R.id.tvDate, 9);
        sViewsWithIds.put(R.id.btnReview, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGameTypeSingleBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 11 slots, one for each index 0 to 10 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGameTypeSingleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because this class observes no fields.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[10]
            , (ImageView) bindings[3]
            , (CardView) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[1]
            , (Spinner) bindings[7]
            , (Toolbar) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the tags of the two views that are not in sViewsWithIds to null.
        this.mboundView0.setTag(null);
        this.rvGameNumbers.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even if no view model is ever set. In that
        // case rvGameNumbers gets a null adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 already covers every binding and subsumes any
                // pending 0x1.
                mDirtyFlags = 0x2L;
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
            // BR.viewModel is the only id this class accepts; any other id leaves state unchanged and
            // returns false.
            setViewModel((in.dortaren.dortaren.viewmodel.GameTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable in.dortaren.dortaren.viewmodel.GameTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Raises 0x1 under the same lock executeBindings uses to swap the mask. The change is
            // therefore either in a running pass's snapshot or left for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with a local field count of 0 nothing is ever registered for
        // change notices.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after setViewModel(vm) the mask is 0x1, and 0x1 & 0x3 is nonzero, so
        // vm.getAdapter() is read and set on rvGameNumbers. With a null view model the adapter
        // stays null and the list is left with no adapter.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        in.dortaren.dortaren.viewmodel.GameTypeViewModel viewModel = mViewModel;
        // viewModel.adapter
        in.dortaren.dortaren.adapter.GameTypeSelectionAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rvGameNumbers.setAdapter(viewModelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

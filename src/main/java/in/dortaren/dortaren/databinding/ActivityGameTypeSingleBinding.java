/*
 * Declares the typed binding for the activity_game_type_single layout. It holds final references
 * to the layout's named views and to the GameTypeViewModel they display. Its static factories
 * either inflate that layout or wrap a view already inflated from it. A concrete subclass fills
 * the view fields through the protected constructor and implements setViewModel. Callers get an
 * instance only through inflate or bind, then hand it a view model.
 */
package in.dortaren.dortaren.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.viewmodel.GameTypeViewModel;

public abstract class ActivityGameTypeSingleBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected GameTypeViewModel mViewModel;

    public final MaterialButton btnReview;
    public final ImageView icBackArrow;
    public final CardView layoutCard;
    public final LinearLayout layoutDate;
    public final LinearLayout layoutSelectBazar;
    public final RecyclerView rvGameNumbers;
    public final Spinner spSelectBazar;
    public final Toolbar toolbar;
    public final TextView tvDate;
    public final TextView tvTitle;
    /**
     * Stores each view the subclass passes in parameter order. _localFieldCount goes to
     * ViewDataBinding as the number of observed slots to reserve.
     */
    protected ActivityGameTypeSingleBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnReview, ImageView icBackArrow, CardView layoutCard, LinearLayout layoutDate, LinearLayout layoutSelectBazar, RecyclerView rvGameNumbers, Spinner spSelectBazar, Toolbar toolbar, TextView tvDate, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReview = btnReview;
        this.icBackArrow = icBackArrow;
        this.layoutCard = layoutCard;
        this.layoutDate = layoutDate;
        this.layoutSelectBazar = layoutSelectBazar;
        this.rvGameNumbers = rvGameNumbers;
        this.spSelectBazar = spSelectBazar;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(@Nullable GameTypeViewModel viewModel);
    @Nullable
    public GameTypeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityGameTypeSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component held by DataBindingUtil and delegates to the
        // four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGameTypeSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here. The layout id tells inflateInternal which binding type to
        // build for the new view tree.
        return ViewDataBinding.<ActivityGameTypeSingleBinding>inflateInternal(inflater, R.layout.activity_game_type_single, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGameTypeSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGameTypeSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false for attachToRoot, so the inflated view is returned without
        // a parent.
        return ViewDataBinding.<ActivityGameTypeSingleBinding>inflateInternal(inflater, R.layout.activity_game_type_single, null, false, component);
    }
    public static ActivityGameTypeSingleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGameTypeSingleBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout. The cast matches because the lookup is keyed by
        // R.layout.activity_game_type_single.
        return (ActivityGameTypeSingleBinding)bind(component, view, R.layout.activity_game_type_single);
    }
}

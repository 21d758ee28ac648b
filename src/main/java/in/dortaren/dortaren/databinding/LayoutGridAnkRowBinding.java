/*
 * Declares the binding type for the layout_grid_ank_row layout. It holds the row's point input and
 * number label, plus a BazaarNumberViewModel reference that subclasses fill through setViewModel.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or the base bind
 * with R.layout.layout_grid_ank_row. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package in.dortaren.dortaren.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.viewmodel.BazaarNumberViewModel;

public abstract class LayoutGridAnkRowBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPoint;

  @NonNull
  public final TextView tvNumber;

  @Bindable
  protected BazaarNumberViewModel mViewModel;

  /**
   * Stores the two views that the subclass constructor already located. _localFieldCount is passed
   * through unchanged to the base class.
   */
  protected LayoutGridAnkRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPoint, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPoint = etPoint;
    this.tvNumber = tvNumber;
  }

  public abstract void setViewModel(@Nullable BazaarNumberViewModel viewModel);

  @Nullable
  public BazaarNumberViewModel getViewModel() {
    // Returns whatever the subclass last stored, or null if nothing has been stored.
    return mViewModel;
  }

  @NonNull
  public static LayoutGridAnkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGridAnkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the base result to this type. attachToRoot decides whether the inflated row is added
    // to root.
    return (LayoutGridAnkRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_grid_ank_row, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGridAnkRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGridAnkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view is not in any hierarchy
    // until the caller adds it.
    return (LayoutGridAnkRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_grid_ank_row, null, false, component);
  }

  public static LayoutGridAnkRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGridAnkRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated instead of inflating a new one.
    return (LayoutGridAnkRowBinding)bind(component, view, R.layout.layout_grid_ank_row);
  }
}

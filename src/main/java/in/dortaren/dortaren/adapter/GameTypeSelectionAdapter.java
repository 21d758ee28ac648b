/*
 * Data-binding RecyclerView adapter for BazaarNumber rows, built from the layout id given at
 * construction. That layout id doubles as the view type, so onCreateViewHolder gets it back and
 * passes it to DataBindingUtil to create the binding that the holder keeps. setBazaarNumberList
 * only stores the list and does not notify the RecyclerView, so the caller has to trigger a
 * refresh.
 */
package in.dortaren.dortaren.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.dortaren.dortaren.BR;
import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.BazaarNumber;
import in.dortaren.dortaren.viewmodel.GameTypeViewModel;

import java.util.List;

public class GameTypeSelectionAdapter extends RecyclerView.Adapter<GameTypeSelectionAdapter.GenericViewHolder> {

    private List<BazaarNumber> bazaarNumberList;
    private int layoutId;
    private GameTypeViewModel viewModel;

    public GameTypeSelectionAdapter(@LayoutRes int layoutId, GameTypeViewModel viewModel) {
        this.layoutId = layoutId;
        this.viewModel = viewModel;
    }

    private int getLayoutIdForPosition(int position) {
        // every position uses the same layout id
        return layoutId;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout resource id as the view type is what lets onCreateViewHolder
        // inflate the right layout from viewType alone.
        return getLayoutIdForPosition(position);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_bazaar_number_row, parent, false);
        view.setBackgroundResource(R.drawable.border_shape_primary_new);
        // The holder's root view comes from this binding, inflated from viewType, which equals the
        // layout id from the constructor.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        return new GenericViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list means zero items.
        return bazaarNumberList == null ? 0 : bazaarNumberList.size();
    }

    @Override
    public void onBindViewHolder(GenericViewHolder gameTypeSelectionVH, int position) {
    }

    public void setBazaarNumberList(List<BazaarNumber> numberList) {
        this.bazaarNumberList = numberList;
    }

    public class GenericViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        GenericViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Sets the binding's viewModel variable and runs pending bindings at once, so the views
         * show the new values in the current frame instead of after the next scheduled pass.
         */
        void bind(GenericViewHolder viewModel, Integer position) {
            binding.setVariable(BR.viewModel, viewModel);
            binding.executePendingBindings();
        }
    }
}

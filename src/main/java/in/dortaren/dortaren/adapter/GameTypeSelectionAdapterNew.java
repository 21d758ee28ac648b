/*
 * Lists BazaarNumber entries as a number label beside an editable point field, inflated from the
 * layout id given at construction. Each holder gets one MyTextWatcher when it is created. Binding
 * points the field's tag at the row's BazaarNumber, so every edit lands in the list the caller
 * supplied through updateList, and the caller can read points back from that list. Any error text
 * stored on a BazaarNumber is shown on its field when the row is bound.
 */
package in.dortaren.dortaren.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.BazaarNumber;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.services.SharedPrefUtil;

import java.util.List;

public class GameTypeSelectionAdapterNew extends RecyclerView.Adapter<GameTypeSelectionAdapterNew.MyViewHolder> {
    private List<BazaarNumber> bazaarNumberList;
    private User user;
    private Context context;
    private int totalBidAmount=0;
    private int layoutId;

    public GameTypeSelectionAdapterNew(@LayoutRes int layoutId){
         this.layoutId=layoutId;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The context and the user from SharedPrefUtil are refreshed on every holder creation, so
        // they hold the values from the latest call.
        this.context=parent.getContext();
        user= SharedPrefUtil.getUser(context);
        View v = inflater.inflate(layoutId, parent, false);
        v.setBackgroundResource(R.drawable.border_shape_primary_new);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final BazaarNumber bazaarNumber=bazaarNumberList.get(position);
        holder.tvNumber.setText(bazaarNumber.getNumber());
        // Rebinding also applies the stored error, so a recycled row loses the previous item's
        // error when the new item has none, since setError with null clears it.
        holder.etPoint.setError(bazaarNumber.getErr());
        // The tag is set before setText, so the field's watcher fired by setText writes the same
        // point back into this BazaarNumber.
        holder.etPoint.setTag(bazaarNumber);
        holder.etPoint.setText(bazaarNumber.getPoint());
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return bazaarNumberList == null ? 0 : bazaarNumberList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNumber;
        public EditText etPoint;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvNumber=itemView.findViewById(R.id.tvNumber);
            etPoint=itemView.findViewById(R.id.etPoint);
            etPoint.setBackgroundResource(R.drawable.border_shape_white_left_new);
            // One watcher per field; it follows the tag to whatever BazaarNumber is bound.
            etPoint.addTextChangedListener(new MyTextWatcher(etPoint));
        }
    }

    public void updateList(List<BazaarNumber> number)
    {
        // The list is kept by reference, not copied, which is how edits made through the watchers
        // reach the caller's objects.
        this.bazaarNumberList=number;
        notifyDataSetChanged();
    }

    /**
     * Sends the text edits of one point field to the BazaarNumber held in that field's tag.
     */
    class MyTextWatcher implements TextWatcher {
        EditText editText;
        public MyTextWatcher(EditText et) {
            editText=et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The tag is read on every change instead of holding a fixed item, so a recycled field
            // writes to the item it currently shows; the tag must be a BazaarNumber by the first
            // change.
            BazaarNumber bn=(BazaarNumber)editText.getTag();
            bn.setPoint(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

/*
 * Shows Ank items in a RecyclerView, each row a number label and an editable point field whose
 * edits are written back into the Ank list the caller supplied. Because rows are recycled, each
 * holder gets one text watcher when it is created. The watcher finds its target through the
 * field's tag, which onBindViewHolder points at the row's current Ank before filling in the text.
 */
package in.dortaren.dortaren.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.Ank;

import java.util.List;

public class AnkListRVAdapter extends RecyclerView.Adapter<AnkListRVAdapter.AnkViewHolder> {

    private List<Ank> ankList;

    public AnkListRVAdapter(List<Ank> ankList) {
        this.ankList = ankList;
    }

    @Override
    public AnkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching it to the RecyclerView.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grid_ank_row,parent,false);
        v.setBackgroundResource(R.drawable.border_shape_primary_new);
        AnkViewHolder myViewHolder= new AnkViewHolder(v);

        return myViewHolder;
    }

    /**
     * Writes every text change of one point field into the Ank currently stored as that field's
     * tag, so a recycled row does not write into the Ank it showed before.
     */
    class CuctomTextwatcher implements TextWatcher{
        EditText editText;
        public CuctomTextwatcher(EditText et) {
            editText=et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ((Ank)editText.getTag()).setPoint(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    @Override
    public void onBindViewHolder(AnkViewHolder holder, int position) {
        Ank ank=ankList.get(position);
        holder.tvNumber.setText(ank.getNumber());
        // The tag must be set before setText, since the field's watcher reads its target Ank
        // from it.
        holder.etPoint.setTag(ank);
        holder.etPoint.setText(ank.getPoint());
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return ankList == null ? 0 : ankList.size();
    }

    public class AnkViewHolder extends RecyclerView.ViewHolder
    {

        public TextView tvNumber;
        public EditText etPoint;
        public String number;
        public String point;

        public AnkViewHolder(View itemView) {
            super(itemView);
            tvNumber=itemView.findViewById(R.id.tvNumber);
            etPoint=itemView.findViewById(R.id.etPoint);
            etPoint.setBackgroundResource(R.drawable.border_shape_white_left_new);
            // One watcher per field; it follows the tag to whatever Ank is bound.
            etPoint.addTextChangedListener(new CuctomTextwatcher(etPoint));
        }
    }
}

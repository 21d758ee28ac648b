/*
 * Shows a list of Ank items as grid cells for a BaseAdapter-backed view such as a GridView, each
 * cell a number label beside an editable point field. getView builds each cell and ties its point
 * field to that position's Ank through a listener, so whatever the user types is written into the
 * list the caller passed in. The caller reads the entered points back from that same list.
 */
package in.dortaren.dortaren.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.Ank;

import java.util.List;

public class AnkListGridAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no cells instead of failing.
        return ankList == null ? 0 : ankList.size();
    }

    @Override
    public Object getItem(int position) {
        return ankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order stays the
        // same.
        return position;
    }
    private Context mContext;
    private List<Ank> ankList;
    /**
     * Reassigned on every getView call, so it only refers to the cell built most recently; each
     * cell's own holder is reached through its point field's tag.
     */
    ViewHolder holder;

    public AnkListGridAdapter(Context c, List<Ank> ankList) {
        mContext = c;
        this.ankList=ankList;
    }

    // a new row view is inflated for every item
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = inflater.inflate(R.layout.layout_grid_ank_row, null);
        view.setBackgroundResource(R.drawable.border_shape_primary_new);
        holder = new ViewHolder();
        final Ank ank = ankList.get(position);
        // These strings are copies taken when the cell is built; later edits update the Ank, not
        // these fields.
        holder.numberId = ank.getNumberId();
        holder.number = ank.getNumber();
        holder.point = ank.getPoint();
        holder.tvNumber=view.findViewById(R.id.tvNumber);
        holder.etPoint=view.findViewById(R.id.etPoint);
        holder.etPoint.setBackgroundResource(R.drawable.border_shape_white_left_new);
        holder.etPoint.setTag(holder);
        holder.tvNumber.setText(ank.getNumber());
        holder.etPoint.setText(ank.getPoint());
        // The listener is added after setText, so filling in the starting point does not trigger a
        // write back; after that each keystroke replaces the Ank's point with the whole current
        // text, e.g. typing "5" then "0" leaves the point as "50".
        holder.etPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ank.setPoint(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    class ViewHolder {
        public String numberId;
        public String number;
        public String point;
        public EditText etPoint;
        public TextView tvNumber;
    }
}

/*
 * Backs a classic list adapter where each SingleDoublePana becomes a header that shows its number
 * above a nested GridView of its ank entries. On every getView call, including when convertView is
 * reused, a new AnkListGridAdapter and a new item-click listener are built, so the nested grid
 * always shows the current position's entries. Tapping a grid cell moves focus to that cell's
 * etPoint field and asks for the soft keyboard.
 */
package in.dortaren.dortaren.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.SingleDoublePana;

import java.util.List;

public class SingleDoublePanaGridAdapter extends BaseAdapter {

    private List<SingleDoublePana> itemObjects;
    private Context mContext;

    public SingleDoublePanaGridAdapter(Context context, List<SingleDoublePana> itemObjects) {
        mContext = context;
        this.itemObjects = itemObjects;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return itemObjects == null ? 0 : itemObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return itemObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id follows the slot and not the item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SingleDoublePana panaObject = itemObjects.get(position);

        // A row handed back for reuse keeps its inflated layout; only a new row inflates the
        // header layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_single_double_pana_header, parent, false);
        }

        TextView headerTitle = (TextView) convertView.findViewById(R.id.tvNumber);
        GridView gvAnk = (GridView) convertView.findViewById(R.id.gvAnk);


        headerTitle.setText(panaObject.getNumber());


        AnkListGridAdapter ankListGridAdapter = new AnkListGridAdapter(mContext,
                panaObject.getAnk());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setInitialPrefetchItemCount(panaObject.getAnk().size());
        gridLayoutManager.setAutoMeasureEnabled(false);



            gvAnk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Makes the field focusable first, then requests focus, and shows the keyboard
                    // only if requestFocus returns true.
                    EditText etPoint=(EditText)view.findViewById(R.id.etPoint);
                    etPoint.setFocusable(true);
                    etPoint.setFocusableInTouchMode(true);
                    if(etPoint.requestFocus()) {
                        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than
                        // one the user explicitly forced.
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etPoint, InputMethodManager.SHOW_IMPLICIT);
                    }

                }
            });
        gvAnk.setAdapter(ankListGridAdapter);

        // return our customized view
        return convertView;
    }

}

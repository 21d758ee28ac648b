/*
 * RecyclerView version of the pana list: each row shows a SingleDoublePana's number above a nested
 * RecyclerView of its ank entries in a two-column vertical grid. Each bind gives the holder's
 * inner list a new AnkListRVAdapter and GridLayoutManager, so a recycled holder never keeps the
 * previous row's entries. The context is captured from the parent in onCreateViewHolder, which
 * runs before the first bind that needs it.
 */
package in.dortaren.dortaren.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.SingleDoublePana;

import java.util.List;

public class SingleDoublePanaRVAdapter extends
    RecyclerView.Adapter<SingleDoublePanaRVAdapter.HeaderViewHolder> {

  private List<SingleDoublePana> itemObjects;
  private static final int TYPE_HEADER = 0, TYPE_ITEM = 1;
  private static final String TAG = SingleDoublePanaRVAdapter.class.getSimpleName();
  private Context context;
  RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

  public SingleDoublePanaRVAdapter(List<SingleDoublePana> itemObjects) {
    this.itemObjects = itemObjects;
  }

  @Override
  public HeaderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Kept in a field because onBindViewHolder needs a context to build the inner layout manager.
    context = viewGroup.getContext();
    View view = LayoutInflater.from(context).inflate(R.layout.layout_single_double_pana_header,
        viewGroup, false);
    return new HeaderViewHolder(view);
  }

  @Override
  public void onBindViewHolder(HeaderViewHolder holder, int position) {
    SingleDoublePana panaObject = this.getItem(position);
    holder.headerTitle.setText(panaObject.getNumber());
     AnkListRVAdapter ankAdapter=new AnkListRVAdapter( panaObject.getAnk());

    // Two columns, so an ank list of 5 entries fills three rows. The prefetch count is the row's
    // full ank size, and auto-measure is turned off for the inner list.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
    gridLayoutManager.setInitialPrefetchItemCount(panaObject.getAnk().size());
    gridLayoutManager.setAutoMeasureEnabled(false);
    holder.gvAnk.setLayoutManager(gridLayoutManager);
    holder.gvAnk.setAdapter(ankAdapter);
  }

  private SingleDoublePana getItem(int position) {
    return itemObjects.get(position);
  }

  @Override
  public int getItemCount() {
    // There is no null check, so the list given to the constructor must not be null.
    return itemObjects.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Position 0 reports TYPE_HEADER and every other position reports TYPE_ITEM; positions 0, 1
    // and 2 give 0, 1 and 1. onCreateViewHolder inflates the same layout for both types.
    if (isPositionHeader(position))
      return TYPE_HEADER;

    return TYPE_ITEM;
  }

  private boolean isPositionHeader(int position) {
    return position == 0;
  }

  public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView headerTitle;
    public RecyclerView gvAnk;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      headerTitle = (TextView) itemView.findViewById(R.id.tvNumber);
      gvAnk = (RecyclerView) itemView.findViewById(R.id.gvAnk);

    }
  }
}

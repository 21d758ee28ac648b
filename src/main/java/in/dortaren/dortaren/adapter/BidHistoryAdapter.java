/*
 * Lists bid history entries by bazaar name and reports a tapped row's id to the
 * OnBazaarSelectedListener given at construction. updateList swaps in a new list and redraws every
 * row, and a null list shows nothing.
 */
package in.dortaren.dortaren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.BidHistory;
import in.dortaren.dortaren.services.OnBazaarSelectedListener;

import java.util.List;

public class BidHistoryAdapter extends RecyclerView.Adapter<BidHistoryAdapter.BidHistoryVH> {
    List<BidHistory> bidHistoryList;
    OnBazaarSelectedListener onBazaarSelectedListener;
    Context context;
    public BidHistoryAdapter(List<BidHistory> bidHistoryList, OnBazaarSelectedListener onBazaarSelectedListener) {
        this.bidHistoryList = bidHistoryList;
        this.onBazaarSelectedListener = onBazaarSelectedListener;
    }

    public void updateList(List<BidHistory> bidHistoryList)
    {
        this.bidHistoryList=bidHistoryList;
        // notifyDataSetChanged rebinds every visible row, since the new list gives no hint of
        // which items changed.
        notifyDataSetChanged();
    }

    @Override
    public BidHistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The context is taken from the first parent seen and reused for later inflations.
        if(context==null)
            context=parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        v=inflater.inflate(R.layout.layout_bid_history_row,parent,false);

        BidHistoryVH vh=new BidHistoryVH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(BidHistoryVH holder, int position) {
        final BidHistory bidHistory=bidHistoryList.get(position);
        holder.tvBazarName.setText(bidHistory.getBazaarName());
        // Each bind sets a new click listener, replacing the one from the row's previous item, so
        // a recycled row reports the id of the entry it shows now. The listener must be non-null
        // by the time a row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBazaarSelectedListener.onBazaarClicked(bidHistory.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return bidHistoryList==null?0:bidHistoryList.size();
    }

    public class BidHistoryVH extends RecyclerView.ViewHolder
    {
        public TextView tvBazarName;
        public BidHistoryVH(View itemView) {
            super(itemView);
            tvBazarName=itemView.findViewById(R.id.tvBazarName);
        }
    }
}

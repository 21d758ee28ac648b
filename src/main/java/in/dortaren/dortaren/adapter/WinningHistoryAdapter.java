/*
 * Shows each BidHistory as a row with its bazaar name. Tapping a row passes that entry's id to the
 * OnBazaarSelectedListener given at construction. The list may be null at first or replaced later
 * through updateList, which redraws every row.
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

public class WinningHistoryAdapter extends RecyclerView.Adapter<WinningHistoryAdapter.BidHistoryVH> {
    List<BidHistory> bidHistoryList;
    OnBazaarSelectedListener onBazaarSelectedListener;
    /**
     * Left null by the constructor and filled lazily from the first parent view group.
     */
    Context context;
    public WinningHistoryAdapter(List<BidHistory> bidHistoryList, OnBazaarSelectedListener onBazaarSelectedListener) {
        this.bidHistoryList =bidHistoryList;
        this.onBazaarSelectedListener=onBazaarSelectedListener;
    }

    public void updateList(List<BidHistory> bidHistoryList) {
        this.bidHistoryList=bidHistoryList;
        notifyDataSetChanged();
    }

    @Override
    public BidHistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        BidHistoryVH bidHistoryVH=null;
        // The context is taken only from the first parent and then reused for all later
        // inflations.
        if(context==null){
            context=parent.getContext();
        }

        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_bid_history_row, parent, false);
        bidHistoryVH=new BidHistoryVH(itemView);
        return bidHistoryVH;
    }

    @Override
    public void onBindViewHolder(WinningHistoryAdapter.BidHistoryVH holder, int position) {
        // Declared final so the click listener below can capture it. Creating a new listener on
        // each bind keeps a recycled row pointing at its current entry.
        final BidHistory bidHistory=bidHistoryList.get(position);
        holder.tvBazarName.setText(bidHistory.getBazaarName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener from the constructor is called directly with no null check, so
                // passing null makes any row tap throw.
                onBazaarSelectedListener.onBazaarClicked(bidHistory.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return bidHistoryList==null?0:bidHistoryList.size();
    }


    public class BidHistoryVH extends RecyclerView.ViewHolder  {
        public TextView tvBazarName;

        public BidHistoryVH(View itemView) {
            super(itemView);
            tvBazarName=(TextView)itemView.findViewById(R.id.tvBazarName);
        }

        }

    }

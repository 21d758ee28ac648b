/*
 * Lists bid detail records, each shown as four labelled lines: game type, date, bid point and bid
 * number. The list arrives at construction or through updateList, which redraws all rows.
 */
package in.dortaren.dortaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.BidHistoryDetails;

import java.util.List;

public class BidHistoryDetailAdapter extends RecyclerView.Adapter<BidHistoryDetailAdapter.BidHistoryVH> {
    List<BidHistoryDetails> bidHistoryList;
    Context context;
    /**
     * The context must be an Activity, because onCreateViewHolder casts it to get the layout
     * inflater; any other Context fails with a ClassCastException.
     */
    public BidHistoryDetailAdapter(Context context, List<BidHistoryDetails> bidHistoryList) {
        this.bidHistoryList = bidHistoryList;
        this.context=context;
    }

    @Override
    public BidHistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater =((Activity)context).getLayoutInflater();
        View v=inflater.inflate(R.layout.layout_bid_details_row,parent,false);
        BidHistoryVH vh=new BidHistoryVH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(BidHistoryVH holder, int position) {
        final BidHistoryDetails bidHistory=bidHistoryList.get(position);
        // Each value follows a fixed label, e.g. a game type of "Single" shows as "Game Type -
        // Single"; a null value shows as "null".
        holder.tvGameType.setText("Game Type - "+bidHistory.getGameType());
        holder.tvDate.setText("Date - "+bidHistory.getDate());
        holder.tvBidAmount.setText("Bid point - "+bidHistory.getBidAmount());
        holder.tvBidNumber.setText("Bid Number - "+bidHistory.getNumber());
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list must be non-null whenever the RecyclerView asks
        // for the count.
        return bidHistoryList.size();
    }

    /**
     * The new list replaces the old one outright and every row is rebound.
     */
    public void updateList(List<BidHistoryDetails> bidHistoryList)
    {
        this.bidHistoryList=bidHistoryList;
        notifyDataSetChanged();
    }

    public class BidHistoryVH extends RecyclerView.ViewHolder
    {
        public TextView tvGameType;
        public TextView tvDate;
        public TextView tvBidAmount;
        public TextView tvDigit;
        public TextView tvBidNumber;
        public BidHistoryVH(View itemView) {
            super(itemView);
            tvGameType=itemView.findViewById(R.id.tvGameType);
            tvDate=itemView.findViewById(R.id.tvDate);
            tvBidAmount=itemView.findViewById(R.id.tvBidAmount);
            tvDigit=itemView.findViewById(R.id.tvDigit);
            tvBidNumber=itemView.findViewById(R.id.tvBidNumber);
        }
    }
}

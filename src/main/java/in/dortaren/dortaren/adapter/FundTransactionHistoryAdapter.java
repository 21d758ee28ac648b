/*
 * Lists fund requests, each row showing a date and a sentence built from the request type, amount
 * and status. The request type is compared with the ids of the TransactionType ADD and WITHDRAW
 * values, and status codes "0" and "1" choose the ending. updateList replaces the list and redraws
 * all rows.
 */
package in.dortaren.dortaren.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.enums.TransactionType;
import in.dortaren.dortaren.model.FundTransaction;

import java.util.List;

public class FundTransactionHistoryAdapter extends RecyclerView.Adapter<FundTransactionHistoryAdapter.FundTransactionHistoryVH> {
    List<FundTransaction> fundTransactions;

    public FundTransactionHistoryAdapter(List<FundTransaction> fundTransactions) {
        this.fundTransactions = fundTransactions;
    }

    @Override
    public FundTransactionHistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_fund_transaction_row, parent, false);
        FundTransactionHistoryVH vh = new FundTransactionHistoryVH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(FundTransactionHistoryVH holder, int position) {
        FundTransaction fundTransaction = fundTransactions.get(position);
        holder.tvDate.setText(fundTransaction.getDate());
        // 0 - Pending 1 - completed
        String text = "Request to ";
        // getRequestType and getStatus must both be non-null, since equals is called on them.
        if (fundTransaction.getRequestType().equals(TransactionType.ADD.getId()))
            text += "add fund ";
        else if (fundTransaction.getRequestType().equals(TransactionType.WITHDRAW.getId()))
            text += " withdraw fund ";
        else
            text += "";
        // Worked example: an ADD request for 500 with status "1" reads "Request to add fund of
        // fund. 500/- is completed."; a type matching neither id gives "Request to of fund. 500/-"
        // followed by any ending.
        text += "of fund. " + fundTransaction.getAmount() + "/-";
        // A status other than "0" or "1" adds no ending, so the sentence stops after the amount.
        if (fundTransaction.getStatus().equals("0"))
            text += " is pending.";
        else if (fundTransaction.getStatus().equals("1"))
            text += " is completed.";

        holder.tvText.setText(text);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (fundTransactions == null) ? 0 : fundTransactions.size();
    }

    public void updateList(List<FundTransaction> fundTransactionList) {
        this.fundTransactions = fundTransactionList;
        notifyDataSetChanged();
    }

    public class FundTransactionHistoryVH extends RecyclerView.ViewHolder {
        public TextView tvDate;
        public TextView tvText;

        public FundTransactionHistoryVH(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvText = itemView.findViewById(R.id.tvText);
        }
    }
}

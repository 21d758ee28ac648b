/*
 * Lists wallet transactions one row each, with a sentence built from the amount, type and date,
 * and a second line with the wallet amount. updateList replaces the backing list and redraws all
 * rows, and a null list shows no rows.
 */
package in.dortaren.dortaren.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.Transaction;

import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionHistoryVH> {
    private List<Transaction> transactionList;
    public TransactionHistoryAdapter(List<Transaction> transactionList) {
        this.transactionList = transactionList;
    }

    @Override
    public TransactionHistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_transaction_row, parent, false);
        TransactionHistoryVH transactionHistoryVH = new TransactionHistoryVH(itemView);
        return transactionHistoryVH;
    }

    @Override
    public void onBindViewHolder(TransactionHistoryVH holder, int position) {
        Transaction transaction = transactionList.get(position);
        // For amount 500, type "1" and date D, this gives "Rs 500/- is  credited on D", with a
        // double space because both pieces carry one. A type other than "1" or "2" gives just "Rs
        // 500/- is D".
        String status = "Rs " + transaction.getAmount() + "/- is ";
        // equals is called on getTransactionType(), so the type must not be null.
        if (transaction.getTransactionType().equals("1")) {
            status = status + " credited on ";
        } else if (transaction.getTransactionType().equals("2")) {
            status = status + " debited on ";
        }
        status = status + transaction.getDate();
        holder.tvText.setText(status);
        // Shows the wallet amount stored on the transaction itself, not a figure computed here.
        holder.tvWallet.setText("Wallet point : fund." + transaction.getWalletAmount() + "/-");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before data is loaded.
        return transactionList == null ? 0 : transactionList.size();
    }

    public void updateList(List<Transaction> transactions) {
        this.transactionList = transactions;
        notifyDataSetChanged();
    }

    class TransactionHistoryVH extends RecyclerView.ViewHolder {
        public TextView tvWallet;
        public TextView tvText;

        public TransactionHistoryVH(View itemView) {
            super(itemView);
            tvWallet = (TextView) itemView.findViewById(R.id.tvWallet);
            tvText = (TextView) itemView.findViewById(R.id.tvText);
        }
    }
}

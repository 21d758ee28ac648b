/*
 * Shows game rates as rows of game name and a "bid - prize" line; updateList swaps in a new list
 * and redraws every row.
 */
package in.dortaren.dortaren.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.GameRate;

import java.util.List;

public class GameRateAdapter extends RecyclerView.Adapter<GameRateAdapter.GameRateVH> {
    private List<GameRate> gameRates;

    public GameRateAdapter(List<GameRate> gameRates) {
        this.gameRates = gameRates;
    }

    @Override
    public GameRateVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_game_rate_row, parent, false);
        GameRateVH vh = new GameRateVH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(GameRateVH holder, int position) {
        GameRate gameRate = gameRates.get(position);
        holder.tvGameName.setText(gameRate.getGameName());
        // Every "Rs" substring is removed from both values before they are joined, e.g. a bid of
        // "Rs10" and a prize of "Rs950" display as "10 - 950"; both getters must return non-null
        // strings.
        holder.tvGameRate.setText(gameRate.getGameBid().replace("Rs","") + " - " + gameRate.getPrizeRupess().replace("Rs",""));
    }

    @Override
    public int getItemCount() {
        // A null list means no rows, so the adapter can be built before data arrives.
        return gameRates == null ? 0 : gameRates.size();
    }

    public void updateList(List<GameRate> gameRates) {
        this.gameRates = gameRates;
        notifyDataSetChanged();
    }

    class GameRateVH extends RecyclerView.ViewHolder {

        public TextView tvGameName;
        public TextView tvGameRate;

        public GameRateVH(View itemView) {
            super(itemView);
            tvGameName = (TextView) itemView.findViewById(R.id.tvGameName);
            tvGameRate = (TextView) itemView.findViewById(R.id.tvGameRate);
        }
    }
}

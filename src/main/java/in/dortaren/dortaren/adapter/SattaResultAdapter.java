/*
 * Shows one card per Bazaar with its name, open and close times, and result text that slides in,
 * plus a status line that is green when getBazaarStatus() is 1 and red otherwise. The play button
 * is shown and wired only when the status is 1 and flag equals "1", ignoring case. The button's
 * tag holds the row's Bazaar, so the shared onClick can pass that Bazaar to the hosting context.
 * The context must be an Activity that implements BazarPlaySelectedListener. updateList swaps both
 * the list and the flag, then redraws every row.
 */
package in.dortaren.dortaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.Bazaar;
import in.dortaren.dortaren.services.BazarPlaySelectedListener;

import java.util.List;

public class SattaResultAdapter extends RecyclerView.Adapter<SattaResultAdapter.SattaResultVH> implements View.OnClickListener {
    Context context;
    List<Bazaar> bazaarList;
    Animation animation;
    int lastPosition=0;
    /**
     * Gates the play button: only "1" in any case lets open bazaars show it, and null counts as
     * not "1".
     */
    String flag;

    public SattaResultAdapter(Context context, List<Bazaar> bazaarList, String flag) {
        this.context = context;
        this.bazaarList = bazaarList;
        this.flag=flag;
        // This one Animation instance is reused by every row's result view instead of being loaded
        // per row.
        animation = AnimationUtils.loadAnimation(context,
                android.R.anim.slide_in_left);
    }

    @Override
    public SattaResultVH onCreateViewHolder(ViewGroup parent, int viewType) {
        SattaResultVH sattaResultVH = null;
        // Inflates through the Activity's layout inflater, so a context that is not an Activity
        // throws ClassCastException here.
        View itemView = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_dashboard_satta_matka_game_result, parent, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so each side gets 10 px whatever the screen density.
        params.setMargins(10, 10, 10, 10);
        itemView.setLayoutParams(params);
        sattaResultVH = new SattaResultVH(itemView);
        return sattaResultVH;
    }

    @Override
    public void onBindViewHolder(SattaResultVH holder, int position) {
        Bazaar bazaar=bazaarList.get(position);
        holder.tvBazarName.setText(bazaar.getBazaarName());
        // Drops any animation still attached to a recycled view before the shared animation is
        // started again below.
        holder.tvBazarResult.clearAnimation();
        // A status of exactly 1 means open; any other value, such as 0 or 2, takes the closed text
        // and red colour.
        if(bazaar.getBazaarStatus()==1){
            holder.tvBazarOpen.setText("Batting is running for today");
            holder.tvBazarOpen.setTextColor(context.getResources().getColor(R.color.green));

        }else{
            holder.tvBazarOpen.setText("Betting is closed for today");
            holder.tvBazarOpen.setTextColor(context.getResources().getColor(R.color.red));
        }
        holder.tvOpenTime.setText("Open Time- "+bazaar.getOpenTime());
        holder.tvCloseTime.setText("Close Time- "+bazaar.getCloseTime());
        holder.tvBazarResult.startAnimation(animation);
        holder.tvBazarResult.setText(bazaar.getBazzarResult());
        // The tag lets onClick find which bazaar the recycled button currently belongs to.
        holder.btnPlayNow.setTag(bazaar);
        Log.e(""+flag,"*****"+flag);
        // Every branch sets both visibility and the listener, so a recycled holder never keeps the
        // previous row's button state. For example, status 1 with flag "1" shows the button,
        // status 1 with a null flag hides it, and status 0 hides it whatever the flag is.
        // INVISIBLE keeps the button's space in the layout.
        if(bazaar.getBazaarStatus()==1){
            if(flag!=null && flag.equalsIgnoreCase("1")){
                holder.btnPlayNow.setOnClickListener(this);
                holder.cardPlayNow.setVisibility(View.VISIBLE);
                holder.linbtn.setVisibility(View.VISIBLE);
            }else{
                holder.cardPlayNow.setVisibility(View.INVISIBLE);
                holder.linbtn.setVisibility(View.INVISIBLE);
                holder.btnPlayNow.setOnClickListener(null);
            }
        }else{
            holder.cardPlayNow.setVisibility(View.INVISIBLE);
            holder.linbtn.setVisibility(View.INVISIBLE);
            holder.btnPlayNow.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        return bazaarList.size();
    }

    /**
     * Takes the new flag together with the list, so the visibility rule is applied again to all
     * rows on the redraw.
     */
    public void updateList(List<Bazaar> bazaars,String flag) {
        this.bazaarList=bazaars;
        this.flag=flag;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only btnPlayNow clicks are handled; a host context that does not implement
        // BazarPlaySelectedListener throws ClassCastException on the cast.
        switch (v.getId()) {
            case R.id.btnPlayNow:
                Bazaar bazaar=(Bazaar)v.getTag();
                ((BazarPlaySelectedListener) context).onPlayClickedListener(bazaar);
                break;

        }
    }

    class SattaResultVH extends RecyclerView.ViewHolder {
        public TextView tvBazarName;
        public TextView tvCloseTime;
        public TextView tvOpenTime;
        public TextView tvBazarOpen;
        public TextView tvBazarResult;
        public ImageView btnPlayNow;
        public CardView cardPlayNow;
        public LinearLayout linbtn;
        public SattaResultVH(View itemView) {
            super(itemView);
            tvBazarName = (TextView) itemView.findViewById(R.id.tvBazarName);
            tvCloseTime = (TextView) itemView.findViewById(R.id.tvCloseTime);
            tvOpenTime = (TextView) itemView.findViewById(R.id.tvOpenTime);
            tvBazarOpen = (TextView) itemView.findViewById(R.id.tvBazarOpen);
            tvBazarResult=(TextView)itemView.findViewById(R.id.tvBazarResult);
            btnPlayNow=(ImageView) itemView.findViewById(R.id.btnPlayNow);
            cardPlayNow=(CardView) itemView.findViewById(R.id.cardPlayNow);
            linbtn=(LinearLayout)itemView.findViewById(R.id.linbtn);
            lastPosition = this.getAdapterPosition();

        }
    }
}

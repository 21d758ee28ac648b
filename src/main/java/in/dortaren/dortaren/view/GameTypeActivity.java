/*
 * Shows a fixed list of seven game types for the bazaar passed in the intent and opens the
 * matching game screen when a row is tapped. The parallel arrays gameIds and gameNames drive the
 * inner GameAdapter: the row count comes from gameIds and the row text from gameNames at the same
 * index. A click maps the row back to its id, which openGame sends to one of three screens
 * together with the bazaar.
 */
package in.dortaren.dortaren.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.Bazaar;
import in.dortaren.dortaren.utility.AppNavigator;

/**
 * Lists the games of the chosen bazaar; the ids are the "gameId" values the game screens read.
 */
public class GameTypeActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ic_back_arrow;
    TextView tvTitle;
    RecyclerView rvGameTypes;
    Context context;
    Bazaar bazaar;

    /**
     * Must stay index-aligned with gameNames and at most its length: getItemCount counts this
     * array while binding indexes gameNames, so a shorter gameNames would throw when the extra
     * rows bind.
     */
    String[] gameIds = {"1", "2", "3", "4", "5", "6", "7"};
    String[] gameNames = {"Single Ank", "Jodi", "Single Pana", "Double Pana", "Triple Pana", "Half Sangam", "Full Sangam"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_type);
        context = this;
        Bundle b = getIntent().getExtras();
        // Read with Bundle.get and cast, so the intent must carry a Bazaar under the key "bazaar";
        // its name becomes the title in init.
        bazaar = (Bazaar) b.get("bazaar");
        init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void init() {
        ic_back_arrow = (ImageView) findViewById(R.id.ic_back_arrow);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rvGameTypes = (RecyclerView) findViewById(R.id.rvGameTypes);
        tvTitle.setText(bazaar.getBazaarName());
        ic_back_arrow.setOnClickListener(this);

        rvGameTypes.setLayoutManager(new LinearLayoutManager(context));
        rvGameTypes.setAdapter(new GameAdapter());
    }

    /**
     * Groups ids by screen: "1", "2" and "5" share one game screen, "3" and "4" the pana screen,
     * "6" and "7" the sangam screen, and any other id does nothing. The third row, "Single Pana",
     * has id "3" and opens the pana screen with that id.
     */
    private void openGame(String gameId) {
        switch (gameId) {
            case "1":
            case "2":
            case "5":
                AppNavigator.openSelectedGameActivity(context, bazaar, gameId);
                break;
            case "3":
            case "4":
                AppNavigator.openSingleDoublePanaGameActivity(context, bazaar, gameId);
                break;
            case "6":
            case "7":
                AppNavigator.openHalfFullSangamGameActivity(context, bazaar, gameId);
                break;
            default:
                break;
        }
    }

    class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameVH> {

        @Override
        public GameVH onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = getLayoutInflater().inflate(R.layout.layout_game_type_row, viewGroup, false);
            return new GameVH(v);
        }

        @Override
        public void onBindViewHolder(final GameVH gameVH, final int position) {
            // The position indexes gameNames directly, so position 0 shows "Single Ank".
            gameVH.tvGameName.setText(gameNames[position]);
        }

        @Override
        public int getItemCount() {
            return gameIds.length;
        }

        class GameVH extends RecyclerView.ViewHolder {
            public TextView tvGameName;

            public GameVH(View itemView) {
                super(itemView);
                tvGameName = (TextView) itemView.findViewById(R.id.tvGameName);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than at bind time, so a recycled
                        // holder opens the game for the row it currently shows.
                        openGame(gameIds[getAdapterPosition()]);
                    }
                });
            }
        }
    }
}

/*
 * Shows a list of game rates fetched from the server, with a message above it. init creates an
 * empty list and its adapter first, so the screen has a working list before getGameRate's response
 * arrives and fills it through updateList; server errors and parse failures appear as toasts.
 */
package in.dortaren.dortaren.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.adapter.GameRateAdapter;
import in.dortaren.dortaren.model.GameBidRate;
import in.dortaren.dortaren.model.GameRate;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGamesRate extends AppCompatActivity {
    Context context;
    private ImageView ic_back_arrow;
    private TextView tvTitle;
    private TextView tvMessage;
    RecyclerView rvGameRates;
    /**
     * Starts empty in init, so the adapter exists before the request returns.
     */
    List<GameRate> gameRates;
    GameRateAdapter gameRateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_rate);
        this.context = this;
        init();
        getGameRate();
    }

    private void init() {
        ic_back_arrow = findViewById(R.id.ic_back_arrow);
        tvTitle = findViewById(R.id.tvTitle);
        tvMessage = findViewById(R.id.tvMessage);
        tvTitle.setText("Game Rate");
        rvGameRates = findViewById(R.id.rvGameRates);
        rvGameRates.setLayoutManager(new LinearLayoutManager(context));
        gameRates = new ArrayList<>();
        gameRateAdapter = new GameRateAdapter(gameRates);
        rvGameRates.setAdapter(gameRateAdapter);
        ic_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Posts with no body parameters; the result object is parsed into a GameBidRate whose bids
     * feed the adapter and whose message fills tvMessage.
     */
    private void getGameRate() {
        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.GAME_RATE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Utils.isSuccess(jsonObject.getString("status"))) {
                        GameBidRate gameBidRate = (GameBidRate) JsonUtil.jsonToObject(jsonObject.getString("result"), GameBidRate.class);
                        // The field is reassigned to the parsed list, and the adapter is then
                        // given that same list through updateList.
                        gameRates = gameBidRate.getGameBids();
                        tvMessage.setText(gameBidRate.getMessage());
                        gameRateAdapter.updateList(gameRates);
                    } else {
                        // Each value in the error object is shown as its own toast.
                        JSONObject error = jsonObject.getJSONObject("error");
                        Iterator iterator = error.keys();
                        while (iterator.hasNext()) {
                            String errorMsg = error.getString((String) iterator.next());
                            Utils.showToast(context, errorMsg);
                        }
                    }
                } catch (JSONException e) {
                    Utils.showToast(context, e.getMessage());
                    e.printStackTrace();
                }
                // Dismissed after success, a server error or a parse failure alike; the network
                // error callback dismisses it as well.
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, so the list stays as init left it.
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                pDialog.dismiss();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "login_req");
    }
}

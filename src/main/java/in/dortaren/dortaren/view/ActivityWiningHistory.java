/*
 * Fetches the signed-in user's winning history and lists it, with this activity acting as the
 * row-click listener. init builds the adapter over an empty list and passes itself as the
 * OnBazaarSelectedListener. getWinningHistory posts the user's id, parses a successful "result"
 * string into BidHistory items and hands them to updateList. A tapped row reports its bazaar id
 * back through onBazaarClicked, which opens the details screen with that id and the same user's
 * id.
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
import in.dortaren.dortaren.adapter.WinningHistoryAdapter;
import in.dortaren.dortaren.model.BidHistory;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.OnBazaarSelectedListener;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.utility.AppNavigator;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the bazaars in which the user has won; tapping one opens its winning details.
 */
public class ActivityWiningHistory extends AppCompatActivity implements View.OnClickListener, OnBazaarSelectedListener {
    Context context;
    ImageView ic_back_arrow;
    TextView tvTitle;
    User user;
    RecyclerView rvWinningHistory;
    WinningHistoryAdapter winningHistoryAdapter;
    /**
     * Starts empty so the adapter has a non-null list before the response; a success replaces the
     * field with the parsed list.
     */
    List<BidHistory> winningHistoryList = new ArrayList<>(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wining_history);
        context = this;
        init();
        // Must follow init, which sets user and the adapter that the request and response use.
        getWinningHistory();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBazaarClicked(String bazaarId) {
        // Pairs the tapped row's bazaar id with the stored user's id; the details screen needs
        // both because it sends them as its request parameters.
        AppNavigator.openWinningHistoryActivity(context, bazaarId, user.getId());
    }

    private void init() {
        user = SharedPrefUtil.getUser(context);

        ic_back_arrow = (ImageView) findViewById(R.id.ic_back_arrow);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rvWinningHistory = (RecyclerView) findViewById(R.id.rvWinningHistory);

        ic_back_arrow.setOnClickListener(this);
        // Passing this as the listener is what routes row taps to onBazaarClicked.
        winningHistoryAdapter = new WinningHistoryAdapter(winningHistoryList, this);
        rvWinningHistory.setLayoutManager(new LinearLayoutManager(context));
        rvWinningHistory.setAdapter(winningHistoryAdapter);
    }

    private void getWinningHistory() {
        // Final so the anonymous response and error listeners can hide it.
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait while loading...");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.GET_WINNING_HISTORY, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (Utils.isSuccess(obj.getString("status"))) {
                        winningHistoryList = JsonUtil.jsonToList(obj.getString("result"), BidHistory.class);
                        // The adapter still holds the list given in init, so the newly parsed list
                        // must be handed over through updateList.
                        winningHistoryAdapter.updateList(winningHistoryList);
                    } else {
                        Utils.showToast(context, obj.getString("message"));
                    }
                } catch (JSONException e) {
                    Utils.showToast(context, e.getMessage());
                    e.printStackTrace();
                }

                // After the try/catch, so the dialog closes whether parsing succeeded, the status
                // failed or a JSONException was caught.
                pDialog.hide();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logged; the list keeps whatever it showed before.
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                pDialog.hide();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", user.getId());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "login_req");
    }
}

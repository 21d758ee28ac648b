/*
 * Shows the logged-in user's bid history for one bazaar. onCreate reads the bazaar id from the
 * launching intent. init wires the back arrow and a RecyclerView whose adapter starts over an
 * empty list. getBidHistory then posts the user id and bazaar id to the server. A success status
 * hands the parsed result list to the adapter, and otherwise the server message or parse error
 * appears as a toast.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.adapter.BidHistoryDetailAdapter;
import in.dortaren.dortaren.model.BidHistoryDetails;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBidHistoryDetails extends AppCompatActivity implements View.OnClickListener {
    Context context;
    String bazaarId;
    RecyclerView rvBidHistory;
    TextView tvTitle;
    ImageView ic_back_arrow;
    User user;
    BidHistoryDetailAdapter bidHistoryDetailAdapter;
    ArrayList<BidHistoryDetails> bidHistoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history_details);

        context = this;
        // The launching intent must carry extras holding a "bazaarId" string. getExtras() returns
        // null when there are none, and this call would then throw before the screen is built.
        bazaarId = getIntent().getExtras().getString("bazaarId");
        // init must run before getBidHistory, because the request's parameters read the user and
        // its response handler uses the adapter that init creates.
        init();
        getBidHistory();
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the view registered with this listener in init, and any other id falls
        // through the switch with no action.
        switch (view.getId())
        {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
        }
    }
    private void init()
    {
        // The user is read once here, and getParams later sends its id as the userId field.
        user = SharedPrefUtil.getUser(context);

        // The adapter is built over this empty list so the RecyclerView can be attached before any
        // data arrives, and fetched results reach it through updateList.
        bidHistoryList = new ArrayList<BidHistoryDetails>(0);
        ic_back_arrow = (ImageView)findViewById(R.id.ic_back_arrow);
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        ic_back_arrow.setOnClickListener(this);

        rvBidHistory = (RecyclerView)findViewById(R.id.rvBidHistory);
        rvBidHistory.setLayoutManager(new LinearLayoutManager(context));
        bidHistoryDetailAdapter = new BidHistoryDetailAdapter(context,bidHistoryList);
        rvBidHistory.setAdapter(bidHistoryDetailAdapter);
    }

    private void getBidHistory()
    {
        // The dialog is local and captured by both listeners, so it can be dismissed from
        // whichever callback Volley invokes.
        final ProgressDialog pDialog = new ProgressDialog(context);
        // Setting Message
        pDialog.setMessage("Please wait while loading...");
        //Display ProgressDialog
        if (pDialog.isShowing()) {
            pDialog.dismiss();
            pDialog.hide();
        }
        pDialog.show();

        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.GET_BID_HISTORY, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // The body is read as a JSON object with a status field, a result field on
                    // success and a message field otherwise. A malformed body or a missing field
                    // raises JSONException, which is handled below.
                    JSONObject obj = new JSONObject(response);
                    if (Utils.isSuccess(obj.getString("status")))
                    {
                        // The result string is parsed into BidHistoryDetails objects, and that new
                        // list is stored in the field and passed to the adapter.
                        bidHistoryList = (ArrayList) JsonUtil.jsonToList(obj.getString("result"),BidHistoryDetails.class);
                        bidHistoryDetailAdapter.updateList(bidHistoryList);

                    } else {
                        Utils.showToast(context,obj.getString("message"));
                    }
                } catch (JSONException e) {
                    Utils.showToast(context,e.getMessage());
                    e.printStackTrace();
                }

                // This runs after both status branches and after a caught parse error, so the
                // dialog closes for every response that reaches this listener.
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures arrive here instead of onResponse, and the user sees
                // the generic network error string.
                VolleyLog.e("onErrorResponse", "Error: " + error.getMessage());
                Utils.showToast(context, getString(R.string.network_error));
                pDialog.dismiss();
            }
        }) {

            /**
             * Passing the request parameters
             */
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this while building the POST body, so userId and bazaarId are sent
                // as form fields.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", user.getId() );
                params.put("bazaarId", bazaarId);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "login_req");
    }
}

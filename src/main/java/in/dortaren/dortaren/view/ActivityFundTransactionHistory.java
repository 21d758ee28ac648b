/*
 * Lists the logged-in user's fund transactions. init attaches an adapter over the initially empty
 * fundTransactions list, and getTransactions then posts the user id to the fund-transactions
 * endpoint. A success status replaces the list with the parsed result and passes it to the
 * adapter. A failure status or an unparseable body shows a toast, while network errors are only
 * logged. init must run first, because the request reads the stored user and the response handler
 * feeds the adapter.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.adapter.FundTransactionHistoryAdapter;
import in.dortaren.dortaren.model.FundTransaction;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFundTransactionHistory extends AppCompatActivity implements View.OnClickListener {
    Context context;
    ImageView ic_back_arrow;
    User user;
    RecyclerView rvTransactionHistory;
    FundTransactionHistoryAdapter historyAdapter;
    /**
     * The list starts empty so the adapter created in init has a list to display before the
     * request returns.
     */
    List<FundTransaction> fundTransactions = new ArrayList<>(0);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_transaction_history);
        context  = this;
        init();
        // The order matters: getTransactions relies on the user and historyAdapter that init has
        // just set.
        getTransactions();
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the view registered with this listener in init, and other ids fall
        // through without action.
        switch (view.getId()){
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
        }
    }

    private void init() {
        // The user is read once here, and its id becomes the userId parameter in getParams.
        user = SharedPrefUtil.getUser(context);

        ic_back_arrow = (ImageView) findViewById(R.id.ic_back_arrow);
        rvTransactionHistory = (RecyclerView) findViewById(R.id.rvTransactionHistory);

        ic_back_arrow.setOnClickListener(this);
        // The adapter receives the current empty list, and later data reaches it through
        // updateList rather than through this reference.
        historyAdapter = new FundTransactionHistoryAdapter(fundTransactions);
        rvTransactionHistory.setLayoutManager(new LinearLayoutManager(context));
        rvTransactionHistory.setAdapter(historyAdapter);
    }

    private void getTransactions(){
        // The dialog is captured by both listeners so either callback can close it.
        final ProgressDialog pDialog = new ProgressDialog(context);
        // Setting Message
        pDialog.setMessage("Please wait...");
//Display ProgressDialog
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.FUND_TRANSACTIONS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // The response is expected as JSON with status, result and message fields. A
                    // malformed body or a missing field throws JSONException and is shown as a
                    // toast below.
                    JSONObject obj = new JSONObject(response);
                    if (Utils.isSuccess(obj.getString("status"))) {
                        // The result string is parsed into FundTransaction objects, and this new
                        // list is stored in the field and handed to the adapter.
                        fundTransactions =JsonUtil.jsonToList( obj.getString("result"),FundTransaction.class);
                        historyAdapter.updateList(fundTransactions);
                    } else {
                        Utils.showToast(context,obj.getString("message"));
                    }
                } catch (JSONException e) {
                    Utils.showToast(context,e.getMessage());
                    e.printStackTrace();
                }

                // This is reached on both status branches and after a caught parse error, so the
                // dialog closes whenever a response arrives.
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is logged at debug level only, with no toast, so the dialog
                // closes and the list stays as it was.
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                pDialog.dismiss();
            }
        }) {

            /**
             * Passing the request parameters
             */
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when building the POST body, and the user id is the only field
                // sent.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", user.getId() );

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "login_req");

    }
}

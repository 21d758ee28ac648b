/*
 * Shows the user's wallet balance and links to the add-fund and withdraw-fund screens. The balance
 * is fetched in onResume rather than onCreate, so it is refreshed on first display and again each
 * time the user comes back from one of those screens. A successful response updates the text view,
 * the cached User object and its stored copy in shared preferences together.
 */
package in.dortaren.dortaren.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.utility.AppNavigator;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.StringUtility;
import in.dortaren.dortaren.utility.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWallet extends AppCompatActivity implements View.OnClickListener {

    ImageView ic_back_arrow;
    TextView tvTitle;
    TextView tvWallet;
    MaterialButton btnAddFund;
    MaterialButton btnWithdrawFund;

    Context context;
    /**
     * Loaded once in init and changed in place by getWalletData; the same instance is written back
     * to shared preferences.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        context = this;
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate on first launch, so this single call covers the initial
        // fetch as well.
        getWalletData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
            case R.id.btnAddFund:
                AppNavigator.openAddWalletActivity(context);
                break;
            case R.id.btnWithdrawFund:
                AppNavigator.openWithdrawWalletActivity(context);
                break;
            default:
                break;
        }
    }

    private void init() {
        user = SharedPrefUtil.getUser(context);
        ic_back_arrow = (ImageView) findViewById(R.id.ic_back_arrow);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvWallet = (TextView) findViewById(R.id.tvWallet);
        btnAddFund = (MaterialButton) findViewById(R.id.btnAddFund);
        btnWithdrawFund = (MaterialButton) findViewById(R.id.btnWithdrawFund);

        ic_back_arrow.setOnClickListener(this);
        btnAddFund.setOnClickListener(this);
        btnWithdrawFund.setOnClickListener(this);
    }

    /**
     * No progress dialog is shown here, so the previous balance text stays visible until the
     * response arrives.
     */
    private void getWalletData() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.GET_WALLET, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (Utils.isSuccess(object.getString("status"))) {
                        // The "result" value must be a JSON object holding a "wallet" string, not
                        // a string to be parsed again.
                        JSONObject jsonObject = (JSONObject) object.get("result");
                        String wallet = jsonObject.getString("wallet");
                        // An empty balance leaves the view, the cached user and shared preferences
                        // untouched. A result of {"wallet":"250"} shows 250 and stores it, while
                        // {"wallet":""} changes nothing.
                        if (StringUtility.isNotEmpty(wallet)) {
                            user.setWallet(wallet);
                            tvWallet.setText(wallet);
                            SharedPrefUtil.updateUser(user, context);
                        }
                    } else {
                        Utils.showToast(context, object.getString("message"));
                    }
                } catch (JSONException e) {
                    Utils.showToast(context, e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; no toast appears and the last balance stays on screen.
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", user.getId());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "login_req");
    }
}

/*
 * Shows the logged-in user's profile as fetched from the server. init first reads the stored user
 * from SharedPrefUtil, and that user's id is then sent in a POST to GET_USER_PROFILE while a
 * progress dialog is shown. A successful response replaces loggedInUser with the server's copy.
 * setData then writes name and mobile and appends optional label/value rows, inflated from one row
 * layout, into layoutData. Server errors, parse errors and transport failures each end in a toast
 * and close the dialog.
 */
package in.dortaren.dortaren.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProfile extends AppCompatActivity implements View.OnClickListener {

    ImageView ic_back_arrow;
    Context context;
    TextView tvUserName;
    TextView tvMobile;
    LinearLayout layoutData;
    /**
     * Starts as the locally stored user so its id can go in the request. After a successful
     * response it is replaced by the server copy, which is what setData displays.
     */
    User loggedInUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        context = this;
        init();

        // Must come after init, because getParams reads loggedInUser.getId() and init is what sets
        // loggedInUser.
        getUserProfile();
    }

    private void getUserProfile() {
        ProgressDialog pDialog;
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait while loading...");
        pDialog.show();


        StringRequest submitRequest = new StringRequest(Request.Method.POST, HttpApis.BASE_URL + HttpApis.GET_USER_PROFILE,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);

                            if (Utils.isSuccess(jObject.getString("status"))) {
                                // A non-null parse result replaces the stored user only for this
                                // screen. Nothing here writes it back to SharedPrefUtil.
                                User user = (User) JsonUtil.jsonToObject(jObject.getString("result"), User.class);
                                if (user != null) {
                                    loggedInUser = user;
                                    setData();
                                } else {
                                    // A successful status with an unparsable or empty result still
                                    // tells the user instead of leaving a silent blank screen.
                                    Utils.showToast(context, "Failed to get user detail.");
                                }
                            } else {
                                Utils.showToast(context, jObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            Utils.showToast(context, e.getMessage());
                            e.printStackTrace();
                        }
                        pDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                        // Unlike the server-status path, this toast uses the app's network_error
                        // string resource.
                        Utils.showToast(context, getString(R.string.network_error));
                        pDialog.dismiss();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // getParams is called when Volley builds the body, so the id comes from whatever
                // loggedInUser holds at that moment, which is the stored user set in init.
                params.put("userId", loggedInUser.getId());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(submitRequest, "login_req");
    }

    private void init() {
        // The stored user must be read before getUserProfile is called, since the request
        // parameters depend on it.
        loggedInUser = SharedPrefUtil.getUser(context);

        ic_back_arrow = (ImageView) findViewById(R.id.ic_back_arrow);
        layoutData = (LinearLayout) findViewById(R.id.layoutData);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvMobile = (TextView) findViewById(R.id.tvMobile);
        ic_back_arrow.setOnClickListener(this);
    }

    /**
     * Name and mobile are always written. Every other field becomes a row added to layoutData only
     * when its text is non-empty, and rows are appended after anything already in the container.
     */
    private void setData() {
        tvUserName.setText(loggedInUser.getFullName());
        tvMobile.setText(loggedInUser.getContact());

        // One params object is shared by the rows that call setLayoutParams. It gives each a
        // full-width, wrap-height layout with a 10-pixel top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 0);

        // Rows appear in the order of these checks: email, address, the bank group, then the three
        // payment numbers.
        if (loggedInUser.getEmail().length() > 0) {
            LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_single_row_data, null);
            TextView tvTitle = (TextView) row.findViewById(R.id.tvTitle);
            TextView tvValue = (TextView) row.findViewById(R.id.tvValue);
            tvTitle.setText("Email");
            tvValue.setText(loggedInUser.getEmail());
            row.setLayoutParams(params);
            layoutData.addView(row);
        }

        if (loggedInUser.getAddress().length() > 0) {
            LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_single_row_data, null);
            TextView tvTitle = (TextView) row.findViewById(R.id.tvTitle);
            TextView tvValue = (TextView) row.findViewById(R.id.tvValue);
            tvTitle.setText("Address : ");
            // The address is combined with city and pin code. For example, address "12 Main Rd",
            // city "Pune" and pin "411001" show as "12 Main Rd, Pune, (411001)".
            tvValue.setText(loggedInUser.getAddress() + ", " + loggedInUser.getCity() + ", (" + loggedInUser.getPinCode() + ")");
            layoutData.addView(row);
        }

        // A non-empty bank name adds four rows together: bank, holder name, account number and
        // IFSC. The last three are not checked for emptiness on their own.
        if (loggedInUser.getBankName().length() > 0) {
            LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_single_row_data, null);
            row.setLayoutParams(params);
            TextView tvTitle = (TextView) row.findViewById(R.id.tvTitle);
            TextView tvValue = (TextView) row.findViewById(R.id.tvValue);
            tvTitle.setText("Bank : ");
            tvValue.setText(loggedInUser.getBankName());
            layoutData.addView(row);

            LinearLayout row2 = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_single_row_data, null);
            TextView tvTitle2 = (TextView) row2.findViewById(R.id.tvTitle);
            TextView tvValue2 = (TextView) row2.findViewById(R.id.tvValue);
            tvTitle2.setText("Account Holder : ");
            tvValue2.setText(loggedInUser.getHolderName());
            row2.setLayoutParams(params);
            layoutData.addView(row2);

            LinearLayout row3 = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_single_row_data, null);
            TextView tvTitle3 = (TextView) row3.findViewById(R.id.tvTitle);
            TextView tvValue3 = (TextView) row3.findViewById(R.id.tvValue);
            tvTitle3.setText("Account Number : ");
            tvValue3.setText(loggedInUser.getAccNo());
            row3.setLayoutParams(params);
            layoutData.addView(row3);

            LinearLayout row4 = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_single_row_data, null);
            TextView tvTitle4 = (TextView) row4.findViewById(R.id.tvTitle);
            TextView tvValue4 = (TextView) row4.findViewById(R.id.tvValue);
            tvTitle4.setText("IFSC : ");
            tvValue4.setText(loggedInUser.getIfsc());
            row4.setLayoutParams(params);
            layoutData.addView(row4);
        }

        // Each payment number gets its own row, added only when that number's text is non-empty.
        if (loggedInUser.getPaytmNo().length() > 0) {
            LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_single_row_data, null);
            TextView tvTitle = (TextView) row.findViewById(R.id.tvTitle);
            TextView tvValue = (TextView) row.findViewById(R.id.tvValue);
            tvTitle.setText("Paytm : ");
            tvValue.setText(loggedInUser.getPaytmNo());
            row.setLayoutParams(params);
            layoutData.addView(row);
        }

        if (loggedInUser.getGoogleNo().length() > 0) {
            LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_single_row_data, null);
            TextView tvTitle = (TextView) row.findViewById(R.id.tvTitle);
            TextView tvValue = (TextView) row.findViewById(R.id.tvValue);
            tvTitle.setText("Google Pay : ");
            tvValue.setText(loggedInUser.getGoogleNo());
            row.setLayoutParams(params);
            layoutData.addView(row);
        }

        if (loggedInUser.getPhonePayNo().length() > 0) {
            LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_single_row_data, null);
            TextView tvTitle = (TextView) row.findViewById(R.id.tvTitle);
            TextView tvValue = (TextView) row.findViewById(R.id.tvValue);
            tvTitle.setText("PhonePe : ");
            tvValue.setText(loggedInUser.getPhonePayNo());
            row.setLayoutParams(params);
            layoutData.addView(row);
        }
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
}

/*
 * Lets the user type the OTP sent for a login id, then either verifies it or asks for a new one.
 * Both actions post a form through AppController's shared Volley queue. Both show a progress
 * dialog that is hidden in every response and error path. The loginId and action fields are read
 * once from the launching intent and used by both requests and by the success branch. Server
 * replies are JSON objects whose "status" decides the branch and whose "message" is toasted.
 */
package in.dortaren.dortaren.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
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
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.StringUtility;
import in.dortaren.dortaren.utility.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verifies the OTP sent to "loginId". "action" is "Login" after registration (back to login)
 * or "changePWD" after forgot password (the returned user is stored and the change password
 * screen opens over the login screen).
 */
public class OTPActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ic_back_arrow;
    TextView tvTitle;
    EditText etOtp;
    MaterialButton btnVerify;
    TextView tvResendOtp;

    /**
     * Holds the activity itself so the anonymous Volley listeners can show toasts and start
     * screens with it.
     */
    Context context;
    /**
     * Both fields must arrive as intent extras; getExtras() is dereferenced directly, and action
     * is compared with equals in both callbacks.
     */
    String loginId;
    String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        context = this;
        Bundle b = getIntent().getExtras();
        loginId = b.getString("loginId");
        action = b.getString("action");
        // Runs after setContentView, because findViewById can only find the views once the layout
        // is inflated.
        init();
    }

    @Override
    public void onClick(View view) {
        // The activity is the single listener for all three clickable views, so the view id picks
        // the action.
        switch (view.getId()) {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
            case R.id.btnVerify:
                verifyOtp();
                break;
            case R.id.tvResendOtp:
                resendOtp();
                break;
            default:
                break;
        }
    }

    private void init() {
        ic_back_arrow = (ImageView) findViewById(R.id.ic_back_arrow);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        etOtp = (EditText) findViewById(R.id.etOtp);
        btnVerify = (MaterialButton) findViewById(R.id.btnVerify);
        tvResendOtp = (TextView) findViewById(R.id.tvResendOtp);
        tvTitle.setText("Verify OTP");

        ic_back_arrow.setOnClickListener(this);
        btnVerify.setOnClickListener(this);
        tvResendOtp.setOnClickListener(this);
    }

    private void verifyOtp() {
        // Clears an earlier "Required" so the field does not keep it once text is typed and verify
        // is tapped again.
        etOtp.setError(null);

        // With an empty OTP the error is shown on the field and no request is sent.
        if (!StringUtility.isNotEmpty(etOtp.getText().toString())) {
            etOtp.setError("Required");
        } else {
            doVerify();
        }
    }

    /**
     * The dialog is local and captured by both listeners, so each request hides its own dialog.
     */
    private void doVerify() {
        ProgressDialog pDialog;
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.show();

        // The form body comes from getParams below, which Volley calls when it sends the request,
        // so the OTP is read from the field at that time.
        StringRequest verifyRequest = new StringRequest(Request.Method.POST, HttpApis.BASE_URL + HttpApis.VERIFY_OTP,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);

                            // On a non-success status nothing changes except a toast of the
                            // server's message, and the user can retry.
                            if (Utils.isSuccess(jObject.getString("status"))) {
                                // An action other than these two values leaves the screen open
                                // after a successful verify, with only the dialog hidden.
                                if (action.equals("Login")) {
                                    finish();
                                    AppNavigator.openLoginActivity(context);
                                } else if (action.equals("changePWD")) {
                                    // The user is stored before the screens open, so the change
                                    // password screen can read it from shared preferences.
                                    User user = (User) JsonUtil.jsonToObject(jObject.getString("result"), User.class);
                                    SharedPrefUtil.storeInSharedPref(user, context);
                                    // Login is started before change password, so change password
                                    // is the later of the two starts.
                                    AppNavigator.openLoginActivity(context);
                                    AppNavigator.openChangePWD(context);
                                    finish();
                                }
                            } else {
                                Utils.showToast(context, jObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            Utils.showToast(context, e.getMessage());
                            e.printStackTrace();
                        }
                        pDialog.hide();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged, so the user sees the dialog
                        // close with no message.
                        VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                        pDialog.hide();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("loginId", loginId);
                params.put("otp", etOtp.getText().toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(verifyRequest, "login_req");
    }

    /**
     * Unlike verify, resend needs no input and reads only the fields set in onCreate.
     */
    private void resendOtp() {
        ProgressDialog pDialog;
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.show();

        StringRequest resendRequest = new StringRequest(Request.Method.POST, HttpApis.BASE_URL + HttpApis.RESEND_OTP,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // The server's message is toasted whatever the status, so a refused
                            // resend looks the same as a successful one apart from its text.
                            Utils.showToast(context, jObject.getString("message"));
                        } catch (JSONException e) {
                            Utils.showToast(context, e.getMessage());
                            e.printStackTrace();
                        }
                        pDialog.hide();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                        pDialog.hide();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // "1" resends the registration OTP, "2" the forgot password OTP (as LoginViewModel).
                params.put("requestType", action.equals("Login") ? "1" : "2");
                params.put("loginId", loginId);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(resendRequest, "login_req");
    }
}

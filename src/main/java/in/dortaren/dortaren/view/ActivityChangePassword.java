/*
 * Lets the signed-in user set a new password. A tap on the change button runs the local checks in
 * changePassword. A valid value then goes to doChangePassword, which posts the stored user's id
 * and the new password through the shared Volley queue and shows a progress dialog while waiting.
 * It then toasts the server's message and closes the screen when the reported status counts as
 * success. The user is loaded from shared preferences in init, so init must run before any click
 * can reach the request.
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
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.StringUtility;
import in.dortaren.dortaren.utility.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChangePassword extends AppCompatActivity implements View.OnClickListener {

    ImageView ic_back_arrow;
    TextView tvTitle;
    EditText etPassword;
    EditText etConfPassword;
    MaterialButton btnChange;

    Context context;
    /**
     * Set once in init; getParams reads its id when the request body is built.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        context = this;
        init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
            case R.id.btnChange:
                changePassword();
                break;
            default:
                break;
        }
    }

    private void init() {
        user = SharedPrefUtil.getUser(context);
        ic_back_arrow = (ImageView) findViewById(R.id.ic_back_arrow);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etConfPassword = (EditText) findViewById(R.id.etConfPassword);
        btnChange = (MaterialButton) findViewById(R.id.btnChange);
        tvTitle.setText("Change Password");

        ic_back_arrow.setOnClickListener(this);
        btnChange.setOnClickListener(this);
    }

    /**
     * Clears stale error markers first, then checks both fields before returning, so two empty
     * fields are flagged together rather than one per tap. Only non-empty, equal values reach the
     * server: "abc" and "abd" stop at the mismatch toast, while "abc" twice calls
     * doChangePassword("abc").
     */
    private void changePassword() {
        etPassword.setError(null);
        etConfPassword.setError(null);
        String password = etPassword.getText().toString();
        String confPassword = etConfPassword.getText().toString();

        boolean isValid = true;
        if (StringUtility.isEmpty(password)) {
            etPassword.setError("Required");
            isValid = false;
        }
        if (StringUtility.isEmpty(confPassword)) {
            etConfPassword.setError("Required");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        if (!password.equals(confPassword)) {
            Utils.showToast(context, "Password and confirm password do not match");
            return;
        }
        doChangePassword(password);
    }

    private void doChangePassword(final String password) {
        // Local to this call, so each tap that passes validation opens its own dialog; both the
        // response and error listeners hide it.
        ProgressDialog pDialog;
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.show();

        StringRequest changeRequest = new StringRequest(Request.Method.POST, HttpApis.BASE_URL + HttpApis.UPDATE_PASSWORD,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The message toast appears for success and failure alike. A missing
                        // "message" or "status" key throws JSONException, which skips the status
                        // check and shows the exception text instead.
                        try {
                            JSONObject jObject = new JSONObject(response);
                            Utils.showToast(context, jObject.getString("message"));
                            if (Utils.isSuccess(jObject.getString("status"))) {
                                finish();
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
                        VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                        pDialog.hide();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", user.getId());
                params.put("password", password);
                return params;
            }
        };
        // Queued under the tag "login_req" on the app-wide queue; the response and error listeners
        // run later on the main thread.
        AppController.getInstance().addToRequestQueue(changeRequest, "login_req");
    }
}

/*
 * Lets the logged-in user submit a request to add a point amount to their account. onCreate reads
 * the stored user and wires the back arrow and request button to onClick. A tap on the button goes
 * through requestToAddFund, which rejects an empty field. Otherwise doRequest POSTs requestType,
 * the user id and the typed amount to ADD_FUND_REQUEST under a progress dialog. A successful
 * status shows the server message and closes the screen; any other outcome keeps the screen open
 * so the user can try again.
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

public class ActivityRequestFund extends AppCompatActivity implements View.OnClickListener {

    ImageView ic_back_arrow;
    TextView tvTitle;
    EditText etPoint;
    MaterialButton btnRequest;

    Context context;
    /**
     * Read once in init from SharedPrefUtil. Its id is sent with every request made from this
     * screen.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_fund);
        context = this;
        init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
            case R.id.btnRequest:
                requestToAddFund();
                break;
            default:
                break;
        }
    }

    private void init() {
        user = SharedPrefUtil.getUser(context);
        ic_back_arrow = (ImageView) findViewById(R.id.ic_back_arrow);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        etPoint = (EditText) findViewById(R.id.etPoint);
        btnRequest = (MaterialButton) findViewById(R.id.btnRequest);

        ic_back_arrow.setOnClickListener(this);
        btnRequest.setOnClickListener(this);
    }

    public void requestToAddFund() {
        // Clears any earlier "Required" marker so that a corrected entry does not keep showing the
        // old error.
        etPoint.setError(null);

        // Only emptiness, as judged by StringUtility.isNotEmpty, blocks the request. An empty
        // field sets the error and sends nothing, and the amount is otherwise sent exactly as
        // typed.
        if (!StringUtility.isNotEmpty(etPoint.getText().toString())) {
            etPoint.setError("Required");
        } else {
            doRequest();
        }
    }

    private void doRequest() {
        ProgressDialog pDialog;
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait while submitting game...");
        pDialog.show();


        StringRequest submitRequest = new StringRequest(Request.Method.POST, HttpApis.BASE_URL + HttpApis.ADD_FUND_REQUEST,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);

                            // On success the server message is shown and finish closes this
                            // screen. On failure the screen stays open with the amount still
                            // entered.
                            if (Utils.isSuccess(jObject.getString("status"))) {
                                Utils.showToast(context, jObject.getString("message"));
                                finish();
                            } else {
                                Utils.showToast(context, jObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or one without status or message, shows the
                            // exception text and leaves the screen open.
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
                        Utils.showToast(context, getString(R.string.network_error));
                        pDialog.dismiss();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("requestType", getRequestType());
                params.put("userId", user.getId());
                // The field is read again when Volley builds the body, not when the button was
                // tapped, so this sends the text the field holds at that moment.
                params.put("amount", etPoint.getText().toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(submitRequest, "login_req");
    }

    /**
     * Protected, so a subclass can send a different request type. In this class it is always "1".
     */
    protected String getRequestType() {
        return "1";
    }
}

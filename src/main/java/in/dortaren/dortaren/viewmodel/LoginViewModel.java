/*
 * Drives a login form through data binding, where the user name and password are bindable
 * properties and the two error fields carry validation messages. onLoginClicked checks both
 * fields, then posts them through the shared Volley queue; a success message stores the returned
 * user, closes this screen and opens the dashboard. onForgotPassword needs only the user name and
 * opens the OTP screen in password-change mode when the server reports success. Each request shows
 * a progress dialog that is dismissed in both the response and the error callback. The context
 * must be an Activity, because both success paths cast it to finish the screen.
 */
package in.dortaren.dortaren.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableField;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.BR;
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

public class LoginViewModel extends BaseObservable {
    private Context context;

    /**
     * Used for dialogs, toasts, string lookup and navigation, and cast to Activity on success, so
     * it must be an Activity context.
     */
    public LoginViewModel(Context context) {
        this.context = context;
    }

    /**
     * Set by isValid and onForgotPassword; setting it to null clears the shown error.
     */
    public final ObservableField<String> errorPassword = new ObservableField<>();

    public final ObservableField<String> errorMobile = new ObservableField<>();

    private MutableLiveData<User> userMutableLiveData;

    /**
     * Creates the LiveData lazily on the first call and returns that same instance on every later
     * call.
     */
    LiveData<User> getUser() {

        if (userMutableLiveData == null) {
            userMutableLiveData = new MutableLiveData<User>();
        }

        return userMutableLiveData;
    }

    private String userName;

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        // Tells bound views that userName changed, so two-way bindings stay in step with this
        // field.
        notifyPropertyChanged(BR.userName);
    }

    private String password;

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(BR.password);
    }

    /**
     * Nothing is sent unless isValid passes. The request is asynchronous, and Volley delivers its
     * callbacks later on the main thread.
     */
    public void onLoginClicked() {
        if (isValid()) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading...");
            pDialog.show();

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    HttpApis.BASE_URL + HttpApis.LOGIN, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(response);
                        jsonObj.getString("status");
                        String message = jsonObj.getString("message");

                        // Success is decided by the message text, compared ignoring case, not by
                        // the status value; any other message is shown as a toast.
                        if (message.equalsIgnoreCase("login Success")) {
                            User user = (User)JsonUtil.jsonToObject(jsonObj.getString("result"), User.class);
                            // If the result cannot be mapped to a User, nothing is stored and no
                            // navigation happens; only the dialog is dismissed.
                            if(user != null) {
                                SharedPrefUtil.storeInSharedPref(user, context);
                                ((Activity) context).finish();
                                AppNavigator.openDashboard(context);
                            }
                        }else {
                            Utils.showToast(context, jsonObj.getString("message"));
                        }
                    } catch (JSONException e) {
                        Utils.showToast(context, e.getMessage());
                        e.printStackTrace();
                    }
                    // Placed after the try/catch so the dialog closes on success, on a server-side
                    // failure message and on unparseable JSON alike.
                    pDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e("onErrorResponse", "Error: " + error.getMessage());
                    Utils.showToast(context, context.getString(R.string.network_error));
                    pDialog.dismiss();
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("loginId", getUserName());
                    map.put("password", getPassword());
                    return map;
                }
            };

            // Both requests in this class are queued under the same "login_req" tag.
            AppController.getInstance().addToRequestQueue(strReq, "login_req");

        }
    }

    public void onForgotPassword() {
        // Only the user name is needed here; with an empty one, the error is shown and no request
        // is sent.
        if(StringUtility.isEmpty(getUserName())) {
            errorMobile.set("UserId/Mobile is required.");
            return;
        }
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.RESEND_OTP, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(response);
                    String status = jsonObj.getString("status");
                    jsonObj.getString("message");

                    // On success, the login screen is closed and the OTP screen opens for this
                    // user name in "changePWD" mode; otherwise the server message is shown.
                    if(Utils.isSuccess(status)) {
                        ((Activity) context).finish();
                        AppNavigator.openOTPActivity(context, getUserName(), "changePWD");

                    }else {
                        Utils.showToast(context, jsonObj.getString("message"));
                    }
                } catch (JSONException e) {
                    Utils.showToast(context, e.getMessage());
                    e.printStackTrace();
                }
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                Utils.showToast(context, context.getString(R.string.network_error));
                pDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // A fixed request type sent together with the login id.
                map.put("requestType", "2");
                map.put("loginId", getUserName());
                return map;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "login_req");
    }

    /**
     * Both fields are always checked rather than stopping at the first failure, so both errors can
     * show at once. Each field that passes has its error cleared.
     */
    private boolean isValid() {
        boolean isValid = true;
        if(StringUtility.isEmpty(getUserName())) {
            errorMobile.set("UserId/Mobile is required.");
            isValid = false;
        }else {
            errorMobile.set(null);
        }

        if(StringUtility.isEmpty(getPassword())) {
            errorPassword.set("Password is required.");
            isValid = false;
        }else {
            errorPassword.set(null);
        }

        return isValid;
    }

    public void onSignUpClicked() {
        AppNavigator.openRegistrationActivity(context);
    }
}

/*
 * Drives a sign-up form through data binding, with most properties reading and writing a single
 * UserRegistration object and notifying their binding ids. onSignUpClicked runs isInputDataValid,
 * which reports the first failing rule, and only on valid input calls doSignUp. doSignUp posts the
 * form through the shared Volley queue and opens the OTP screen for the mobile number on success.
 * On failure it shows the server messages. The Show/Hide label doubles as the password visibility
 * state and is passed on to a ShowPasswordListener.
 */
package in.dortaren.dortaren.viewmodel;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.BR;
import in.dortaren.dortaren.model.UserRegistration;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.ShowPasswordListener;
import in.dortaren.dortaren.utility.AppNavigator;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.StringUtility;
import in.dortaren.dortaren.utility.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationViewModel extends BaseObservable {

    public String successMessage = "Signup was successful";

    private String confPassword;
    /**
     * The label text is also the toggle state: onShowPassword compares it with exactly "Show".
     */
    private String showPassword = "Show";

    @Bindable
    private String registrationMsg = null;

    @Bindable
    public String getRegistrationMsg() {
        return registrationMsg;
    }

    /**
     * Every call also shows a toast at once, so each validation failure and each reported server
     * error key produces one visible message.
     */
    public void setRegistrationMsg(String registrationMsg) {
        this.registrationMsg = registrationMsg;
        Toast.makeText(context, registrationMsg, Toast.LENGTH_SHORT).show();
        notifyPropertyChanged(BR.registrationMsg);
    }

    /**
     * Starts with four empty strings and terms not accepted; the bound getters and setters below
     * all go through this object.
     */
    UserRegistration userRegistration = new UserRegistration("", "", "", "", false);

    @Bindable
    public String getFullName() {
        return userRegistration.getFullName();
    }

    public void setFullName(String fullName) {
        userRegistration.setFullName(fullName);
        notifyPropertyChanged(BR.fullName);
    }

    @Bindable
    public boolean isTerms() {
        return userRegistration.isTerms();
    }

    public void setTerms(boolean terms) {
        userRegistration.setTerms(terms);
        notifyPropertyChanged(BR.terms);
    }

    @Bindable
    public String getMobile() {
        return userRegistration.getMobile();
    }

    public void setMobile(String mobile) {
        userRegistration.setMobile(mobile);
        notifyPropertyChanged(BR.mobile);
    }

    @Bindable
    public String getEmail() {
        return userRegistration.getEmail();
    }

    public void setEmail(String email) {
        userRegistration.setEmail(email);
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public String getAddress() {
        return userRegistration.getAddress();
    }

    public void setAddress(String address) {
        userRegistration.setAddress(address);
        notifyPropertyChanged(BR.address);
    }

    @Bindable
    public String getShowPassword() {
        return showPassword;
    }

    public void setShowPassword(String showPassword) {
        this.showPassword = showPassword;
        notifyPropertyChanged(BR.showPassword);
    }

    /**
     * Reads the confirm password from userRegistration, not from the confPassword field.
     */
    @Bindable
    public String getConfPassword() {
        return userRegistration.getConfPassword();
    }

    public void setConfPassword(String confPassword) {
        userRegistration.setConfPassword(confPassword);
        notifyPropertyChanged(BR.confPassword);
    }

    ShowPasswordListener showPasswordListener;

    private Context context;

    /**
     * The listener is called on every toggle, so it must not be null when onShowPassword runs.
     */
    public RegistrationViewModel(Context context, ShowPasswordListener showPasswordListener) {
        this.context = context;
        this.showPasswordListener = showPasswordListener;
    }

    public void onSignUpClicked() {
        if (isInputDataValid()) {
            doSignUp();
        }
    }

    /**
     * For example, with the label "Show", the listener gets true and the label becomes "Hide"; any
     * other label value takes the else branch, which hides the password and resets the label to
     * "Show".
     */
    public void onShowPassword() {
        if(showPassword.equals("Show")) {
            showPasswordListener.onShowPassword(true);
            setShowPassword("Hide");
        }else {
            showPasswordListener.onShowPassword(false);
            setShowPassword("Show");
        }
    }

    /**
     * Posts the form asynchronously; the dialog opened here is hidden in both callbacks.
     */
    private void doSignUp() {
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.USER_REGISTRATION, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(response);

                    String status = jsonObj.getString("status");

                    if(Utils.isSuccess(status)) {
                        // On success, the OTP screen opens for the entered mobile number in
                        // "Login" mode; this screen is not finished.
                        AppNavigator.openOTPActivity(context, getMobile(), "Login");
                    }else {
                        // On failure, reads the "error" object and reports only the keys
                        // "username" and "contact" (any case). If both are present, two toasts
                        // appear and registrationMsg keeps the last one iterated. A missing
                        // "error" object throws and goes to the catch block.
                        jsonObj = jsonObj.getJSONObject("error");
                        Iterator<String> keys = jsonObj.keys();

                        String key;
                        while(keys.hasNext() ){
                            key = keys.next();
                            String value = jsonObj.getString(key);
                            if(key.equalsIgnoreCase("username")) {
                                setRegistrationMsg(value);
                            }else if (key.equalsIgnoreCase("contact")) {
                                setRegistrationMsg(value);
                            }
                        }
                        // jsonObj now points at the error object, so the response is parsed again
                        // to read its top-level message.
                        jsonObj = new JSONObject(response);
                        Utils.showToast(context, jsonObj.getString("message"));
                    }
                } catch (JSONException e) {
                    Utils.showToast(context, e.getMessage());
                    e.printStackTrace();
                }
                // Runs after the try/catch, so the dialog is hidden on success, on a failure
                // response and on bad JSON.
                pDialog.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logs the failure; the user sees no toast here.
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                pDialog.hide();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // The address property is sent as userName and the email property as password,
                // which matches how isInputDataValid treats those two fields.
                Map<String, String> map = new HashMap<String, String>();
                map.put("fullName", getFullName());
                map.put("userName", getAddress());
                map.put("contact", getMobile());
                map.put("password", getEmail());
                return map;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "login_req");
    }

    /**
     * Checks run in a fixed order and return on the first failure with one message. For example, a
     * mobile of "12345" fails the 10-character rule with "Mobile number is required". Address acts
     * as the user name and email as the password, which must equal the confirm password exactly,
     * including case.
     */
    private boolean isInputDataValid() {
        if (StringUtility.isEmpty(getFullName())) {
            setRegistrationMsg("Full name is required");
            return false;
        } else if (StringUtility.isEmpty(getMobile()) || getMobile().length() != 10) {
            setRegistrationMsg("Mobile number is required");
            return false;
        } else if (StringUtility.isEmpty(getAddress())) {
            setRegistrationMsg("Enter user name");
            return false;
        } else if (!isTerms()) {
            setRegistrationMsg("Please accept Terms and Conditions");
            return false;
        } else if (StringUtility.isEmpty(getEmail())) {
            setRegistrationMsg("Enter Password");
            return false;
        } else if (!getEmail().equals(getConfPassword())) {
            setRegistrationMsg("Password and Confirm Password not matched");
            return false;
        }
        return true;
    }
}

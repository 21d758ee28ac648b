/*
 * Lets the user edit one part of their profile at a time (an address, bank account details, or one
 * of three payment handles) in a dialog form, and posts it to the profile-update endpoint. The
 * launching intent's ProfileUpdateType picks which popup opens first. Each popup method records
 * its type in profileUpdateType, inflates its form, binds that form's EditText and TextInputLayout
 * fields, and wires Save to validate and then call submitForm. submitForm sends a Volley POST
 * whose parameters are built from profileUpdateType and the field references bound by the last
 * popup opened, so the type and the bound fields have to match. A success status closes the
 * current dialog, and the server's message is toasted whether or not it succeeded.
 */
package in.dortaren.dortaren.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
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
import in.dortaren.dortaren.enums.ProfileUpdateType;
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

public class ActivityBankDetail extends AppCompatActivity implements View.OnClickListener {

    Context context;
    ImageView ic_back_arrow;
    TextView tvTitle;
    /**
     * The dialog most recently shown by a popup method. The success path in submitForm dismisses
     * whichever dialog this holds when the response arrives.
     */
    AlertDialog formDialog;
    /**
     * Starts as the value from the intent, then is overwritten by each popup method. getParams
     * branches on it to decide which fields go into the request.
     */
    ProfileUpdateType profileUpdateType;
    /**
     * Loaded from shared preferences in init; its id is sent as userId with every update.
     */
    User user;

    MaterialButton btnSave;
    /**
     * These views are bound only when their own popup is inflated and stay null until then. Any
     * read of a field must come after the popup that owns it has been opened.
     */
    EditText etAddress,etCity,etPinCode,etAccount,etBankName,etIFSCCode,etHolder,etPaytm,etGPay,etPhonepe;
    TextInputLayout tilAddress,tilCity,tilPinCode,tilAccount,tilBankName,tilIFSCCode,tilHolder,tilPaytm,tilGPay,tilPhonepe;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        context = this;
        init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
        }
    }

    private void init() {
        user= SharedPrefUtil.getUser(context);
        // The launching intent must carry an extras bundle, because getExtras() is dereferenced
        // directly. If the extra itself is absent, the cast yields null and no popup opens.
        profileUpdateType = (ProfileUpdateType) getIntent().getExtras().get("profileUpdateType");
        ic_back_arrow = findViewById(R.id.ic_back_arrow);
        tvTitle = findViewById(R.id.tvTitle);
        ic_back_arrow.setOnClickListener(this);
        // At most one popup opens here. A ProfileUpdateType value not listed in this chain opens
        // none.
        if(profileUpdateType!=null){
            if(profileUpdateType==ProfileUpdateType.ADDRESS){
                openAddressPopup(null);
            }
            else if(profileUpdateType==ProfileUpdateType.BANK){
                onBankPopup(null);
            }
            else if(profileUpdateType==ProfileUpdateType.PAYTM){
                openPaytmPopup(null);
            }
            else if(profileUpdateType==ProfileUpdateType.GOOGLEPAY){
                openGPayPopup(null);
            }
            else if(profileUpdateType==ProfileUpdateType.PHONEPE){
                openPhonePePopup(null);
            }
        }
    }

    public void openAddressPopup(final View view){
        profileUpdateType = ProfileUpdateType.ADDRESS;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // Inflated with a null parent and attachToRoot false because the AlertDialog supplies the
        // container once setView is called.
        View formView = getLayoutInflater().inflate(R.layout.layout_address_form, null,false);
        etAddress = formView.findViewById(R.id.etAddress);
        etCity = formView.findViewById(R.id.etCity);
        etPinCode = formView.findViewById(R.id.etPinCode);
        tilAddress = formView.findViewById(R.id.tilAddress);
        tilCity = formView.findViewById(R.id.tilCity);
        tilPinCode = formView.findViewById(R.id.tilPinCode);
        btnSave = formView.findViewById(R.id.btnSave);
        // Save submits only when validation passes. On failure the dialog stays open with inline
        // errors; only a successful server response closes it.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isAddressFormValid()){
                    submitForm();
                }
            }
        });
        dialogBuilder.setView(formView);
        // The builder's show() creates and displays the dialog and returns it. The result is kept
        // in formDialog so the response handler can dismiss it.
        formDialog = dialogBuilder.show();
        formDialog.show();
    }

    /**
     * Each check runs without short-circuiting, so every empty field gets its own error at once.
     * For example, an empty city and pin code mark both fields and return false. Errors set here
     * are not cleared by this method once the field is filled.
     */
    private boolean isAddressFormValid() {
        boolean isFormValid = true;
        if (StringUtility.isEmpty(etAddress.getText().toString())){
            isFormValid = false;
            tilAddress.setError("Required");
        }
        if (StringUtility.isEmpty(etCity.getText().toString())){
            isFormValid = false;
            tilCity.setError("Required");
        }
        if (StringUtility.isEmpty(etPinCode.getText().toString())){
            isFormValid = false;
            tilPinCode.setError("Required");
        }
        return isFormValid;
    }

    /**
     * Follows the same pattern as openAddressPopup with four bank fields, and sets the BANK type
     * that getParams reads.
     */
    public void onBankPopup(View view){
        profileUpdateType = ProfileUpdateType.BANK;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View formView = getLayoutInflater().inflate(R.layout.layout_bank_form, null,false);
        etAccount = formView.findViewById(R.id.etAccount);
        etBankName = formView.findViewById(R.id.etBankName);
        etIFSCCode = formView.findViewById(R.id.etIFSCCode);
        etHolder = formView.findViewById(R.id.etHolder);
        tilAccount = formView.findViewById(R.id.tilAccount);
        tilBankName = formView.findViewById(R.id.tilBankName);
        tilIFSCCode = formView.findViewById(R.id.tilIFSCCode);
        tilHolder = formView.findViewById(R.id.tilHolder);
        btnSave = formView.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(isBankFormValid()){
                    submitForm();
                }
            }
        });

        dialogBuilder.setView(formView);
        formDialog = dialogBuilder.show();
        formDialog.show();
    }

    /**
     * Uses the same all-fields check as isAddressFormValid. For example, only the IFSC field empty
     * gives one error and returns false.
     */
    private boolean isBankFormValid() {
        boolean isFormValid = true;
        if(StringUtility.isEmpty(etAccount.getText().toString())){
            isFormValid=false;
            tilAccount.setError("Required");
        }
        if(StringUtility.isEmpty(etBankName.getText().toString())){
            isFormValid=false;
            tilBankName.setError("Required");
        }
        if(StringUtility.isEmpty(etIFSCCode.getText().toString())){
            isFormValid=false;
            tilIFSCCode.setError("Required");
        }
        if(StringUtility.isEmpty(etHolder.getText().toString())){
            isFormValid=false;
            tilHolder.setError("Required");
        }
        return  isFormValid;
    }

    /**
     * This form and the other two single-field payment forms test only the text length. Any
     * non-empty text, including spaces alone, counts as filled, and StringUtility is not
     * consulted.
     */
    public void openPaytmPopup(View view){

        profileUpdateType = ProfileUpdateType.PAYTM;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View formView = getLayoutInflater().inflate(R.layout.layout_paytm_form, null,false);
        etPaytm = formView.findViewById(R.id.etPaytm);
        tilPaytm = formView.findViewById(R.id.tilPaytm);
        btnSave = formView.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(etPaytm.getText().toString().length()>0){
                    submitForm();
                }
                else{
                    tilPaytm.setError("Required");
                }
            }
        });
        dialogBuilder.setView(formView);
        formDialog = dialogBuilder.show();
        formDialog.show();
    }

    /**
     * Same single-field pattern as the Paytm popup; it sets GOOGLEPAY and binds etGPay for
     * getParams.
     */
    public void openGPayPopup(View view){
        profileUpdateType = ProfileUpdateType.GOOGLEPAY;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View formView = getLayoutInflater().inflate(R.layout.layout_gpay_form, null,false);
        etGPay = formView.findViewById(R.id.etGPay);
        tilGPay = formView.findViewById(R.id.tilGPay);
        btnSave = formView.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(etGPay.getText().toString().length()>0){
                    submitForm();
                }
                else{
                    tilGPay.setError("Required");
                }
            }
        });
        dialogBuilder.setView(formView);
        formDialog = dialogBuilder.show();
        formDialog.show();
    }
    /**
     * Same single-field pattern as the Paytm popup; it sets PHONEPE and binds etPhonepe for
     * getParams.
     */
    public void openPhonePePopup(View view){
        profileUpdateType = ProfileUpdateType.PHONEPE;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View formView = getLayoutInflater().inflate(R.layout.layout_phonepe_form, null,false);
        etPhonepe = formView.findViewById(R.id.etPhonepe);
        tilPhonepe = formView.findViewById(R.id.tilPhonepe);
        btnSave = formView.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(etPhonepe.getText().toString().length()>0){
                    submitForm();
                }
                else{
                    tilPhonepe.setError("Required");
                }
            }
        });
        dialogBuilder.setView(formView);
        formDialog = dialogBuilder.show();
        formDialog.show();
    }

    /**
     * Sends the currently bound form to the update endpoint. A progress dialog stays up until
     * either the response or the error callback runs.
     */
    private void submitForm() {
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.UPDATE_PROFILE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");

                    // The form dialog is closed only on a success status. Otherwise it stays open
                    // so the user can correct the values and press Save again.
                    if (Utils.isSuccess(status)) {
                        if (formDialog != null) {
                            formDialog.dismiss();
                        }
                    }
                    // The message is read after the status for both outcomes. If it is missing,
                    // getString throws and the exception's message is toasted instead.
                    String message = jObj.getString("message");
                    Utils.showToast(context, message);
                } catch (JSONException e) {
                    Utils.showToast(context, e.getMessage());
                    e.printStackTrace();
                }
                // The progress dialog is dismissed on both the parsed and the failed-parse path.
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged. The user gets no toast, and the form dialog
                // stays open.
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                pDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", user.getId());
                if(profileUpdateType.equals(ProfileUpdateType.ADDRESS)){
                    params.put("address", etAddress.getText().toString());
                    params.put("city", etCity.getText().toString());
                    params.put("pinCode", etPinCode.getText().toString());
                    params.put("requestType", ProfileUpdateType.ADDRESS.getId());
                }
                if(profileUpdateType.equals(ProfileUpdateType.BANK)){
                    params.put("accNo", etAccount.getText().toString());
                    params.put("bankName", etBankName.getText().toString());
                    params.put("ifsc", etIFSCCode.getText().toString());
                    params.put("holderName", etHolder.getText().toString());
                    params.put("requestType", ProfileUpdateType.BANK.getId());
                }
                if(profileUpdateType.equals(ProfileUpdateType.PAYTM)){
                    params.put("paytmNo", etPaytm.getText().toString());
                    params.put("requestType", ProfileUpdateType.PAYTM.getId());
                }
                if(profileUpdateType.equals(ProfileUpdateType.GOOGLEPAY)){
                    params.put("googleNo", etGPay.getText().toString());
                    params.put("requestType", ProfileUpdateType.GOOGLEPAY.getId());
                }
                if(profileUpdateType.equals(ProfileUpdateType.PHONEPE)){
                    params.put("phonePayNo", etPhonepe.getText().toString());
                    params.put("requestType", ProfileUpdateType.PHONEPE.getId());
                }
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq,"login_req");


    }

}

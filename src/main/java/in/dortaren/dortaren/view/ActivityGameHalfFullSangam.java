/*
 * Lets the user build a list of sangam bids for one bazaar and submit them together. onCreate
 * reads gameId and bazaar from the intent, sets the title by gameId, then posts for the game
 * numbers that fill the bazaar-time spinner and the two Ank lists behind four auto-complete
 * fields. Add validates the visible field set against those lists and appends a SelectSangamGame
 * to selectedGames, which GameSelectedAdapter shows with a delete icon that calls back
 * onItemClick. Review totals the points against the wallet and opens a dialog, and Submit
 * re-checks and posts every bid once, guarded by isSubmitting. onGameChange switches between the
 * two field layouts and drops the list.
 */
package in.dortaren.dortaren.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.Ank;
import in.dortaren.dortaren.model.Bazaar;
import in.dortaren.dortaren.model.BazzarTime;
import in.dortaren.dortaren.model.SelectSangamGame;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.OnSelectedGameItemClickListener;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.utility.DateUtility;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.StringUtility;
import in.dortaren.dortaren.utility.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGameHalfFullSangam extends AppCompatActivity implements View.OnClickListener,View.OnFocusChangeListener, OnSelectedGameItemClickListener {

    Context context;
    ImageView ic_back_arrow;
    TextView tvTitle,tvDate;
    GameSelectedAdapter gameSelectedAdapter;
    RecyclerView rvGameSelected;
    /**
     * Shared by both adapters: GameSelectedAdapter keeps its own reference, so any replacement of
     * this list must be passed through updateList, while SelectedGameAdapter, as an inner class,
     * reads this field directly.
     */
    List<SelectSangamGame> selectedGames = new ArrayList<>(0);
    MaterialButton btnAdd,btnReview,btnChange;
    /**
     * First layout's fields: open ank, close pana and points.
     */
    AutoCompleteTextView actvOpenAnk,actvClosePana,actvPoint;
    /**
     * Second layout's fields: close ank, open pana and points, checked against the lists in
     * mirrored order.
     */
    AutoCompleteTextView actvCloseAnk,actvOpenPana,actvPoint2;
    /**
     * Filled only when the game-number response succeeds; until then both are empty and isValid
     * marks any typed number "invalid".
     */
    List<Ank> openAnkList = new ArrayList<>();
    List<Ank> closeAnkList = new ArrayList<>();
    TextInputLayout ilOpen,ilClose;
    private User user;
    String gameId;
    Bazaar bazaar;
    Spinner spSelectBazar;
    LinearLayout layoutGamePlayed,layoutGame1,layoutGame2;
    /**
     * false means layoutGame1 (open ank + close pana) is in use, true means layoutGame2; for
     * gameId "6" it is also sent as the bid status.
     */
    Boolean onGameChange = false;
    /**
     * Set before a submit request and cleared in every callback branch, so a second tap cannot
     * post the bids twice.
     */
    private boolean isSubmitting;
    /**
     * Recomputed from selectedGames by both showReviewDialog and submitGame; the value from
     * submitGame is the one posted as "total".
     */
    private int totalBidAmount = 0;
    /**
     * Kept so that Cancel and a successful submit can dismiss the review dialog.
     */
    AlertDialog reviewGameDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initComponent must find the views and loadFromIntent must set gameId and
        // bazaar before setTitle and getBazaarNumbers use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_half_full_sangam);
        context = this;
        initComponent();
        loadFromIntent();
        setTitle();
        getBazaarNumbers();
    }

    @Override
    public void onClick(View view) {
        // Handles clicks from the four views registered in initComponent.
        switch (view.getId()){
            case R.id.btnAdd:
                addSelectedGames();
                break;
            case R.id.btnReview:
                showReviewDialog();
                break;
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
            case R.id.btnChange:
                onGameChange();
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // With the threshold set to 0 once the lists load, showDropDown lists every entry as soon
        // as the field gains focus. Only actvOpenAnk and actvClosePana are registered for focus,
        // so the second layout's fields do not open on focus.
        switch (view.getId()){
            case R.id.actvOpenAnk:
                if (hasFocus){
                    actvOpenAnk.showDropDown();
                }
                break;
            case R.id.actvClosePana:
                if (hasFocus){
                    actvClosePana.showDropDown();
                }
        }
    }


    private void initComponent() {
        // The stored user supplies the wallet checked on review and submit and the userId that is
        // posted.
        user = SharedPrefUtil.getUser(context);
        ic_back_arrow = (ImageView)findViewById(R.id.ic_back_arrow);
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        rvGameSelected = (RecyclerView)findViewById(R.id.rvGameSelected);
        btnAdd = (MaterialButton)findViewById(R.id.btnAdd);
        tvDate = (TextView)findViewById(R.id.tvDate);
        spSelectBazar = (Spinner)findViewById(R.id.spSelectBazar);
        btnReview = (MaterialButton)findViewById(R.id.btnReview);
        actvOpenAnk = (AutoCompleteTextView)findViewById(R.id.actvOpenAnk);
        actvClosePana = (AutoCompleteTextView)findViewById(R.id.actvClosePana);
        actvPoint = (AutoCompleteTextView)findViewById(R.id.actvPoint);
        layoutGamePlayed = (LinearLayout)findViewById(R.id.layoutGamePlayed);
        btnChange = (MaterialButton)findViewById(R.id.btnChange);
        layoutGame1 = (LinearLayout)findViewById(R.id.layoutGame1);
        layoutGame2 = (LinearLayout)findViewById(R.id.layoutGame2);
        actvCloseAnk = (AutoCompleteTextView)findViewById(R.id.actvCloseAnk);
        actvOpenPana = (AutoCompleteTextView)findViewById(R.id.actvOpenPana);
        actvPoint2 = (AutoCompleteTextView)findViewById(R.id.actvPoint2);
        ilOpen = (TextInputLayout) findViewById(R.id.ilOpen);
        ilClose = (TextInputLayout) findViewById(R.id.ilClose);

        actvOpenAnk.setOnFocusChangeListener(this);
        actvClosePana.setOnFocusChangeListener(this);

        // Handling event listeners
        btnAdd.setOnClickListener(this);
        ic_back_arrow.setOnClickListener(this);
        btnReview.setOnClickListener(this);
        btnChange.setOnClickListener(this);

        rvGameSelected.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the same list object as the field, and this activity as the listener
        // for its delete icons.
        gameSelectedAdapter = new GameSelectedAdapter(selectedGames,this);
        rvGameSelected.setAdapter(gameSelectedAdapter);
    }

    public void setTitle() {
        // gameId must not be null here, since a switch on a null String throws
        // NullPointerException. "6" keeps the Change button so the user can switch layouts; "7"
        // relabels the first layout's fields as two panas and hides Change, so only layoutGame1 is
        // used. Any other id leaves the layout as inflated.
        switch (gameId){
            case "6":
                tvTitle.setText("Half Sangam");
                btnChange.setVisibility(View.VISIBLE);
                break;
            case "7":
                tvTitle.setText("Full Sangam");
                ilOpen.setHint("Open Pana");
                ilClose.setHint("Close Pana");
                btnChange.setVisibility(View.GONE);
                break;
        }
    }

    private void onGameChange() {
        // Flips the mode, then clears all six fields so no text from the hidden layout is left
        // behind.
        onGameChange = !onGameChange;

        actvOpenAnk.setText("");
        actvClosePana.setText("");
        actvPoint.setText("");
        actvCloseAnk.setText("");
        actvPoint2.setText("");
        actvOpenPana.setText("");

        if (onGameChange){
            layoutGame1.setVisibility(View.GONE);
            layoutGame2.setVisibility(View.VISIBLE);
        }else{
            layoutGame1.setVisibility(View.VISIBLE);
            layoutGame2.setVisibility(View.GONE);
        }
        // Bids already added were built for the other mode, so the list is replaced, and the new
        // list is handed to the adapter so both again point to the same object.
        selectedGames = new ArrayList<>();
        if (gameSelectedAdapter != null){
            gameSelectedAdapter.updateList(selectedGames);
        }
    }

    private void loadFromIntent() {
        // The launching intent must carry a "gameId" string and a "bazaar" extra that casts to
        // Bazaar.
        Bundle extras = getIntent().getExtras();
        gameId = extras.getString("gameId");
        bazaar = (Bazaar)extras.get("bazaar");
    }

    private void getBazaarNumbers() {
        // The progress dialog is dismissed in both the success and the error callback.
        final ProgressDialog pDialog = new ProgressDialog(context);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        String url = HttpApis.BASE_URL + HttpApis.GET_GAME_NUMBER;
        // POSTs gameId and bazaarId; the response fills the spinner and the four auto-complete
        // fields.
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");
                    if (Utils.isSuccess(status)) {
                        // "result" arrives as a JSON string and is parsed a second time.
                        JSONObject result = new JSONObject(jObj.getString("result"));
                        List<BazzarTime> bazzarTimes = JsonUtil.jsonToList(result.getString("bazzarTime"), BazzarTime.class);
                        // The spinner shows BazzarTime objects; their toString text is later
                        // searched for "open" or "close" to pick the bazaar time.
                        spSelectBazar.setAdapter(new ArrayAdapter<BazzarTime>(context,android.R.layout.simple_list_item_1,bazzarTimes));
                        // Shows the device's current date, not a date from the response.
                        tvDate.setText(DateUtility.dateToString(new Date(),"dd-MM-yyyy"));
                        openAnkList = JsonUtil.jsonToList(result.getString("openAnk"), Ank.class);
                        closeAnkList = JsonUtil.jsonToList(result.getString("closeAnk"), Ank.class);

                        // Each adapter is shared by two fields: the openAnk list backs actvOpenAnk
                        // and actvCloseAnk, and the closeAnk list backs actvClosePana and
                        // actvOpenPana.
                        ArrayAdapter<Ank> openAnkListAdapter = new ArrayAdapter<Ank>(context,android.R.layout.simple_list_item_1,openAnkList);
                        ArrayAdapter<Ank> closeAnkListAdapter = new ArrayAdapter<Ank>(context,android.R.layout.simple_list_item_1,closeAnkList);

                        //first game
                        actvOpenAnk.setThreshold(0);
                        actvOpenAnk.setAdapter(openAnkListAdapter);
                        actvClosePana.setThreshold(0);
                        actvClosePana.setAdapter(closeAnkListAdapter);
                        //second game
                        actvCloseAnk.setThreshold(0);
                        actvCloseAnk.setAdapter(openAnkListAdapter);
                        actvOpenPana.setThreshold(0);
                        actvOpenPana.setAdapter(closeAnkListAdapter);

                    } else {
                        // On a failed status, every entry of the "error" object is shown as its
                        // own toast.
                        JSONObject errors = jObj.getJSONObject("error");
                        Iterator iterator = errors.keys();
                        while (iterator.hasNext()){
                            String errorKey = (String)iterator.next();
                            String errorMsg = errors.getString(errorKey);
                            Utils.showToast(context, errorMsg);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is shown as a toast, and the dialog is still dismissed
                    // below.
                    Utils.showToast(context,e.getMessage());
                    e.printStackTrace();
                }
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, so the Ank lists stay empty and every later add
                // fails validation.
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                pDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("gameId", gameId);
                // bazaar comes from the intent and must be non-null by the time Volley builds the
                // body.
                params.put("bazaarId", bazaar.getId());

                //returning parameters
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "login_req");
    }

    private void addSelectedGames(){

        // When validation fails nothing is added; isValid has already put the error text on the
        // offending fields.
        if (isValid()){
            layoutGamePlayed.setVisibility(View.VISIBLE);
            Ank open,close;
            String point;

            // In the second layout the open side is a pana looked up in closeAnkList and the close
            // side an ank from openAnkList, the reverse of the first layout.
            if (onGameChange){
                //second game
                open  = getAnkFromList(closeAnkList,actvOpenPana.getText().toString());
                close = getAnkFromList(openAnkList,actvCloseAnk.getText().toString());
                point = actvPoint2.getText().toString();
            }else{
                //first game
                open  = getAnkFromList(openAnkList,actvOpenAnk.getText().toString());
                close = getAnkFromList(closeAnkList,actvClosePana.getText().toString());
                point = actvPoint.getText().toString();
            }

            // Both lookups match here, because isValid checked each text against the same list
            // that is searched.
            SelectSangamGame selectSangamGame = new SelectSangamGame(open,close,point);
            selectedGames.add(selectSangamGame);
            // Passes the same list again, which only triggers a full refresh of the rows.
            gameSelectedAdapter.updateList(selectedGames);

            // All six fields and their errors are cleared whatever the mode, so the next entry
            // starts empty.
            actvOpenAnk.setText("");
            actvClosePana.setText("");
            actvPoint.setText("");
            actvOpenAnk.setError(null);
            actvClosePana.setError(null);
            actvPoint.setError(null);
            actvOpenPana.setText("");
            actvCloseAnk.setText("");
            actvPoint2.setText("");
            actvOpenPana.setError(null);
            actvCloseAnk.setError(null);
            actvPoint2.setError(null);
        }
    }

    private Ank getAnkFromList(List<Ank> ankList,String number) {
        // Linear scan returning the first Ank whose number equals the text exactly, or null when
        // none matches; "12" will not match "012".
        for (Ank openAnk : ankList) {
            if (openAnk.getNumber().equals(number)){
                return openAnk;
            }
        }
        return null;
    }

    public boolean isValid() {
        // valid starts false; only the first field's check can set it true, and every later check
        // can only set it false, so true needs all three fields to pass. Example: open pana found
        // gives true, then an empty close ank sets "required" and false, so the result is false.
        boolean valid = false;
        boolean found;
        if (onGameChange){
            //second game

            if (!StringUtility.isEmpty(actvOpenPana.getText().toString())) {
                if (StringUtility.isNotEmpty(actvOpenPana.getText().toString())) {

                    found = false;
                    // The loop does not stop at a match; found only records whether any entry
                    // matched.
                    for (Ank ank : closeAnkList) {
                        if (ank.getNumber() != null && ank.getNumber().equals(actvOpenPana.getText().toString())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        actvOpenPana.setError("invalid");
                        valid = false;
                    }else{
                        valid = true;
                    }
                }else{
                    valid = true;
                }
            } else {
                actvOpenPana.setError("required");
                valid = false;
            }
            // Checked even when the first field failed, so every bad field shows its error in one
            // pass.
            if (StringUtility.isEmpty(actvCloseAnk.getText().toString())) {
                actvCloseAnk.setError("required");
                valid = false;
            } else {

                if (StringUtility.isNotEmpty(actvCloseAnk.getText().toString())) {
                    found = false;
                    for (Ank ank : openAnkList) {
                        if (ank.getNumber() != null && ank.getNumber().equals(actvCloseAnk.getText().toString())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        actvCloseAnk.setError("invalid");
                        valid = false;
                    }
                }
            }
            // Points need only be non-empty here.
            if (StringUtility.isEmpty(actvPoint2.getText().toString())) {
                actvPoint2.setError("required");
                valid = false;
            }

        }else{
            //first game
            if (!StringUtility.isEmpty(actvOpenAnk.getText().toString())) {
                if (StringUtility.isNotEmpty(actvOpenAnk.getText().toString())) {
                    found = false;
                    for (Ank ank : openAnkList) {
                        if (ank.getNumber() != null && ank.getNumber().equals(actvOpenAnk.getText().toString())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        actvOpenAnk.setError("invalid");
                        valid = false;
                    }else{
                    valid = true;
                }
                }else{
                    valid = true;
                }
            } else {
                actvOpenAnk.setError("required");
                valid = false;
            }
            if (StringUtility.isEmpty(actvClosePana.getText().toString())) {
                actvClosePana.setError("required");
                valid = false;
            } else {

                if (StringUtility.isNotEmpty(actvClosePana.getText().toString())) {
                    found = false;
                    for (Ank ank : closeAnkList) {
                        if (ank.getNumber() != null && ank.getNumber().equals(actvClosePana.getText().toString())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        actvClosePana.setError("invalid");
                        valid = false;
                    }
                }
            }
            if (StringUtility.isEmpty(actvPoint.getText().toString())) {
                actvPoint.setError("required");
                valid = false;
            }
        }

        return valid;
    }

    @Override
    public void onItemClick(int position) {
        if (!selectedGames.isEmpty()) {
            selectedGames.remove(position);
            gameSelectedAdapter.notifyDataSetChanged();
        }
    }

    private void closeDialog() {
        // reviewGameDialog stays null until the review dialog has been shown once.
        if (reviewGameDialog != null){
            reviewGameDialog.dismiss();
        }

    }

    private void showReviewDialog() {
        // The total is summed before the empty check; an empty list sums to 0 and gets the "bid
        // amount required" message instead of a dialog.
        totalBidAmount = 0;
        for (SelectSangamGame game:selectedGames) {
            totalBidAmount+= Integer.parseInt(game.getPoint());
        }

        if (selectedGames.isEmpty()){
            Utils.selectBazaarTypeDialog(this,"Bid Amount", getResources().getString(R.string.bid_amount_req));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View contactInput = getLayoutInflater().inflate(R.layout.bottom_sangam_game_sheet, null, false);

        TextView tvTitle = (TextView)contactInput.findViewById(R.id.tvTitle);
        tvTitle.setText(bazaar.getBazaarName());
        final TextView tvTotalBids = (TextView)contactInput.findViewById(R.id.tvTotalBids);
        final TextView tvTotalBidAmount = (TextView)contactInput.findViewById(R.id.tvTotalBidAmount);
        final TextView tvWalletBeforeDeduction = (TextView)contactInput.findViewById(R.id.tvWalletBeforeDeduction);
        final TextView tvCurrentWalletAmount = (TextView)contactInput.findViewById(R.id.tvCurrentWalletAmount);

        MaterialButton btnSubmit = (MaterialButton) contactInput.findViewById(R.id.btnSubmit);
        MaterialButton btnCancel = (MaterialButton) contactInput.findViewById(R.id.btnCancel);

        tvTotalBids.setText(selectedGames.size()+"");
        tvTotalBidAmount.setText(totalBidAmount+"");
        tvWalletBeforeDeduction.setText(user.getWallet());
        // Example: wallet "500" and bids of 100 and 50 give a total of 150 and 350 shown as the
        // remaining amount; bids totalling 600 give -100, so only the warning appears and no
        // dialog opens.
        int curr_walt_amt = Integer.parseInt(user.getWallet()) -totalBidAmount;

        if (curr_walt_amt < 0){
            Utils.selectBazaarTypeDialog(this,"Bid Amount", "Bid amount is greater than Wallet amount");
            return;
        }else{
            tvCurrentWalletAmount.setText(curr_walt_amt+"");
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // reviewGameDialog is assigned below before show(), so it is set by the time
                // Cancel can be tapped.
                reviewGameDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitGame();
            }
        });
        builder.setView(contactInput);

        RecyclerView rvSelectedGames = (RecyclerView) contactInput.findViewById(R.id.rvSelectedGames);
        rvSelectedGames.setLayoutManager(new LinearLayoutManager(context));
        // Takes no list; it reads the activity's selectedGames directly.
        SelectedGameAdapter selectedGameAdapter = new SelectedGameAdapter();
        rvSelectedGames.setAdapter(selectedGameAdapter);

        reviewGameDialog = builder.create();
        reviewGameDialog.show();
    }

    private void submitGame() {
        // While a request is pending, further taps only show a "Submitting" toast.
        if (!isSubmitting){
            isSubmitting = true;
            // The total and wallet are checked again from the current list instead of relying on
            // the values from the review.
            totalBidAmount = 0;
            for (SelectSangamGame game:selectedGames) {
                totalBidAmount+= Integer.parseInt(game.getPoint());
            }
            // A zero total resets the flag at once, so the user can try again.
            if (totalBidAmount > 0){
                int curr_walt_amt = Integer.parseInt(user.getWallet()) -totalBidAmount;
                // A remaining wallet of exactly 0 is allowed.
                if (curr_walt_amt >= 0){
                    doSubmitGame();
                }else{
                    isSubmitting = false;
                    Utils.selectBazaarTypeDialog(this,"Bid Amount", "Bid amount is greater than Wallet amount");
                    Utils.showToast(context,"Bid amount is greater than Wallet amount");
                }
            }else{
                isSubmitting = false;
                Utils.showToast(context,"Invalid Bid amount");
            }
        }else{
            Utils.showToast(context,"Submitting");
        }

    }

    private void doSubmitGame() {

        final ProgressDialog pDialog = new ProgressDialog(context);
        // Showing progress dialog before making http request
        pDialog.setMessage("Please wait while submitting game...");
        pDialog.show();
        String url = HttpApis.BASE_URL + HttpApis.SUBMIT_GAME;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");
                    // On success the review dialog is closed and the activity finishes; on failure
                    // both stay open for another try.
                    if (Utils.isSuccess(status)) {
                        Utils.showToast(context, jObj.getString("message"));
                        closeDialog();
                        finish();
                    } else {
                        Utils.showToast(context, "Failed to submit Game : " + jObj.getString("message"));
                    }
                } catch (JSONException e) {
                    Utils.showToast(context,e.getMessage());
                    e.printStackTrace();
                }
                // Reached after every parsed response, success or not, so the flag never stays set
                // once the server answers.
                isSubmitting = false;
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                Utils.showToast(context, getString(R.string.network_error));
                isSubmitting = false;
                pDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("userId",user.getId());
                params.put("gameType",gameId);
                params.put("bazaarId",bazaar.getId());
                String bazaarTime = "";
                // The selected spinner text, lower-cased, maps to "1" when it contains "open" and
                // otherwise to "2" when it contains "close"; text with neither sends an empty
                // bazaarTime.
                if (spSelectBazar.getSelectedItem().toString().toLowerCase().contains("open")){
                    bazaarTime = "1";
                }else if (spSelectBazar.getSelectedItem().toString().toLowerCase().contains("close")){
                    bazaarTime = "2";
                }

                params.put("bazaarTime",bazaarTime);
                // "bids[0][openAnkId]" : "1", "bids[0][closeAnkId]" : "0", "bids[0][bidAmount]" :  "20",

                for (int i=0; i<selectedGames.size();i++)
                {
                    // Only half sangam sends a status: "2" for the second layout and "1" for the
                    // first. The same key is written on each pass, so it holds one value.
                    if (gameId.equals("6")){
                        //half sangam
                        if (onGameChange){
                            params.put("status","2");
                        }else{
                            params.put("status","1");
                        }
                    }

                    // Keys are indexed form fields, e.g. the first bid gives "bids[0][openAnkId]",
                    // "bids[0][closeAnkId]" and "bids[0][bidAmount]". In the second layout the
                    // open id is the pana's and the close id the ank's.
                    params.put("bids["+i+"][openAnkId]", ""+selectedGames.get(i).getOpen().getNumberId());
                    params.put("bids["+i+"][closeAnkId]",""+selectedGames.get(i).getClose().getNumberId() );
                    params.put("bids["+i+"][bidAmount]",selectedGames.get(i).getPoint() );
                }

                // Uses the total computed in submitGame just before this request was queued.
                params.put("total",""+totalBidAmount);

                //returning parameters
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "login_req");
    }

    /**
     * Lists the bids added so far; the adapter itself is the click listener for every row's delete
     * icon and forwards the row position to the activity.
     */
    class GameSelectedAdapter extends RecyclerView.Adapter<GameSelectedAdapter.GameSelectedVH> implements View.OnClickListener  {

        List<SelectSangamGame> selectedGames;
        OnSelectedGameItemClickListener onSelectedGameItemClickListener;

        public GameSelectedAdapter(List<SelectSangamGame> selectedGames, OnSelectedGameItemClickListener onSelectedGameItemClickListener) {
            // Keeps the caller's list reference, so removals made through the activity's field
            // show here while both refer to the same list.
            this.selectedGames = selectedGames;
            this.onSelectedGameItemClickListener = onSelectedGameItemClickListener;
        }

        class GameSelectedVH extends RecyclerView.ViewHolder {

            public TextView tvSelectedOpen,tvSelectedClose,tvSelectedPoint;
            public ImageView ivDelete;

            public GameSelectedVH(View itemView) {
                super(itemView);

                tvSelectedOpen = (TextView) itemView.findViewById(R.id.tvSelectedOpen);
                tvSelectedClose = (TextView) itemView.findViewById(R.id.tvSelectedClose);
                tvSelectedPoint = (TextView) itemView.findViewById(R.id.tvSelectedPoint);
                ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            }
        }

        @Override
        public GameSelectedVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater()
                    .inflate(R.layout.layout_game_selected_row, parent, false);
            return new GameSelectedVH(v);
        }

        @Override
        public void onBindViewHolder(GameSelectedVH holder, int position) {

            SelectSangamGame game = selectedGames.get(position);
            // open and close come from lookups that isValid confirmed, so each row shows the
            // number text of a matched Ank.
            holder.tvSelectedOpen.setText(game.getOpen().getNumber());
            holder.tvSelectedClose.setText(game.getClose().getNumber());
            holder.tvSelectedPoint.setText(game.getPoint());

            // The position is stored as the tag because one listener serves every row's delete
            // icon.
            holder.ivDelete.setTag(position);
            holder.ivDelete.setOnClickListener(this);
        }


        @Override
        public int getItemCount() {
            return selectedGames == null ? 0 : selectedGames.size();
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ivDelete:
                    //on delete item
                    onSelectedGameItemClickListener.onItemClick((int) view.getTag());
                    break;
            }
        }

        public void updateList(List<SelectSangamGame> selectedGames) {
            // Replaces the held list and redraws every row.
            this.selectedGames = selectedGames;
            notifyDataSetChanged();
        }

    }

    /**
     * Rows for the review dialog: each bid's numbers and points plus a game-type label taken from
     * the spinner.
     */
    class SelectedGameAdapter extends RecyclerView.Adapter<SelectedGameAdapter.SelectedGameVH>  {

        @Override
        public SelectedGameVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater()
                    .inflate(R.layout.layout_half_full_sangam_game_row, parent, false);
            return new SelectedGameVH(v);
        }

        @Override
        public void onBindViewHolder(SelectedGameVH holder, int position) {
            SelectSangamGame game = selectedGames.get(position);

            holder.tvOpen.setText(game.getOpen().getNumber());
            holder.tvClose.setText(game.getClose().getNumber());
            holder.tvPoint.setText(game.getPoint());

            // Uses the same rule as the posted bazaarTime, so the label matches what is submitted;
            // text with neither word leaves the label unchanged.
            if (spSelectBazar.getSelectedItem().toString().toLowerCase().contains("open")){
                holder.tvGameType.setText("open");
            }else if (spSelectBazar.getSelectedItem().toString().toLowerCase().contains("close")){
                holder.tvGameType.setText("close");
            }
        }

        @Override
        public int getItemCount() {
            return selectedGames == null ? 0 : selectedGames.size();
        }

        class SelectedGameVH extends RecyclerView.ViewHolder {

            public TextView tvOpen,tvClose,tvPoint,tvGameType;

            public SelectedGameVH(View itemView) {
                super(itemView);

                tvOpen = (TextView) itemView.findViewById(R.id.tvOpen);
                tvPoint = (TextView) itemView.findViewById(R.id.tvPoint);
                tvClose = (TextView) itemView.findViewById(R.id.tvClose);
                tvGameType = (TextView) itemView.findViewById(R.id.tvGameType);
            }
        }
    }

}

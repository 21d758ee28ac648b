/*
 * Loads the number groups for one game and bazaar from the server, shows each group with a
 * two-column grid of its Ank entries, then checks the points entered, shows a review dialog with
 * totals against the user's wallet, and posts the bids. Control runs onCreate → getBazaarNumbers →
 * addView; the Review button → showReviewDialog, which rebuilds selectedGames, selectedGamesSubmit
 * and totalBidAmount; the dialog's Submit button → submitGame → doSubmitGame. showReviewDialog
 * reads each Ank's point from the same objects in singleDoublePanaList that were handed to the
 * grid adapters. The isSubmitting flag blocks a second submit while a request is pending.
 */
package in.dortaren.dortaren.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.button.MaterialButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.adapter.AnkListRVAdapter;
import in.dortaren.dortaren.adapter.SingleDoublePanaRVAdapter;
import in.dortaren.dortaren.model.Ank;
import in.dortaren.dortaren.model.Bazaar;
import in.dortaren.dortaren.model.BazzarTime;
import in.dortaren.dortaren.model.SelectedSingleDoublePanaGame;
import in.dortaren.dortaren.model.SingleDoublePana;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.utility.DateUtility;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGameSingleDoublePana extends AppCompatActivity implements View.OnClickListener {
    Context context;
    ImageView ic_back_arrow;
    TextView tvTitle;
    TextView tvDate;
    Spinner spSelectBazar;
    MaterialButton btnReview;
    /**
     * Groups parsed from the server's "number" array; replaced as a whole on each load and read by
     * showReviewDialog for the entered points.
     */
    List<SingleDoublePana> singleDoublePanaList = new ArrayList<>();
    /**
     * One row per Ank that has a point, flattened across all groups and rebuilt on every review;
     * SelectedGameAdapter reads this field directly at bind time.
     */
    List<SelectedSingleDoublePanaGame> selectedGames = new ArrayList<>();
    /**
     * Copies of only those groups that have at least one pointed Ank, each holding just those
     * Anks; this is the list doSubmitGame turns into request parameters.
     */
    List<SingleDoublePana> selectedGamesSubmit = new ArrayList<>();
    private LinearLayout rvGameNumbers;
    private SingleDoublePanaRVAdapter mAdapter;
    String gameId;
    /**
     * Sum of points from the last review; submitGame checks it against the wallet, and
     * doSubmitGame recomputes it while building the parameters.
     */
    private int totalBidAmount = 0;
    private User user;
    AlertDialog reviewGameDialog;
    /**
     * Set when a submit starts and cleared on every response path or early rejection, so extra
     * Submit taps show a toast instead of posting again.
     */
    private boolean isSubmitting = false;
    Bazaar bazaar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_single_double_pana);
        context = this;
        // Order matters: the views must exist first, and loadFromIntent must run before setTitle
        // and getBazaarNumbers, which both read gameId, while the request also reads bazaar.
        initComponent();
        loadFromIntent();
        setTitle();
        getBazaarNumbers();
    }

    @Override
    public void onClick(View view) {
        // One listener serves the screen's back and review buttons and the dialog's submit and
        // cancel buttons, which showReviewDialog wires to this activity.
        switch (view.getId()) {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
            case R.id.btnReview:
                showReviewDialog();
                break;
            case R.id.btnSubmit:
                submitGame();
                break;
            case R.id.btnCancel:
                closeDialog();
                break;
        }
    }

    private void initComponent() {
        ic_back_arrow = findViewById(R.id.ic_back_arrow);
        tvTitle = findViewById(R.id.tvTitle);
        // The user, including the wallet value, is read once here; both later wallet checks use
        // this same snapshot.
        user = SharedPrefUtil.getUser(this.context);
        tvDate = findViewById(R.id.tvDate);
        spSelectBazar = findViewById(R.id.spSelectBazar);
        btnReview = findViewById(R.id.btnReview);
        rvGameNumbers = findViewById(R.id.rvGameNumbers);

        ic_back_arrow.setOnClickListener(this);
        // btnSubmit and btnCancel are not in this layout; they get this listener when the review
        // dialog is built.
        btnReview.setOnClickListener(this);

        LinearLayout layoutSelectBazar = findViewById(R.id.layoutSelectBazar);
        LinearLayout layoutDate = findViewById(R.id.layoutDate);

        layoutSelectBazar.setBackgroundResource(R.drawable.border_shape_primary_new);
        spSelectBazar.setBackgroundResource(R.drawable.border_shape_white_new);

        layoutDate.setBackgroundResource(R.drawable.border_shape_primary_new);
        tvDate.setBackgroundResource(R.drawable.border_shape_white_new);
    }

    public void setTitle() {
        // Only game ids "3" and "4" set a title; any other id leaves the layout's own text, and a
        // null gameId throws from the string switch.
        switch (gameId) {
            case "3":
                tvTitle.setText("Single Pana");
                break;
            case "4":
                tvTitle.setText("Double Pana");
                break;
        }
    }

    private void loadFromIntent() {
        Bundle bundle = getIntent().getExtras();
        gameId = bundle.getString("gameId");
        // bundle.get returns an Object that is cast to Bazaar; getBazaarNumbers, showReviewDialog
        // and doSubmitGame all rely on it being set.
        bazaar = (Bazaar) bundle.get("bazaar");
    }

    private void getBazaarNumbers() {
        // The progress dialog is dismissed in both the success and the error callback, including
        // after a JSON parse failure.
        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // Posts gameId and bazaarId; on success the response's result object supplies both the
        // bazaar-time options and the number groups.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.GET_GAME_NUMBER, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Utils.isSuccess(jsonObject.getString("status"))) {
                        JSONObject result = new JSONObject(jsonObject.getString("result"));
                        List<BazzarTime> bazzarTimes = JsonUtil.jsonToList(result.getString("bazzarTime"), BazzarTime.class);
                        // A placeholder with status -1 is put first so the spinner starts on it;
                        // showReviewDialog refuses to continue while it stays selected.
                        bazzarTimes.add(0, new BazzarTime("Select Bazar Type", -1));
                        spSelectBazar.setAdapter(new ArrayAdapter<BazzarTime>(context, R.layout.simple_list_item_1, bazzarTimes));
                        // The date shown is today's device date in dd-MM-yyyy form; it is only
                        // displayed and is not sent with the bids.
                        tvDate.setText(DateUtility.dateToString(new Date(), "dd-MM-yyyy"));
                        // Replacing the list also drops the old Ank objects, so points entered
                        // before a reload are lost.
                        singleDoublePanaList = JsonUtil.jsonToList(result.getString("number"), SingleDoublePana.class);
                        addView(singleDoublePanaList);
                    } else {
                        // On failure, every value in the error object is shown as its own toast.
                        JSONObject error = jsonObject.getJSONObject("error");
                        Iterator iterator = error.keys();
                        while (iterator.hasNext()) {
                            String errorMsg = error.getString((String) iterator.next());
                            Utils.showToast(context, errorMsg);
                        }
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
                pDialog.dismiss();
            }
        }) {

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // getParams runs when Volley builds the request body, so gameId and bazaar are
                // read at that moment.
                params.put("gameId", gameId);
                params.put("bazaarId", bazaar.getId());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "login_req");
    }

    private void addView(List<SingleDoublePana> singleDoublePanas) {
        // Old rows are cleared first so a reload does not stack a second copy of every group.
        rvGameNumbers.removeAllViews();
        for (SingleDoublePana pana : singleDoublePanas) {
            // Inflated with no parent, so the header root's layout parameters are not resolved
            // against rvGameNumbers.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_single_double_pana_header, null, false);
            TextView tvNumber = view.findViewById(R.id.tvNumber);
            RecyclerView gvAnk = view.findViewById(R.id.gvAnk);
            gvAnk.setNestedScrollingEnabled(false);
            gvAnk.setOverScrollMode(View.OVER_SCROLL_NEVER);
            tvNumber.setText(pana.getNumber());
            // The adapter gets the group's own Ank list, the same objects showReviewDialog later
            // reads points from.
            AnkListRVAdapter ankAdapter = new AnkListRVAdapter(pana.getAnk());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
            // Hints that every Ank of this group be prefetched at once, since the grid is nested
            // inside another layout.
            gridLayoutManager.setInitialPrefetchItemCount(pana.getAnk().size());
            gridLayoutManager.setAutoMeasureEnabled(false);
            gvAnk.setLayoutManager(gridLayoutManager);
            gvAnk.setAdapter(ankAdapter);
            rvGameNumbers.addView(view);
        }
    }

    private void showReviewDialog() {
        ((TextView) spSelectBazar.getSelectedView()).setError(null);
        // Status -1 marks the placeholder, meaning no real bazaar time has been chosen yet.
        if (((BazzarTime) spSelectBazar.getSelectedItem()).getStatus() == -1) {
            ((TextView) spSelectBazar.getSelectedView()).setError("Select Bazar Time");
            Utils.selectBazaarTypeDialog(context,"Select Bazaar Type", getResources().getString(R.string.select_bazar_type));
            return;
        }
        // All three results are reset, so each review reflects only the current points.
        selectedGamesSubmit = new ArrayList<>();
        totalBidAmount = 0;
        selectedGames = new ArrayList<>();
        for (SingleDoublePana doublePana : singleDoublePanaList) {
            SingleDoublePana singleDoublePana = new SingleDoublePana();
            singleDoublePana.setSingleNumberId(doublePana.getSingleNumberId());
            singleDoublePana.setNumber(doublePana.getNumber());
            List<Ank> ankList = new ArrayList<>(0);
            for (Ank ank : doublePana.getAnk()) {
                // An Ank counts as a bid only when its point is non-null and non-empty.
                if (ank.getPoint() != null && !ank.getPoint().isEmpty()) {
                    // A 1-based row number across all groups, e.g. the third pointed Ank overall
                    // gets 3.
                    int i = selectedGames.size() + 1;
                    // Joins group number and Ank number with a dash, e.g. group "123" and Ank "5"
                    // give "123-5".
                    String open = doublePana.getNumber() + "-" + ank.getNumber();
                    String point = ank.getPoint();
                    // A point below 10 stops the whole review with a dialog and no review is
                    // shown; the partly built lists are rebuilt on the next attempt.
                    if (Integer.parseInt(point) < 10) {
                        Utils.selectBazaarTypeDialog(context,"Bid point", getResources().getString(R.string.bid_amount_less));
                        return;
                    }
                    // Running total, e.g. points 10, 20 and 15 give 45.
                    totalBidAmount = totalBidAmount + Integer.parseInt(ank.getPoint());
                    String close = spSelectBazar.getSelectedItem().toString();
                    ankList.add(ank);
                    SelectedSingleDoublePanaGame selectedSingleDoublePanaGame = new SelectedSingleDoublePanaGame(i, open, close, point, doublePana.getSingleNumberId());
                    selectedGames.add(selectedSingleDoublePanaGame);
                }
            }
            // Groups with no pointed Ank are left out of the submit list entirely.
            if (!ankList.isEmpty()) {
                singleDoublePana.setAnk(ankList);
                selectedGamesSubmit.add(singleDoublePana);
            }
        }
        // At least one bid is needed before the review dialog opens.
        if (selectedGames.isEmpty()) {
            Utils.selectBazaarTypeDialog(context,"Bid point", getResources().getString(R.string.bid_amount_req));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null, false);

        MaterialButton btnSubmit = view.findViewById(R.id.btnSubmit);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(bazaar.getBazaarName());
        TextView tvTotalBids = view.findViewById(R.id.tvTotalBids);
        TextView tvTotalBidAmount = view.findViewById(R.id.tvTotalBidAmount);
        TextView tvWalletBeforeDeduction = view.findViewById(R.id.tvWalletBeforeDeduction);
        TextView tvCurrentWalletAmount = view.findViewById(R.id.tvCurrentWalletAmount);
        tvTotalBids.setText(selectedGames.size() + "");
        tvTotalBidAmount.setText(totalBidAmount + "");
        tvWalletBeforeDeduction.setText(user.getWallet());
        // Remaining wallet is the parsed wallet minus the total, e.g. 500 - 45 = 455; a negative
        // result shows a top toast and no dialog opens.
        int wallet = Integer.parseInt(user.getWallet()) - totalBidAmount;
        if (wallet < 0) {
            Toast toast = Toast.makeText(context, "Bid point is greater than Wallet point", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
            return;
        }
        tvCurrentWalletAmount.setText(wallet + "");
        MaterialButton btnCancel = view.findViewById(R.id.btnCancel);

        // Both dialog buttons route to this activity's onClick, which calls submitGame or
        // closeDialog.
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        builder.setView(view);
        RecyclerView rvSelectedGames = view.findViewById(R.id.rvSelectedGames);
        rvSelectedGames.setLayoutManager(new LinearLayoutManager(context));
        // The adapter reads selectedGames from the activity, so it shows exactly the rows built
        // above.
        SelectedGameAdapter selectedGameAdapter = new SelectedGameAdapter();
        rvSelectedGames.setAdapter(selectedGameAdapter);
        reviewGameDialog = builder.create();
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        // Starts from the dialog window's current attributes and then overrides its size and
        // position before showing it.
        wmlp.copyFrom(reviewGameDialog.getWindow().getAttributes());
        wmlp.width = 150;
        wmlp.height = 500;
        wmlp.x = 170;   //x position
        wmlp.y = 100;   //y position
        reviewGameDialog.getWindow().setAttributes(wmlp);
        reviewGameDialog.show();
    }

    private void closeDialog() {
        // Guarded because the reference stays null until the first review dialog is built.
        if (reviewGameDialog != null) {
            reviewGameDialog.dismiss();
        }
    }

    private void submitGame() {
        // The flag is set before the checks and cleared on each early rejection, so only
        // doSubmitGame leaves it set until its response arrives.
        if (!isSubmitting) {
            isSubmitting = true;
            // totalBidAmount comes from the last review; zero means no review has produced any
            // bids.
            if (totalBidAmount > 0) {

                // Repeats the review's wallet check against the same user snapshot.
                int wallet = Integer.parseInt(user.getWallet()) - totalBidAmount;
                if (wallet >= 0) {
                    doSubmitGame();
                } else {
                    isSubmitting = false;
                    Utils.showToast(context, "Bid point is greater than Wallet point");
                }
            } else {
                isSubmitting = false;
                Utils.showToast(context, "Invalid Bid point");
            }

        } else {
            Utils.showToast(context, "Submitting");
        }
    }

    private void doSubmitGame() {
        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait while submitting game...");
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.SUBMIT_GAME, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Utils.isSuccess(jsonObject.getString("status"))) {
                        Utils.showToast(context, jsonObject.getString("message"));
                        // On success the review dialog is closed and this activity finishes.
                        closeDialog();
                        finish();
                    } else {
                        Utils.showToast(context, "Failed to submit Game : " + jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    Utils.showToast(context, e.getMessage());
                    e.printStackTrace();
                }
                // Cleared after any server reply, parsed or not, so a failed submit can be tried
                // again.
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
                Map<String, String> params = new HashMap();
                params.put("userId", user.getId());
                params.put("gameType", gameId);
                params.put("bazaarId", bazaar.getId());
                // bazaarTime is "1" when the selected option's text contains "open", "2" when it
                // contains "close", and empty otherwise; "open" is checked first.
                params.put("bazaarTime", spSelectBazar.getSelectedItem().toString().toLowerCase().contains("open") ? "1" : spSelectBazar
                        .getSelectedItem().toString().toLowerCase().contains("close") ? "2" : "");
                // Recomputed from selectedGamesSubmit while building the parameters, so the sent
                // total always equals the sum of the sent bid amounts.
                totalBidAmount = 0;
                for (int i = 0; i < selectedGamesSubmit.size(); i++) {
                    SingleDoublePana singleDoublePana = selectedGamesSubmit.get(i);
                    // Keys are nested form fields, e.g. the first group's id goes in
                    // bids[0][ankId], and its second pointed Ank in bids[0][ankDtata][1][panaId]
                    // and bids[0][ankDtata][1][bidAmount].
                    params.put("bids[" + i + "][ankId]", singleDoublePana.getSingleNumberId() + "");
                    for (int j = 0; j < selectedGamesSubmit.get(i).getAnk().size(); j++) {
                        Ank ank = singleDoublePana.getAnk().get(j);
                        params.put("bids[" + i + "][ankDtata][" + j + "][panaId]", ank.getNumberId());
                        params.put("bids[" + i + "][ankDtata][" + j + "][bidAmount]", ank.getPoint());
                        totalBidAmount = totalBidAmount + Integer.parseInt(ank.getPoint());
                    }
                }
                params.put("total", totalBidAmount + "");
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "login_req");
    }

    /**
     * Shows the rows of selectedGames in the review dialog, each with its open string, its point
     * and an open or close label.
     */
    class SelectedGameAdapter extends RecyclerView.Adapter<SelectedGameAdapter.SelectedGameVH> {

        @NonNull
        @Override
        public SelectedGameVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.layout_selected_game_row, viewGroup, false);
            return new SelectedGameVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SelectedGameVH selectedGameVH, int i) {
            SelectedSingleDoublePanaGame selectedSingleDoublePanaGame = selectedGames.get(i);
            selectedGameVH.tvOpen.setText(selectedSingleDoublePanaGame.getOpen());
            selectedGameVH.tvPoint.setText(selectedSingleDoublePanaGame.getPoint());
            // The label comes from the spinner text at bind time, not from the row's stored close
            // value.
            if (spSelectBazar.getSelectedItem().toString().toLowerCase().contains("open")) {
                selectedGameVH.tvClose.setText("open");
            } else if (spSelectBazar.getSelectedItem().toString().toLowerCase().contains("close")) {
                selectedGameVH.tvClose.setText("close");
            }
        }

        @Override
        public int getItemCount() {
            return selectedGames == null ? 0 : selectedGames.size();
        }

        /**
         * Holds the three text views of one review row, found once when the holder is created.
         */
        class SelectedGameVH extends RecyclerView.ViewHolder {
            public TextView tvOpen;
            public TextView tvPoint;
            public TextView tvClose;

            public SelectedGameVH(@NonNull View itemView) {
                super(itemView);
                tvOpen = itemView.findViewById(R.id.tvOpen);
                tvPoint = itemView.findViewById(R.id.tvPoint);
                tvClose = itemView.findViewById(R.id.tvClose);
            }


        }
    }
}

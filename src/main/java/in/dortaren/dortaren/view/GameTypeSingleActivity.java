/*
 * Lets the user place bids on one game type for a chosen bazaar. onCreate reads the bazaar and
 * game id from the launching intent, builds the number grid and calls getGameNumber, which posts
 * to the server and fills the bazaar-time spinner and the grid. showReviewDialog reads the points
 * back from the same number list, checks them against the wallet, and gathers them into
 * selectedGames and totalBidAmount before showing a review dialog. That dialog's submit button
 * leads through submitGame to doSubmitGame, which posts every selected bid and finishes the
 * activity on success, while the isSubmitting flag blocks a second submit during a request.
 */
package in.dortaren.dortaren.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import in.dortaren.dortaren.adapter.GameTypeSelectionAdapterNew;
import in.dortaren.dortaren.databinding.ActivityGameTypeSingleBinding;
import in.dortaren.dortaren.model.Bazaar;
import in.dortaren.dortaren.model.BazaarNumber;
import in.dortaren.dortaren.model.BazzarTime;
import in.dortaren.dortaren.model.GameType;
import in.dortaren.dortaren.model.SingleDoublePana;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.BidAmountEnterListener;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.utility.DateUtility;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.Utils;
import in.dortaren.dortaren.viewmodel.GameTypeViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameTypeSingleActivity extends AppCompatActivity implements View.OnClickListener, BidAmountEnterListener {

    Context context;
    TextView tvDate;
    ImageView ic_back_arrow;
    private RecyclerView rvGameNumbers;
    private GameTypeViewModel gameTypeViewModel;
    MaterialButton btnReview;
    Spinner spSelectBazar;
    Bazaar bazaar;
    /**
     * Holds the server's result; showReviewDialog reads the entered points from this object's
     * number list, the same list handed to the grid adapter.
     */
    GameType gameType;
    String gameId;
    ActivityGameTypeSingleBinding gameTypeSingleBinding;
    private GameTypeSelectionAdapterNew gameTypeSelectionAdapter;
    AlertDialog reviewGameDialog;
    List<SingleDoublePana> singleDoublePanaList;
    /**
     * Rebuilt by each review from the numbers that have a point; both the review list adapter and
     * the submit parameters read it.
     */
    List<BazaarNumber> selectedGames = new ArrayList<>();
    /**
     * Sum of the selected points, reset to 0 at each review; submitGame refuses to send while it
     * is 0.
     */
    private int totalBidAmount = 0;
    /**
     * User read from shared preferences at review time; its wallet and id are used again when
     * submitting.
     */
    private User user;
    /**
     * Set when a submit starts and cleared by every response, error or local rejection, so
     * repeated taps on submit meanwhile only show a toast.
     */
    boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The intent must carry a Bazaar under "bazaar" and a string "gameId"; both are read
        // before the title is set, because setActivityTitle switches on gameId.
        Bundle b = getIntent().getExtras();
        bazaar = (Bazaar) b.get("bazaar");
        gameId = getIntent().getStringExtra("gameId");
        setContentView(R.layout.activity_game_type_single);
        setActivityTitle(findViewById(R.id.tvTitle));
        ic_back_arrow = findViewById(R.id.ic_back_arrow);
        rvGameNumbers = findViewById(R.id.rvGameNumbers);
        LinearLayout layoutSelectBazar = findViewById(R.id.layoutSelectBazar);
        LinearLayout layoutDate = findViewById(R.id.layoutDate);
        tvDate = findViewById(R.id.tvDate);
        spSelectBazar = findViewById(R.id.spSelectBazar);
        btnReview = findViewById(R.id.btnReview);
        // Two columns of number cells; the adapter starts empty and is filled only once
        // getGameNumber succeeds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rvGameNumbers.setLayoutManager(gridLayoutManager);
        ic_back_arrow.setOnClickListener(this);
        gameTypeSelectionAdapter = new GameTypeSelectionAdapterNew(R.layout.layout_bazaar_number_row);
        rvGameNumbers.setAdapter(gameTypeSelectionAdapter);
        // Shows today's date as day/month/year; the review button's container is then hidden until
        // getGameNumber receives a non-empty number list.
        tvDate.setText(DateUtility.dateToString(new Date(), "dd/MM/yyyy"));
        ((View) btnReview.getParent()).setVisibility(View.GONE);
        btnReview.setOnClickListener(this);
        layoutSelectBazar.setBackgroundResource(R.drawable.border_shape_primary_new);
        spSelectBazar.setBackgroundResource(R.drawable.border_shape_white_new);
        layoutDate.setBackgroundResource(R.drawable.border_shape_primary_new);
        tvDate.setBackgroundResource(R.drawable.border_shape_white_new);
        // Nothing can be selected or reviewed until this request answers.
        getGameNumber();
    }

    /**
     * Any id other than "1" to "7" leaves the layout's default title unchanged.
     */
    private void setActivityTitle(TextView tvTitle) {
        switch (gameId) {
            case "1":
                tvTitle.setText("Single Ank");
                break;
            case "2":
                tvTitle.setText("Jodi");
                break;
            case "3":
                tvTitle.setText("Single Pana");
                break;
            case "4":
                tvTitle.setText("Double Pana");
                break;
            case "5":
                tvTitle.setText("Triple Pana");
                break;
            case "6":
                tvTitle.setText("Half Sangam");
                break;
            case "7":
                tvTitle.setText("Full Sangam");
                break;
            default:
                break;
        }
    }

    /**
     * Posts gameId and the bazaar id while a progress dialog is shown, and dismisses that dialog
     * from both the response and the error callback.
     */
    private void getGameNumber() {
        String tag_string_req = "login_req";
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST, HttpApis.BASE_URL + HttpApis.GET_GAME_NUMBER,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On success the result is mapped to a GameType; a missing or empty
                            // number list leaves the review button hidden and the grid empty.
                            if (Utils.isSuccess(jsonObject.getString("status"))) {
                                gameType = (GameType) JsonUtil.jsonToObject(jsonObject.getString("result"), GameType.class);
                                if (gameType != null && gameType.getNumber() != null && !gameType.getNumber().isEmpty()) {
                                    ((View) btnReview.getParent()).setVisibility(View.VISIBLE);
                                    // For game id "2" the entry at index 1 of the bazaar times is
                                    // dropped and no placeholder is added, so the spinner opens on
                                    // a real time; every other game gets a placeholder at index 0
                                    // whose status -1 makes showReviewDialog stop until another
                                    // time is picked.
                                    if (gameId.equals("2")) {
                                        gameType.getBazzarTime().remove(1);
                                    } else {
                                        gameType.getBazzarTime().add(0, new BazzarTime("Select Bazar Type", -1));
                                    }
                                    spSelectBazar.setAdapter(new ArrayAdapter<>(context, R.layout.simple_list_item_1, gameType.getBazzarTime()));
                                    gameTypeSelectionAdapter.updateList(gameType.getNumber());
                                }
                            } else {
                                // A failed status carries an error object, and each of its values
                                // is shown as a separate toast.
                                JSONObject errJSObject = jsonObject.getJSONObject("error");
                                Iterator<String> iterator = errJSObject.keys();
                                while (iterator.hasNext()) {
                                    String errorMsg = errJSObject.getString(iterator.next());
                                    Utils.showToast(context, errorMsg);
                                }
                            }

                        } catch (JSONException e) {
                            // A malformed body is reported by toast; the progress dialog is still
                            // dismissed after this block.
                            Utils.showToast(context, e.getMessage());
                            e.printStackTrace();
                        }
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged here, so the screen stays without numbers.
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                pDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields in the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("gameId", gameId);
                params.put("bazaarId", bazaar.getId());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    @Override
    public void onClick(View v) {
        // btnCancel and btnSubmit belong to the review dialog's layout; showReviewDialog registers
        // this activity as their listener.
        switch (v.getId()) {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
            case R.id.btnReview:
                showReviewDialog();
                break;
            case R.id.btnCancel:
                closeDialog();
                break;
            case R.id.btnSubmit:
                submitGame();
                break;
        }
    }

    private void showReviewDialog() {
        // Totals and the user are recomputed on every review, so points changed after cancelling
        // are picked up.
        totalBidAmount = 0;
        user = SharedPrefUtil.getUser(context);
        ((TextView)spSelectBazar.getSelectedView()).setError(null);
        // The placeholder time has status -1; returning here means the review never opens while it
        // is chosen.
        if (((BazzarTime) spSelectBazar.getSelectedItem()).getStatus() == -1) {
            ((TextView)spSelectBazar.getSelectedView()).setError("Select Bazar Time");
            Utils.selectBazaarTypeDialog(context, "Select Bazaar Type", getResources().getString(R.string.select_bazar_type));
            return;
        }
        selectedGames = new ArrayList<>();
        // Only numbers with a non-empty point count as bids, and any point below 10 stops the
        // review: points "10" and "25" give two bids and totalBidAmount 35, while a "5" anywhere
        // shows the minimum-bid dialog.
        for (BazaarNumber number : gameType.getNumber()) {
            if (number.getPoint() != null && !number.getPoint().isEmpty()) {
                selectedGames.add(number);
                if (Integer.parseInt(number.getPoint()) < 10) {
                    Utils.selectBazaarTypeDialog(context, "Bid point", getResources().getString(R.string.bid_amount_less));
                    return;
                }
                totalBidAmount += Integer.parseInt(number.getPoint());
            }
        }
        // No filled point at all leaves nothing to review.
        if (selectedGames.isEmpty()) {
            Utils.selectBazaarTypeDialog(context, "Bid point", getResources().getString(R.string.bid_amount_req));
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        MaterialButton btnSubmit = sheetView.findViewById(R.id.btnSubmit);
        TextView tvTotalBids = sheetView.findViewById(R.id.tvTotalBids);
        TextView tvGameTitle = sheetView.findViewById(R.id.tvTitle);
        tvGameTitle.setText(bazaar.getBazaarName());
        TextView tvTotalBidAmount = sheetView.findViewById(R.id.tvTotalBidAmount);
        TextView tvWalletBeforeDeduction = sheetView.findViewById(R.id.tvWalletBeforeDeduction);
        TextView tvCurrentWalletAmount = sheetView.findViewById(R.id.tvCurrentWalletAmount);
        MaterialButton btnCancel = sheetView.findViewById(R.id.btnCancel);
        tvTotalBids.setText(selectedGames.size()+"");
        tvTotalBidAmount.setText(totalBidAmount+"");
        tvWalletBeforeDeduction.setText(user.getWallet());
        // A wallet of 100 with a total of 35 shows 100 before and 65 after; a total above the
        // wallet shows a dialog instead of the review.
        int walletAmount = Integer.parseInt(user.getWallet());
        walletAmount -= totalBidAmount;
        if (walletAmount < 0) {
            Utils.selectBazaarTypeDialog(context, "Bid point is greater", "Bid point is greater than Wallet point");
            return;
        }
        tvCurrentWalletAmount.setText(walletAmount+"");
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The sheet is wrapped in an ordinary AlertDialog, kept in reviewGameDialog so closeDialog
        // and a successful submit can dismiss it.
        alertDialogBuilder.setView(sheetView);
        RecyclerView rvSelectedGames = sheetView.findViewById(R.id.rvSelectedGames);
        rvSelectedGames.setHasFixedSize(true);
        rvSelectedGames.setLayoutManager(new LinearLayoutManager(context));
        // Lists selectedGames exactly as built above.
        rvSelectedGames.setAdapter(new SelectedGameAdapter());
        reviewGameDialog = alertDialogBuilder.create();
        reviewGameDialog.show();
    }

    private void closeDialog() {
        // Does nothing if no review has been shown yet.
        if (reviewGameDialog!= null)
            reviewGameDialog.dismiss();
    }

    private void submitGame() {
        // The flag is set before the checks and cleared again on each local rejection, so only a
        // request in flight keeps it true.
        if (!isSubmitting) {
            isSubmitting = true;
            if (totalBidAmount > 0) {
                // Checks again against the wallet saved at review time; the server is called only
                // when it still covers the total.
                int walletPoint = Integer.parseInt(user.getWallet());
                if (walletPoint - totalBidAmount >= 0)
                    doSubmitGame();
                else {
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

    /**
     * Posts the bids; on success the review dialog and the activity are closed, and on every
     * outcome isSubmitting is cleared and the progress dialog dismissed.
     */
    private void doSubmitGame() {
        String tag_string_req = "login_req";
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait while submitting game...");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST, HttpApis.BASE_URL + HttpApis.SUBMIT_GAME,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (Utils.isSuccess(jsonObject.getString("status"))) {
                                Utils.showToast(context, jsonObject.getString("message"));
                                closeDialog();
                                finish();
                            } else {
                                // A rejected submit keeps the review dialog open so the user can
                                // retry or cancel.
                                Utils.showToast(context, "Failed to submit Game : "+ jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            Utils.showToast(context, e.getMessage());
                            e.printStackTrace();
                        }
                        // Reached after success, rejection or a parse error alike, so submit can
                        // be tried again.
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
                Map<String, String> params = new HashMap<>();
                params.put("userId", user.getId());
                params.put("gameType", gameId);
                params.put("bazaarId", bazaar.getId());
                // "1" for an open bazaar time, "2" for a close one
                params.put("bazaarTime", spSelectBazar.getSelectedItem().toString().toLowerCase().contains("open")? "1":spSelectBazar.getSelectedItem().toString().toLowerCase().contains("close")? "2":"");
                // Each bid becomes a pair of indexed keys, for example bids[0][ankId] and
                // bids[0][bidAmount] for the first selected number, so the two values line up by
                // index.
                for (int i = 0; i < selectedGames.size(); i++) {
                    params.put("bids["+i+"][ankId]", selectedGames.get(i).getSingleNumberId());
                    params.put("bids["+i+"][bidAmount]", selectedGames.get(i).getPoint());
                }
                // Repeats the sum of every bidAmount as computed at review time.
                params.put("total", totalBidAmount+"");
                Log.v("params***", params.toString());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    @Override
    public void onAmountAdded() {

    }

    /**
     * Backs the review dialog's list; it reads selectedGames and the spinner choice at bind time
     * instead of keeping its own copy.
     */
    class SelectedGameAdapter extends RecyclerView.Adapter<SelectedGameAdapter.SelectedGameVH> {

        @Override
        public SelectedGameVH onCreateViewHolder(ViewGroup viewGroup, int i) {
            View rootView = getLayoutInflater().inflate(R.layout.layout_selected_game_row, viewGroup, false);
            return new SelectedGameVH(rootView);
        }

        @Override
        public void onBindViewHolder(SelectedGameVH viewHolder, int position) {
            BazaarNumber bazaarNumber = selectedGames.get(position);
            viewHolder.tvOpen.setText(bazaarNumber.getNumber());
            viewHolder.tvPoint.setText(bazaarNumber.getPoint());
            // The third column is taken from the chosen time label, checking "open" before
            // "close"; a label with neither word leaves its text untouched.
            if (spSelectBazar.getSelectedItem().toString().toLowerCase().contains("open"))
                viewHolder.tvClose.setText("open");
            else if (spSelectBazar.getSelectedItem().toString().toLowerCase().contains("close"))
                viewHolder.tvClose.setText("close");
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return selectedGames == null ? 0 : selectedGames.size();
        }

        class SelectedGameVH extends RecyclerView.ViewHolder {

            public TextView tvOpen;
            public TextView tvPoint;
            public TextView tvClose;

            public SelectedGameVH(View itemView) {
                super(itemView);
                tvOpen = itemView.findViewById(R.id.tvOpen);
                tvPoint = itemView.findViewById(R.id.tvPoint);
                tvClose = itemView.findViewById(R.id.tvClose);
            }
        }
    }
}

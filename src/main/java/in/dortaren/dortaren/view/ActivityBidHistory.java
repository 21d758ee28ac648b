/*
 * Shows the signed-in user's bid history as a paged table. onCreate runs init, which sets page 1
 * and offset 0, and then getBidHistory. That call posts userId, limit and offset; on success it
 * stores totalRecords, parses the page's records, rebuilds the table rows and redraws the page
 * buttons in the footer. Tapping a page button sets selectedPageNumber and offset and requests
 * again, so the network callback and the footer share the paging fields.
 */
package in.dortaren.dortaren.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.BidHistoryDetails;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.OnBazaarSelectedListener;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.utility.AppNavigator;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBidHistory extends AppCompatActivity implements View.OnClickListener, OnBazaarSelectedListener {

    Context context;
    ImageView ic_back_arrow;
    TextView tvTitle;
    /**
     * Rebuilt from scratch whenever a successful response carries at least one record.
     */
    TableLayout layoutData;
    User user;
    List<BidHistoryDetails> bidHistoryList;
    /**
     * Refers to this activity itself. onBazaarClicked opens a bid history screen for a single
     * bazaar id.
     */
    OnBazaarSelectedListener onBazaarSelectedListener;
    LinearLayout layoutFooter;
    /**
     * selectedPageNumber is the 1-based page being shown. recordPerPage is sent to the server as
     * "limit". totalRecords comes from the server and sets how many page buttons there are.
     */
    Integer totalRecords = 0, selectedPageNumber = 0, recordPerPage = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);
        context = this;
        init();
        getBidHistory();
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
        // Must be set before the first request so that page 1 is highlighted and the server
        // receives offset 0.
        selectedPageNumber = 1;
        offset = 0;
        onBazaarSelectedListener = this;
        user = SharedPrefUtil.getUser(context);
        bidHistoryList = new ArrayList<>(0);
        ic_back_arrow = findViewById(R.id.ic_back_arrow);
        tvTitle = findViewById(R.id.tvTitle);
        layoutData = findViewById(R.id.layoutData);
        layoutFooter = findViewById(R.id.layoutFooter);
        ic_back_arrow.setOnClickListener(this);
    }

    /**
     * Zero-based index of the first record requested, always (selectedPageNumber - 1) *
     * recordPerPage once a page button has been tapped.
     */
    int offset = 0;
    private void getBidHistory() {

        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait while loading...");
        if(pDialog.isShowing()){
            pDialog.dismiss();
            pDialog.hide();
        }
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.GET_BID_HISTORY, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");
                    if (Utils.isSuccess(status)) {
                        JSONObject result = jObj.getJSONObject("result");
                        // Stored before addFooter runs, because the footer's button count is
                        // derived from it.
                        totalRecords = result.getInt("totalRecords");
                        bidHistoryList = JsonUtil.jsonToList(result.getString("bidaData"),BidHistoryDetails.class);
                        // An empty page leaves the previous rows on screen, but the footer below
                        // is still redrawn.
                        if(bidHistoryList.size()>0){
                            layoutData.removeAllViews();
                            addRecords();
                        }
                        // The footer is redrawn on every success so the highlighted button follows
                        // selectedPageNumber.
                        addFooter();

                    } else {
                        String message = jObj.getString("message");
                        Utils.showToast(context, message);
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

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", user.getId());
                params.put("limit",recordPerPage+"");
                params.put("offset", offset+"");
                return params;
            }
        };
        // Uses AppController's socket timeout and allows one retry. A backoff multiplier of 1.0
        // keeps the retry's timeout the same as the first attempt's.
        strReq.setRetryPolicy(new DefaultRetryPolicy(AppController.MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(strReq,"login_req");
    }

    @Override
    public void onBazaarClicked(String bazaarId) {
        AppNavigator.openBidHistoryActivity(context,bazaarId,user.getId());
    }

    private void addFooter() {

        layoutFooter.removeAllViews();
        // Computes the page count as a ceiling division. For example, 25 records at 10 per page
        // gives 2 plus 1 for the remainder of 5, so 3 buttons; 0 records gives no buttons.
        int length = totalRecords/recordPerPage;
        if(totalRecords%recordPerPage>0){
            length++;
        }
        for (int i = 1; i <=length; i++) {
            Button b=new Button(context);
            b.setText(i+"");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 4, 4, 4);
            b.setLayoutParams(params);
            // selectedPageNumber is an Integer and i is an int, so == unboxes and compares the
            // values, not the references.
            if(selectedPageNumber==i){
                b.setBackgroundColor(getResources().getColor(R.color.blue));
                b.setTextColor(getResources().getColor(R.color.white));
            }
            else{
                b.setBackgroundColor(getResources().getColor(R.color.white));
                b.setTextColor(getResources().getColor(R.color.dark_gray));
            }
            // The listener recovers the page number from the button's label, so the label must
            // stay the bare number set above.
            b.setOnClickListener(new PaginationButtonOnClickListener());
            layoutFooter.addView(b);
        }
    }

    private void addRecords() {

        // The header is inflated without attaching it and then added, so it is the first child of
        // the rebuilt table.
        View header = getLayoutInflater().inflate(R.layout.layout_bid_details_row_title, layoutData, false);
        layoutData.addView(header);

        for (BidHistoryDetails item : bidHistoryList) {

            // A divider 1 pixel high goes before each record row to separate it from the row
            // above.
            View divider = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1
            );

            divider.setLayoutParams(lp);
            layoutData.addView(divider);

            View view = getLayoutInflater().inflate(R.layout.layout_bid_details_row, layoutData, false);

            TextView tvGameType = view.findViewById(R.id.tvGameType);
            TextView tvDate = view.findViewById(R.id.tvDate);
            TextView tvWon = view.findViewById(R.id.tvWon);
            TextView tvDigit = view.findViewById(R.id.tvDigit);
            TextView tvBidNumber = view.findViewById(R.id.tvBidNumber);
            TextView tvGame = view.findViewById(R.id.tvGame);
            tvGame.setText(item.getBazaarId());
            // The game type is compared case-insensitively, and these four types also show the
            // bazaar type on a second line. getGameType() is dereferenced, so each record needs a
            // game type.
            if(item.getGameType().equalsIgnoreCase("single ank") ||
                    item.getGameType().equalsIgnoreCase("single pana") ||
                    item.getGameType().equalsIgnoreCase("double pana") ||
                    item.getGameType().equalsIgnoreCase("tripple pana") ){
                tvGameType.setText(item.getGameType()+"\n"+item.getBazaarType());
            }
            else{
                tvGameType.setText(item.getGameType());
            }
            tvDate.setText(item.getDate());
            // A non-null win amount marks the row as "Won" and shows that amount. Otherwise the
            // row shows "Bid" with the bid amount.
            if(item.getWinAmount()!=null){
                tvWon.setText("Won");
                tvBidNumber.setText(item.getWinAmount()+"");
            }
            else{
                tvBidNumber.setText(item.getBidAmount());
                tvWon.setText("Bid");
            }
            tvDigit.setText(item.getNumber());
            layoutData.addView(view);
        }
    }

    /**
     * Turns a tap on a footer button into a request for that page.
     */
    class PaginationButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Parses the number back out of the label that addFooter wrote, for example "3" gives
            // page 3.
            selectedPageNumber= Integer.parseInt(((Button) v).getText().toString());
            int page=selectedPageNumber-1;
            // For example, page 3 gives offset 20, which is records 21 to 30.
            offset = page * recordPerPage;
            getBidHistory();

        }
    }

}

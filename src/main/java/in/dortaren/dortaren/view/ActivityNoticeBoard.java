/*
 * Fetches notice board content from the server and shows a heading, notice text, withdrawal text
 * and a tappable contact. onCreate wires the views and hides the data container, then POSTs
 * requestType 2 to the shared APP_DATA endpoint under a progress dialog. A successful status is
 * parsed into the noticeBoard field, and setData fills the texts, reveals the container and only
 * then makes the contact clickable. Tapping the contact passes its value to a Utils helper.
 */
package in.dortaren.dortaren.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.NoticeBoard;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNoticeBoard extends AppCompatActivity implements View.OnClickListener {

    ImageView ic_back_arrow;
    TextView tvTitle;

    TextView tvHeading;
    TextView tvContact;
    TextView tvNotice;
    TextView tvWithdrawal;
    LinearLayout layoutData;

    /**
     * Null until a successful response is parsed. onClick and setData both read it, so they may
     * only use it after that point.
     */
    NoticeBoard noticeBoard;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board);
        context = this;
        init();
        getNoticeBoard();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
            case R.id.tvContact:
                // This case is reachable only after setData has attached the listener to
                // tvContact, so noticeBoard is already set here.
                Utils.openWhatsApp(context, noticeBoard.getContact());
                break;
            default:
                break;
        }
    }

    private void init() {
        ic_back_arrow = (ImageView) findViewById(R.id.ic_back_arrow);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ic_back_arrow.setOnClickListener(this);
        tvHeading = (TextView) findViewById(R.id.tvHeading);
        tvWithdrawal = (TextView) findViewById(R.id.tvWithdrawal);
        tvContact = (TextView) findViewById(R.id.tvContact);
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        layoutData = (LinearLayout) findViewById(R.id.layoutData);
        // The container stays hidden until a successful response fills it, so empty labels never
        // show while loading or after a failure.
        layoutData.setVisibility(View.GONE);
    }

    private void getNoticeBoard() {
        ProgressDialog pDialog;
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.show();


        StringRequest submitRequest = new StringRequest(Request.Method.POST, HttpApis.BASE_URL + HttpApis.APP_DATA,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);

                            // A status rejected by Utils.isSuccess shows the server's message, and
                            // the container stays hidden.
                            if (Utils.isSuccess(jObject.getString("status"))) {
                                noticeBoard = (NoticeBoard) JsonUtil.jsonToObject(jObject.getString("result"), NoticeBoard.class);
                                if (noticeBoard != null) {
                                    setData();
                                }
                            } else {
                                Utils.showToast(context, jObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key shows the exception text. The dialog
                            // is still dismissed below.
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
                        // Transport failures are only logged and the dialog closed. No toast is
                        // shown, so the user sees the empty screen.
                        pDialog.dismiss();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Selects the notice board data from APP_DATA; the how-to-play screen sends 1 to
                // the same URL.
                params.put("requestType", "2");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(submitRequest, "login_req");
    }

    private void setData() {
        tvContact.setText(noticeBoard.getContact());
        tvHeading.setText(noticeBoard.getBoardHeading());
        tvNotice.setText(noticeBoard.getForNotice());
        tvWithdrawal.setText(noticeBoard.getForWithdrow());
        layoutData.setVisibility(View.VISIBLE);
        // The click listener is attached last, after the data is present, which keeps onClick from
        // reading a null noticeBoard.
        tvContact.setOnClickListener(this);
    }


}

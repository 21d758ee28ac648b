/*
 * Loads the game instructions from the server and shows them as a text block plus a list of link
 * strings. onCreate looks up the views in init and then starts one POST to the shared APP_DATA
 * endpoint. A progress dialog covers the screen while the request runs. On a successful status the
 * result is parsed into the howToPlay field. setData then fills the detail text and hands the link
 * list to the inner LinkAdapter, which renders one row per string.
 */
package in.dortaren.dortaren.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.HowToPlay;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHowToPlay extends AppCompatActivity implements View.OnClickListener {

    ImageView ic_back_arrow;
    TextView tvTitle;

    TextView tvPlayDetail;
    RecyclerView rvLinks;
    Context context;
    LinkAdapter linkAdapter;
    /**
     * Set only from a parsed server result in the success branch, and read by setData, which runs
     * only after this is assigned and non-null.
     */
    HowToPlay howToPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        context = this;
        init();
        // init has to run first because the response listener writes into tvPlayDetail and
        // rvLinks, which init looks up.
        getHowToPlay();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back_arrow:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void init() {
        ic_back_arrow = (ImageView) findViewById(R.id.ic_back_arrow);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ic_back_arrow.setOnClickListener(this);

        tvPlayDetail = (TextView) findViewById(R.id.tvPlayDetail);
        rvLinks = (RecyclerView) findViewById(R.id.rvLinks);
    }

    /**
     * The dialog is a local captured by both anonymous listeners. Each of them dismisses it once
     * the request finishes, whether it succeeds or fails.
     */
    private void getHowToPlay() {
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

                            // Parsing happens only when Utils.isSuccess accepts the status field.
                            // Any other status shows the server's message field as a toast
                            // instead.
                            if (Utils.isSuccess(jObject.getString("status"))) {
                                howToPlay = (HowToPlay) JsonUtil.jsonToObject(jObject.getString("result"), HowToPlay.class);
                                // A null result from the converter leaves the screen empty with no
                                // message shown.
                                if (howToPlay != null) {
                                    setData();
                                }
                            } else {
                                Utils.showToast(context, jObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or one missing status, result or message,
                            // ends up here and shows the exception text.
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
                        pDialog.dismiss();
                    }
                }) {

            // Volley encodes this map as the form body of the POST. requestType 1 asks APP_DATA
            // for how-to-play content, while the notice board screen sends 2 to the same endpoint.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("requestType", "1");
                return params;
            }
        };
        // Volley runs the request on its own threads and delivers the listener callbacks on the
        // main thread, so the views can be touched there directly.
        AppController.getInstance().addToRequestQueue(submitRequest, "login_req");
    }

    /**
     * A fresh layout manager and adapter are created on every call, so a repeated response
     * replaces the list rather than appending to it.
     */
    private void setData() {
        tvPlayDetail.setText(howToPlay.getPlayDetail());
        rvLinks.setLayoutManager(new LinearLayoutManager(context));
        linkAdapter = new LinkAdapter();
        linkAdapter.updateList(howToPlay.getLinks());
        rvLinks.setAdapter(linkAdapter);
    }

    /**
     * Holds the caller's list by reference and redraws all rows whenever updateList is called.
     */
    class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.LinkVH> {

        List<String> links;

        public void updateList(List<String> links) {
            this.links = links;
            notifyDataSetChanged();
        }

        @Override
        public LinkVH onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = getLayoutInflater().inflate(R.layout.layout_link_row, viewGroup, false);
            LinkVH vh = new LinkVH(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final LinkVH linkVH, final int position) {
            // The position comes from the RecyclerView and stays below getItemCount, so get is
            // always in range for the current list.
            linkVH.tvLink.setText(links.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list, such as one from getLinks or one set before updateList runs, counts as
            // zero rows instead of throwing.
            return links == null ? 0 : links.size();
        }

        class LinkVH extends RecyclerView.ViewHolder {
            public TextView tvLink;

            public LinkVH(View itemView) {
                super(itemView);
                tvLink = (TextView) itemView.findViewById(R.id.tvLink);
            }
        }
    }
}

/*
 * Loads the numbers for one game in one bazaar from the server and hands them to observers through
 * a LiveData. fetchList shows a progress dialog, POSTs gameId and bazaarId as form fields, then
 * parses the JSON reply on Volley's response callback. On a success status the "result" object
 * becomes a GameType, and its non-empty number list is published. Otherwise each server error
 * message is toasted. The dialog is dismissed after the reply is handled or after a network error.
 * bazaarNumberList and bazzarTime are plain holders that the fetch never touches.
 */
package in.dortaren.dortaren.model;

import android.app.ProgressDialog;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.BaseObservable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameType1 extends BaseObservable {

    /**
     * Used both to build the progress dialog and to show every toast, so it must be able to host
     * UI.
     */
    Context context;

    String gameId, bazarId;
    /**
     * Starts null, so it must be set through setBazaarNumberList before addBazaarNumber is called.
     */
    List<BazaarNumber> bazaarNumberList;
    BazzarTime bazzarTime;

    /**
     * Holds no value until the first successful fetch. Failed or empty fetches leave the previous
     * value in place.
     */
    private MutableLiveData<List<BazaarNumber>> mutableLiveData = new MutableLiveData<List<BazaarNumber>>();

    public BazzarTime getBazzarTime() {
        return bazzarTime;
    }

    public void setBazzarTime(BazzarTime bazzarTime) {
        this.bazzarTime = bazzarTime;
    }

    public List<BazaarNumber> getBazaarNumberList() {
        return bazaarNumberList;
    }

    public void setBazaarNumberList(List<BazaarNumber> bazaarNumberList) {
        this.bazaarNumberList = bazaarNumberList;
    }

    /**
     * Throws a NullPointerException if no list has been set yet.
     */
    public void addBazaarNumber(BazaarNumber bazaarNumber){
        bazaarNumberList.add(bazaarNumber);
    }

    public GameType1(Context context, String gameId, String bazarId) {
        this.context = context;
        this.gameId = gameId;
        this.bazarId = bazarId;
    }

    public MutableLiveData<List<BazaarNumber>> getMutableLiveData() {
        return mutableLiveData;
    }

    /**
     * Each call starts a new request and dialog. Results arrive later through getMutableLiveData,
     * not as a return value.
     */
    public void fetchList() {
        // Declared final so that both the response and error callbacks can dismiss the same
        // dialog.
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL+HttpApis.GET_GAME_NUMBER,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject responseObject = new JSONObject(response);
                            // Whether a status string counts as success is decided entirely by
                            // Utils.isSuccess.
                            if (Utils.isSuccess(responseObject.getString("status"))){
                                // jsonToObject returns null when parsing fails, which is why gType
                                // is null-checked next.
                                GameType gType = (GameType) JsonUtil.jsonToObject(responseObject.getString("result"), GameType.class);
                                // A null or empty number list is skipped, so observers are not
                                // notified with nothing to show.
                                if(gType != null && gType.getNumber() != null && !gType.getNumber().isEmpty()){

                                    mutableLiveData.setValue(gType.getNumber());

                                }

                            } else {
                                // If the reply has no "error" object, getJSONObject throws and the
                                // catch below toasts that message instead. Several keys produce
                                // one toast each.
                                JSONObject error = responseObject.getJSONObject("error");
                                Iterator<String> iterator = error.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String value = error.getString(key);
                                    Utils.showToast(context, value);
                                }
                            }


                        } catch (JSONException e) {
                            Utils.showToast(context, e.getMessage());
                            e.printStackTrace();
                        }
                        // Runs after both the success path and the JSON failure path. Network
                        // failures dismiss the dialog in the error listener instead.
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged: no toast is shown and the LiveData is left
                // unchanged.
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());

                pDialog.dismiss();
            }
        }) {

            // Volley calls this when it builds the POST body, so the ids are read at send time.
            @Override
            protected Map<String, String> getParams() {
                // Posting game and bazaar ids
                Map<String, String> params = new HashMap<String, String>();
                params.put("gameId", gameId);
                // The server field is spelled "bazaarId" even though the local field is bazarId.
                params.put("bazaarId", bazarId);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "login_req");

    }

}

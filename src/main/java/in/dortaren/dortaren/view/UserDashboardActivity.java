/*
 * Runs the signed-in user's home screen. It shows the stored user, fetches dashboard data and the
 * wallet balance by Volley POST, and builds the drawer and bottom bars from the response. onCreate
 * only binds views through init; loading happens in onResume, where selecting the refresh item
 * runs getDashboardData and getWalletData. A successful dashboard response flows into
 * prepareDashboard, which stores the bazaar-show flag. prepareMenuList then fills menuList, and
 * setDrawer builds the expandable drawer from it, so the drawer stays empty until the first
 * response. A flag of "1" turns on the wallet, fund and bank features in the list adapter, the
 * menu and the bars.
 */
package in.dortaren.dortaren.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.adapter.CustomExpandableListAdapter;
import in.dortaren.dortaren.adapter.SattaResultAdapter;
import in.dortaren.dortaren.enums.ProfileUpdateType;
import in.dortaren.dortaren.model.Bazaar;
import in.dortaren.dortaren.model.DashboardDTO;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.BazarPlaySelectedListener;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.utility.AppNavigator;
import in.dortaren.dortaren.utility.HttpApis;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.utility.MainSliderAdapter;
import in.dortaren.dortaren.utility.PicassoImageLoadingService;
import in.dortaren.dortaren.utility.StringUtility;
import in.dortaren.dortaren.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ss.com.bannerslider.Slider;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class UserDashboardActivity extends AppCompatActivity implements View.OnClickListener, BazarPlaySelectedListener, BottomNavigationView.OnNavigationItemSelectedListener {
    private ExpandableListView elv_drawer;
    private TextView tvUserMobile;
    private TextView tvUserName;
    private TextView tvContact;
    private TextView tvWhatsApp;
    private TextView tv_wallet;
    private TextView tvAddPoint;
    private LinearLayout layoutAddPointTitle;
    private TextView tv_banner_name;
    /**
     * Drawer groups keyed by title, each with its child titles. It is a LinkedHashMap, so the
     * drawer shows groups in the exact order prepareMenuList puts them.
     */
    LinkedHashMap<String, List<String>> menuList = new LinkedHashMap<>(0);
    private RecyclerView rvSattaResult;
    /**
     * Starts empty and is replaced by reference with the response list in prepareDashboard.
     */
    private List<Bazaar> bazaarList = new ArrayList<>(0);
    private SattaResultAdapter sattaResultAdapter;
    private TextView tvAppTitleText;
    private BottomNavigationView navigation, navigationSec;
    private RelativeLayout mRelativeWhatsApp, mRelativeAddPoint;
    AlertDialog dialogLogout;
    /**
     * Null until the first successful dashboard response. onClick, openDialer and prepareDashboard
     * read contact and banner data from it.
     */
    DashboardDTO dashboardDTO;
    /**
     * Read from shared preferences in init. Both request bodies and the wallet update dereference
     * it, so the requests need a stored user.
     */
    private User loggedInUser;
    private Context context;
    private RelativeLayout Linearwhatsapp;
    /**
     * Copy of the response's bazaar-show status. "1" enables the fund features; any other value,
     * or null, hides them.
     */
    private String flag;
    public static final int STORAGE_PERMISSION = 101;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dashboard);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setSelectedItemId goes through the item-selected listener. Choosing refresh on both bars
        // therefore runs onNavigationItemSelected, which is what reloads the dashboard each time
        // the screen resumes.
        navigation.setSelectedItemId(R.id.refresh);
        navigationSec.setSelectedItemId(R.id.refresh);
        // Fetched here as well as by the refresh handlers, so the balance label is updated on
        // every return to this screen.
        getWalletData();
    }

    /**
     * Builds menuList from the current flag. With flag "1" the drawer gets ten groups: My Profile,
     * Fund Detail, Transaction History, Bid History, Bank Detail, Game Rate, How To Play, Notice
     * Board, Change Password, Logout. With any other flag it gets five: My Profile, How To Play,
     * Notice Board, Change Password, Logout.
     */
    private void prepareMenuList() {
        List<String> fundList = new ArrayList<>();
        fundList.add("Add Fund");
        fundList.add("Withdraw Fund");
        fundList.add("Fund History");
        List<String> bankList = new ArrayList<>();
        bankList.add("Add Address Detail");
        bankList.add("Add Bank Detail");
        bankList.add("Add Paytm Number");
        bankList.add("Add Google Pay");
        bankList.add("Add PhonePe");
        // Clearing first matters when a refresh changes the flag from "1" to something else,
        // because the fund and bank groups must then disappear. A plain put would only overwrite
        // keys and leave them in the map.
        menuList.clear();
        menuList.put("My Profile", new ArrayList<String>());

        Log.e("flag-----", flag + "");
        // Only these groups depend on the flag; the groups added after this block appear in every
        // case.
        if (flag != null && flag.equalsIgnoreCase("1")) {

            menuList.put("Fund Detail", fundList);
            menuList.put("Transaction History", new ArrayList<String>());
            menuList.put("Bid History", new ArrayList<String>());
            menuList.put("Bank Detail", bankList);

            menuList.put("Game Rate", new ArrayList<String>());
        }
        menuList.put("How To Play", new ArrayList<String>());

        menuList.put("Notice Board", new ArrayList<String>());
        menuList.put("Change Password", new ArrayList<String>());
        menuList.put("Logout", new ArrayList<String>());
    }

    /**
     * Shows a blocking progress dialog, posts userId to the dashboard endpoint and hands the
     * parsed DashboardDTO to prepareDashboard.
     */
    private void getDashboardData() {
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.GET_DASHBOARD_DATA, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.e("response**", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (Utils.isSuccess(object.getString("status"))) {
                        // The result field is mapped onto DashboardDTO. A null mapping is treated
                        // like a server failure, and the response message is shown.
                        dashboardDTO = (DashboardDTO) JsonUtil.jsonToObject(object.getString("result"), DashboardDTO.class);
                        if (dashboardDTO != null) {
                            prepareDashboard();
                        } else {
                            Utils.showToast(context, object.getString("message"));
                        }
                    } else {
                        Utils.showToast(context, object.getString("message"));
                    }

                } catch (JSONException e) {
                    Utils.showToast(context, e.getMessage());
                    e.printStackTrace();
                }
                // Placed after the try/catch so the dialog closes on success, on a failure status
                // and on a JSON parse error alike.
                pDialog.dismiss();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                // Network failures show a generic string resource and also close the dialog, so
                // the screen never stays blocked.
                Utils.showToast(context, getString(R.string.network_error));
                pDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The server identifies the user only by this id.
                params.put("userId", loggedInUser.getId());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "get_dashboard");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {

                }
                return;
            }
        }
    }

    /**
     * Posts userId to the wallet endpoint. On success it writes the returned balance to the user
     * object, the wallet label and shared preferences. It shows no progress dialog.
     */
    private void getWalletData() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                HttpApis.BASE_URL + HttpApis.GET_WALLET, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (Utils.isSuccess(object.getString("status"))) {
                        JSONObject jsonObject = (JSONObject) object.get("result");
                        String wallet = jsonObject.getString("wallet");
                        // An empty wallet string leaves the previous balance everywhere.
                        if (StringUtility.isNotEmpty(wallet)) {
                            loggedInUser.setWallet(wallet);
                            tv_wallet.setText(wallet);
                            SharedPrefUtil.updateUser(loggedInUser, context);
                        }
                    } else {
                        // Only this exact message triggers the logout: the session is cleared,
                        // this screen finishes and login opens. The message toast is still shown
                        // afterwards.
                        if (object.getString("message").equals("User is deactivated")) {
                            SharedPrefUtil.logoutTask(context);
                            finish();
                            AppNavigator.openLoginActivity(context);
                        }
                        Utils.showToast(context, object.getString("message"));
                    }
                } catch (JSONException e) {
                    Utils.showToast(context, e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Wallet network errors are only logged; the user sees nothing, and the old
                // balance stays on screen.
                VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", loggedInUser.getId());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "login_req");
    }


    /**
     * Binds views, sets up the results list and click listeners, and fills the header from the
     * stored user. It makes no network call; onResume does the loading.
     */
    private void init() {
        context = this;
        int writeCalendarPermission = ContextCompat.checkSelfPermission(UserDashboardActivity.this,
                WRITE_CALENDAR);

        // Storage permissions are requested only when WRITE_CALENDAR is already granted.
        // STORAGE_PERMISSION is the request code handled in onRequestPermissionsResult.
        if (writeCalendarPermission == PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION);

        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        elv_drawer = (ExpandableListView) findViewById(R.id.elv_drawer);
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigationSec = (BottomNavigationView) findViewById(R.id.navigation_sec);
        Linearwhatsapp = findViewById(R.id.whatsappButton);

        layoutAddPointTitle = findViewById(R.id.layoutAddPointTitle);
        mRelativeAddPoint = findViewById(R.id.addPointButton);
        // Binds the same view id as Linearwhatsapp, so the click listener and prepareDashboard's
        // visibility changes act on one view.
        mRelativeWhatsApp = findViewById(R.id.whatsappButton);
        tvWhatsApp = findViewById(R.id.whatapptext);
        tvContact = findViewById(R.id.tvContact);
        tvAppTitleText = findViewById(R.id.tvAppTitleText);
        tv_banner_name = findViewById(R.id.banner_name);
        tvUserMobile = findViewById(R.id.tvUserMobile);
        tvUserName = findViewById(R.id.tvUserName);
        tv_wallet = findViewById(R.id.tv_wallet);
        tvAddPoint = findViewById(R.id.tvAddPoint);

        rvSattaResult = (RecyclerView) findViewById(R.id.rvSattaResult);
        LinearLayoutManager layoutManagerMenuFilter = new LinearLayoutManager(context);

        rvSattaResult.setLayoutManager(layoutManagerMenuFilter);
        // init runs from onCreate before any response, so dashboardDTO is null here and the
        // adapter starts with status "0". The real status arrives later through updateList in
        // prepareDashboard.
        sattaResultAdapter = new SattaResultAdapter(context, bazaarList, dashboardDTO != null && dashboardDTO.getBazaarShowStatus() != null ? dashboardDTO.getBazaarShowStatus() : "0");
        rvSattaResult.setAdapter(sattaResultAdapter);

        rvSattaResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                System.out.println("---dy---" + dy);


            }

        });

        // With no stored user, the header labels keep their layout text.
        loggedInUser = SharedPrefUtil.getUser(context);
        if (loggedInUser != null) {
            tvUserMobile.setText(loggedInUser.getContact());
            tvUserName.setText(loggedInUser.getFullName());
            tv_wallet.setText(loggedInUser.getWallet());
        }
        // Each of these views is routed to the onClick switch below by its id.
        tv_wallet.setOnClickListener(this);
        tvWhatsApp.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        tvAddPoint.setOnClickListener(this);
        mRelativeWhatsApp.setOnClickListener(this);
        mRelativeAddPoint.setOnClickListener(this);
        navigation.setOnNavigationItemSelectedListener(this);
        navigationSec.setOnNavigationItemSelectedListener(this);
        tv_wallet.setBackgroundResource(R.drawable.border_bg_black_new);
        layoutAddPointTitle.setBackgroundResource(R.drawable.bg_gradiant_border_new);

    }

    /**
     * Shows exactly one bottom bar: navigation when the flag is "1", navigationSec otherwise. It
     * then attaches a drawer toggle to the toolbar and rebuilds the drawer adapter from menuList,
     * so prepareMenuList must run before it.
     */
    private void setDrawer(String flag) {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (flag != null && flag.equalsIgnoreCase("1")) {
            navigation.setVisibility(View.VISIBLE);
            navigationSec.setVisibility(View.GONE);
        } else {
            navigation.setVisibility(View.GONE);
            navigationSec.setVisibility(View.VISIBLE);
        }
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        prepareMenuAdapter();
    }

    CustomExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;

    /**
     * expandableListTitle is an ordered copy of menuList's keys, so the group positions passed to
     * the listeners index it directly.
     */
    private void prepareMenuAdapter() {
        expandableListTitle = new ArrayList<>(menuList.keySet());
        expandableListAdapter = new CustomExpandableListAdapter(this, expandableListTitle, menuList);

        elv_drawer.setAdapter(expandableListAdapter);

        // Groups act as menu entries: expanding one opens the screen that matches its title.
        // Titles with children, such as Fund Detail and Bank Detail, match none of these and just
        // open to show their children.
        elv_drawer.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Logout")) {
                    doLogout();
                }
                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Game Rate")) {
                    openGameRateActivity();
                }
                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Transaction History")) {
                    AppNavigator.openTransactions(context);
                }
                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("My Profile")) {
                    AppNavigator.openProfileActivity(context);
                }

                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("How To Play")) {
                    AppNavigator.openHowToPlay(context);
                }

                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Notice Board")) {
                    AppNavigator.openNoticeBoard(context);
                }
                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Bid History")) {
                    AppNavigator.openBidHistory(context);
                }

                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Change Password")) {
                    AppNavigator.openChangePWD(context);
                }

            }
        });

        // Repeats the same title dispatch, so a second tap on a group, which collapses it, also
        // opens the screen.
        elv_drawer.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Logout")) {
                    doLogout();
                }
                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Game Rate")) {
                    openGameRateActivity();
                }
                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Transaction History")) {
                    AppNavigator.openTransactions(context);
                }
                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("My Profile")) {
                    AppNavigator.openProfileActivity(context);
                }

                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("How To Play")) {
                    AppNavigator.openHowToPlay(context);
                }

                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Notice Board")) {
                    AppNavigator.openNoticeBoard(context);
                }
                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Bid History")) {
                    AppNavigator.openBidHistory(context);
                }

                if (expandableListTitle.get(groupPosition).equalsIgnoreCase("Change Password")) {
                    AppNavigator.openChangePWD(context);
                }

            }
        });

        elv_drawer.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // Child titles are found through the group's title, because menuList is keyed by
                // title, not by position.
                String childTitle = menuList.get(expandableListTitle.get(groupPosition)).get(childPosition);
                if (childTitle.equalsIgnoreCase("Add Fund")) {
                    AppNavigator.openAddWalletActivity(context);
                }
                if (childTitle.equalsIgnoreCase("Withdraw Fund")) {
                    AppNavigator.openWithdrawWalletActivity(context);

                }
                if (childTitle.equalsIgnoreCase("Fund History")) {
                    AppNavigator.openFundTransactionActivity(context);
                }

                if (childTitle.equalsIgnoreCase("Add Address Detail")) {
                    AppNavigator.openBankDetailActivity(context, ProfileUpdateType.ADDRESS);
                }

                if (childTitle.equalsIgnoreCase("Add Bank Detail")) {
                    AppNavigator.openBankDetailActivity(context, ProfileUpdateType.BANK);
                }

                if (childTitle.equalsIgnoreCase("Add Paytm Number")) {
                    AppNavigator.openBankDetailActivity(context, ProfileUpdateType.PAYTM);
                }

                if (childTitle.equalsIgnoreCase("Add Google Pay")) {
                    AppNavigator.openBankDetailActivity(context, ProfileUpdateType.GOOGLEPAY);
                }

                if (childTitle.equalsIgnoreCase("Add PhonePe")) {
                    AppNavigator.openBankDetailActivity(context, ProfileUpdateType.PHONEPE);
                }

                // Returning false leaves the click unconsumed after navigation has started.
                return false;
            }
        });
    }

    /**
     * One handler for the screen views and the logout popup buttons, switched on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These three ids all open WhatsApp with the same fixed number.
            case R.id.whatsappButton:
                Utils.openWhatsApp(context, "9000000000\u202C");
                break;
            case R.id.whatapptext:
                Utils.openWhatsApp(context, "9000000000\u202C");
                break;
            case R.id.addPointButton:
                Utils.openWhatsApp(context, "9000000000\u202C");
                break;

            case R.id.tvContact:
                // Both contact links do nothing until a dashboard response has loaded dashboardDTO.
                if (dashboardDTO != null)
                    openDialer();
                break;
            case R.id.tvAddPoint:
                if (dashboardDTO != null)
                    AppNavigator.openWhatsApp(context, dashboardDTO.getContact(), loggedInUser);
                break;
            // btnCancel and btnLogout get this listener only in doLogout, so these cases run only
            // while a popup exists.
            case R.id.btnCancel:
                if (dialogLogout != null) {
                    dialogLogout.dismiss();
                }
                break;
            case R.id.btnLogout:
                onLogout();
                break;
            case R.id.btnPlayNow:
                // The Bazaar to open is read from the clicked view's tag.
                AppNavigator.openGamesTypeActivity(this, (Bazaar) v.getTag());
                break;
            case R.id.tv_wallet:
                AppNavigator.openWalletActivity(context);
                break;
        }
    }

    /**
     * Relies on doLogout having set dialogLogout, which holds because btnLogout gets this listener
     * only there. The dialog is dismissed before finish so its window is not left attached to a
     * closing activity.
     */
    private void onLogout() {
        dialogLogout.dismiss();
        SharedPrefUtil.logoutTask(context);
        finish();
        AppNavigator.openLoginActivity(context);
    }

    /**
     * Applies a loaded dashboardDTO to the screen: banner slider, labels, results list and
     * flag-driven visibility, and finally the menu and drawer.
     */
    private void prepareDashboard() {
        if (!dashboardDTO.getImages().isEmpty()) {
            // The image loader is registered before the adapter is set. With no images the slider
            // is left without an adapter.
            Slider.init(new PicassoImageLoadingService(context));
            ((Slider) findViewById(R.id.banner_slider)).setAdapter(new MainSliderAdapter(dashboardDTO.getImages()));
        }
        // The contact label shows fixed text, while tvWhatsApp shows the response contact, which
        // is also what openDialer dials.
        tvContact.setText("+91 9000000000");
        tvWhatsApp.setText(dashboardDTO.getContact());
        tvAppTitleText.setText(dashboardDTO.getBanner());
        tv_banner_name.setText(dashboardDTO.getBanner());
        bazaarList = dashboardDTO.getBazaarList();
        flag = dashboardDTO.getBazaarShowStatus();
        // Hands the new list and status to the adapter, then redraws every row.
        sattaResultAdapter.updateList(bazaarList, dashboardDTO.getBazaarShowStatus());
        sattaResultAdapter.notifyDataSetChanged();
        // For example, a status of "0" or null hides the WhatsApp button, the add-point button and
        // the wallet label together.
        if (flag != null && flag.equalsIgnoreCase("1")) {
            Linearwhatsapp.setVisibility(View.VISIBLE);
            mRelativeAddPoint.setVisibility(View.VISIBLE);
            tv_wallet.setVisibility(View.VISIBLE);
        } else {

            Linearwhatsapp.setVisibility(View.GONE);
            mRelativeAddPoint.setVisibility(View.GONE);
            tv_wallet.setVisibility(View.GONE);
        }
        // Must run before setDrawer, because the drawer adapter is built from menuList.
        prepareMenuList();
        setDrawer(flag);
    }

    @Override
    public void onPlayClickedListener(Bazaar bazaar) {
        if (bazaar.getBazaarStatus() == 1) {
            AppNavigator.openGamesTypeActivity(context, bazaar);
        } else {
            Utils.selectBazaarTypeDialog(context, "Bazaar is closed", "Bazaar is closed right now.");
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            layoutManager.findFirstCompletelyVisibleItemPosition();
        }
    };

    /**
     * Inflates the sign-out popup and routes both buttons to onClick. The dialog is kept in
     * dialogLogout so those handlers can dismiss it. Each call replaces the field with a new
     * dialog.
     */
    private void doLogout() {
        View view = getLayoutInflater().inflate(R.layout.layout_signout_popup, null, false);
        TextView cancelButton = (TextView) view.findViewById(R.id.btnCancel);
        TextView logoutButton = (TextView) view.findViewById(R.id.btnLogout);
        dialogLogout = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        dialogLogout.show();
        logoutButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. Callers check that dashboardDTO is not null first.
     */
    private void openDialer() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + dashboardDTO.getContact()));
        startActivity(callIntent);
    }

    private void openGameRateActivity() {
        AppNavigator.openGameRateActivity(context);
    }

    /**
     * Returning true marks the tapped item as selected. Refresh reloads both the dashboard and the
     * wallet.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.profile:
                AppNavigator.openProfileActivity(this);
                break;
            case R.id.history:
                AppNavigator.openBidHistory(this);

                break;
            case R.id.refresh:
                getDashboardData();
                getWalletData();
                break;
        }
        return true;
    }
}

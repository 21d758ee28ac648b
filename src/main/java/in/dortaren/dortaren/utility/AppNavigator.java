/*
 * Static helpers that start each screen of the app, attaching the extras the target screen reads.
 * Most build an explicit Intent for one activity class and call startActivity on the given
 * context. One opens an https link through whatever app handles ACTION_VIEW. The extra keys
 * ("bazaar", "gameId", "loginId", "action", "url", "bazaarId", "userId", "profileUpdateType") are
 * a contract with the receiving activities, so renaming one here requires the same change there.
 */
package in.dortaren.dortaren.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import in.dortaren.dortaren.enums.ProfileUpdateType;
import in.dortaren.dortaren.model.Bazaar;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.view.ActivityBankDetail;
import in.dortaren.dortaren.view.ActivityBidHistory;
import in.dortaren.dortaren.view.ActivityBidHistoryDetails;
import in.dortaren.dortaren.view.ActivityChangePassword;
import in.dortaren.dortaren.view.ActivityFundTransactionHistory;
import in.dortaren.dortaren.view.ActivityGameHalfFullSangam;
import in.dortaren.dortaren.view.ActivityGameSingleDoublePana;
import in.dortaren.dortaren.view.ActivityGamesRate;
import in.dortaren.dortaren.view.ActivityHowToPlay;
import in.dortaren.dortaren.view.ActivityNoticeBoard;
import in.dortaren.dortaren.view.ActivityNotification;
import in.dortaren.dortaren.view.ActivityPlayVideo;
import in.dortaren.dortaren.view.ActivityProfile;
import in.dortaren.dortaren.view.ActivityRequestFund;
import in.dortaren.dortaren.view.ActivityTransactionHistory;
import in.dortaren.dortaren.view.ActivityWallet;
import in.dortaren.dortaren.view.ActivityWiningHistory;
import in.dortaren.dortaren.view.ActivityWinningHistoryDetails;
import in.dortaren.dortaren.view.ActivityWithdrawFund;
import in.dortaren.dortaren.view.GameTypeActivity;
import in.dortaren.dortaren.view.GameTypeSingleActivity;
import in.dortaren.dortaren.view.LoginActivity;
import in.dortaren.dortaren.view.OTPActivity;
import in.dortaren.dortaren.view.RegistrationActivity;
import in.dortaren.dortaren.view.UserDashboardActivity;

/**
 * No intent here sets FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity context rather
 * than the application context.
 */
public class AppNavigator {

    public static void openRegistrationActivity(Context context){
        Intent intent = new Intent(context, RegistrationActivity.class);
        context.startActivity(intent);
    }

    public static void openDashboard(Context context){
        Intent intent = new Intent(context, UserDashboardActivity.class);
        context.startActivity(intent);
    }

    /**
     * putExtra with an object resolves to the Serializable or Parcelable overload, so Bazaar must
     * implement one of them for this to compile.
     */
    public static void openGamesTypeActivity(Context context, Bazaar bazaar){
        Intent intent = new Intent(context,GameTypeActivity.class);
        intent.putExtra("bazaar", bazaar);
        context.startActivity(intent);
    }

    /**
     * This method and the next two send the same two extras and differ only in the target
     * activity. The receiver reads "bazaar" and "gameId".
     */
    public static void openSelectedGameActivity(Context context,Bazaar bazaar, String gameId){
        Intent intent = new Intent(context,GameTypeSingleActivity.class);
        intent.putExtra("bazaar", bazaar);
        intent.putExtra("gameId",gameId);
        context.startActivity(intent);
    }

    public static void openSingleDoublePanaGameActivity(Context context,Bazaar bazaar,String gameId){
        Intent intent = new Intent(context,ActivityGameSingleDoublePana.class);
        intent.putExtra("bazaar", bazaar);
        intent.putExtra("gameId",gameId);
        context.startActivity(intent);
    }

    public static void openHalfFullSangamGameActivity(Context context,Bazaar bazaar,String gameId){
        Intent intent = new Intent(context,ActivityGameHalfFullSangam.class);
        intent.putExtra("bazaar", bazaar);
        intent.putExtra("gameId",gameId);
        context.startActivity(intent);
    }

    public static void openLoginActivity(Context context){

        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    /**
     * The action string is passed through unchanged, so the OTP screen decides what to do based on
     * its value.
     */
    public static void openOTPActivity(Context context, String loginId, String action){

        Intent open = new Intent(context, OTPActivity.class);
        open.putExtra("loginId", loginId);
        open.putExtra("action", action);
        context.startActivity(open);
    }

    public static void openGameRateActivity(Context context){
        Intent intent = new Intent(context, ActivityGamesRate.class);
        context.startActivity(intent);
    }

    public static void openWalletActivity(Context context){
        Intent wallet = new Intent(context, ActivityWallet.class);
        context.startActivity(wallet);
    }

    public static void openAddWalletActivity(Context context){
        Intent addFundIntent = new Intent(context, ActivityRequestFund.class);
        context.startActivity(addFundIntent);
    }
    public static void openTransactions(Context context){
        Intent intent = new Intent(context, ActivityTransactionHistory.class);
        context.startActivity(intent);
    }

    public static void openWithdrawWalletActivity(Context context){
        Intent intent = new Intent(context, ActivityWithdrawFund.class);
        context.startActivity(intent);
    }

    public static void openFundTransactionActivity(Context context){
        Intent intent = new Intent(context, ActivityFundTransactionHistory.class);
        context.startActivity(intent);
    }

    /**
     * An enum is Serializable, so the update type travels as a Serializable extra that the
     * receiver casts back.
     */
    public static void openBankDetailActivity(Context context, ProfileUpdateType profileUpdateType){
        Intent addBankDetailIntent = new Intent(context, ActivityBankDetail.class);
        addBankDetailIntent.putExtra("profileUpdateType", profileUpdateType);
        context.startActivity(addBankDetailIntent);
    }

    public static void openHowToPlay(Context context){
        Intent howToPlay = new Intent(context, ActivityHowToPlay.class);
        context.startActivity(howToPlay);
    }
    public  static void openNoticeBoard(Context context){
        Intent intent = new Intent(context, ActivityNoticeBoard.class);
        context.startActivity(intent);
    }
    public static void openProfileActivity(Context context){
        Intent intent = new Intent(context, ActivityProfile.class);
        context.startActivity(intent);
    }

    /**
     * The receiver reads the address from the "url" extra. Nothing here checks that it is non-null
     * or well formed.
     */
    public static void playVideo(Context context, String videoUrl){
        Intent playVideoIntent = new Intent(context, ActivityPlayVideo.class);
        playVideoIntent.putExtra("url", videoUrl);
        context.startActivity(playVideoIntent);
    }

    public  static void openBidHistory(Context context){
        Intent intent = new Intent(context, ActivityBidHistory.class);
        context.startActivity(intent);
    }

    public  static void openWinningHistory(Context context){
        Intent intent = new Intent(context, ActivityWiningHistory.class);
        context.startActivity(intent);
    }

    public  static void openNotification(Context context){
        Intent intent = new Intent(context, ActivityNotification.class);
        context.startActivity(intent);
    }

    public  static void openChangePWD(Context context){
        Intent intent = new Intent(context, ActivityChangePassword.class);
        context.startActivity(intent);
    }

    /**
     * The user argument is not read here. Only number shapes the link.
     */
    public  static void openWhatsApp(Context context,String number, User user){
        // The number is appended directly after the fixed "+91" prefix, so it must be passed
        // without any country prefix. For example, "12345" gives "...send?phone=+9112345".
        String url = "https://api.whatsapp.com/send?phone="+"+91"+number;
        // This is an implicit intent. If no installed app can handle the link, startActivity
        // throws ActivityNotFoundException.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }

    /**
     * Both history-detail screens take the same pair of extras. The bazaar id comes first, then
     * the user id.
     */
    public static void openBidHistoryActivity(Context context, String bazaarId, String userId){
        Intent intent = new Intent(context, ActivityBidHistoryDetails.class);
        intent.putExtra("bazaarId", bazaarId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void openWinningHistoryActivity(Context context, String bazaarId, String userId){
        Intent intent = new Intent(context, ActivityWinningHistoryDetails.class);
        intent.putExtra("bazaarId", bazaarId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }
}

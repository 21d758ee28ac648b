/*
 * Drives the account screens end to end under Robolectric against the server that AppTestSupport
 * starts once for the run: sign-up, OTP verification, login, validation messages and forgot
 * password. The helpers type into fields and click the same views a user would. next() waits for
 * the screen the app starts and builds it. SERVER.otpFor returns the code the server issued for a
 * login id. Registrations persist across tests, so each test uses its own user name and mobile.
 */
package in.dortaren.dortaren;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.view.ActivityChangePassword;
import in.dortaren.dortaren.view.LoginActivity;
import in.dortaren.dortaren.view.OTPActivity;
import in.dortaren.dortaren.view.RegistrationActivity;
import in.dortaren.dortaren.view.UserDashboardActivity;

import static in.dortaren.dortaren.AppTestSupport.SERVER;
import static in.dortaren.dortaren.AppTestSupport.inputLayout;
import static in.dortaren.dortaren.AppTestSupport.next;
import static in.dortaren.dortaren.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Sets the text directly, so any text watchers run but no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the first view whose text matches; get(0) throws if none does.
     */
    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * The userName goes into inAddress, the form's user name field, as the step order below shows.
     * The full name and the password "secret1" are fixed. One click toggles cbTerms, so calling
     * this once leaves the terms box ticked.
     */
    private static void fillSignUp(Activity signUp, String userName, String mobile) {
        type(signUp, R.id.inFullName, "Asha Rao");
        type(signUp, R.id.inMobile, mobile);
        type(signUp, R.id.inAddress, userName);
        type(signUp, R.id.inPassword, "secret1");
        type(signUp, R.id.inConfPassword, "secret1");
        signUp.findViewById(R.id.cbTerms).performClick();
    }

    /** Signs up through the screens and verifies the OTP; returns the login screen that opens. */
    private static LoginActivity signUp(String userName, String mobile) {
        // Starting from login checks that "Sign up" opens registration, and that a successful
        // registration opens OTPActivity with action "Login".
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tvSignUp).performClick();
        RegistrationActivity signUp = next(login, RegistrationActivity.class);
        fillSignUp(signUp, userName, mobile);
        signUp.findViewById(R.id.button).performClick();
        OTPActivity otp = next(signUp, OTPActivity.class);
        assertEquals("Login", otp.getIntent().getStringExtra("action"));
        // After sign-up the OTP is keyed by the mobile number.
        type(otp, R.id.etOtp, SERVER.otpFor(mobile));
        otp.findViewById(R.id.btnVerify).performClick();
        return next(otp, LoginActivity.class);
    }

    private static void logIn(LoginActivity login, String loginId, String password) {
        type(login, R.id.inEmail, loginId);
        type(login, R.id.inPassword, password);
        login.findViewById(R.id.button).performClick();
    }

    /**
     * Forgot password with an empty id flags only the id field, while login flags both fields. No
     * screen starts and no toast appears, which shows the checks run before any request.
     * waitFor(() -> true) idles the main looper once, so posted UI work is applied.
     */
    @Test
    public void launcherShowsLoginAndEmptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("UserId/Mobile", ((EditText) login.findViewById(R.id.inEmail)).getHint().toString());
        assertEquals("Login", ((TextView) login.findViewById(R.id.button)).getText().toString());
        assertEquals("Sign up", ((TextView) login.findViewById(R.id.tvSignUp)).getText().toString());
        withText(login, "Forgot password?").performClick();
        waitFor(() -> true);
        assertEquals("UserId/Mobile is required.", inputLayout(login.findViewById(R.id.inEmail)).getError().toString());
        assertNull(inputLayout(login.findViewById(R.id.inPassword)).getError());
        login.findViewById(R.id.button).performClick();
        waitFor(() -> true);
        assertEquals("UserId/Mobile is required.", inputLayout(login.findViewById(R.id.inEmail)).getError().toString());
        assertEquals("Password is required.", inputLayout(login.findViewById(R.id.inPassword)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void newUserSignsUpVerifiesOtpLogsInAndSeesTheBazaars() {
        // This login uses the user name. The dashboard reads the user stored by login, and its
        // full name matches the one fillSignUp typed.
        LoginActivity login = signUp("asha", "9876543210");
        logIn(login, "asha", "secret1");
        UserDashboardActivity dashboard = next(login, UserDashboardActivity.class);
        assertEquals("Asha Rao", SharedPrefUtil.getUser(dashboard).getFullName());
        RecyclerView bazaars = dashboard.findViewById(R.id.rvSattaResult);
        // The server returns three bazaars. The explicit measure and layout make the RecyclerView
        // create rows, so getChildAt(0) returns a bound row.
        waitFor(() -> bazaars.getAdapter() != null && bazaars.getAdapter().getItemCount() == 3);
        bazaars.measure(0, 0);
        bazaars.layout(0, 0, 1000, 3000);
        assertEquals("Kalyan Morning", ((TextView) bazaars.getChildAt(0).findViewById(R.id.tvBazarName)).getText().toString());
    }

    @Test
    public void loginByMobileWorksAndAWrongPasswordIsToldAndStays() {
        // The same mobile number works as a login id. A wrong password toasts and stays on the
        // screen, and the correct password then succeeds from the same screen.
        LoginActivity login = signUp("ravi", "9000000001");
        logIn(login, "9000000001", "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid login id or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        logIn(login, "9000000001", "secret1");
        next(login, UserDashboardActivity.class);
    }

    @Test
    public void signUpChecksFieldsInOrderTogglesPasswordsAndShowsTakenNames() {
        signUp("meena", "9000000002");
        RegistrationActivity signUp = Robolectric.setupActivity(RegistrationActivity.class);
        View button = signUp.findViewById(R.id.button);
        // Each step is a change and the toast expected after clicking sign up. The change is
        // "viewIdName:text" to type, "cbTerms" to tick the box, or null for nothing. The steps
        // show the order of the checks. A 5-digit mobile still gets the mobile message.
        String[][] steps = {
                {null, "Full name is required"},
                {"inFullName:Meena", "Mobile number is required"},
                {"inMobile:12345", "Mobile number is required"},
                {"inMobile:9000000002", "Enter user name"},
                {"inAddress:meena", "Please accept Terms and Conditions"},
                {"cbTerms", "Enter Password"},
                {"inPassword:secret1", "Password and Confirm Password not matched"}};
        for (String[] step : steps) {
            if (step[0] != null && step[0].equals("cbTerms")) {
                signUp.findViewById(R.id.cbTerms).performClick();
            } else if (step[0] != null) {
                String[] field = step[0].split(":");
                // getIdentifier turns the id name, for example "inMobile", into its R.id value.
                type(signUp, signUp.getResources().getIdentifier(field[0], "id", signUp.getPackageName()), field[1]);
            }
            button.performClick();
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        TextView show = signUp.findViewById(R.id.tvPasswordShow);
        EditText password = signUp.findViewById(R.id.inPassword);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // One click shows both the password and the confirm field in plain text and relabels the
        // toggle "Hide". A second click masks them again.
        show.performClick();
        waitFor(() -> "Hide".equals(show.getText().toString()));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(((EditText) signUp.findViewById(R.id.inConfPassword)).getTransformationMethod() instanceof PasswordTransformationMethod);
        show.performClick();
        waitFor(() -> "Show".equals(show.getText().toString()));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // With matching passwords the form is valid, but signUp above already registered "meena"
        // and this mobile. The server's refusal toasts each conflict, then "Registration failed",
        // so the test waits for that last toast and checks the earlier ones.
        type(signUp, R.id.inConfPassword, "secret1");
        button.performClick();
        waitFor(() -> "Registration failed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("User name meena is already taken"));
        assertTrue(ShadowToast.showedToast("Mobile number 9000000002 is already registered"));
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void wrongOtpIsToldAndResendSendsANewOne() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tvSignUp).performClick();
        RegistrationActivity signUp = next(login, RegistrationActivity.class);
        fillSignUp(signUp, "kiran", "9000000003");
        signUp.findViewById(R.id.button).performClick();
        OTPActivity otp = next(signUp, OTPActivity.class);
        String first = SERVER.otpFor("9000000003");
        // Verify with an empty field is refused locally with "Required".
        otp.findViewById(R.id.btnVerify).performClick();
        assertEquals("Required", ((EditText) otp.findViewById(R.id.etOtp)).getError().toString());
        // Picks a code the server did not issue: if it issued "0000" the test sends "1111",
        // otherwise, for example with "4821", it sends "0000".
        type(otp, R.id.etOtp, first.equals("0000") ? "1111" : "0000");
        otp.findViewById(R.id.btnVerify).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        otp.findViewById(R.id.tvResendOtp).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("OTP sent"));
        // The OTP is read again after the resend so the test sends the code issued last.
        type(otp, R.id.etOtp, SERVER.otpFor("9000000003"));
        otp.findViewById(R.id.btnVerify).performClick();
        next(otp, LoginActivity.class);
    }

    @Test
    public void forgotPasswordGoesThroughOtpToANewPassword() {
        LoginActivity login = signUp("vijay", "9000000004");
        // A user name in the id field lets "Forgot password?" start OTPActivity with action
        // "changePWD". The OTP is then keyed by that user name.
        type(login, R.id.inEmail, "vijay");
        withText(login, "Forgot password?").performClick();
        OTPActivity otp = next(login, OTPActivity.class);
        assertEquals("changePWD", otp.getIntent().getStringExtra("action"));
        type(otp, R.id.etOtp, SERVER.otpFor("vijay"));
        otp.findViewById(R.id.btnVerify).performClick();
        // A verified changePWD starts both change password and login, and the stored user is the
        // one registered above.
        ActivityChangePassword change = next(otp, ActivityChangePassword.class);
        next(otp, LoginActivity.class);
        assertEquals("Asha Rao", SharedPrefUtil.getUser(change).getFullName());

        // The change screen checks for an empty password, then for a mismatched confirmation,
        // before it sends anything. A match finishes the screen with "Password changed".
        change.findViewById(R.id.btnChange).performClick();
        assertEquals("Required", ((EditText) change.findViewById(R.id.etPassword)).getError().toString());
        type(change, R.id.etPassword, "newpass");
        type(change, R.id.etConfPassword, "other");
        change.findViewById(R.id.btnChange).performClick();
        assertEquals("Password and confirm password do not match", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etConfPassword, "newpass");
        change.findViewById(R.id.btnChange).performClick();
        waitFor(change::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        // After the change, the old password is refused and the new one reaches the dashboard.
        logIn(again, "vijay", "secret1");
        waitFor(() -> "Invalid login id or password".equals(ShadowToast.getTextOfLatestToast()));
        logIn(again, "vijay", "newpass");
        next(again, UserDashboardActivity.class);
    }
}

/*
 * Robolectric tests of the profile screen and of the five forms under the drawer's Bank Detail
 * group. Each test logs in a fresh user through AppTestSupport and opens screens from the
 * dashboard with drawer and start. openForm takes the newest dialog, because the forms appear as
 * dialogs. openProfile waits until the name view is filled before returning. details flattens the
 * profile's rows into title-plus-value strings, so saved data can be compared as one list.
 */
package in.dortaren.dortaren;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.view.UserDashboardActivity;

import static in.dortaren.dortaren.AppTestSupport.drawer;
import static in.dortaren.dortaren.AppTestSupport.inputLayout;
import static in.dortaren.dortaren.AppTestSupport.start;
import static in.dortaren.dortaren.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsNameAndMobileAndNoEmptyDetails() throws Exception {
        User user = AppTestSupport.loginNewUser("Asha Rao");
        // A fresh user has saved nothing, so the profile must show no detail rows.
        Activity profile = openProfile(AppTestSupport.dashboard());
        assertEquals("Asha Rao", ((TextView) profile.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(user.getContact(), ((TextView) profile.findViewById(R.id.tvMobile)).getText().toString());
        assertEquals(0, ((LinearLayout) profile.findViewById(R.id.layoutData)).getChildCount());
    }

    @Test
    public void eachBankDetailFormRequiresItsFieldsAndSaves() throws Exception {
        AppTestSupport.loginNewUser("Bank Detail");
        UserDashboardActivity dashboard = AppTestSupport.dashboard();
        // entries, fields and values are parallel arrays: index i gives a drawer child, its
        // required field ids, and the text typed into each. For example, i=0 is the address form
        // with three fields.
        String[] entries = {"Add Address Detail", "Add Bank Detail", "Add Paytm Number", "Add Google Pay", "Add PhonePe"};
        int[][] fields = {{R.id.etAddress, R.id.etCity, R.id.etPinCode}, {R.id.etAccount, R.id.etBankName, R.id.etIFSCCode, R.id.etHolder},
                {R.id.etPaytm}, {R.id.etGPay}, {R.id.etPhonepe}};
        String[][] values = {{"12 MG Road", "Pune", "411001"}, {"12345678", "SBI", "SBIN0001", "Asha Rao"},
                {"9876543210"}, {"9876543211"}, {"9876543212"}};
        for (int i = 0; i < entries.length; i++) {
            Dialog form = openForm(dashboard, entries[i]);
            // Saving while everything is empty must mark every field Required before any of them
            // is filled.
            form.findViewById(R.id.btnSave).performClick();
            for (int j = 0; j < fields[i].length; j++) {
                EditText field = form.findViewById(fields[i][j]);
                // entries[i] is the assertion message, naming the form that failed.
                assertEquals(entries[i], "Required", inputLayout(field).getError().toString());
                field.setText(values[i][j]);
            }
            form.findViewById(R.id.btnSave).performClick();
            // The dialog closes only once the save has gone through, so the toast is read after
            // waitFor sees it close.
            waitFor(() -> !form.isShowing());
            assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        }
        // Address parts are joined with the pin code in parentheses, and the bank form yields four
        // separate rows in this order.
        assertEquals(Arrays.asList("Address : 12 MG Road, Pune, (411001)", "Bank : SBI", "Account Holder : Asha Rao", "Account Number : 12345678",
                "IFSC : SBIN0001", "Paytm : 9876543210", "Google Pay : 9876543211", "PhonePe : 9876543212"), details(openProfile(dashboard)));
    }

    @Test
    public void refusedFormStaysOpenWithTheServerMessage() throws Exception {
        AppTestSupport.loginNewUser("Blank Paytm");
        Dialog form = openForm(AppTestSupport.dashboard(), "Add Paytm Number");
        ((EditText) form.findViewById(R.id.etPaytm)).setText("   ");
        form.findViewById(R.id.btnSave).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("paytmNo is required", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the form open so the user can correct it.
        assertTrue(form.isShowing());
    }

    private static Dialog openForm(UserDashboardActivity dashboard, String entry) throws Exception {
        // start launches the screen the chosen drawer entry asks for; that screen shows the form,
        // which is then picked up as the latest dialog.
        start(drawer(dashboard, "Bank Detail", entry));
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        return form;
    }

    private static Activity openProfile(UserDashboardActivity dashboard) throws Exception {
        Activity profile = start(drawer(dashboard, "My Profile"));
        // The name is filled only after the profile data arrives, so reading earlier could see
        // empty views.
        waitFor(() -> ((TextView) profile.findViewById(R.id.tvUserName)).getText().length() > 0);
        return profile;
    }

    private static List<String> details(Activity profile) {
        LinearLayout rows = profile.findViewById(R.id.layoutData);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Title and value are joined with no separator, so the expected strings depend on the
            // title text itself ending in " : ".
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvTitle)).getText() + ""
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.tvValue)).getText());
        }
        return texts;
    }
}

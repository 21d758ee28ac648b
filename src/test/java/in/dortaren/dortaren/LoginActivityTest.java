package in.dortaren.dortaren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.dortaren.dortaren.view.LoginActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginWithEmptyFieldsShowsBothErrors() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.button).performClick();
        AppTestSupport.waitFor(() -> true);
        assertEquals("UserId/Mobile is required.", AppTestSupport.inputLayout(activity.findViewById(R.id.inEmail)).getError().toString());
        assertEquals("Password is required.", AppTestSupport.inputLayout(activity.findViewById(R.id.inPassword)).getError().toString());
    }
}

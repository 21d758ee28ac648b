/*
 * Shows the login screen by binding its layout to a LoginViewModel created with this activity's
 * context; the layout binds to that view model and this activity adds no other behaviour.
 */
package in.dortaren.dortaren.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.databinding.ActivityLoginBinding;
import in.dortaren.dortaren.viewmodel.LoginViewModel;

public class LoginActivity extends AppCompatActivity {

    Context context;
    ActivityLoginBinding loginBinding;
    LoginViewModel loginViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginViewModel = new LoginViewModel(context);
        loginBinding.setViewModel(loginViewModel);
        // Applies the bindings at once instead of on the next frame, so the first drawn screen
        // already shows the view model's values.
        loginBinding.executePendingBindings();
    }
}

/*
 * Shows the sign-up form through data binding and passes the activity to RegistrationViewModel,
 * which drives the form. The activity implements ShowPasswordListener, so the model can switch
 * both password fields between masked and plain text together.
 */
package in.dortaren.dortaren.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.databinding.ActivityRegistrationBinding;
import in.dortaren.dortaren.services.ShowPasswordListener;
import in.dortaren.dortaren.viewmodel.RegistrationViewModel;

public class RegistrationActivity extends AppCompatActivity implements ShowPasswordListener {

    ActivityRegistrationBinding binding;
    RegistrationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration);
        viewModel = new RegistrationViewModel(this, this);
        binding.setViewModel(viewModel);
        // Applies the view model to the views right away, so the form is filled before the first
        // frame.
        binding.executePendingBindings();
    }

    @Override
    public void onShowPassword(boolean show) {
        if (show) {
            binding.inPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.inConfPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.inPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.inConfPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}

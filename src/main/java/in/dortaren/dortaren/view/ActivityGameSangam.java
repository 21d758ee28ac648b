/*
 * Displays the activity_game_sangam layout, and nothing here loads data or handles input.
 */
package in.dortaren.dortaren.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.dortaren.dortaren.R;

public class ActivityGameSangam extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_sangam);
    }
}

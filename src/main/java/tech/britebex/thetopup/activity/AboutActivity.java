/*
 * Sets up the toolbar as the action bar, titles the screen "About", and fills the version text
 * view from Constants.VERSION, so it reads, for example, "Version 1.2" when the constant holds
 * "1.2".
 */
package tech.britebex.thetopup.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.global.Constants;

/**
 * The app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("About");
        ((TextView) findViewById(R.id.versionTextView)).setText(String.format("Version %s", Constants.VERSION));
    }
}

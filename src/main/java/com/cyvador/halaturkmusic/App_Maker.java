/*
 * Shows the activity_app_maker layout and titles the screen with the app_name string; both HOME
 * and the player open it from ib10.
 */
package com.cyvador.halaturkmusic;

import android.app.Activity;
import android.os.Bundle;

import ranat.wa.naghamat2016.R;

/**
 * Screen with a line about the app's maker.
 */
public class App_Maker extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_maker);

        setTitle(getResources().getString(R.string.app_name));
    }
}

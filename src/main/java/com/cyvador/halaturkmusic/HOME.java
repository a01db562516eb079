/*
 * Serves as the app's home screen and the context for ads: onCreate stores itself in the static
 * main, shows the banner through AdmobManager, and wires four buttons that open the developer
 * page, App_Maker or Fr_version, each also showing an interstitial.
 */
package com.cyvador.halaturkmusic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import client.Config;

import ranat.wa.naghamat2016.R;

public class HOME extends Activity {

    /**
     * Shared with AdmobManager, which builds its ads with it and finds the banner container
     * through it; each new HOME overwrites it.
     */
    public static HOME main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before ShowBanner, since the ad objects are built with main as context.
        main=this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        setTitle(getResources().getString(R.string.app_name));
        // Runs after setContentView because the banner container is looked up in this layout.
        AdmobManager.ShowBanner();

        final ImageButton b_propos = (ImageButton) findViewById(R.id.b_propos);
        b_propos.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                AdmobManager.showInterstecial1();
            }});

        final ImageButton b_url = (ImageButton) findViewById(R.id.b_url);
        b_url.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(Config.url1);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                AdmobManager.showInterstecial1();
            }});

        final ImageButton ib10 = (ImageButton) findViewById(R.id.ib10);
        ib10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(HOME.this, App_Maker.class);
                startActivity(myIntent);
                AdmobManager.showInterstecial1();

            }

        });

        final ImageButton fr_button = (ImageButton) findViewById(R.id.fr_button);
        fr_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(HOME.this, Fr_version.class);
                startActivity(myIntent);
                AdmobManager.showInterstecial1();

            }

        });

    }



}

/*
 * Shows a splash layout for five seconds on a background thread, then opens HOME and finishes
 * itself.
 */
package com.cyvador.halaturkmusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import ranat.wa.naghamat2016.R;

public class Opening_Anime extends Activity {
    private ProgressBar pb1;
    /**
     * Stays 0, so the bar is set to 0 after the delay.
     */
    private int mProgressStatus = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        setTitle(getResources().getString(R.string.app_name));
        pb1 = (ProgressBar)findViewById(R.id.pb1);

        Thread timer = new Thread(){
            @Override
            public void run(){
                try{
                    // The wait runs off the main thread, so the splash stays drawn meanwhile.
                    sleep(5000);
                    pb1.setProgress(mProgressStatus);
                }catch (Exception e){
                    // The finally block still runs after this return, so HOME opens even if the
                    // sleep is interrupted.
                    return;
                } finally{
                    // open the home screen once the splash delay is over, unless Back already
                    // closed the splash
                    if (!isFinishing()) {
                        Intent myIntent = new Intent(Opening_Anime.this, HOME.class);
                        startActivity(myIntent);
                        // finish takes the splash off the back stack, so Back from HOME does not
                        // return to it.
                        finish();
                    }
                }
            }
        };

        timer.start();
    }
}

/*
 * Builds and caches one interstitial ad and one banner ad in static fields, both with Config.code
 * as unit id and HOME.main as context, so HOME.main must be set before the first call. inicial
 * builds them once behind the Inicialed flag. ShowBanner attaches the banner to the home layout,
 * and showInterstecial1 shows the cached interstitial and queues a new one. clear detaches the
 * banner and drops the flag, so the next inicial builds fresh ads.
 */
package com.cyvador.halaturkmusic;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.widget.RelativeLayout;

import client.Config;

import ranat.wa.naghamat2016.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Simple admob manager
 */
public class AdmobManager {

    public static boolean Inicialed = false;
    public static AdRequest adRequest;
    public static AdRequest adRequest2;
    public static InterstitialAd interAd;
    public static AdView adView;

    public static boolean posisioned = false;

    public static boolean inicial(){
        if(!Inicialed){

            adRequest = new AdRequest.Builder().build();
            interAd = new InterstitialAd(HOME.main);
            interAd.setAdUnitId(Config.code);
            interAd.loadAd(adRequest);
            adRequest2 = new AdRequest.Builder().build();
            adView = new AdView(HOME.main);
            adView.setAdUnitId(Config.code);
            // pick the banner size at random
            if (Math.random() * 100 >= 50)
            adView.setAdSize(AdSize.SMART_BANNER);
            else
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(adRequest2);
            Inicialed=true;
        }
        // Returns true whether it built the ads or found them already built.
        return true;
    }

    @SuppressLint("NewApi")
	@TargetApi(11)
    public static void ShowBanner(){
        inicial();
        // The banner goes into the first home screen that opens after it is built.
        if (adView.getParent() == null)
            ((RelativeLayout) HOME.main.findViewById(R.id.banner)).addView(adView);
    }
   public static int num=1;
    @SuppressLint("NewApi")
	@TargetApi(11)
    public static void showInterstecial1() {
    	try{
        if(interAd.isLoaded()){
        	interAd.show();
        }
        // After each call a new interstitial replaces the old one and starts loading, so the next
        // call shows that one; an ad not yet loaded is dropped here.
        adRequest = new AdRequest.Builder().build();
        interAd = new InterstitialAd(HOME.main);
        interAd.setAdUnitId(Config.code);
        interAd.loadAd(adRequest);
        num++;
        // num steps from 1 to 2, then 3 resets it to 0, so across calls it cycles 2, 0, 1.
        if (num>=3)
        	num=0;
    	}catch(Exception e){
    	}
    }

    public static void clear(){
        ((RelativeLayout)adView.getParent()).removeView(adView);
        Inicialed=false;
    }


}

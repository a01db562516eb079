/*
 * Plays raw audio tracks picked from a list. onCreate fills list_music, binds it to the list view
 * and wires buttons to the single MediaPlayer pm, which every callback and the seek bar polling
 * thread share. Starting, stopping or swapping pm sets the play flag and calls onPrepared, which
 * sets the bar length and starts a thread that mirrors pm's position while it plays. A list click
 * replaces pm with the chosen track, onPause stops it, and onResume replaces it with a fresh a_1
 * player. Three buttons also show an interstitial through AdmobManager.
 */
package com.cyvador.halaturkmusic;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import musique.Musique;

import ranat.wa.naghamat2016.R;

public class Fr_version extends Activity implements MediaPlayer.OnPreparedListener {

    public SeekBar sb1;
    /**
     * Filled once by add_music with 30 entries; the adapter displays it, and a list click picks an
     * entry by its position in it.
     */
    public List<Musique> list_music = new ArrayList<Musique>();
    public MediaPlayer pm;
    public ImageButton b1,b2;
    public TextView tv1;
    /**
     * True only between a start, from b1 or a list click, and the next pause, b2 stop or onPause;
     * b1 reads it to choose between start and pause.
     */
    public boolean play=false;
    Fr_version main;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_main);
        setTitle(getResources().getString(R.string.app_name));
        // add_music runs before add_layout_list, so the adapter is built over the filled list.
        add_music();
        add_layout_list();
        // onResume, which runs right after onCreate, releases this player and creates another a_1
        // player.
        pm = MediaPlayer.create(this, R.raw.a_1);


        sb1 = (SeekBar) findViewById(R.id.sb1);
        // onPrepared is called directly, not as a listener; it sets the bar length, and the
        // polling thread it starts ends at once because pm is not playing yet.
        onPrepared(pm);
        sb1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only user drags seek, because the polling thread's setProgress calls also reach
                // this callback with fromUser false, and seeking on those would jump playback to a
                // stale position.
                if (pm != null && fromUser) {
                    pm.seekTo(progress);
                }

            }
        });

        b1 = (ImageButton) findViewById(R.id.ib1);
        b1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(play==false){
                    pm.start();
                    play=true;
                    // A fresh polling thread is needed here, since the previous one ended when pm
                    // stopped playing.
                    onPrepared(pm);
                    b1.setImageResource(R.drawable.pause_button);
                }else{
                    pm.pause();
                    play=false;
                    b1.setImageResource(R.drawable.play_button);
                }

            }});
        b2 = (ImageButton) findViewById(R.id.ib8);
        b2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Rewinds the bar, prepares the stopped pm again at its start, since a stopped
                // player does not start until then, and clears play, so the next b1 press starts it.
                sb1.setProgress(1);
                pm.stop();
                try{
                    // If prepare throws, the error is ignored and the rest of the handler still
                    // runs.
                    pm.prepare();
                    pm.seekTo(0);
                }catch(Exception e){
                }
                play=false;
                // Resets the bar length; the thread it starts ends at once since pm is not
                // playing.
                onPrepared(pm);
            }});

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
                // Opens a URL fixed here, not Config.url1 as HOME does, then shows an
                // interstitial.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=sample-developer&hl=fr");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                AdmobManager.showInterstecial1();
            }});

        final ImageButton ib10 = (ImageButton) findViewById(R.id.ib10);
        ib10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens App_Maker and shows an interstitial, as HOME's ib10 does.
                Intent myIntent = new Intent(Fr_version.this, App_Maker.class);
                startActivity(myIntent);
                AdmobManager.showInterstecial1();

            }

        });


        // List clicks are wired after pm exists, since the click handler stops and releases the
        // current pm.
        click_callback();
    }

    /**
     * Appends 30 tracks in display order, so positions 0 to 29 index them; names come from string
     * resources and each entry carries its own raw audio resource.
     */
    public void add_music(){

        list_music.add(new Musique(0, getResources().getString(R.string.a0)  , "opning 1 "     , R.drawable.song, "OP : 1",R.raw.a_0));
        list_music.add(new Musique(1, getResources().getString(R.string.a1)  , "opning 1 "      , R.drawable.song, "OP : 2",R.raw.a_1));
        list_music.add(new Musique(2, getResources().getString(R.string.a2)  , "opning 6 "      , R.drawable.song, "OP : 1",R.raw.a_2));
        list_music.add(new Musique(3, getResources().getString(R.string.a3)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.a_3));
        list_music.add(new Musique(4, getResources().getString(R.string.a4)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.a_4));
        list_music.add(new Musique(5, getResources().getString(R.string.a5)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.a_5));
        list_music.add(new Musique(7, getResources().getString(R.string.a6)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.a_6));
        list_music.add(new Musique(8, getResources().getString(R.string.a7)  , "opning 6 "      , R.drawable.song, "OP : 1",R.raw.a_7));
        list_music.add(new Musique(9, getResources().getString(R.string.a8)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.a_8));
        list_music.add(new Musique(10, getResources().getString(R.string.a9)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.a_9));
        list_music.add(new Musique(11, getResources().getString(R.string.b0)  , "opning 1 "     , R.drawable.song, "OP : 1",R.raw.b_0));
        list_music.add(new Musique(12, getResources().getString(R.string.b1)  , "opning 1 "      , R.drawable.song, "OP : 2",R.raw.b_1));
        list_music.add(new Musique(13, getResources().getString(R.string.b2)  , "opning 6 "      , R.drawable.song, "OP : 1",R.raw.b_2));
        list_music.add(new Musique(14, getResources().getString(R.string.b3)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.b_3));
        list_music.add(new Musique(15, getResources().getString(R.string.b4)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.b_4));
        list_music.add(new Musique(16, getResources().getString(R.string.b5)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.b_5));
        list_music.add(new Musique(17, getResources().getString(R.string.b6)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.b_6));
        list_music.add(new Musique(18, getResources().getString(R.string.b7)  , "opning 6 "      , R.drawable.song, "OP : 1",R.raw.b_7));
        list_music.add(new Musique(19, getResources().getString(R.string.b8)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.b_8));
        list_music.add(new Musique(20, getResources().getString(R.string.b9)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.b_9));
        list_music.add(new Musique(21, getResources().getString(R.string.c0)  , "opning 1 "     , R.drawable.song, "OP : 1",R.raw.c_0));
        list_music.add(new Musique(22, getResources().getString(R.string.c1)  , "opning 1 "      , R.drawable.song, "OP : 2",R.raw.c_1));
        list_music.add(new Musique(23, getResources().getString(R.string.c2)  , "opning 6 "      , R.drawable.song, "OP : 1",R.raw.c_2));
        list_music.add(new Musique(24, getResources().getString(R.string.c3)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.c_3));
        list_music.add(new Musique(25, getResources().getString(R.string.c4)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.c_4));
        list_music.add(new Musique(26, getResources().getString(R.string.c5)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.c_5));
        list_music.add(new Musique(27, getResources().getString(R.string.c6)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.c_6));
        list_music.add(new Musique(28, getResources().getString(R.string.c7)  , "opning 6 "      , R.drawable.song, "OP : 1",R.raw.c_7));
        list_music.add(new Musique(29, getResources().getString(R.string.c8)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.c_8));
        list_music.add(new Musique(30, getResources().getString(R.string.c9)  , "opning 1 "      , R.drawable.song, "OP : 1",R.raw.c_9));
    }



    public  void  add_layout_list(){
        // The adapter renders rows from list_music through MyListAdapter.getView.
        ArrayAdapter<Musique> adapter = new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.lv1);
        list.setAdapter(adapter);
    }

    @Override
    public void onPrepared(MediaPlayer mps) {

        // Duration and position are both in milliseconds, so the bar's progress maps straight onto
        // pm.getCurrentPosition and seekTo.
        sb1.setMax(pm.getDuration());

        // prepare a scheduler for the progress seek bar
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 100 ms and stops once pm is null or no longer playing, so b1's play
                // starts it again.
                while (pm != null
                        && pm.isPlaying()) {
                    sb1.setProgress(pm.getCurrentPosition());
                    Message msg = new Message();
                    // msg.obj gets whole seconds by integer division, e.g. 65400 ms gives 65.
                    int millis = pm.getCurrentPosition();
                    msg.obj = millis / 1000;
                    try {
                        // Sleep for 100 ms
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }
    private void click_callback(){
        ListView list = (ListView) findViewById(R.id.lv1);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View viewClicked, int position, long id) {
                // position counts rows from 0 and indexes list_music directly, e.g. a tap on the
                // third row gives entry 2.
                Musique click_music = list_music.get(position);

                // pour une notification en dessus pour choisir l'un d'eux
                String message = position + "-" + "" + "  " + click_music.nom ;
                // For position 3 the toast reads "3-" and two spaces, then the name.
                Toast.makeText(Fr_version.this, message, Toast.LENGTH_LONG).show();

                //la musique avec progress bar + jouer la musque

                sb1.setProgress(0);
                // The previous track is stopped before pm is replaced with a player for the chosen
                // one, and released once the polling thread can no longer read it.
                pm.stop();
                MediaPlayer previous = pm;
                // MediaPlayer.create returns a player already prepared for the raw resource, so
                // start can follow without prepare.
                pm = MediaPlayer.create(Fr_version.this, click_music.song_ref);
                previous.release();
                pm.start();
                // play is set so that the next b1 press pauses rather than restarts.
                play=true;
                // Sets the bar length to the new track and starts polling it.
                onPrepared(pm);


                // pour définir la variable de texte view sur
                // le nom de la musique choisie
                tv1 = (TextView) findViewById(R.id.text_song);
                // The label shows the entry's id field, not the list position used above.
                tv1.setText("  "+click_music.id+"- "+click_music.nom);

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The bar goes back to 1, pm stops and b1 shows play again, so playback after returning
        // needs a b1 press.
        sb1.setProgress(1);
        pm.stop();
        play=false;
        b1.setImageResource(R.drawable.play_button);
        // Resets the bar length; no polling thread survives, since pm is stopped.
        onPrepared(pm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume releases pm and replaces it with a new a_1 player, including the first
        // resume after onCreate. After returning, a_1 is loaded again whichever track was chosen
        // before, and the bar takes its length.
        pm.release();
        pm = MediaPlayer.create(this, R.raw.a_1);
        // The bar length follows the new a_1 player.
        sb1.setMax(pm.getDuration());
    }

    /**
     * Builds list rows from list_music as item_music rows showing the entry's image, name and
     * annee text.
     */
    private class MyListAdapter extends ArrayAdapter<Musique> {
        public MyListAdapter() {
            super(Fr_version.this, R.layout.item_music, list_music);
        }

        @Override
        public  View getView(int position, View convertView, ViewGroup parent) {
            View item_view = convertView;
            // A recycled row is reused and only its contents are rebound; a new one is inflated
            // only when none is offered.
            if (item_view == null) {
                item_view = getLayoutInflater().inflate(R.layout.item_music, parent, false);
            }

            // position matches list_music because the adapter was built over that same list.
            Musique current_musique = list_music.get(position);

            //image
            ImageView imageView = (ImageView) item_view.findViewById(R.id.image_music);
            imageView.setImageResource(current_musique.image);

            //nom
            TextView nametext = (TextView)item_view.findViewById(R.id.name_music);
            nametext.setText(current_musique.nom);

            //annee
            TextView anneetext = (TextView) item_view.findViewById(R.id.annee_music);
            anneetext.setText(current_musique.annee);

            return item_view;
        }
    }

}

/*
 * Hosts the app's single screen: a toolbar, a banner ad, looping background music and a frame
 * whose fragment is swapped as the user moves around. The home grid is shown first. The menu
 * toggles mute, opens the about screen or goes home, and the back key goes home or, from home,
 * asks before finishing. The static toolbar, handler, task and slideshowRunning are shared with
 * the fragments: they set the toolbar title and post their slideshow task, and each navigation
 * path in this activity cancels that task before replacing the fragment. The music player is
 * created in onCreate, paused or stopped when the activity leaves the foreground, started again on
 * resume and released in onDestroy.
 */
package com.evdero.kidspreschool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    /**
     * Static so fragments can set the title through MainActivity.toolbar without holding a
     * reference to the activity.
     */
    public static Toolbar toolbar;
    // true while a fragment's slideshow task is posted on the handler
    public static boolean slideshowRunning;
    /**
     * Every screen change cancels task on this handler and clears slideshowRunning first, so a
     * slideshow never keeps updating the views of a fragment that was replaced.
     */
    public static Handler handler = new Handler();
    /**
     * The slideshow Runnable most recently built by a fragment; each press of play overwrites it,
     * so only the latest task can be cancelled through this field.
     */
    public static Runnable task = null;
    MediaPlayer player;
    /**
     * Matches the sound menu icon; it picks the toggle branch and tells onDestroy whether the
     * stream must be unmuted.
     */
    boolean muted=false;
    private AudioManager audioManager;
    /**
     * Holder for whichever fragment is about to be placed in the frame, reassigned on each
     * navigation.
     */
    Fragment fragment=null;
    /**
     * Built once in onCreate and shown from onBackPressed while the home screen is in the frame.
     */
    AlertDialog.Builder exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("95345A3722BC4C7EBF02D4F5ED1C35A9")
                .setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);

        // MediaPlayer.create returns an already prepared player, so start can be called at once;
        // looping set just after start still repeats the track.
        player= MediaPlayer.create(getApplicationContext(),R.raw.bmsc);
        player.start();
        player.setLooping(true);

        try {
            // Class.newInstance calls the public no-argument constructor of the fragment.
            fragment = Manifrg.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Not added to the back stack, since the home fragment is the first content of the frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame,fragment).commit();

        exitDialog = new AlertDialog.Builder(this);
        // The dialog can only be closed through its two buttons, not by the back key or a touch
        // outside it.
        exitDialog.setCancelable(false);
        exitDialog.setTitle("Exit");
        exitDialog.setMessage("Do you really wish to quit?");
        // The positive button, labelled Cancel, only closes the dialog and leaves the activity as
        // it was.
        exitDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The negative button, labelled OK, finishes the activity, so onDestroy's cleanup runs.
        exitDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentManager fragmentManager=getSupportFragmentManager();
        // Handled cases break to the super call at the end; any other item id returns true without
        // reaching it.
        switch (item.getItemId())
        {
            case R.id.sound:
                // The icon is changed together with the stream, so it always shows the state just
                // set.
                if(muted)
                {
                    item.setIcon(R.drawable.soundon);
                    unmute();
                    muted=false;
                }
                else {
                    item.setIcon(R.drawable.soundn);
                    mute();
                    muted=true;
                }
                break;

            case R.id.actionb:
                if(MainActivity.slideshowRunning)
                {
                    handler.removeCallbacks(task);
                    slideshowRunning=false;
                }
                try {
                    fragment=about.class.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragmentManager.beginTransaction().replace(R.id.frame,fragment).addToBackStack(null).commit();
                break;
            case R.id.home:
                if(MainActivity.slideshowRunning)
                {
                    handler.removeCallbacks(task);
                    slideshowRunning=false;
                }
                // The frame's current fragment is compared by simple class name to decide whether
                // home is already shown.
                Fragment fgr=fragmentManager.findFragmentById(R.id.frame);
                String n=fgr.getClass().getSimpleName();
                if(!(n.equals("Manifrg")))
                {
                    try {
                        fragment=Manifrg.class.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unlike the back-key path, this replace is put on the back stack.
                    fragmentManager.beginTransaction().replace(R.id.frame,fragment).addToBackStack(null).commit();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Already in Main Page", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void mute()
    {
        // The AudioManager is fetched on each call; STREAM_MUSIC is the stream a MediaPlayer uses
        // by default, and muting it affects every app that plays on that stream.
        audioManager =(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC,true);
    }
    public void unmute()
    {
        audioManager =(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);
    }
    /**
     * super is not called, so the back key never pops the back stack: any other screen is replaced
     * by a new home fragment, and on home the exit dialog decides.
     */
    public void onBackPressed() {
        if(MainActivity.slideshowRunning)
        {
            handler.removeCallbacks(task);
            slideshowRunning=false;
        }
        FragmentManager fragmentManager=getSupportFragmentManager();
        Fragment frag=fragmentManager.findFragmentById(R.id.frame);
        String mr=frag.getClass().getSimpleName();
        if(mr.equals("Manifrg"))
        {
            exitDialog.create().show();
        }
        else {
            try {
                fragment=Manifrg.class.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragmentManager.beginTransaction().replace(R.id.frame,fragment).commit();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // pause keeps the playback position, so the start in onResume carries on from there.
        if(player.isPlaying()){
            player.pause();
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // onPause has already paused the player, so isPlaying is normally false here and the
        // player stays paused, in a state that start can resume from.
        if(player.isPlaying()){
            player.stop();
        }
    }

    @Override
    protected void onResume()
    {

        // Also runs right after onCreate, while the player is already playing; start on a playing
        // player has no further effect.
        player.start();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A slideshow, the music and a mute of the shared stream end with the activity.
        handler.removeCallbacks(task);
        slideshowRunning=false;
        if(muted)
        {
            unmute();
        }
        player.release();
        super.onDestroy();
    }

}

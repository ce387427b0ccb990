/*
 * Runs the menu screen: a play button opens mode selection, and a toggle stores whether click
 * sounds play. onCreate publishes this activity and the screen metrics through static fields,
 * which other activities use, for example the click sound in ModeActivity and LevelSelection. One
 * static MediaPlayer is made on the first click and reused. On back, the activity shows a rating
 * prompt until the saved RATE flag is true, and after that it exits normally.
 */
package com.lornetro.islamic_memory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lornetro.islamic_memory.Managers.GameSharedPreferences;

public class MainActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

    Button btnPlay;
    ToggleButton btnSound;

    /**
     * Display density and screen size in pixels, set in onCreate and left in static fields for
     * other classes to read.
     */
    public static float scale;
    public static float Camera_Height;
    public static float Camera_Width;
    /**
     * Set in onCreate, so other activities can call PlayClickSound only after this menu has been
     * created.
     */
    public static MainActivity instance;

    /**
     * Shared click player, created lazily on the first permitted click and started again on later
     * clicks.
     */
    static MediaPlayer mp;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);
        instance = this;
        scale = getApplicationContext().getResources().getDisplayMetrics().density;
        Camera_Height = getWindowManager().getDefaultDisplay().getHeight();
        Camera_Width = getWindowManager().getDefaultDisplay().getWidth();

        btnPlay = (Button)findViewById(R.id.PlayBtn);
        btnPlay.setOnClickListener(this);

        btnSound = (ToggleButton)findViewById(R.id.soundToggleBtn);
        btnSound.setOnCheckedChangeListener(this);

        InitializeAudioState();



    }
    /**
     * Reads SOUND_STATE on each call, defaulting to on, so a toggle change takes effect on the
     * next click without any restart.
     */
    public void PlayClickSound()
    {
        boolean soundState = GameSharedPreferences.readBooleanPreference(getApplicationContext(), GameSharedPreferences.SOUND_STATE, true);
        if (soundState)
        {
            if (mp == null)
            {
                mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                mp.start();
            }
            else
            {
                mp.start();
            }
        }
    }

    /**
     * The listener is attached before this call, so if the saved state differs from the layout
     * default, setChecked fires onCheckedChanged, which writes the same value back.
     */
    private void InitializeAudioState()
    {
        boolean soundState = GameSharedPreferences.readBooleanPreference(getApplicationContext(), GameSharedPreferences.SOUND_STATE, true);
        btnSound.setChecked(soundState);
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.PlayBtn:
                PlayClickSound();
                Intent i = new Intent(MainActivity.this, ModeActivity.class);
                startActivity(i);
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Setting the same state again does not notify the listener, so this call causes no loop.
        btnSound.setChecked(isChecked);
        switch (buttonView.getId())
        {
            case R.id.soundToggleBtn:
                GameSharedPreferences.writeBooleanPreference(getApplicationContext(), GameSharedPreferences.SOUND_STATE, isChecked);
                break;

        }
    }

    /**
     * While RATE is unset or false, back opens the rating dialog instead of leaving.
     */
    @Override
    public void onBackPressed()
    {
        boolean rated = GameSharedPreferences.readBooleanPreference(getApplicationContext(), GameSharedPreferences.RATE, false);
        if (!rated)
        {
            RateDialogue();
        }
        else
        {
            super.onBackPressed();
        }
    }
    /**
     * "Comment" opens the game's store page through a market intent and falls back to a web
     * address if that throws, with a toast if both fail. "Not Now" only closes the activity.
     */
    private void RateDialogue()
    {
        AlertDialog.Builder adb = new AlertDialog.Builder(MainActivity.this);
        adb.setMessage("We value your feedback. Please let us know what do you feel about this game").setPositiveButton("Comment", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.lornetro.islamic_memory"));
                    startActivity(intent);
                    finish();
                }
                catch (Exception e)
                {
                    try {
                        Uri uri = Uri.parse("https://market.android.com/details?id=com.lornetro.islamic_memory");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        finish();
                        startActivity(intent);
                    }catch (Exception e2){
                        Toast.makeText(MainActivity.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs whichever path was taken, so the prompt is not shown again.
                GameSharedPreferences.writeBooleanPreference(getApplicationContext(), GameSharedPreferences.RATE, true);
            }
        }).setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // RATE stays false here, so the dialog returns on the next back press from a new
                // menu.
                finish();
            }
        });
        adb.create();
        adb.show();
    }

}

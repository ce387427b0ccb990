/*
 * Shows the three game modes and opens LevelSelection for the one tapped, after storing it in the
 * static currentMode that LevelSelection reads. Mode one is always open. Modes two and three
 * follow saved flags that default to enabled, and the flags choose both a locked or normal image
 * and a tag of 0 or 1. A tap on mode two or three does nothing unless its tag is 1.
 */
package com.lornetro.islamic_memory;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lornetro.islamic_memory.Managers.GAME_MODE;
import com.lornetro.islamic_memory.Managers.GameSharedPreferences;

public class ModeActivity extends Activity implements View.OnClickListener
{
    ImageView mode1;
    ImageView mode2;
    ImageView mode3;
    MediaPlayer mp1 = null;

    /**
     * Static so LevelSelection can read it. It must be set before startActivity, since
     * LevelSelection reads it in onCreate.
     */
    public static GAME_MODE currentMode = GAME_MODE.FIRST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mode_activity);

        mode1 = (ImageView)findViewById(R.id.mode1);
        mode1.setOnClickListener(this);
        mode2 = (ImageView)findViewById(R.id.mode2);
        mode2.setOnClickListener(this);
        mode3 = (ImageView)findViewById(R.id.mode3);
        mode3.setOnClickListener(this);

        // Locked by default. EnableModes raises a tag to 1 only when its saved flag allows it.
        mode2.setTag(0);
        mode3.setTag(0);

        EnableModes();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A missing MODE_TWO_ENABLED or MODE_THREE_ENABLED value reads as true, so both modes start
     * unlocked until something saves false.
     */
    private void EnableModes()
    {
        mode1.setTag(1);
        boolean unlockedSecond = GameSharedPreferences.readBooleanPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_ENABLED, true);
        if (!unlockedSecond)
        {
            mode2.setImageDrawable(getResources().getDrawable(R.drawable.drag_lock));
        }
        else
        {
            mode2.setImageDrawable(getResources().getDrawable(R.drawable.drag));
            mode2.setTag(1);
        }

        boolean unlockedThird = GameSharedPreferences.readBooleanPreference(getApplicationContext(), GameSharedPreferences.MODE_THREE_ENABLED, true);
        if (!unlockedThird)
        {
            mode3.setImageDrawable(getResources().getDrawable(R.drawable.seek_lock));
        }
        else
        {
            mode3.setImageDrawable(getResources().getDrawable(R.drawable.seek));
            mode3.setTag(1);
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.mode1:
                MainActivity.instance.PlayClickSound();
                Intent i1 = new Intent(ModeActivity.this, LevelSelection.class);
                // The mode1 case sets the mode without a tag check, and the mode two and three
                // cases do the same after checking their tag.
                currentMode = GAME_MODE.FIRST;
                startActivity(i1);
                break;

            case R.id.mode2:
                // Mode two only opens when its tag is 1. Otherwise the tap is ignored without any
                // sound.
                if (mode2.getTag().equals(1))
                {
                    MainActivity.instance.PlayClickSound();
                    Intent i2 = new Intent(ModeActivity.this, LevelSelection.class);
                    currentMode = GAME_MODE.SECOND;
                    startActivity(i2);
                }
                break;

            case R.id.mode3:
                if (mode3.getTag().equals(1))
                {
                    MainActivity.instance.PlayClickSound();
                    Intent i3 = new Intent(ModeActivity.this, LevelSelection.class);
                    currentMode = GAME_MODE.THIRD;
                    startActivity(i3);
                }
                break;
        }
    }
}

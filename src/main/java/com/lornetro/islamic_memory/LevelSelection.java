/*
 * Shows eight level buttons for the game mode held in ModeActivity.currentMode and starts that
 * mode's game screen for the level tapped. onCreate gathers the buttons into an ordered list,
 * marks each as locked with tag 0, then SetEnabledLevels reads the saved highest unlocked index
 * for the current mode and switches buttons 0 through that index to tag 1 with their level image.
 * onClick acts only on buttons tagged 1: it plays the shared click sound through
 * MainActivity.instance, saves the tapped button's zero-based index under the mode's current-level
 * key, and starts PairMaking, PositionShuffling or ChangeIdentification by mode.
 */
package com.lornetro.islamic_memory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lornetro.islamic_memory.Managers.GameSharedPreferences;

import java.util.ArrayList;

public class LevelSelection extends Activity implements View.OnClickListener
{
    /**
     * The eight buttons are kept as separate fields so onClick can check each one's tag by name.
     * They are also kept in order in allLevelViews for loops.
     */
    ImageView level1;
    ImageView level2;
    ImageView level3;
    ImageView level4;
    ImageView level5;
    ImageView level6;
    ImageView level7;
    ImageView level8;
    /**
     * Level images for the unlocked state, where entry i belongs to the button at position i of
     * allLevelViews.
     */
    int[] allDrawables;

    /**
     * The position in this list is the level index used everywhere else. Position 0 is level1, and
     * the saved unlocked index counts on the same scale.
     */
    ArrayList<ImageView> allLevelViews = new ArrayList<ImageView>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_selection_screen);

        level1 = (ImageView)findViewById(R.id.level1);
        level2 = (ImageView)findViewById(R.id.level2);
        level3 = (ImageView)findViewById(R.id.level3);
        level4 = (ImageView)findViewById(R.id.level4);
        level5 = (ImageView)findViewById(R.id.level5);
        level6 = (ImageView)findViewById(R.id.level6);
        level7 = (ImageView)findViewById(R.id.level7);
        level8 = (ImageView)findViewById(R.id.level8);

        // All eight buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        level1.setOnClickListener(this);
        level2.setOnClickListener(this);
        level3.setOnClickListener(this);
        level4.setOnClickListener(this);
        level5.setOnClickListener(this);
        level6.setOnClickListener(this);
        level7.setOnClickListener(this);
        level8.setOnClickListener(this);

        // The order of these adds fixes which list position, drawable and saved index each button
        // gets, so it must follow level1 to level8.
        allLevelViews.add(level1);
        allLevelViews.add(level2);
        allLevelViews.add(level3);
        allLevelViews.add(level4);
        allLevelViews.add(level5);
        allLevelViews.add(level6);
        allLevelViews.add(level7);
        allLevelViews.add(level8);

        // Tag 0 means locked. Every button starts locked, so a tap is ignored until
        // SetEnabledLevels sets its tag to 1.
        for (int i=0; i<allLevelViews.size(); i++)
        {
            allLevelViews.get(i).setTag(0);
        }

        // Must stay in the same order as allLevelViews, because SetEnabledLevels pairs both by the
        // same index.
        allDrawables = new int[]{R.drawable.level_1, R.drawable.level_2, R.drawable.level_3, R.drawable.level_4,
        R.drawable.level_5, R.drawable.level_6, R.drawable.level_7, R.drawable.level_8};


        // Runs last, because it needs the filled list, the reset tags and the drawable array.
        SetEnabledLevels();



    }

    /**
     * Unlocks a prefix of the level list for the current mode. The three cases differ only in
     * which saved key they read. Buttons past the saved index keep tag 0 and the image given by
     * the layout.
     */
    private void SetEnabledLevels()
    {
        // Holds the zero-based index of the highest unlocked level. The stored default of 0 leaves
        // only the first level open when nothing has been saved yet.
        int highestUnlocked = 0;
        switch (ModeActivity.currentMode)
        {
            case FIRST:
                highestUnlocked = GameSharedPreferences.readIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_ONE_UNLOCKED_LEVELS, 0);
                // The bound is inclusive. For example, a saved value of 2 runs i = 0, 1, 2, which
                // unlocks levels 1 to 3 and leaves levels 4 to 8 locked.
                for (int i = 0; i<=highestUnlocked ; i++)
                {
                    allLevelViews.get(i).setTag(1);
                    allLevelViews.get(i).setImageDrawable(getResources().getDrawable(allDrawables[i]));
                }

                break;

            case SECOND:
                highestUnlocked = GameSharedPreferences.readIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_UNLOCKED_LEVELS, 0);
                for (int i = 0; i<=highestUnlocked ; i++)
                {
                    allLevelViews.get(i).setTag(1);
                    allLevelViews.get(i).setImageDrawable(getResources().getDrawable(allDrawables[i]));
                }
                break;

            case THIRD:
                highestUnlocked = GameSharedPreferences.readIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_THREE_UNLOCKED_LEVELS, 0);
                for (int i = 0; i<=highestUnlocked ; i++)
                {
                    allLevelViews.get(i).setTag(1);
                    allLevelViews.get(i).setImageDrawable(getResources().getDrawable(allDrawables[i]));
                }
                break;
        }
    }

    /**
     * Each case follows the same pattern and differs only in the button checked and the index
     * saved. For the button at list position n, that index is n, so level3 saves 2 and level8
     * saves 7.
     */
    @Override
    public void onClick(View view)
    {
        // Every level button sends its own view id here, which selects the matching case below.
        int id = view.getId();
        Intent intent = null;
        switch (id)
        {
            case R.id.level1:
                // The tag was stored as an autoboxed Integer, so equals(1) compares it with
                // Integer 1. A tag of 0 skips the whole block, with no sound and no navigation.
                if (level1.getTag().equals(1))
                {
                    // Uses the static MainActivity instance, so the sound honours the saved sound
                    // setting.
                    MainActivity.instance.PlayClickSound();
                    switch (ModeActivity.currentMode)
                    {
                        case FIRST:
                            intent = new Intent(this, PairMaking.class);
                            // The level is passed by saving it under the current mode's
                            // current-level key before the game activity starts, not through an
                            // intent extra.
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_LEVEL, 0);
                            break;
                        case SECOND:
                            intent = new Intent(this, PositionShuffling.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_LEVEL, 0);
                            break;
                        case THIRD:
                            intent = new Intent(this,ChangeIdentification.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_THREE_CURRENT_LEVEL, 0);
                            break;
                    }
                    // Starts whichever game activity the mode switch selected.
                    startActivity(intent);
                }
                break;
            case R.id.level2:
                if (level2.getTag().equals(1))
                {
                    MainActivity.instance.PlayClickSound();
                    switch (ModeActivity.currentMode)
                    {
                        case FIRST:
                            intent = new Intent(this, PairMaking.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_LEVEL, 1);
                            break;

                        case SECOND:
                            intent = new Intent(this, PositionShuffling.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_LEVEL, 1);
                            break;
                        case THIRD:
                            intent = new Intent(this,ChangeIdentification.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_THREE_CURRENT_LEVEL, 1);
                            break;
                    }
                    startActivity(intent);
                }
                break;
            // The third button saves index 2.
            case R.id.level3:
                if (level3.getTag().equals(1))
                {
                    MainActivity.instance.PlayClickSound();
                    switch (ModeActivity.currentMode)
                    {
                        case FIRST:
                            intent = new Intent(this, PairMaking.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_LEVEL, 2);
                            break;

                        case SECOND:
                            intent = new Intent(this, PositionShuffling.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_LEVEL, 2);
                            break;
                        case THIRD:
                            intent = new Intent(this,ChangeIdentification.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_THREE_CURRENT_LEVEL, 2);
                            break;
                    }
                    startActivity(intent);
                }
                break;
            case R.id.level4:
                if (level4.getTag().equals(1))
                {
                    MainActivity.instance.PlayClickSound();
                    switch (ModeActivity.currentMode)
                    {
                        case FIRST:
                            intent = new Intent(this, PairMaking.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_LEVEL, 3);
                            break;

                        case SECOND:
                            intent = new Intent(this, PositionShuffling.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_LEVEL, 3);
                            break;
                        case THIRD:
                            intent = new Intent(this,ChangeIdentification.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_THREE_CURRENT_LEVEL, 3);
                            break;
                    }
                    startActivity(intent);
                }
                break;

            // The fifth button saves index 4.
            case R.id.level5:
                if (level5.getTag().equals(1))
                {
                    MainActivity.instance.PlayClickSound();
                    switch (ModeActivity.currentMode)
                    {
                        case FIRST:
                            intent = new Intent(this, PairMaking.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_LEVEL, 4);
                            break;

                        case SECOND:
                            intent = new Intent(this, PositionShuffling.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_LEVEL, 4);
                            break;
                        case THIRD:
                            intent = new Intent(this,ChangeIdentification.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_THREE_CURRENT_LEVEL, 4);
                            break;
                    }
                    startActivity(intent);
                }
                break;

            case R.id.level6:
                if (level6.getTag().equals(1))
                {
                    MainActivity.instance.PlayClickSound();
                    switch (ModeActivity.currentMode)
                    {
                        case FIRST:
                            intent = new Intent(this, PairMaking.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_LEVEL, 5);
                            break;

                        case SECOND:
                            intent = new Intent(this, PositionShuffling.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_LEVEL, 5);
                            break;
                        case THIRD:
                            intent = new Intent(this,ChangeIdentification.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_THREE_CURRENT_LEVEL, 5);
                            break;
                    }
                    startActivity(intent);
                }
                break;

            case R.id.level7:
                if (level7.getTag().equals(1))
                {
                    MainActivity.instance.PlayClickSound();
                    switch (ModeActivity.currentMode)
                    {
                        case FIRST:
                            intent = new Intent(this, PairMaking.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_LEVEL, 6);
                            break;

                        case SECOND:
                            intent = new Intent(this, PositionShuffling.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_LEVEL, 6);
                            break;
                        case THIRD:
                            intent = new Intent(this,ChangeIdentification.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_THREE_CURRENT_LEVEL, 6);
                            break;
                    }
                    startActivity(intent);
                }
                break;

            // The last button saves index 7, the final slot of allDrawables and allLevelViews.
            case R.id.level8:
                if (level8.getTag().equals(1))
                {
                    MainActivity.instance.PlayClickSound();
                    switch (ModeActivity.currentMode)
                    {
                        case FIRST:
                            intent = new Intent(this, PairMaking.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_LEVEL, 7);
                            break;

                        case SECOND:
                            intent = new Intent(this, PositionShuffling.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_LEVEL, 7);
                            break;
                        case THIRD:
                            intent = new Intent(this,ChangeIdentification.class);
                            GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_THREE_CURRENT_LEVEL, 7);
                            break;
                    }
                    startActivity(intent);
                }
                break;
        }
    }
}

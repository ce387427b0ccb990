/*
 * The launcher activity's class name comes from the package manager's launch intent and is loaded
 * by reflection, then built with Robolectric. The printout is the activity title followed by a
 * depth-first walk of the content view that lists each visible TextView's class and text, with on
 * or off added for a CompoundButton.
 */
package com.lornetro.islamic_memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app under Robolectric from its launcher activity, as the launcher
 * would, and prints what the menu shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        AppDriver.giveMediaInfo();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before printing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(activity.getTitle() + " (" + launcher.getSimpleName() + ") shows:");
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent)
    {
        // An invisible view is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (view instanceof TextView)
        {
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? ", on" : ", off") : "";
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"" + state);
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                // The indent is passed unchanged, so the printout is a flat list in tree order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

/*
 * Wraps Android SharedPreferences with typed static read and write helpers, and holds the string
 * keys the game stores values under. Every helper goes through getPreferences, which opens the
 * file named after the app's package, so all keys share one store. Each write builds a fresh
 * Editor and commits it at once, so every value is saved on its own before the call returns.
 */
package com.lornetro.islamic_memory.Managers;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSharedPreferences {

	public static String APP_PREFERENCES = "ISLAMIC_MEMORY_PREFERENCES";

    public static String SOUND_STATE = "SOUND_STATE";
    public static String MUSIC_STATE = "MUSIC_STATE";
    public static String RATE = "RATE";

    public static String MODE_ONE_CURRENT_LEVEL ="MODE_ONE_CURRENT_LEVEL";
    public static String MODE_ONE_UNLOCKED_LEVELS="MODE_ONE_UNLOCKED_LEVELS";
    public static String MODE_ONE_CURRENT_SCORE="MODE_ONE_CURRENT_SCORE";

    public static String MODE_TWO_CURRENT_LEVEL ="MODE_TWO_CURRENT_LEVEL";
    public static String MODE_TWO_UNLOCKED_LEVELS="MODE_TWO_UNLOCKED_LEVELS";
    public static String MODE_TWO_CURRENT_SCORE="MODE_TWO_CURRENT_SCORE";
    public static String MODE_TWO_ENABLED="MODE_TWO_ENABLED";

    public static String MODE_THREE_CURRENT_LEVEL ="MODE_THREE_CURRENT_LEVEL";
    public static String MODE_THREE_UNLOCKED_LEVELS="MODE_THREE_UNLOCKED_LEVELS";
    public static String MODE_THREE_CURRENT_SCORE="MODE_THREE_CURRENT_SCORE";
    public static String MODE_THREE_ENABLED="MODE_THREE_ENABLED";

    public static String SCORE="SCORE";

    /**
     * Mode 0 is Context.MODE_PRIVATE. The same file name is used on every call, so reads and
     * writes from any helper see one store.
     */
    public static SharedPreferences getPreferences(Context ctx){
    	return ctx.getSharedPreferences(ctx.getPackageName(), 0);
    }
    public static SharedPreferences.Editor getEditor(Context ctx){
    	 return getPreferences(ctx).edit();
    }
    
    /**
     * commit() writes synchronously, so a read straight after this call sees the new value. Each
     * call pays for its own disk write.
     */
    public static void writeIntegerPreference(Context ctx,String prefName,int prefValue){
  	  getEditor(ctx).putInt(prefName,prefValue).commit();
     }

    /**
     * Returns defValue when the key is absent. If the key was stored under another type, getInt
     * throws ClassCastException.
     */
    public static int readIntegerPreference(Context ctx,String prefName,int defValue){
  	    return getPreferences(ctx).getInt(prefName, defValue); 
     }
    public static void writeBooleanPreference(Context ctx,String prefName,boolean prefValue){
  	  getEditor(ctx).putBoolean(prefName,prefValue).commit();
     }

    public static boolean readBooleanPreference(Context ctx,String prefName,boolean defValue){
  	    return getPreferences(ctx).getBoolean(prefName, defValue); 
     }
    public static void writeString(Context ctx,String prefName,String prefValue){
	  getEditor(ctx).putString(prefName,prefValue).commit();
   }

  public static String readString(Context ctx,String prefName,String defValue){
	    return getPreferences(ctx).getString(prefName, defValue); 
   }
  /**
   * prefValue is unboxed for putLong, so passing null throws NullPointerException.
   */
  public static void writeLong(Context ctx,String prefName,Long prefValue){
	  getEditor(ctx).putLong(prefName,prefValue).commit();
   }

  /**
   * defValue is unboxed to long, so passing null throws NullPointerException even when the key
   * exists.
   */
  public static long readLong(Context ctx,String prefName,Long defValue){
	    return getPreferences(ctx).getLong(prefName, defValue); 
   }
}

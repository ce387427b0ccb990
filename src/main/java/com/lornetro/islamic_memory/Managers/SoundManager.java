/*
 * Keeps four game sound effects as AndEngine Music objects in one shared instance, and plays,
 * stops or pauses them. LoadGameSounds must run first. It creates the sounds from assets and
 * stores the Context that PlaySound uses to read the SOUND_STATE preference, which decides whether
 * anything plays.
 */
package com.lornetro.islamic_memory.Managers;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;

public class SoundManager {

	public Music successSound;
	public Music failSound;
	public Music arrvialSound;
	public Music clickSound;

	
	   Context mContext;
	   public static SoundManager instance=new SoundManager();
	   /**
	    * Empty until LoadGameSounds succeeds, so PauseAllSounds does nothing before then.
	    */
	   ArrayList<Music> allMusic=new ArrayList<Music>();
	
	public static SoundManager getInstance()
	{
		return instance;
	}
	public void LoadGameSounds(Engine mengine,Context cctx)
	{
		 mContext=cctx;
		try {
			failSound=MusicFactory.createMusicFromAsset(mengine.getMusicManager(), cctx, "fail_modified.mp3");
			successSound=MusicFactory.createMusicFromAsset(mengine.getMusicManager(), cctx, "success.mp3");
			arrvialSound=MusicFactory.createMusicFromAsset(mengine.getMusicManager(), cctx, "arrival_sound.mp3");
			clickSound=MusicFactory.createMusicFromAsset(mengine.getMusicManager(), cctx, "click.mp3");
			// Reached only when all four sounds were created. If one creation throws, the list
			// keeps its previous contents.
			allMusic=new ArrayList<Music>(Arrays.asList(failSound, successSound, arrvialSound, clickSound));

			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public void PlaySound(Music sound,boolean replay)
	{
		// Defaults to true, so sound plays when the preference was never written. mContext must
		// already have been set by LoadGameSounds.
		boolean flag=GameSharedPreferences.readBooleanPreference(mContext.getApplicationContext(), GameSharedPreferences.SOUND_STATE, true);
		if(flag)
		{
			if(sound.isPlaying())
		{
			// A sound that is still playing is rewound so it restarts. A paused sound resumes from
			// where it stopped.
			sound.seekTo(0);
		}
		sound.play();
		
		if(replay)
			sound.setLooping(true);
		else
			sound.setLooping(false);
        }
	 }
	
	public void StopSound(Music sound)
	{
		if(sound==null)
			return;
		if(sound.isPlaying())
		{
			// Pauses instead of stopping, so a later PlaySound continues from this position.
			sound.pause();
		}
	}
	public void PauseAllSounds()
	{
		Music music;
		for(int i=0;i<allMusic.size();i++){
			music=allMusic.get(i);
			if(music.isPlaying())
			{
				music.pause();
			}
		}
	}
	
}

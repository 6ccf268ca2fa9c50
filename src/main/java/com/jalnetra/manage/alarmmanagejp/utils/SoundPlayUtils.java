/*
 * Plays short sounds through one static SoundPool, limited to one stream on the system audio
 * stream. init loads the down and speaking raw resources; callers play and stop them by the sound
 * and stream ids SoundPool assigns.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jalnetra.manage.alarmmanagejp.R;

public class SoundPlayUtils {

	public static SoundPlayUtils soundPlayUtils;
	static Context mContext;
	public static SoundPool mSoundPlayer = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
	
	public static SoundPlayUtils init(Context context){

		if (soundPlayUtils == null) {
			soundPlayUtils = new SoundPlayUtils();
		}
		mContext = context;
		mSoundPlayer.load(mContext, R.raw.down, 1);
		mSoundPlayer.load(mContext, R.raw.speaking, 1);
		return soundPlayUtils;
	}
	
	public static  int play(int sound) {
		return mSoundPlayer.play(sound, 1, 1, 0, 0, 1);
	}

	public static void stop(int sound) {
		mSoundPlayer.stop(sound);
	}
}

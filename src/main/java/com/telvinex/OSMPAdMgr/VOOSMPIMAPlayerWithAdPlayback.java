/*
 * Connects a player controller to the IMA SDK. init builds a VideoAdPlayer that passes ad load,
 * play, pause and stop requests to the controller, and a ContentProgressProvider that reads
 * content position from the same controller. The mIsAdDisplayed flag switches between the two
 * modes: loadAd and playAd set it, and resumeContentAfterAdPlayback clears it. While it is false,
 * SDK ad callbacks are suppressed and content progress is reported. End-of-stream notices from
 * other threads are passed through a Handler, so the SDK callbacks and the content-complete
 * listener run on that handler's looper. init must run before the getters, notifyEOS or
 * notifyAdPosition are used.
 */
package com.telvinex.OSMPAdMgr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.telvinex.OSMPUtils.voLog;

import java.util.ArrayList;
import java.util.List;

class VOOSMPIMAPlayerWithAdPlayback {
	private static final String TAG="@@@VOOSMPIMAPlayerWithAdPlayback";

	public interface OnContentCompleteListener {
		public void onContentComplete();
	}

	private VOOSMPIMAPlayerController mController = null;

	/**
	 * Decides whether SDK callbacks fire and whether progress is reported for the ad or for the
	 * content.
	 */
	private boolean mIsAdDisplayed = false;
	/**
	 * Content position taken from the controller before an ad and sought back to after it.
	 */
	private long mSavedContentVideoPosition = 0;
	private OnContentCompleteListener mOnContentCompleteListener = null;
	private VideoAdPlayer mVideoAdPlayer = null;
	private AdMediaInfo mAdMediaInfo = null;
	private ContentProgressProvider mContentProgressProvider = null;
	/**
	 * Callbacks registered by the SDK through addCallback; every ad event is delivered to each of
	 * them in turn.
	 */
	private final List<VideoAdPlayer.VideoAdPlayerCallback> mAdCallbacks =
			new ArrayList<VideoAdPlayer.VideoAdPlayerCallback>(1);

	private EventHandler mEventHandler = null;

	public class EventHandler extends Handler {

		public EventHandler(Looper looper) {
			super(looper);
		}

		/**
		 * Only msgEOS messages are handled, and arg1 carries the caller's end-of-stream argument
		 * into notifyEOSInt.
		 */
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == msgEOS) {
				notifyEOSInt(msg.arg1);
			}
		}
	}
	private static final int msgEOS = 1;

	/**
	 * Looper.myLooper is null on a thread that never prepared a looper, so the handler falls back
	 * to the main looper in that case.
	 */
	private void initEventHandler() {
		Looper looper = null;
		looper = Looper.myLooper();
		if(looper!=null) {
			mEventHandler = new EventHandler(Looper.myLooper());
			voLog.v(TAG, "Looper.myLooper()");
		} else {
			looper = Looper.getMainLooper();
			if(looper!=null) {
				mEventHandler = new EventHandler(Looper.getMainLooper());
				voLog.v(TAG, "getMainLooper()");
			} else {
				mEventHandler = null;
			}
		}
	}

	/**
	 * Resets the ad state and recreates both SDK-facing objects, but does not clear mAdCallbacks
	 * registered earlier.
	 */
	public void init(VOOSMPIMAPlayerController controller)
	{
		mIsAdDisplayed = false;
		mSavedContentVideoPosition = 0;
		
		mController = controller;
		initEventHandler();
		mAdMediaInfo = null;

		mVideoAdPlayer = new VideoAdPlayer() {
			
			@Override
			public void addCallback(VideoAdPlayerCallback arg0) {
				mAdCallbacks.add(arg0);				
				voLog.i(TAG, "add videoAdPlayerCallback");
			}
			
			@Override
			public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
				// The flag is set before the stream reaches the controller, so getAdProgress
				// starts returning real values as soon as the ad duration becomes positive.
				mIsAdDisplayed = true;
				mAdMediaInfo = adMediaInfo;
				String streamUrl = adMediaInfo.getUrl();				
				mController.playerLoadAd(streamUrl);
				voLog.i(TAG, "loadAd:" + streamUrl);
			}
			
			@Override
			public void pauseAd(AdMediaInfo adMediaInfo) {
				mController.playerPauseAd();
				callVideoAdPlayerCallback(VO_OSMP_VIDEO_AD_PLAYER_CB_OP.VO_OSMP_VIDEO_AD_PLAYER_CB_PAUSE,adMediaInfo);
				voLog.i(TAG, "pauseAd");
			}
			
			@Override
			public void playAd(AdMediaInfo adMediaInfo) {
			    mIsAdDisplayed = true;
                mAdMediaInfo = adMediaInfo;
				// The controller's resume state decides whether the SDK hears onResume or onPlay
				// for this start.
				boolean isResume = mController.isResume();
				
				//notify IMA player start playback
				mController.playerPlayAd();
				if(isResume) {
					callVideoAdPlayerCallback(VO_OSMP_VIDEO_AD_PLAYER_CB_OP.VO_OSMP_VIDEO_AD_PLAYER_CB_RESUME,adMediaInfo);
				} else {
					callVideoAdPlayerCallback(VO_OSMP_VIDEO_AD_PLAYER_CB_OP.VO_OSMP_VIDEO_AD_PLAYER_CB_PLAY,adMediaInfo);
				}
				voLog.i(TAG, "playAd");
			}
			
			@Override
			public void release() {
				voLog.i(TAG, "release");
				
			}
			
			@Override
			public void removeCallback(VideoAdPlayerCallback arg0) {
				mAdCallbacks.remove(arg0);
				voLog.i(TAG, "remove videoAdPlayerCallback");
			}
			
			@Override
			public void stopAd(AdMediaInfo adMediaInfo) {
				// Unlike pauseAd and playAd, stopping sends no callback to the SDK.
				mController.playerStopAd();
				voLog.i(TAG, "stopAd");
			}

			@Override
			public VideoProgressUpdate getAdProgress() {
				// Both the flag and a positive duration are needed. An ad whose duration still
				// reads 0 gives VIDEO_TIME_NOT_READY rather than a zero-length progress update.
				if(mIsAdDisplayed && mController.playerGetAdDuration()>0) 
				{
					long pos = mController.playerGetAdPosition();
					long duration = mController.playerGetAdDuration();
					voLog.i(TAG, "getAdProgress "+pos+" "+duration);
					return new VideoProgressUpdate(pos, duration);
				} else {
					voLog.i(TAG, "getAdProgress not ready"+(mIsAdDisplayed?1:0));
					return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
				}
			}
			
			@Override
			public int getVolume() {
				// Reports volume 0 under the same not-ready conditions as getAdProgress.
				if(mIsAdDisplayed && mController.playerGetAdDuration()>0) 
				{
					return mController.playerGetVolume();
				} else {
					return 0;
				}
			}
		};

		mContentProgressProvider = new ContentProgressProvider() {
			@Override
			public VideoProgressUpdate getContentProgress() {
				// Content progress is hidden while an ad is displayed, so the SDK does not judge
				// cue points from the paused content. A content duration of 0 also reads as not
				// ready.
				if (mIsAdDisplayed||mController.playerGetContentDuration()<=0) {
					return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
				}
				long pos = mController.playerGetContentPosition();
				long duration = mController.playerGetContentDuration();
				voLog.i(TAG, "getContentProgress "+pos+" "+duration);
				return new VideoProgressUpdate(pos, duration);
			}
		};
	}

	/**
	 * Does nothing once the flag is cleared, so a pause or error raised after content resumes
	 * never reaches the SDK. Each callback gets only the one method that matches the operation.
	 */
	private void callVideoAdPlayerCallback(VO_OSMP_VIDEO_AD_PLAYER_CB_OP operation, AdMediaInfo adMediaInfo) {
		if(!mIsAdDisplayed) {
			return;
		}
		for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
			if(VO_OSMP_VIDEO_AD_PLAYER_CB_OP.VO_OSMP_VIDEO_AD_PLAYER_CB_PLAY==operation) {
				callback.onPlay(adMediaInfo);
			}
			if(VO_OSMP_VIDEO_AD_PLAYER_CB_OP.VO_OSMP_VIDEO_AD_PLAYER_CB_RESUME==operation) {
				callback.onResume(adMediaInfo);
			}
			if(VO_OSMP_VIDEO_AD_PLAYER_CB_OP.VO_OSMP_VIDEO_AD_PLAYER_CB_PAUSE==operation) {
				callback.onPause(adMediaInfo);
			}
			if(VO_OSMP_VIDEO_AD_PLAYER_CB_OP.VO_OSMP_VIDEO_AD_PLAYER_CB_END==operation) {
				callback.onEnded(adMediaInfo);
			}
			if(VO_OSMP_VIDEO_AD_PLAYER_CB_OP.VO_OSMP_VIDEO_AD_PLAYER_CB_ERROR==operation) {
				callback.onError(adMediaInfo);
			}
		}
	}

	public void setOnContentCompleteListener(OnContentCompleteListener listener) {
		mOnContentCompleteListener = listener;
	}

	public void savePosition() {
		mSavedContentVideoPosition = mController.playerGetContentPosition();
		voLog.i(TAG, "savePosition:mSavedContentVideoPosition "+mSavedContentVideoPosition);
	}

	public void restorePosition() {
		mController.playerSetContentPosition(mSavedContentVideoPosition);
		voLog.i(TAG, "restorePosition: mSavedContentVideoPosition "+mSavedContentVideoPosition);
	}

	/**
	 * The position is saved before pausing, so the value read belongs to the content stream still
	 * in play.
	 */
	public void pauseContentForAdPlayback() {
		savePosition();
		mController.playerPauseContent();
	}

	/**
	 * The flag is cleared first, so content progress resumes at once. Content playback then
	 * restarts and seeks back to the saved position.
	 */
	public void resumeContentAfterAdPlayback() {
		mIsAdDisplayed = false;
		mController.playerPlayContent();
		restorePosition();
	}

	public VideoAdPlayer getVideoAdPlayer() {
		return mVideoAdPlayer;
	}

	public ContentProgressProvider getContentProgressProvider() {
		return mContentProgressProvider;
	}
	
	public void notifyError() {
		callVideoAdPlayerCallback(VO_OSMP_VIDEO_AD_PLAYER_CB_OP.VO_OSMP_VIDEO_AD_PLAYER_CB_ERROR,mAdMediaInfo);
	}

	// arg 1 marks the end of an ad, anything else the end of the content
	private void notifyEOSInt(int arg) {
		// The END callback still passes through callVideoAdPlayerCallback, so it is dropped if no
		// ad is marked as displayed.
		voLog.i(TAG, "notifyEOSInt Ad "+arg);
		if (msgEOS == arg) {
			callVideoAdPlayerCallback(VO_OSMP_VIDEO_AD_PLAYER_CB_OP.VO_OSMP_VIDEO_AD_PLAYER_CB_END,mAdMediaInfo);
		} else {
			if (null != mOnContentCompleteListener) {
                mOnContentCompleteListener.onContentComplete();
                voLog.i(TAG, "onCompleted mIsContentComplete becomes to true\n");
            }
		}
	}

	public void notifyEOS(int arg) {
		// On the main thread the notice is handled at once. Otherwise it is posted with
		// what=msgEOS, and arg is copied into both arg1 and arg2, of which the handler reads only
		// arg1.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			notifyEOSInt(arg);
		} else {
			mEventHandler.sendMessage(mEventHandler.obtainMessage(msgEOS, arg, arg, this));			
		}
	}
	
	/**
	 * The duration is read fresh for each update, and progress goes to every callback whether or
	 * not the flag is set.
	 */
	public void notifyAdPosition(long position) {
		long duration = mController.playerGetAdDuration();
		VideoProgressUpdate videoPosition 
			= new VideoProgressUpdate(position, duration);
		
		for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
			callback.onAdProgress(mAdMediaInfo, videoPosition);
		}
	}


	/**
	 * Each constant carries a numeric code, and MAX (-1) serves as the result for codes that have
	 * no match.
	 */
	public enum VO_OSMP_VIDEO_AD_PLAYER_CB_OP {
		VO_OSMP_VIDEO_AD_PLAYER_CB_ERROR(0),
		VO_OSMP_VIDEO_AD_PLAYER_CB_PLAY(1),
		VO_OSMP_VIDEO_AD_PLAYER_CB_PAUSE(2),
		VO_OSMP_VIDEO_AD_PLAYER_CB_RESUME(3),
		VO_OSMP_VIDEO_AD_PLAYER_CB_END(4),
		VO_OSMP_VIDEO_AD_PLAYER_CB_MAX(-1);
		private int mValue;
		VO_OSMP_VIDEO_AD_PLAYER_CB_OP(int v) {
			mValue = v;
		}

		public int getValue() {
			return mValue;
		}		
		
		/**
		 * Searches values() linearly by code. For example, valueOf(2) returns PAUSE, while
		 * valueOf(7) logs "7" in hex and returns MAX.
		 */
		public static VO_OSMP_VIDEO_AD_PLAYER_CB_OP valueOf(int value) {
	        for(int i=0;i<VO_OSMP_VIDEO_AD_PLAYER_CB_OP.values().length;i++)
	        {
		        if (VO_OSMP_VIDEO_AD_PLAYER_CB_OP.values()[i].getValue() == value) {
			        return VO_OSMP_VIDEO_AD_PLAYER_CB_OP.values()[i];
		        }
	        }
		
	        voLog.e(TAG, "VO_OSMP_VIDEO_AD_PLAYER_CB_OP does not match. id = " + Integer.toHexString(value));
	       
		    return VO_OSMP_VIDEO_AD_PLAYER_CB_MAX;
	    }	
	};
}

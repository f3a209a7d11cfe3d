/*
 * Shows a square recording dialog that the user cannot dismiss. Its content switches between
 * recording, want-to-cancel, too-short and too-long states, plus a volume image that follows the
 * input level. showRecordingDialog must come first: every other method checks that the dialog
 * exists and is showing, and otherwise does nothing. viewType, stored at show time, picks between
 * two image sets and label colours.
 */
package com.evtazo.evtazo.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtazo.evtazo.utils.WindowManagerUtil;
import com.solsazo.R;

public class DialogManager {

	private Dialog mDialog;
	private ImageView mIcon;
	private ImageView mVoice;
	private TextView mLable;
	private LinearLayout dialog_record_main;
	private Context mContext;
	/**
	 * 0 or 1 selects an image set. Other values keep the layout's defaults and leave
	 * updateVoiceLevel with an empty image name.
	 */
	private int viewType;

	public DialogManager(Context context) {
		mContext = context;
	}

	public void showRecordingDialog(int viewType) {
		this.viewType=viewType;
		// A new Dialog is built on every call and replaces mDialog.
		mDialog = new Dialog(mContext,R.style.Theme_audioDialog);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_voice_dialog_manager, null);
		dialog_record_main = (LinearLayout) view.findViewById(R.id.dialog_record_main);
		mIcon = (ImageView) view.findViewById(R.id.dialog_icon);
		mVoice = (ImageView) view.findViewById(R.id.dialog_voice);
		mLable = (TextView) view.findViewById(R.id.recorder_dialogtext);
		if(viewType==0){
			mLable.setTextColor(Color.parseColor("#949494"));
			mVoice.setImageResource(R.mipmap.tb_voice1);

		}else if(viewType==1){
			mVoice.setImageResource(R.mipmap.yuyin_voice_1);
			mLable.setTextColor(mContext.getResources().getColor(com.sdk.R.color.white));
		}

		mDialog.setContentView(view);
		Window window = mDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Both sides are set to half the width WindowManagerUtil reports; for example, 1080 gives
		// a 540 by 540 dialog.
		params.height = params.width = WindowManagerUtil.getInstance(mContext).getWidth() / 2;
		window.setAttributes(params);

		// Back presses and outside touches cannot close it; only dimissDialog does.
		mDialog.setCancelable(false);
		mDialog.show();

	}

	public void recording() {
		if (mDialog != null && mDialog.isShowing()) {
			// Recording hides the status icon and shows the volume image; the other three states
			// do the reverse.
			mIcon.setVisibility(View.GONE);
			mVoice.setVisibility(View.VISIBLE);
			mLable.setVisibility(View.VISIBLE);
			mLable.setText(R.string.shouzhishanghua);
		}
	}

	public void wantToCancel() {
		if (mDialog != null && mDialog.isShowing()) {
			mIcon.setVisibility(View.VISIBLE);
			mVoice.setVisibility(View.GONE);
			mLable.setVisibility(View.VISIBLE);
			mIcon.setImageResource(R.mipmap.cancel);
			mLable.setText(R.string.want_to_cancle);
		}
	}

	public void tooShort() {
		if (mDialog != null && mDialog.isShowing()) {
			mIcon.setVisibility(View.VISIBLE);
			mVoice.setVisibility(View.GONE);
			mLable.setVisibility(View.VISIBLE);
			mIcon.setImageResource(R.mipmap.voice_to_short);
			mLable.setText(R.string.tooshort);
		}
	}

	public void tooLong() {
			if (mDialog != null && mDialog.isShowing()) {
			mIcon.setVisibility(View.VISIBLE);
			mVoice.setVisibility(View.GONE);
			mLable.setVisibility(View.VISIBLE);
			mIcon.setImageResource(R.mipmap.voice_to_short);
			mLable.setText(R.string.toolong);
		}
	}

	public void dimissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			// Clearing the field makes later state and level calls no-ops until the dialog is
			// shown again.
			mDialog = null;
		}
	}

	public void updateVoiceLevel(int level) {
		if (mDialog != null && mDialog.isShowing()) {
			// The level bands are [1,2), [2,3), [3,4), [4,5) and everything else, so 0 or a
			// negative level falls in the same band as 5 and above. For viewType 0, every level
			// from 3 up uses tb_voice3. For example, level 2 with viewType 1 gives yuyin_voice_2.
			String name = "tb_voice3";
			if(level >= 1 && level < 2){
				if(viewType==0){
					name="tb_voice1";
				}else if(viewType==1){
					name="yuyin_voice_1";
				}else{
					name="";
				}
			}
			else if (level >= 2 && level < 3) {
				if(viewType==0){
					name="tb_voice2";
				}else if(viewType==1){
					name="yuyin_voice_2";
				}else{
					name="";
				}
			} else if (level >= 3 && level < 4) {
				if(viewType==0){
					name="tb_voice3";
				}else if(viewType==1){
					name="yuyin_voice_3";
				}else{
					name="";
				}
			} else if (level >= 4 && level < 5) {
				if(viewType==0){
					name="tb_voice3";
				}else if(viewType==1){
					name="yuyin_voice_4";
				}else{
					name="";
				}
			} else {
				if(viewType==0){
					name="tb_voice3";
				}else if(viewType==1){
					name="yuyin_voice_5";
				}else{
					name="";
				}
			}
			// The name is looked up at runtime among the mipmap resources of the app's package.
			int resId = mContext.getResources().getIdentifier(name, "mipmap", mContext.getPackageName());//通过名字去的资源id
			mVoice.setImageResource(resId);
		}
	}

}

/*
 * Shows a popup that asks the user to turn on push notifications and records the answer.
 * checkShowing decides whether to prompt. It stops when the locally stored record for the current
 * PPS says accepted or is under 30 days old. Otherwise it asks the server and opens the popup
 * through Builder only when the server's record allows it. Builder.show starts the activity with
 * title and desc extras and sets the static isShowing flag, which hide clears. Both buttons report
 * the choice to the server and, on success, store it locally through saveOptInData, keyed by PPS.
 */
package com.solrotor.containers.popup;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hkbn.myaccount.R;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.containers.base.PopupActivity;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNUser;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.response.EncourageOptInData;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.LocalStoreUtils;
import com.solrotor.utils.TimeUtils;
import com.solrotor.views.ScaleImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonUtils;
import unnamed.MapUtils;

@SuppressLint("NonConstantResourceId")
public class EncouragePushView extends PopupActivity {

	@BindView(R.id.checkpush_banner_img) ScaleImageView checkpushBannerImg;
	@BindView(R.id.checkpush_banner) LinearLayout checkpushBanner;
	@BindView(R.id.checkpush_banner_title) TextView checkpushTitle;
	@BindView(R.id.checkpush_banner_desc) TextView checkpushDesc;
	@BindView(R.id.checkpush_banner_btn_agree) TextView checkpushBtnAgree;
	@BindView(R.id.checkpush_banner_btn_dismiss) TextView checkpushBtnDismiss;
	@BindView(R.id.checkpush_banner_tnc) TextView checkpushTnc;
	@BindView(R.id.checkpush_banner_loading) LinearLayout checkpushLoading;

	/**
	 * Shared by every instance and by Builder, and blocks a second popup while one is open; set in
	 * Builder.show and reset only in hide.
	 */
	public static boolean isShowing = false;


	@Override
	public int setViewResourceID() {
		return R.layout.activity_check_push_view;
	}

	@Override
	public void show() {
		// Extras are put by Builder.show.
		String title = getIntent().getStringExtra("title");
		String desc = getIntent().getStringExtra("desc");

		checkpushTitle.setText(title);
		checkpushDesc.setText(desc);

		checkpushBtnAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String deviceInfo = AppUtils.getDeviceInfo();
				// Asynchronous; the reply only updates the local record and does not hold up the
				// rest of this click.
				ApiInterface.updateOptInPush(activity, true, deviceInfo, new BNRequestor.IRequestListener() {
					@Override
					public void onCallBack(BNResponse bnResponse) {
						// Only code 0 counts as success; any other code leaves the stored record
						// unchanged.
						if (bnResponse.getCode() == 0) {

							String timeStamp = TimeUtils.currentTimeStampDate();

							// Stored with accept true and the current time as createDate, which
							// checkShowing later reads back for its 30-day check.
							EncourageOptInData encourageOptInData = new EncourageOptInData();
							encourageOptInData.setAccept(true);
							encourageOptInData.setCreateDate(timeStamp);
							encourageOptInData.setDisplay(false);
							EncouragePushView.saveOptInData(encourageOptInData);
						}
					}
				});


				if (!AppUtils.isNotificationEnabled(activity)) { // check if notification switch turn on

					// Swaps the banner for the loading panel and slides the panel in: it starts
					// offset down by its own layout height and moves to 0 over 400 ms.
					checkpushLoading.setVisibility(View.VISIBLE);
					checkpushBanner.setVisibility(View.GONE);

					int height = checkpushLoading.getLayoutParams().height;
					ObjectAnimator animator = ObjectAnimator.ofFloat(checkpushLoading, "translationY", height, 0);
					animator.setDuration(400);
					animator.start();

					// After 3000 ms the system notification settings open and the popup closes;
					// the Handler uses the looper of the click's thread, the main thread.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// show notification settings
							AppUtils.openNotificationSetting(activity);
							hide();
						}
					}, 3000);
				} else {
					// if notification switch turn on, cancel this alert
					hide();
				}
			}
		});

		checkpushBtnDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String deviceInfo = AppUtils.getDeviceInfo();
				// Same report as the agree button but with false; the popup closes at once without
				// waiting for the reply.
				ApiInterface.updateOptInPush(activity, false, deviceInfo, new BNRequestor.IRequestListener() {
					@Override
					public void onCallBack(BNResponse bnResponse) {
						if (bnResponse.getCode() == 0) {
							String timeStamp = TimeUtils.currentTimeStampDate();

							EncourageOptInData encourageOptInData = new EncourageOptInData();
							encourageOptInData.setAccept(false);
							encourageOptInData.setCreateDate(timeStamp);
							encourageOptInData.setDisplay(false);
							EncouragePushView.saveOptInData(encourageOptInData);
						}
					}
				});
				hide();
			}
		});

		checkpushTnc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the terms link from string resources in the PdfView screen, passed as the
				// url param.
				String campaignUrl = EncouragePushView.this.getResources().getString(R.string.check_push_tnc_link);
				HashMap<String, Object> params = new HashMap<>();
				params.put("url", campaignUrl);
				BNLinking.openScreen(EncouragePushView.this, "PdfView", params);
			}
		});
	}

	/**
	 * Closes with a fade-out and frees the static flag so Builder.show can open the popup again.
	 */
	public void hide() {
		finish();
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
		isShowing = false;
	}

	/**
	 * Writes the record as JSON under optIn_data_ followed by the current PPS, so each PPS has its
	 * own record; when PPS is empty nothing is written.
	 */
	public static void saveOptInData(EncourageOptInData encourageOptInData) {
		String pps = BNUser.getPPS();
		if (!TextUtils.isEmpty(pps)) {
			String key = JsonUtils.concat("optIn_data_", pps);
			String value = new Gson().toJson(encourageOptInData);
			LocalStoreUtils.getInstance().putString(key, value);
		}
	}

	/**
	 * Does nothing unless extra_params holds a non-empty action. The local checks run first, so no
	 * request is sent for users who accepted or were asked recently.
	 */
	public static void checkShowing(final Activity activity, Map<String, String> extra_params) {
		if (extra_params != null) {
			if (extra_params.size() > 0) {
				final String action = extra_params.get("action");

				if (action != null) {
					if (!TextUtils.isEmpty(action)) {

						String pps = BNUser.getPPS();

						EncourageOptInData encourageOptInData = null;
						if (!TextUtils.isEmpty(pps)) {
							String key = JsonUtils.concat("optIn_data_", pps);
							// A missing or empty stored value leaves the record null, which lets
							// both local checks pass.
							String value = LocalStoreUtils.getInstance().getString(key, "");
							if (!TextUtils.isEmpty(value)) {
								encourageOptInData = (EncourageOptInData) JsonUtils.fromJson(EncourageOptInData.class, value);
							}
						}
						// A stored acceptance ends the check here, before any request is sent.
						if (encourageOptInData != null) {
							if (encourageOptInData.isAccept()) {
								return;
							}
						}

						if (encourageOptInData != null) {
							String createDate = encourageOptInData.getCreateDate();
							if (!TextUtils.isEmpty(createDate)) {
								// The dateToStamp result is parsed as milliseconds; an empty
								// result skips the 30-day check.
								String s = TimeUtils.dateToStamp(createDate);
								if (!TextUtils.isEmpty(s)) {
									// 86400000 ms is one day, so ago is createDate plus 30 days
									// (2,592,000,000 ms); the L keeps the product in long, as it
									// is beyond the int range. Example: a record made 10 days ago
									// gives now - ago of about -20 days, which is <= 0, so the
									// method returns; at 31 days the result is positive and
									// checking goes on.
									long ago = (Long.parseLong(s) + (86400000L * 30));
									long now = System.currentTimeMillis();
									if ((now - ago) <= 0) {
										return;
									}
								}
							}
						}

						final String title;
						String desc = "";

						// pick title for action
						switch (action) {
							case "Message":
								title = activity.getResources().getString(R.string.check_push_remark_Message_title);
								break;
							case "signIn":
								title = activity.getResources().getString(R.string.check_push_remark_signIn_title);
								break;
							case "PromotionWallet":
								title = activity.getResources().getString(R.string.check_push_remark_PromotionWallet_title);
								break;
							case "Statement":
								title = activity.getResources().getString(R.string.check_push_remark_Statement_title);
								break;
							case "Account":
								title = activity.getResources().getString(R.string.check_push_remark_Account_title);
								break;
							// Any other action leaves title empty, which stops the prompt below.
							default:
								title = "";
						}

						// pick desc for action
						switch (action) {
							case "Message": desc = activity.getResources().getString(R.string.check_push_remark_Message_desc); break;
							case "signIn": desc = activity.getResources().getString(R.string.check_push_remark_signIn_desc); break;
							case "PromotionWallet": desc = activity.getResources().getString(R.string.check_push_remark_PromotionWallet_desc); break;
							case "Statement": desc = activity.getResources().getString(R.string.check_push_remark_Statement_desc); break;
							case "Account": desc = activity.getResources().getString(R.string.check_push_remark_Account_desc); break;
						}

						// Title and desc must both be non-empty, so only the five listed actions
						// reach the server request.
						if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
							final String finalTitle = title;
							final String finalDesc = desc;
							ApiInterface.getOptInPush(activity, new BNRequestor.IRequestListener() {
								@Override
								public void onCallBack(BNResponse bnResponse) {
									if (bnResponse.getCode() == 0) {
										if (bnResponse.getData() != null) {

											// The response data is turned back into JSON and
											// parsed as EncourageOptInData, then saved, so the
											// server's record replaces the local one even when no
											// popup follows.
											String value = new Gson().toJson(bnResponse.getData());
											if (!TextUtils.isEmpty(value)) {

												EncourageOptInData encourageOptInData = (EncourageOptInData) JsonUtils.fromJson(EncourageOptInData.class, value);
												EncouragePushView.saveOptInData(encourageOptInData);

												// The server's display flag must be true for any
												// prompt.
												if (encourageOptInData.isDisplay()) {

													// The createDate rule is reversed for signIn: signIn
													// prompts only when no createDate is set, while the
													// other actions prompt only when one is set.
													if (action.equals("signIn")) {
														String createDate = encourageOptInData.getCreateDate();
														if (!TextUtils.isEmpty(createDate)) {
															return;
														}
													} else {
														String createDate = encourageOptInData.getCreateDate();
														if (TextUtils.isEmpty(createDate)) {
															return;
														}
													}

													// show alert
													new Builder().setTitle(finalTitle).setDesc(finalDesc).show(activity);
												}
											}
										}
									}
								}
							});
						}
					}
				}
			}
		}
	}

	/**
	 * Posts an ENCOURAGEPUSH MessageEvent carrying the action on the default EventBus, only for
	 * the five actions checkShowing has texts for; other actions are dropped.
	 */
	public static void triggerAction(String action) {
		if (action.equals("signIn") || action.equals("Statement") || action.equals("PromotionWallet") || action.equals("Message") || action.equals("Account")) {
			HashMap<String, String> extra_params = MapUtils.hashMapOf("action", action);
			EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.ENCOURAGEPUSH, extra_params));
		}
	}

	/**
	 * Holds the popup's title and desc; both default to empty strings.
	 */
	public final static class Builder implements Serializable {

		private String mTitle = "";
		private String mDesc = "";

		public Builder setDesc(String text) {
			mDesc = text;
			return this;
		}

		public Builder setTitle(String text) {
			mTitle = text;
			return this;
		}

		public void show(Activity activity) {
			// Returns while isShowing is true, so repeated calls open at most one popup until hide
			// runs.
			if (isShowing) {
				return;
			}

			isShowing = true;
			Intent intent = new Intent(activity, EncouragePushView.class);
			intent.putExtra("title", mTitle);
			intent.putExtra("desc", mDesc);
			activity.startActivity(intent);
			// Fades the popup in over the caller; hide plays the matching fade-out.
			activity.overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
		}
	}
}

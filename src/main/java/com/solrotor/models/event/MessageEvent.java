package com.solrotor.models.event;

/**
 * Event posted on the EventBus. The shape of data depends on type, for example a HashMap for
 * WEB_BRIDGE and null for UPDATE_UNREDEEM_BADGES.
 */
public class MessageEvent {

	public static enum TYPE {
		STORE, LANGUAGE, REFRESHDATA, UPDATE_RED_BADGES, UPDATE_MESSAGE_COUNT, MAINT,
		UPDATE_UNREDEEM_BADGES, RETRY, WEB_BRIDGE, WEB_DEEPLINK,TIME_OUT, REFRESH_EXPIRE_TOKEN,
		UPDAET_CONFIG, WAIT_TOKEN, HOME_POPUP, SWAPTV_POPUP, AIO_POPUP,AIO_PLANEVENT,EVENT_POPUP,UPDATE_RETENTION,UPDATE_PAGE,
		LOGIN_ALERT, EVENT_RESUME, SIGN_IN, FRC_UPDATE,UPDATE_USERTAG_LINK,RNINIT_COMPLETE,LIVE_CHAT_MINIMIZE,LOADING,
        ENCOURAGEPUSH, UPDATE_GAME_TASK_STATUS, GAME_POPUP,HOME_PARAMS, UPDATE_TOP_MESSAGE
	}

	public MessageEvent(TYPE type, Object data) {
		this.type = type;
		this.data = data;
	}

	public TYPE type;

	public Object data;

}

/*
 * Maps each tracked user action to a fixed event-name string that getEventName returns. The inline
 * comments group the constants into a redeem action, a discovery action and menu actions.
 */
package com.solrotor.bean;

public enum AirshipCustomEvents {

    RedeemCoupon("event_redeemed_coupon"),
    //discovery
    ClickSpecials("event_specials"),
    //menu
    ClickAccount("event_account"),
    ClickPromowallet("event_promowallet"),
    ClickBoardBand("event_boardband"),
    ClickEntertainment("event_entertainment"),
    ClickHomeGateway("event_homegateway"),
    ClickMobile("event_mobile"),
    ClickRenew("event_renew"),
    ClickTelePhone("event_telephone"),
    ClickAppleProduct("event_apple_product"),
    ClickMGM("event_mgm"),
    ClickEMALL("event_emall");

    private String eventName;

    AirshipCustomEvents(String eventName){
        this.eventName = eventName;
    }

    /**
     * Returns the string passed in for the constant, such as event_mgm for ClickMGM.
     */
    public String getEventName(){
        return  eventName;
    }
}

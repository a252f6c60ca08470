/*
 * Names the app's event kinds, each with an integer code returned by getCode. The codes are not
 * consecutive: 2 is unused, and the login-related kinds use negative values.
 */
package com.selvotra.art.util.event;

import app.event.EventKind;

public enum EventEnum implements EventKind {

    SWITCH_URL(0)

    ,SHOW_LOGIN_MAIN(1)

    ,PATROL_START_SUCCESS(3)//开始巡逻成功
    ,POSITION_01_1(4)//选座完成1
    ,POSITION_01_2(5)//选座完成2
    ,POSITION_01_SUCCESS(6)//选座完成
    ,TICKET_SUCCESS(7)//购票成功
    ,LOGIN_POP(8)

    ,PAY_SUCCESS(9)//订单支付成功
    ,CLEAR_LOGIN_USER_INFO(-997),//清空登录用户信息
    TRANSFER_OUT_SUCCESS(10),

    ACTIVITY_2_EXHIBITION(11),//跳到展览
    ACTIVITY_2_SUCCESS(12),
    LOGIN_OUT(-999),//退出登录
    UP_APP(13),//升级
    LOGIN_SUCCESS(-998)//登录成功

;
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Changes the code of the shared enum constant for every user of it.
     */
    public void setCode(int code) {
        this.code = code;
    }

    EventEnum(int code) {
        this.code = code;
    }

    private int code=0;
}

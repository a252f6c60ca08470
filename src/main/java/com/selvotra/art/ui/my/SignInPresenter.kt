/*
 * Loads the profile page and the daily sign-in strip for MineFragment. refreshProfile checks login
 * first. loadProfile then requests the collect, fan and follow counts, and separately the member
 * info. The member-info success replaces userBean, shows the profile and goes on to loadSignList.
 * loadSignList turns the server's date-to-flag map into TimeSlotItem entries with a state and a
 * label, and signToday posts today's sign-in and then reloads that list.
 */
package com.selvotra.art.ui.my

import app.model.TimeSlotItem
import app.util.DateFormats
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.data.http.MemberInfoModel
import com.selvotra.art.data.http.SelectQuantityBean
import com.selvotra.art.data.http.SignInBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class SignInPresenter : RxPresenter<MineFragment>() {
    private fun loadSignList() {
        HttpUrl.signList()
            .params("memberId", userBean.memberId)
            .execute(object : RxHttpCallback<SignInBean>(mView) {
                override fun onResponse(model: SignInBean) {
                    val timeList = mutableListOf<TimeSlotItem>()
                    // Each key is a date string; with 00:00:00 appended it is parsed as that day's
                    // midnight, which both the weekday label and the today check use. Items keep
                    // the map's iteration order.
                    for ((key, value) in model.data) {
                        val date = TimeUtils.string2Date("$key 00:00:00")
                        // The !! throws if a key does not parse as a date.
                        val week = formatWeekday(date!!)

                        // Days other than today that are not signed stay at 0.
                        var state = 0 //0 gone 1 签到  2 已签到
                        val selected =value
                        // Today's entry is labelled 今天 instead of a weekday, and
                        // only it can get state 1.
                        if (TimeUtils.isToday(date!!)) {
                            if (selected) {
                                state = 2 //已签到
                                // The view's reset runs only when today is already signed.
                                mView.reset()
                            } else {
                                state = 1
                            }
                            timeList.add(TimeSlotItem(state, "今天", key, selected))
                        } else {
                            if (value) {
                                state = 2 //已签到
                            }
                            // For example, a day other than today with value false gets state 0
                            // and its weekday label, such as 周三; with value true it gets state 2.
                            timeList.add(TimeSlotItem(state, week, key, selected))
                        }
                    }
                    // showContent is reached only at the end of this chain, after showLoading in
                    // loadProfile.
                    mView.setSignList(timeList)
                    mView.showContent()
                }
            })
    }


    fun formatWeekday(date: Date): String {
        val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDays directly; a Monday gives 2 - 1 = 1, which is 周一.
        var w = calendar[Calendar.DAY_OF_WEEK] - 1
        if (w < 0)
            w = 0
        return weekDays[w]
    }

    private fun loadProfile() {

        mView.showLoading()
        // The counts request and the member-info request run independently, and the sign list
        // waits only for member info.
        HttpUrl.collectAndFanAndFollow()
            .params("memberId", userBean.memberId)
            .execute(object : RxHttpCallback<SelectQuantityBean>() {
                override fun onResponse(model: SelectQuantityBean) {
                    mView.setCollectCount(model.result.collectCnt)
                    mView.setFollowerCount(model.result.fansCnt)
                    mView.setFollowCount(model.result.followCnt)
                }
            })
        HttpUrl.memberInfo(userBean.memberId)
            .execute(object : RxHttpCallback<MemberInfoModel>(mView) {
                override fun onResponse(model: MemberInfoModel) {
                    // userBean is replaced before loadSignList, so the list request uses this
                    // response's memberId.
                    userBean = model.result
                    mView.showUserProfile(
                        model.result.avatar,
                        model.result.nickName,
                        model.result.artCellQuantity,
                        model.result.userVerify
                    )
                    loadSignList()
                }
            })
    }

    /**
     * When not logged in, no request is sent and the not-logged-in view is shown at once.
     */
    fun refreshProfile() {
        if (isLogin(false)) {
            loadProfile()
        } else {
            mView.showNotLoggedIn()
        }
    }

    fun signToday() {
        // The body carries the current time as yyyy-MM-dd HH:mm:ss, taMemberSign set to true and
        // the member id.
        val params: MutableMap<String, Any> = HashMap()
        // 调用格式化方法
        val nowTimeStr = DateFormats.formatNow("yyyy-MM-dd HH:mm:ss")
        params["signTime"] = nowTimeStr
        params["taMemberSign"] = true
        params["memberId"] = userBean.memberId
        HttpUrl.sign()
            .upJson(GsonUtils.toJson(params))
            .execute(object : RxHttpCallback<HttpModel>(context) {
                override fun onResponse(model: HttpModel) {
                    // The list is reloaded so today's item changes to state 2 if the server now
                    // reports it signed.
                    loadSignList()
                }

            })
    }
}

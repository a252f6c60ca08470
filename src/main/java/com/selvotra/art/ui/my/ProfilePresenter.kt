/*
 * Loads and edits the logged-in member's profile over HTTP for ProfileFragment. loadUserInfo
 * fetches the member by the shared userBean's memberId, stores the result back into userBean and
 * turns it into five display rows. Each text edit posts a JSON body with one changed field plus
 * memberId to the user update endpoint, and on success calls loadUserInfo so the rows are rebuilt
 * from the server. The avatar edit first uploads the file and then posts the returned URL the same
 * way.
 */
package com.selvotra.art.ui.my

import com.blankj.utilcode.util.GsonUtils
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.data.http.MemberInfoModel
import com.selvotra.art.data.http.UploadFileBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter
import app.model.TitleEntry
import java.io.File

class ProfilePresenter : RxPresenter<ProfileFragment>() {

    fun loadUserInfo() {
        // 加载用户信息
        HttpUrl.memberInfo(userBean.memberId)
            .execute(object : RxHttpCallback<MemberInfoModel>(getMView()) {
                override fun onResponse(model: MemberInfoModel) {
                    // The shared userBean is updated first, so later edits send the fresh
                    // memberId. The local val below only shadows it while the rows are built.
                    userBean = model.result
                    val userBean = model.result
                    val list = mutableListOf<TitleEntry>()
                    list.add(TitleEntry("头像", userBean.avatar, true))
                    list.add(TitleEntry("昵称", userBean.nickName, true))
                    list.add(TitleEntry("个人简介", userBean.brief, true))
                    // userVerify 0 shows as unverified, and any other value shows as verified.
                    list.add(TitleEntry("实名认证",
                        if (userBean.userVerify == 0) "未认证" else "已认证",
                        true))
                    // Only the phone row passes false as the third argument, and ProfileFragment
                    // has no tap case for this position.
                    list.add(TitleEntry("手机号码", userBean.mobilePhone, false))

                    getMView()!!.showRows(list)

                    getMView()!!.showContent()
                }
            })
    }

    fun updateBrief(it: String) {
        HttpUrl.editUserUpdate()
            .upJson(GsonUtils.toJson(mapOf("brief" to it,
                "memberId" to userBean.memberId)))
            .execute(object : RxHttpCallback<HttpModel>(getContext()) {
                override fun onResponse(model: HttpModel) {
                    loadUserInfo()
                }
            })
    }

    fun updateNickname(it: String) {
        HttpUrl.editUserUpdate()
            .upJson(GsonUtils.toJson(mapOf("nickName" to it,
                "memberId" to userBean.memberId)))
            .execute(object : RxHttpCallback<HttpModel>(getContext()) {
                override fun onResponse(model: HttpModel) {
                    loadUserInfo()
                }
            })
    }

    fun uploadAvatar(it: File) {
        HttpUrl.uploadFile()
            .params("file", it)
            .execute(object : RxHttpCallback<UploadFileBean>(getContext()) {
                override fun onResponse(model: UploadFileBean) {
                    // An upload that returns no files stops here with a failure toast. Otherwise
                    // only the first file's URL is saved as the avatar.
                    if (model.data.isEmpty()) {
                        getMView()!!.showToastMsg("上传失败")
                        return
                    }

                    // AvatarUploadCallback reloads the user info once the avatar field is saved.
                    HttpUrl.editUserUpdate()
                        .upJson(GsonUtils.toJson(mapOf("avatar" to model.data[0].fileUrl,
                            "memberId" to userBean.memberId)))
                        .execute(AvatarUploadCallback(this@ProfilePresenter,
                            this@ProfilePresenter.getContext()))
                }
            })
    }


}

/*
 * Drives real-name verification. loadMemberInfo fetches the member and fills the fragment.
 * startVerify validates the name and ID, fetches an access token, builds the face-liveness config
 * and tells the fragment to launch verification. onFaceVerifyResult parses the check result and,
 * on acceptable risk and score, submits the verified identity and closes the page. consoleConfig
 * is shared state set by loadFaceConfig, so onFaceVerifyResult depends on startVerify having run
 * first.
 */
package com.selvotra.art.ui.my

import android.text.TextUtils
import com.baidu.idl.face.api.exception.FaceException
import com.baidu.idl.facelive.api.entity.FaceLiveConfig
import com.baidu.idl.facelive.api.entity.FaceLivenessType
import com.baidu.idl.facelive.api.entity.LivenessValueModel
import com.blankj.utilcode.util.GsonUtils
import com.selvotra.art.data.http.BaiDuAccessTokenBean
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.data.http.MemberInfoModel
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.baidu.ConsoleConfig
import com.selvotra.art.util.baidu.ConsoleConfigManager
import com.selvotra.art.util.baidu.IDCardUtil
import com.selvotra.art.util.baidu.PoliceCheckResultParser
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter
import java.text.ParseException
import com.baidu.idl.facelive.api.FaceLiveManager

class IdAuthenticationPresenter : RxPresenter<IdAuthenticationFragment>() {

    /**
     * Null until loadFaceConfig runs inside the token callback.
     */
    private var consoleConfig: ConsoleConfig? = null

    fun loadMemberInfo() {
        HttpUrl.memberInfo(userBean.memberId).execute(object : RxHttpCallback<MemberInfoModel>(mView) {
            override fun onResponse(model: MemberInfoModel) {
                // The cached userBean is replaced, so the later memberVerify submission uses this
                // member's id.
                userBean = model.result
                model.result.apply {
                    mView.showUserInfo(this.realName, this.identityCard)
                    mView.showContent()
                }
            }
        })
    }

    fun startVerify(name: String, idNumber: String) {
        // An empty name stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(name)) {
            mView.showToastMsg("请输入姓名")
            return
        }

        // An ID the validator rejects stops here with a toast.
        if (!isValidIdCard(idNumber)) {
            mView.showToastMsg("请填写正确的身份证")
            return
        }

        HttpUrl.baiDuAccessToken()
            .tag(this).execute(object : RxHttpCallback<BaiDuAccessTokenBean>(context) {
                override fun onResponse(model: BaiDuAccessTokenBean) {
                    // This must run before startFaceVerify, since it assigns the consoleConfig
                    // passed on and later read for riskScore. model.data carries the token.
                    loadFaceConfig()
                    // 开始活体检测
                    mView.startFaceVerify(model.data, consoleConfig)
                }
            })
    }

    fun onFaceVerifyResult(code: Int, map: Map<String, Any>, name: String, idNumber: String) {
        // Any nonzero SDK code ends with the failure toast.
        if (code == 0) {
            // A missing resultJson entry reaches the parser as null.
            val resultJson =  map["resultJson"] as String?
            val resultParser = PoliceCheckResultParser()
            try {
                val policeCheckResult = resultParser.parse(resultJson)
                // A parser returning null means failure.
                if (policeCheckResult == null) {
                    mView.showToastMsg("认证失败")
                    return
                } else {
                    // Risk levels 1 and 2 are rejected outright, and any other level goes on to
                    // the score check.
                    if (policeCheckResult.riskLevel == 1 || policeCheckResult.riskLevel == 2) {
                        mView.showToastMsg("认证未通过")
                    }
                    else {
                        run {
                            // The check passes at or above the threshold: with riskScore 80, a
                            // score of 80 passes and 79 fails.
                            if (policeCheckResult.score >= consoleConfig!!.riskScore) {
                                // The JSON body sends the name, ID and memberId. The page closes
                                // only when this request responds successfully.
                                val paramMap = LinkedHashMap<String, Any>()
                                paramMap["userVerify"] = 1
                                paramMap["realName"] = name
                                paramMap["identityCard"] = idNumber
                                paramMap["memberId"] = userBean.memberId

                                HttpUrl.memberVerify().upJson(GsonUtils.toJson(paramMap)).execute(object : RxHttpCallback<HttpModel>(context) {
                                    override fun onResponse(model: HttpModel) {
                                        mView.closePage()
                                    }
                                })
                            }
                            else {
                                mView.showToastMsg("认证未通过")
                            }
                        }
                    }
                }
            } catch (e: FaceException) {
                e.printStackTrace()
                mView.showToastMsg("认证失败")
            }
        }
        else {
            mView.showToastMsg("认证失败")
        }
    }

    fun isValidIdCard(idCard: String?): Boolean {
        return try {
            // Valid only when the validator returns exactly this success message. Any other
            // message, or a ParseException, gives false.
            IDCardUtil.iDCardValidate(idCard).equals("该身份证有效")
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * faceLiveType values 0, 1 and 2 select colour, action and silent liveness. All three set
     * liveScore, types 0 and 1 add the configured actions, and type 1 also sets
     * actionRandomNumber. Other values leave livenessType and model null, and those nulls are
     * passed to setFaceLivenessType.
     */
    private fun applyLivenessConfig(config: FaceLiveConfig) {
        try {
            var model: LivenessValueModel? = null
            var livenessType: FaceLivenessType? = null
            if (consoleConfig!!.faceLiveType == 0) {
                livenessType = FaceLivenessType.COLORLIVENESS
                model = config.getLivenessValueModel(livenessType)
                // addAll appends to whatever the model's list already holds.
                model.actionList.addAll(consoleConfig!!.actions)
                model.livenessScore = consoleConfig!!.liveScore
            } else if (consoleConfig!!.faceLiveType == 1) {
                livenessType = FaceLivenessType.ACTIONLIVENESS
                model = config.getLivenessValueModel(livenessType)
                model.actionList.addAll(consoleConfig!!.actions)
                model.actionRandomNumber = consoleConfig!!.faceActionNum
                model.livenessScore = consoleConfig!!.liveScore
            } else if (consoleConfig!!.faceLiveType == 2) {
                livenessType = FaceLivenessType.SILENTLIVENESS
                model = config.getLivenessValueModel(livenessType)
                model.livenessScore = consoleConfig!!.liveScore
            }
            config.setFaceLivenessType(livenessType, model)
            // The config is installed on the FaceLiveManager singleton, which the later
            // verification uses.
            FaceLiveManager.getInstance().setFaceConfig(config)
        } catch (e: Exception) {
            // Failures are only printed, so verification can proceed without this config applied.
            e.printStackTrace()
        }
    }

    private fun loadFaceConfig() {
        // The config is reloaded on every verification attempt. consoleConfig is set before the
        // try, so it stays set even if the SDK setup below throws.
        consoleConfig = ConsoleConfigManager.getInstance(context).config
        try {
            // The thresholds are copied one-to-one from consoleConfig into the SDK config.
            val faceLiveConfig = FaceLiveConfig()
            // 设置检测结果页面，不显示检测结果
            faceLiveConfig.setShowResultView(false)

            // 通用设置
            faceLiveConfig.setBlurnessValue(consoleConfig!!.blur)
            faceLiveConfig.setBrightnessValue(consoleConfig!!.illumination)
            faceLiveConfig.setBrightnessMaxValue(consoleConfig!!.maxIllumination)
            faceLiveConfig.setOcclusionLeftEyeValue(consoleConfig!!.leftEyeOcclu)
            faceLiveConfig.setOcclusionRightEyeValue(consoleConfig!!.rightEyeOcclu)
            faceLiveConfig.setOcclusionNoseValue(consoleConfig!!.noseOcclu)
            faceLiveConfig.setOcclusionMouthValue(consoleConfig!!.mouthOcclu)
            faceLiveConfig.setOcclusionLeftContourValue(consoleConfig!!.leftCheekOcclu)
            faceLiveConfig.setOcclusionRightContourValue(consoleConfig!!.rightCheekOcclu)
            faceLiveConfig.setOcclusionChinValue(consoleConfig!!.chinOcclu)
            faceLiveConfig.setHeadPitchValue(consoleConfig!!.pitch)
            faceLiveConfig.setHeadYawValue(consoleConfig!!.yaw)
            faceLiveConfig.setHeadRollValue(consoleConfig!!.roll)

            // 活体检测类型设置
            applyLivenessConfig(faceLiveConfig)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

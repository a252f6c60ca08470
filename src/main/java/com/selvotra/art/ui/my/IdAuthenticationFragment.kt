/*
 * Identity-verification screen. It fills the name into secondInput and the ID number into
 * firstInput from member info. On a button click it requests camera and audio permissions, then
 * asks the presenter to start. The presenter returns a token and config through startFaceVerify,
 * which launches the face SDK. The SDK result goes back to the presenter on the UI thread, and
 * closePage pops the fragment once the presenter's submission succeeds.
 */
package com.selvotra.art.ui.my

import android.Manifest
import android.view.View
import com.library.permission.PermissionCallback
import com.selvotra.art.R
import com.selvotra.art.util.baidu.ConsoleConfig
import com.selvotra.art.util.base.RxFragment
import app.ui.binding.EditPairBinding
import permission.PermissionRequest
import com.baidu.idl.face.api.FaceVerifyManager

class IdAuthenticationFragment : RxFragment<IdAuthenticationPresenter, EditPairBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.id_fragment_authentication
    }

    override fun initInject(): IdAuthenticationPresenter {
        return IdAuthenticationPresenter()
    }

    override fun initData() {
        // All clicks from the binding are routed to onClick below.
        mBinding.setOnClick(::onClick)
    }

    override fun onHttpData() {
        super.onHttpData()
        mPresenter.loadMemberInfo()
    }

    fun showUserInfo(name: String?, idNum: String?) {
        // Name goes to secondInput and the ID to firstInput. Every read below depends on this same
        // mapping.
        mBinding.secondInput.setText(name)
        mBinding.firstInput.setText(idNum)
    }

    fun closePage() {
        pop()
    }


    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == mBinding.button.id) {
            PermissionRequest(requireContext())
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(object : PermissionCallback {
                    // Verification starts from onFinish with the current input text, and the
                    // presenter validates it.
                    override fun onFinish() {
                        // 进入活体界面
                        mPresenter.startVerify(
                            mBinding.secondInput.text.toString(),
                            mBinding.firstInput.text.toString()
                        )
                    }

                    override fun onClose() {

                    }


                })
        }
    }

    /**
     * consoleConfig must be non-null because it is dereferenced with !!. The presenter loads it
     * just before calling.
     */
    fun startFaceVerify(accessToken: String, consoleConfig: ConsoleConfig?) {
        val paramMap = LinkedHashMap<String, Any>()
        paramMap["access_token"] = accessToken
        paramMap["plan_id"] = consoleConfig!!.planId
        paramMap["verify_type"] = 0
        // The name and ID are read from the inputs again, not taken from the values the presenter
        // validated.
        paramMap["name"] = mBinding.secondInput.text.toString()
        paramMap["id_card_number"] = mBinding.firstInput.text.toString()
        paramMap["quality_control"] = consoleConfig.onlineImageQuality
        paramMap["liveness_control"] = consoleConfig.onlineLivenessQuality

        // runOnUiThread keeps view reads and presenter calls on the main thread whatever thread
        // the SDK calls back on.
        FaceVerifyManager.getInstance().startFaceVerify(context, paramMap) { code, map ->
            rxActivity.runOnUiThread {
                // The inputs are read once more at result time, so their current text is what gets
                // submitted.
                mPresenter.onFaceVerifyResult(code, map, mBinding.secondInput.text.toString(), mBinding.firstInput.text.toString())
            }
        }
    }


    companion object {

        fun create(): IdAuthenticationFragment {
            return IdAuthenticationFragment()
        }
    }
}

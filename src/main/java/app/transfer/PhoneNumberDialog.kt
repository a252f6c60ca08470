/*
 * Asks for a phone number twice and hands it to the listener. On submitButton, usernameField and
 * passwordField must both be non-empty and equal; each failed check shows a toast and returns,
 * leaving the dialog open. A passing check calls onConfirm with the usernameField text and then
 * dismisses the dialog. A click on any other view only dismisses it.
 */
package app.transfer

import android.text.TextUtils
import android.view.View
import base.BaseDialogFragment
import app.ui.binding.EditSearchBinding
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.selvotra.art.R

class PhoneNumberDialog(private val mOnTransferListener: OnPhoneConfirmListener) :
    BaseDialogFragment<EditSearchBinding>() {
    interface OnPhoneConfirmListener {
        fun onConfirm(data: String)
    }

    override fun getLayoutId(): Int {
        return R.layout.exhibition_dialog_transfer
    }

    override fun initBar() {
        ImmersionBar.with(this).keyboardEnable(false).init()
    }

    override fun initData() {
        mBinding.setOnClick { onClick(it) }
    }

    override fun onClick(view: View) {
        super.onClick(view)

        if (view.id == mBinding.submitButton.id) {
            if (TextUtils.isEmpty(mBinding.usernameField.text)) {
                ToastUtils.showShort("请输入手机号")
                return
            }


            if (TextUtils.isEmpty(mBinding.passwordField.text)) {
                ToastUtils.showShort("请输入确认手机号")
                return
            }


            if (mBinding.passwordField.text.toString() != mBinding.usernameField.text.toString()) {
                ToastUtils.showShort("两次手机号输入不一致")
                return
            }

            mOnTransferListener.onConfirm(mBinding.usernameField.text.toString())
        }

        dismiss()
    }
}

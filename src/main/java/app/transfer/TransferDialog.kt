/*
 * Shows a member's avatar and mobile phone and passes on the text typed into searchInput. On
 * searchButton, empty input shows the field's own hint as a toast and keeps the dialog open;
 * otherwise onTransfer receives the text and the dialog closes. A click on any other view only
 * closes it.
 */
package app.transfer

import android.text.TextUtils
import android.view.View
import base.BaseDialogFragment
import image.ImageLoader
import app.ui.binding.SearchBarBase
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.selvotra.art.R
import com.selvotra.art.data.http.MemberByMobilePhoneBean

class TransferDialog(private val onTransferListener: OnTransferListener) :
    BaseDialogFragment<SearchBarBase>() {
    interface OnTransferListener {
        fun onTransfer(data: String)
    }

    /**
     * setMember must be called before the dialog reaches initData, because member is read there
     * with !! and throws if it is still null.
     */
    private var member: MemberByMobilePhoneBean.ResultBean? = null

    override fun getLayoutId(): Int {
        return R.layout.exhibition_dialog_meber_by_mobile_phone
    }

    override fun initBar() {
        ImmersionBar.with(this).keyboardEnable(false).init()
    }

    override fun initData() {
        mBinding.setOnClick { onClick(it) }
        ImageLoader.with(requireContext()).load(member!!.avatar).placeholder(R.drawable.icon_avatar).error(R.drawable.icon_avatar).into(mBinding.avatarImage)
        mBinding.titleText.text = member!!.mobilePhone
    }

    fun setMember(model: MemberByMobilePhoneBean.ResultBean) {
        this.member = model
    }

    override fun onClick(view: View) {
        super.onClick(view)

        if (view.id == mBinding.searchButton.id) {
            if (TextUtils.isEmpty(mBinding.searchInput.text)) {
                ToastUtils.showShort(mBinding.searchInput.hint)
                return
            }

            onTransferListener.onTransfer(mBinding.searchInput.text.toString())
        }

        dismiss()
    }
}

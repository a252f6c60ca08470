/*
 * Sets or changes the trade password of the current member. onHttpData chooses the mode from
 * userBean.bizPassword: when it is empty, the form hides the current-password field and its hint;
 * otherwise it shows them. On submit, the fragment checks the inputs, then hands the current and
 * new passwords to BizPasswordPresenter, which calls close after a successful response to pop this
 * page. open reuses an instance already in the stack instead of creating a second one.
 */
package password

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.library.base.BaseActivity
import com.selvotra.art.R
import com.selvotra.art.util.base.RxFragment
import app.ui.binding.PasswordFormBinding

class BizPasswordFragment : RxFragment<BizPasswordPresenter, PasswordFormBinding>() {

    override fun initInject(): BizPasswordPresenter = BizPasswordPresenter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_biz_password
    }

    fun close() {
        pop()
    }

    override fun initData() {
        mBinding.setOnClick(this::onClick)
    }

    override fun onHttpData() {
        super.onHttpData()
        // An empty stored password means none has been set yet, so the current password is neither
        // shown nor asked for.
        if (TextUtils.isEmpty(mPresenter.userBean.bizPassword)) {
            mBinding.errorText.text = "设置交易密码"
            mBinding.passwordInput.visibility = View.GONE
            mBinding.hintText.visibility = View.GONE
        } else {
            mBinding.errorText.text = "修改交易密码"
            mBinding.passwordInput.visibility = View.VISIBLE
            mBinding.hintText.visibility = View.VISIBLE
        }
        showContent()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == mBinding.submitButton.id) {
            val password = mBinding.passwordInput.text.toString()
            // The visibility check means set mode accepts an empty current password, because that
            // field is hidden.
            if (mBinding.passwordInput.visibility == View.VISIBLE && TextUtils.isEmpty(password)) {
                // The field's hint text doubles as the toast message, so each empty field names
                // itself.
                ToastUtils.showShort(mBinding.passwordInput.hint.toString())
                return
            }

            if (TextUtils.isEmpty(mBinding.confirmPasswordInput.text)) {
                ToastUtils.showShort(mBinding.confirmPasswordInput.hint.toString())
                return
            }

            if (TextUtils.isEmpty(mBinding.repeatPasswordInput.text)) {
                ToastUtils.showShort(mBinding.repeatPasswordInput.hint.toString())
                return
            }

            // Both entries of the new password must match as strings before anything is sent.
            if (mBinding.confirmPasswordInput.text.toString() != mBinding.repeatPasswordInput.text.toString()) {
                ToastUtils.showShort("确认交易密码不正确")
                return
            }

            // In set mode the hidden current-password field's text is still read and sent as the
            // current password.
            mPresenter.submitBizPassword(
                mBinding.passwordInput.text.toString(),
                mBinding.confirmPasswordInput.text.toString()
            )
        }
    }

    companion object BizPasswordFragmentFactory {
        fun open(activity: BaseActivity<*>) {
            // An existing instance is started again with the same launch argument; only a new
            // instance gets the slide animations.
            val findFragment = activity.findFragment(BizPasswordFragment::class.java)
            if (findFragment != null) {
                activity.start(findFragment, 2)
            } else {
                // enter, pop exit, pop enter and exit animations
                activity.extraTransaction()
                    .setCustomAnimations(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out, R.anim.anim_slide_right_in, R.anim.anim_slide_left_out)
                    .start(BizPasswordFragment(), 2)
            }
        }
    }
}

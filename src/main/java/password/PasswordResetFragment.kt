/*
 * Resets the login password with an SMS code. Tapping send-code with a phone number opens
 * TicketActivity; a TICKET_SUCCESS event carrying ticket and randstr then makes the presenter
 * verify the ticket, request the SMS code and start a countdown. The presenter drives the label
 * through showCountdown and showSendCodeButton. The countdown pauses while the page is hidden and
 * resumes when it shows again. Submit passes all four fields to the presenter, which checks them
 * and calls close after success.
 */
package password

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.library.base.BaseActivity
import com.selvotra.art.R
import com.selvotra.art.ui.web.TicketActivity
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum
import app.ui.binding.PasswordResetBinding
import app.event.Event

class PasswordResetFragment : RxFragment<PasswordResetPresenter, PasswordResetBinding>() {

    override fun initInject(): PasswordResetPresenter = PasswordResetPresenter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_set_password
    }

    /**
     * sendCodeText serves as the send-code control and hintText as the countdown label; only one
     * shows at a time.
     */
    fun showSendCodeButton() {
        mBinding.sendCodeText.visibility = View.VISIBLE
        mBinding.hintText.visibility = View.INVISIBLE
    }

    /**
     * A countdown of 59 displays as "59秒后重发".
     */
    fun showCountdown(countdown: Int) {
        mBinding.sendCodeText.visibility = View.INVISIBLE
        mBinding.hintText.visibility = View.VISIBLE
        mBinding.hintText.text = String.format("%d秒后重发", countdown)
    }

    fun close() {
        pop()
    }

    override fun initData() {
        mBinding.setOnClick(this::onClick)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == mBinding.sendCodeText.id) {
            if (TextUtils.isEmpty(mBinding.phoneInput.text)) {
                showToastMsg("请输入手机号")
                return
            }
            // Only a non-empty check happens here; the phone number is read again when the ticket
            // event arrives, so edits made in between decide which number gets the code.
            startActivity(Intent(context, TicketActivity::class.java))
        } else if (v.id == mBinding.submitButton.id) {
            mPresenter.resetPassword(
                mBinding.phoneInput.text.toString(),
                mBinding.codeInput.text.toString(),
                mBinding.passwordInput.text.toString(),
                mBinding.confirmPasswordInput.text.toString(),
            )
        }
    }

    override fun onResumeEvent(event: Event) {
        super.onResumeEvent(event)
        if (event.eventEnum.code == EventEnum.TICKET_SUCCESS.code) {
            // An event without a bundle stops here, which includes any TICKET_SUCCESS posted
            // without one.
            event.bundle ?: return
            val phone = mBinding.phoneInput.text.toString()
            // The !! calls throw if the bundle lacks the ticket or randstr key.
            val ticket = event.bundle!!.getString("ticket")!!
            val randstr = event.bundle!!.getString("randstr")!!
            mPresenter.verifyTicket(phone, ticket, randstr)
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Removing the pending tick freezes the countdown value while the page is hidden.
        mPresenter.stopCountdown()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The presenter resumes only a countdown already in progress, so showing the page while
        // idle starts nothing.
        mPresenter.startCountdown()
    }

    companion object PasswordResetFragmentFactory {
        fun open(activity: BaseActivity<*>) {
            val findFragment = activity.findFragment(PasswordResetFragment::class.java)
            if (findFragment != null) {
                activity.start(findFragment, 2)
            } else {
                // enter, pop exit, pop enter and exit animations
                activity.extraTransaction()
                    .setCustomAnimations(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out,
                        R.anim.anim_slide_right_in, R.anim.anim_slide_left_out)
                    .start(PasswordResetFragment(), 2)
            }
        }
    }
}

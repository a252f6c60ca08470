/*
 * Shows the registration form and passes its actions to RegisterPresenter. Sending a code needs a
 * phone number first and opens TicketActivity. The ticket comes back as a TICKET_SUCCESS event and
 * is handed to the presenter with the phone, which checks the captcha and then requests the SMS
 * code. The presenter drives the resend countdown through showCountdown and showSendCodeButton,
 * and this fragment pauses and resumes that countdown as it is hidden or shown. Submitting passes
 * the four inputs to register, whose success calls openLogin.
 */
package com.selvotra.art.ui.my

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.library.base.BaseActivity
import com.library.view.html.OnClickATagListener
import com.selvotra.art.R
import com.selvotra.art.ui.web.TicketActivity
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum
import app.ui.binding.RegisterFormBinding
import app.event.Event

class RegisterFragment : RxFragment<RegisterPresenter, RegisterFormBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_register
    }

    companion object {
        fun open(activity: BaseActivity<*>) {
            // An existing RegisterFragment is reused instead of creating a second one; only a
            // newly created one gets the slide animations.
            val registerFragment = activity.findFragment(RegisterFragment::class.java)
            if (registerFragment != null) {
                activity.start(registerFragment, 2)
            } else {
                activity.extraTransaction().setCustomAnimations(
                    R.anim.anim_slide_left_in, R.anim.anim_slide_right_out,
                    R.anim.anim_slide_right_in, R.anim.anim_slide_left_out
                )
                    .start(RegisterFragment(), 2)
            }
        }
    }

    override fun initInject(): RegisterPresenter {
        return RegisterPresenter()
    }

    /**
     * Called when the countdown reaches zero: the send-code text returns, and the hint is hidden
     * but keeps its space.
     */
    fun showSendCodeButton() {
        mBinding.titleText.visibility = View.VISIBLE
        mBinding.hintText.visibility = View.INVISIBLE
    }

    /**
     * For example, seconds = 59 shows 59秒后重发. titleText is INVISIBLE meanwhile, so it gets no taps
     * and cannot send another code.
     */
    fun showCountdown(seconds: Int) {
        mBinding.titleText.visibility = View.INVISIBLE
        mBinding.hintText.visibility = View.VISIBLE
        mBinding.hintText.text = String.format("%d秒后重发", seconds)
    }

    fun openLogin() {
        LoginFragment.start(rxActivity)
    }

    override fun initData() {
        // Any link tapped in the agreement text opens LoginFragment.
        mBinding.agreementText.setOnClickATagListener(object : OnClickATagListener {
            override fun onClick(
                widget: View, spannedText: String,
                href: String
            ): Boolean {
                LoginFragment.start(rxActivity)
                return false
            }

            override fun isIntercepted(): Boolean {
                return false
            }
        })
        mBinding.agreementText.setHtml(getString(R.string.tips))


        // The divider height comes from ScreenUtils.
        val params =
            mBinding.divider.layoutParams as ConstraintLayout.LayoutParams
        // The divider is made as tall as the app's screen height.
        params.height = ScreenUtils.getAppScreenHeight()
        mBinding.divider.layoutParams = params
        // Clicks on bound views are routed to onClick below.
        mBinding.setOnClick(View.OnClickListener { onClick(it) })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            mBinding.titleText.id -> {
                //发送验证码
                if (TextUtils.isEmpty(mBinding.phoneInput.text)) {
                    showToastMsg("请输入手机号")
                    return
                }
                startActivity(Intent(context,TicketActivity::class.java))
            }
            mBinding.submitButton.id -> {
                // Inputs go to the presenter as raw text, and the presenter does the emptiness
                // checks.
                mPresenter.register(
                    mBinding.phoneInput.text.toString(),
                    mBinding.accountInput.text.toString(),
                    mBinding.passwordInput.text.toString(),
                    mBinding.confirmPasswordInput.text.toString()
                )
            }
        }
    }

    override fun onResumeEvent(event: Event) {
        super.onResumeEvent(event)
        // Events with any other code are ignored, and a TICKET_SUCCESS event without a bundle is
        // dropped.
        if(event.eventEnum.code== EventEnum.TICKET_SUCCESS.code){
            if (event.bundle==null){
                return
            }
            // The bundle must hold both the ticket and randstr strings, or the !! throws. The
            // phone is read again from the input at this moment.
            mPresenter.onTicketVerified(mBinding.phoneInput.text.toString(),event.bundle!!.getString("ticket")!!,event.bundle!!.getString("randstr")!!)
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Hiding the fragment removes the pending tick, while the presenter keeps the remaining
        // seconds.
        mPresenter.stopCountdown()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // When the fragment is shown again, the presenter resumes only if a countdown was under
        // way.
        mPresenter.startCountdown()
    }
}

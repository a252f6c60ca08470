/*
 * Login screen flow: the user ticks the agreement, enters a username and password, and taps the
 * primary button, which opens TicketActivity for a captcha instead of sending the login. When a
 * TICKET_SUCCESS event carrying a ticket and randstr arrives, onResumeEvent passes the form fields
 * and both values to LoginPresenter.verifyCaptcha. finishLogin posts LOGIN_SUCCESS and LOGIN_POP
 * on EventBus and pops the fragment, and LOGIN_POP is also posted on back. Link taps in the two
 * HTML text views lead to registration or to a web page.
 */
package com.selvotra.art.ui.my

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.Event
import password.PasswordResetFragment
import app.ui.binding.LoginFormBinding
import com.blankj.utilcode.util.ScreenUtils
import com.library.base.BaseActivity
import com.library.view.html.OnClickATagListener
import com.selvotra.art.R
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.ui.web.TicketActivity
import com.selvotra.art.ui.web.WebActivity
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum
import org.greenrobot.eventbus.EventBus

class LoginFragment : RxFragment<LoginPresenter, LoginFormBinding>() {
    companion object LoginLauncher {
        /**
         * Reuses a LoginFragment already in the activity's stack if findFragment returns one;
         * otherwise it creates one and starts it with slide animations. Both branches pass the
         * same mode value 2.
         */
        fun start(activity: BaseActivity<*>) {
            var fragment: LoginFragment? = activity.findFragment(LoginFragment::class.java)
            if (fragment != null) {
                activity.start(fragment, 2)
            } else {
                fragment = LoginFragment()
                activity.extraTransaction()
                    .setCustomAnimations(R.anim.anim_slide_right_out,
                        R.anim.anim_slide_left_in,
                        R.anim.anim_slide_right_in,
                        R.anim.anim_slide_left_out)
                    .start(
                        fragment,
                        2)
            }
        }
    }

    override fun initInject(): LoginPresenter {
        return LoginPresenter()
    }

    /**
     * Posts LOGIN_POP so listeners learn the login screen is leaving. Returning false lets the
     * default back handling go on and pop it.
     */
    override fun onBackPressedSupport(): Boolean {
        EventBus.getDefault().post(Event(EventEnum.LOGIN_POP))
        return false
    }

    override fun initData() {
        mBinding!!.descriptionView.setOnClickATagListener(object : OnClickATagListener {
            // Any link in the description text opens registration, whatever its href or text.
            override fun onClick(view: View?, text: String?, href: String?): Boolean {
                RegisterFragment.open(rxActivity)
                return false
            }

            override fun isIntercepted(): Boolean {
                return false
            }
        })
        mBinding!!.descriptionView.setHtml(getString(R.string.description))
        mBinding!!.footerView.setOnClickATagListener(object : OnClickATagListener {
            // href is dereferenced with !!, so a link without an href throws here. Every footer
            // link opens the same web page.
            override fun onClick(view: View?, text: String?, href: String?): Boolean {
                href!!.startsWith("1")
                startActivity(
                    WebActivity.createIntent(requireContext(),
                        HttpUrl.onThisMachine("http://203.0.113.1:85/validcode/yszc.html")))
                return false
            }

            override fun isIntercepted(): Boolean {
                return false
            }
        })
        mBinding!!.footerView.setHtml(getString(R.string.footer))
        // The divider height is set at runtime from ScreenUtils. The params must be assigned back for
        // the new height to be laid out.
        val layoutParams =
            mBinding!!.divider.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = ScreenUtils.getAppScreenHeight()
        mBinding!!.divider.layoutParams = layoutParams
        mBinding!!.setOnClick { onClick(it) }
    }

    override fun onResumeEvent(event: Event) {
        super.onResumeEvent(event)

        // Events are matched by code. A null bundle is ignored, but the ticket and randstr keys
        // are read with !!, so a bundle missing either one throws.
        if (event.eventEnum.code == EventEnum.TICKET_SUCCESS.code) {
            if (event.bundle == null) return
            mPresenter!!.verifyCaptcha(mBinding!!.searchField.text.toString(),
                mBinding!!.emailField.text.toString(),
                mBinding!!.passwordField.text.toString(),
                event.bundle!!.getString("ticket")!!,
                event.bundle!!.getString("randstr")!!)
        }
    }

    /**
     * Posts LOGIN_SUCCESS before LOGIN_POP, so listeners see the success before the leaving event,
     * and then pops this fragment.
     */
    fun finishLogin() {
        EventBus.getDefault().post(Event(EventEnum.LOGIN_SUCCESS))
        EventBus.getDefault().post(Event(EventEnum.LOGIN_POP))
        // 然后pop出去
        pop()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == mBinding!!.labelView.id) {
            PasswordResetFragment.open(rxActivity)
        } else if (v.id == mBinding!!.primaryButton.id) {
            // The checks run in order: agreement box, then username, then password. The first
            // failure shows a toast and stops. The email field is not checked here; its text is
            // read only after the captcha succeeds.
            if (!mBinding!!.checkBox.isChecked) {
                showToastMsg("请阅读《用户服务协议》和《隐私政策》")
                return
            }
            if (TextUtils.isEmpty(mBinding!!.searchField.text)) {
                showToastMsg("请输入用户名")
                return
            }
            if (TextUtils.isEmpty(mBinding!!.passwordField.text)) {
                showToastMsg("请输入密码")
                return
            }

            // No login request is sent here. The request is sent from onResumeEvent once a
            // TICKET_SUCCESS event carrying the ticket arrives.
            startActivity(Intent(context, TicketActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }
}

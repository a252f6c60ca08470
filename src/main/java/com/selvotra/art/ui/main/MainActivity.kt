/*
 * Hosts the app's root FragmentContainer and reacts to app-wide events. It shows a forced update
 * dialog, calls start on the container with 2, and clears the logged-in user before posting
 * LOGIN_OUT. The loginCleared flag makes that clearing happen once until LOGIN_POP resets it. The
 * presenter refreshes on every resume and checks for an update once HTTP data is ready.
 */
package com.selvotra.art.ui.main

import android.os.Bundle
import android.util.Log
import app.binding.MainBinding
import app.event.Event
import com.selvotra.art.R
import com.selvotra.art.ui.dialog.UpAppDialog
import com.selvotra.art.ui.my.LoginFragment
import com.selvotra.art.util.base.RxActivity
import com.selvotra.art.util.event.EventEnum
import app.main.FragmentContainer
import home.MainPresenter
import org.greenrobot.eventbus.EventBus

class MainActivity : RxActivity<MainPresenter, MainBinding>() {

    /**
     * Set on the first CLEAR_LOGIN_USER_INFO and reset only by LOGIN_POP.
     */
    private var loginCleared = false

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initInject() = MainPresenter()

    override fun initData() {
        // After recreation the fragment manager already holds the container, so loading again
        // would add a second one.
        if (findFragment(FragmentContainer::class.java) == null) {
            loadRootFragment(mBinding.container.id, FragmentContainer.newInstance())
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.refresh()
    }

    override fun onEvent(event: Event) {
        super.onEvent(event)
        if (event.eventEnum == EventEnum.UP_APP) {
            // An UP_APP event without a bundle is ignored.
            val bundle: Bundle = event.bundle ?: return
            val dialog = UpAppDialog().also {
                it.forceUpdate = true
                // Bundle.getString yields null when the "version" or "url" key is absent.
                it.versionName = bundle.getString("version")
                it.apkUrl = bundle.getString("url")
            }
            dialog.show(supportFragmentManager)

        } else if (event.eventEnum == EventEnum.ACTIVITY_2_SUCCESS) {
            start(findFragment(FragmentContainer::class.java), 2)

        } else if (event.eventEnum == EventEnum.CLEAR_LOGIN_USER_INFO) {

            Log.e("=======isClearLogin", loginCleared.toString())
            // Repeated clear events return here, so the presenter clears and LOGIN_OUT is posted
            // only once per cycle.
            if (loginCleared) return
            loginCleared = true
            mPresenter.clearUserInfo()
            start(findFragment(FragmentContainer::class.java), 2)
            EventBus.getDefault().post(Event(EventEnum.LOGIN_OUT))

        } else if (event.eventEnum == EventEnum.SHOW_LOGIN_MAIN) {
            //退出登录
            onLoginOut()

        } else if (event.eventEnum == EventEnum.LOGIN_POP) {
            loginCleared = false
        }
    }

    override fun onHttpData() {
        super.onHttpData()
        // The update check runs only after the base class signals HTTP data.
        mPresenter.onUpApp()
    }

    override fun onLoginOut() {
        super.onLoginOut()
        LoginFragment.start(this)
    }

}

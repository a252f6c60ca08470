/*
 * The "Mine" tab shows the avatar, nickname, art-cell count, fan/follow/collection counts, a
 * 4-column menu grid and a 7-column sign-in grid. SignInPresenter refreshes the profile on every
 * resume, and the public setters such as showUserProfile, setSignList and the count setters fill
 * the views. Taps are routed by view id in onClick and by menu code in onItemClickListener. Every
 * navigation goes through the overridden start, which hands the fragment to the parent
 * FragmentContainer. A not-logged-in layout is added to the base load view as a status view, and
 * tapping its text asks the presenter for a login check.
 */
package com.selvotra.art.ui.my

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.event.Event
import app.model.CodeEntry
import app.model.TimeSlotItem
import app.transfer2.TransferTabFragment
import app.ui.binding.AbstractListHeaderBinding
import app.ui.binding.TextItemBaseBinding
import app.collection.CollectionFragment
import app.decoration.GridSpacingDecoration
import fans.FansFragment
import follow.FollowFragment
import image.ImageLoader
import app.main.FragmentContainer
import app.mycard.MyCardFragment
import app.order.OrderListFragment
import password.BizPasswordFragment
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvotra.art.R
import com.selvotra.art.ui.my.adapter.MenuAdapter
import com.selvotra.art.ui.my.adapter.SignInAdapter
import com.selvotra.art.ui.my.invitation.InvitationShareFragment
import com.selvotra.art.ui.web.WebActivity
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus

// 我的
class MineFragment : RxFragment<SignInPresenter, AbstractListHeaderBinding>() {
    companion object MineLauncher {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Inflated in initView with no parent. onClick dereferences it with !!, so initView must run
     * before any click reaches onClick.
     */
    private var notLoginBinding: TextItemBaseBinding? = null
    override fun initInject(): SignInPresenter {
        return SignInPresenter()
    }

    /**
     * Menu entries are keyed by their icon resource id, and onItemClickListener switches on that
     * id, so each icon must stay unique within the menu.
     */
    private val menuAdapter = MenuAdapter()
    private val signInAdapter = SignInAdapter()

    override fun initData() {
        mBinding!!.setOnClick { onClick(it) }
        // Insertion order is display order: the eight entries in a 4-column grid fill two rows.
        menuAdapter.addData(CodeEntry(R.drawable.ic_assets_card, "我的卡包"))
        menuAdapter.addData(CodeEntry(R.mipmap.ic_assets_wallet, "我的钱包"))
        menuAdapter.addData(CodeEntry(R.drawable.ic_assets_order, "我的订单"))
        menuAdapter.addData(CodeEntry(R.drawable.ic_assets_give_give, "转赠受赠"))
        menuAdapter.addData(CodeEntry(R.drawable.ic_assets_profile, "个人资料"))
        menuAdapter.addData(CodeEntry(R.drawable.ic_assets_help, "帮助中心"))
        menuAdapter.addData(CodeEntry(R.drawable.ic_assets_trade_profile, "交易密码"))
        menuAdapter.addData(CodeEntry(R.drawable.ic_assets_invite_code, "邀请码"))
        menuAdapter.setOnItemClickListener { quickAdapter, view, position ->
            onItemClickListener(quickAdapter, view, position)
        }
    }

    override fun onItemChildClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        super.onItemChildClickListener(adapter, view, i)
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        super.onItemClickListener(adapter, view, i)
        // Only clicks from menuAdapter are handled. The code compared here is the icon id set in
        // initData.
        if (adapter == menuAdapter) {
            when (menuAdapter.getItem(i).code) {
                R.drawable.ic_assets_invite_code -> {
                    // 邀请码
                    start(InvitationShareFragment.newInstance())
                }
                R.drawable.ic_assets_help -> {
                    // 帮助
                    startActivity(
                        WebActivity.createIntent(requireContext(),
                            HttpUrl.onThisMachine("http://www.app-host.example/help.html")))
                }
                R.drawable.ic_assets_profile -> {
                    // 个人资料
                    start(ProfileFragment.newInstance())
                }
                R.drawable.ic_assets_trade_profile -> {
                    // 交易密码
                    BizPasswordFragment.open(rxActivity)

                }
                R.drawable.ic_assets_card -> {
                    // 我的卡包
                    start(MyCardFragment.newInstance())
                }
                R.drawable.ic_assets_order -> {
                    start(OrderListFragment.newInstance())
                    // 我的订单
                }
                R.drawable.ic_assets_give_give -> {
                    // 转赠受赠
                    start(TransferTabFragment.newInstance())
                }
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // Inflated without a parent because addStatusView below takes its root view. Tapping its
        // text goes to onClick, which asks the presenter for a login check.
        this.notLoginBinding = DataBindingUtil
            .inflate<TextItemBaseBinding>(LayoutInflater.from(context), R.layout.layout_not_login, null, false)
        this.notLoginBinding!!.textView.setOnClickListener { onClick(it) }
        baseLoadView!!.addStatusView(notLoginBinding!!.root)

        mBinding!!.menuList.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding!!.menuList.adapter = menuAdapter

        // The sign-in grid uses 7 columns, with spacing taken from SizeUtils.dp2px(8f).
        mBinding!!.signInList.addItemDecoration(GridSpacingDecoration(SizeUtils.dp2px(8f),
            true)
            .setSkipRange(0, 0))
        val gridLayoutManager = GridLayoutManager(requireContext(),
            7)
        mBinding!!.signInList.layoutManager = gridLayoutManager

        mBinding!!.signInList.adapter = signInAdapter
    }

    /**
     * Returns true only while the sign-in list is empty. That holds before setSignList supplies
     * items and again after onLoginOut clears the list.
     */
    override fun isShowLoading(): Boolean {
        return signInAdapter.data.isEmpty()
    }

    fun showUserProfile(
        avatarUrl: String?,
        nickName: String,
        artCells: Int,
        iconType: Int
    ) {
        // A null or failing avatar URL falls back to avatar_default_1 through placeholder and
        // error.
        ImageLoader.with(requireContext())
            .load(avatarUrl)
            .placeholder(R.drawable.avatar_default_1)
            .error(R.drawable.avatar_default_1)
            .into(mBinding!!.coverImage)
        mBinding!!.nickNameText.text = nickName
        mBinding!!.artCellsText.text = "我的艺术细胞：" + artCells
        // iconType 0 picks the China icon. Any other value, for example 1 or -1, picks the
        // international icon.
        mBinding!!.iconImage.setImageResource((if (iconType == 0) R.drawable.ic_mine_china else R.drawable.ic_mine_international))
    }

    fun reset() {
    }

    override fun onResumeHttpData() {
        super.onResumeHttpData()
        // Runs on every resume, so profile data is fetched again each time the tab comes back.
        mPresenter!!.refreshProfile()
    }


    override fun onClick(v: View) {
        super.onClick(v)
        // fansCountText, followCountText and collectCountText show the follower, follow and collect
        // counts from the setters below. Tapping each one opens its list.
        if (v.id == mBinding!!.fansCountText.id) {
            start(FansFragment.newInstance())
        } else if (v.id == mBinding!!.followCountText.id) {
            start(FollowFragment.newInstance())
        } else if (v.id == mBinding!!.collectCountText.id) {
            start(CollectionFragment.newInstance())
        } else if (v.id == mBinding!!.titleText.id) {
            // Tapping the title starts today's sign-in through the presenter.
            mPresenter!!.signToday()
        } else if (v.id == mBinding!!.backgroundImage.id) {
            // 发起一个清除登录事件
            EventBus.getDefault()
                .post(Event(EventEnum.CLEAR_LOGIN_USER_INFO))
        } else if (v.id == notLoginBinding!!.textView.id) {
            // The not-logged-in text asks the presenter for a login check, with the flag set to
            // true.
            mPresenter!!.isLogin(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_tab_my
    }

    /**
     * Shows the base load view's loading state. This is the same load view that received the
     * not-logged-in layout in initView.
     */
    fun showNotLoggedIn() {
        baseLoadView!!.showLoading()
    }

    fun setSignList(signList: MutableList<TimeSlotItem>) {
        signInAdapter.setList(signList)
    }

    override fun onLoginOut() {
        super.onLoginOut()
        // Clearing the list with null also makes isShowLoading return true again.
        signInAdapter.setList(null)
    }

    fun setFollowerCount(i: Int) {
        mBinding!!.fansCountText.text = i.toString()
    }

    fun setFollowCount(i: Int) {
        mBinding!!.followCountText.text = i.toString()
    }

    fun setCollectCount(i: Int) {
        mBinding!!.collectCountText.text = i.toString()
    }

    /**
     * Every start call in this class, including the menu and count taps, goes through here to the
     * parent. The parent must be a FragmentContainer; a missing or different parent makes the cast
     * throw.
     */
    override fun start(fragment: ISupportFragment) {
        (parentFragment as FragmentContainer).start(fragment)
    }
}

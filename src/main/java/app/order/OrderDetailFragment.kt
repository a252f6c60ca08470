/*
 * Shows the details of one order. newInstance stores the order id and number in the arguments, and
 * initData passes them to OrderDetailPresenter and wires the click, scroll and HTML-link
 * listeners. onHttpData asks the presenter to load the details, which arrive in bindOrder. The
 * action button goes through the presenter to startPayment, which opens PaymentFragment. A
 * PAY_SUCCESS event runs the load again, so the page reflects the new status.
 */
package app.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.event.Event
import image.ImageLoader
import app.payment.PaymentFragment
import app.ui.binding.OrderDetailBinding
import app.util.ToastUtils
import com.blankj.utilcode.util.ColorUtils
import com.library.view.html.HtmlImageGetter
import com.library.view.html.OnClickATagListener
import com.selvotra.art.R
import com.selvotra.art.data.http.OrderDetailsBean
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum

class OrderDetailFragment : RxFragment<OrderDetailPresenter, OrderDetailBinding>() {


  // Switches the title bar style once the page is scrolled past 100px
  private fun updateTitleBar(
    v: View,
    scrollX: Int,
    scrollY: Int,
    oldScrollX: Int,
    oldScrollY: Int
  ) {
    // scrollY is the vertical offset of the scroll view. At 101px or more, the toolbar turns white
    // and shows its title. At 100 or less, it returns to bg_black0 and the title is hidden but
    // keeps its space.
    if (scrollY > 100) {
      mBinding.toolbar.setBackgroundColor(ColorUtils.getColor(R.color.white))
      mBinding.toolbarTitle.visibility = View.VISIBLE
    } else {
      mBinding.toolbar.setBackgroundColor(ColorUtils.getColor(R.color.bg_black0))
      mBinding.toolbarTitle.visibility = View.INVISIBLE
    }
  }

  override fun initInject(): OrderDetailPresenter {
    return OrderDetailPresenter()
  }

  fun bindOrder(resultBean: OrderDetailsBean.ResultBean) {
    val taNftItems = resultBean.taNftItems

    // The item name fills the toolbar title, which updateTitleBar reveals, as well as nameText and
    // itemNameText.
    mBinding.toolbarTitle.text = taNftItems.name
    mBinding.nameText.text = taNftItems.name
    mBinding.itemNameText.text = taNftItems.name

    // Loads the cover as a bitmap, with avatar_placeholder used as both the placeholder and the
    // error image.
    ImageLoader.with(requireContext())
      .asBitmap()
      .load(taNftItems.imgUrl)
      .placeholder(R.mipmap.avatar_placeholder)
      .error(R.mipmap.avatar_placeholder)
      .into(mBinding.coverImage)

    mBinding.authorText.text = taNftItems.author

    mBinding.contractIdText.text = resultBean.contractId

    // An empty or null contractId hides the copy row. copyButton keeps its space (INVISIBLE) while
    // the other two collapse.
    if (TextUtils.isEmpty(resultBean.contractId)) {
      mBinding.copyButton.visibility = View.INVISIBLE
      mBinding.contractIdText.visibility = View.GONE
      mBinding.contractLabel.visibility = View.GONE
    } else {
      mBinding.copyButton.visibility = View.VISIBLE
      mBinding.contractIdText.visibility = View.VISIBLE
      mBinding.contractLabel.visibility = View.VISIBLE
    }

    // Values are appended to the ¥ sign without formatting, so a payMoney of 12.5 reads ¥12.5.
    // payMoney fills both the body and the footer.
    mBinding.priceText.text = "¥" + taNftItems.price
    mBinding.payMoneyText.text = "¥" + resultBean.payMoney
    mBinding.footerPayMoneyText.text = "¥" + resultBean.payMoney
    mBinding.createTimeText.text = resultBean.createTime
    // Any isRoyalties value other than 0 shows the royalty mark.
    mBinding.royaltyMark.visibility = if (taNftItems.isRoyalties == 0) View.GONE else View.VISIBLE

    // Unlike the contract row, both update-time views stay INVISIBLE and keep their space when
    // updateTime is empty. The text is still assigned below.
    if (TextUtils.isEmpty(resultBean.updateTime)) {
      mBinding.updateTimeText.visibility = View.INVISIBLE
      mBinding.updateTimeLabel.visibility = View.INVISIBLE

    } else {
      mBinding.updateTimeText.visibility = View.VISIBLE
      mBinding.updateTimeLabel.visibility = View.VISIBLE
    }

    mBinding.updateTimeText.text = resultBean.updateTime


    // An empty description leaves htmlContent untouched, so when bindOrder runs again after a
    // reload, the earlier HTML stays.
    if (!TextUtils.isEmpty(taNftItems.description)) {
      mBinding.htmlContent.setHtml(taNftItems.description, HtmlImageGetter(mBinding.htmlContent))
    }


    // headerLayout is hidden first and shown only for status 0. Statuses 1 to 3 only set the
    // titleGradient text. Any other status leaves the previous text in place.
    mBinding.headerLayout.visibility = View.GONE
    when (resultBean.status) {
      0 -> {
        mBinding.headerLayout.visibility = View.VISIBLE
        mBinding.titleGradient.text = "未支付"
      }
      1 -> mBinding.titleGradient.text = "已支付"
      2 -> mBinding.titleGradient.text = "支付超时"
      3 -> mBinding.titleGradient.text = "已确认"

    }

  }

  override fun initData() {
    // Both the binding's click handler and copyButton route to onClick, which dispatches on the
    // view id.
    mBinding.setOnClick { onClick(it) }
    mBinding.copyButton.setOnClickListener { onClick(it) }
    // loadOrderDetails and goToPayment read the ids stored here, so this call has to come before
    // either of them.
    mPresenter.setOrderIds(
      requireArguments().getString("nftOrderId"),
      requireArguments().getString("nftOrderNo")
    )

    mBinding.scrollView.setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
      updateTitleBar(
        v,
        scrollX,
        scrollY,
        oldScrollX,
        oldScrollY
      )
    }

    mBinding.htmlContent.setOnClickATagListener(ClickListener())

  }

  fun startPayment(orderId: String?, orderNo: String?) {
    start(PaymentFragment.newInstance(orderId, orderNo))
  }

  /**
   * The action button goes through the presenter, which holds the ids, and comes back to
   * startPayment.
   */
  override fun onClick(v: View) {
    super.onClick(v)
    when (v.id) {
      mBinding.actionButton.id -> mPresenter.goToPayment()
      // Copies the text in contractIdText, which bindOrder fills with contractId.
      mBinding.copyButton.id -> {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip: ClipData = ClipData.newPlainText("Label", mBinding.contractIdText.text.toString())
        clipboard.setPrimaryClip(clip)
        ToastUtils.getInstance().show("复制成功")
      }
    }
  }

  override fun onHttpData() {
    super.onHttpData()
    mPresenter.loadOrderDetails()
  }

  /**
   * The event is matched by its code. A PAY_SUCCESS event reloads the details through onHttpData.
   */
  override fun onResumeEvent(event: Event) {
    super.onResumeEvent(event)
    if (event.eventEnum.code == EventEnum.PAY_SUCCESS.code) {
      onHttpData()
    }
  }

  companion object {
    /**
     * Both ids go into the bundle under the keys that initData reads back. Either one may be null.
     */
    fun newInstance(nftOrderId: String?, nftOrderNo: String?): OrderDetailFragment {
      val fragment = OrderDetailFragment()
      val bundle = Bundle()
      bundle.putString("nftOrderId", nftOrderId)
      bundle.putString("nftOrderNo", nftOrderNo)
      fragment.arguments = bundle
      return fragment
    }
  }


  override fun getLayoutId(): Int {
    return R.layout.my_order_fragment_detail
  }

  /**
   * Returns false from both onClick and isIntercepted, whatever the link is.
   */
  class ClickListener : OnClickATagListener {

    override fun onClick(view: View?, href: String?, text: String?): Boolean {
      return false
    }

    override fun isIntercepted(): Boolean {
      return false
    }
  }
}

/*
 * Keeps the ids of the order shown by OrderDetailFragment, loads its details over HTTP, and hands
 * payment navigation back to the fragment. setOrderIds has to be called before the other two
 * methods, since both read the stored ids.
 */
package app.order

import com.selvotra.art.data.http.OrderDetailsBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class OrderDetailPresenter : RxPresenter<OrderDetailFragment>() {

  private var orderId: String? = null
  private var orderNo: String? = null

  fun loadOrderDetails() {
    // The request is keyed by orderId and the current member's id. The response is bound with
    // bindOrder before showContent makes the page visible.
    HttpUrl.ordersDetails(orderId)
      .params("memberId", userBean.memberId)
      .execute(object : RxHttpCallback<OrderDetailsBean>(mView) {
        override fun onResponse(model: OrderDetailsBean) {
          val resultBean = model.result
          mView.bindOrder(resultBean)
          mView.showContent()
        }
      })
  }

  fun goToPayment() {
    mView.startPayment(orderId, orderNo)
  }

  fun setOrderIds(nftOrderId: String?, nftOrderNo: String?) {
    orderId = nftOrderId
    orderNo = nftOrderNo
  }
}

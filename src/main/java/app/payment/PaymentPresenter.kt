/*
 * Fetches signed pay data for the stored order code and passes it to the fragment to post, so
 * setOrderCode must run before requestPayData.
 */
package app.payment

import com.selvotra.art.data.http.SandPayBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class PaymentPresenter : RxPresenter<PaymentFragment>(){

    private var orderCode:String? = null

    fun requestPayData() {
        HttpUrl.sandPay().params("orderCode", orderCode).execute(object : RxHttpCallback<SandPayBean>(mView) {
            override fun onResponse(model: SandPayBean) {
                // The form is posted before the content is shown, so the loading state lasts until
                // the page starts loading.
                mView.postPayment(model.data, model.sign)
                mView.showContent()
            }
        })
    }

    fun setOrderCode(orderCode: String?, orderNo: String?) {
        this.orderCode = orderCode
    }
}

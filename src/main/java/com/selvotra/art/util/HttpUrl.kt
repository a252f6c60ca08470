package com.selvotra.art.util

import com.lzy.okgo.request.GetRequest
import com.lzy.okgo.request.PostRequest
import com.lzy.okgo.request.PutRequest
import com.selvotra.art.data.http.ActivityInfoData
import com.selvotra.art.data.http.ActivityListBean
import com.selvotra.art.data.http.BaiDuAccessTokenBean
import com.selvotra.art.data.http.CaptchaBean
import com.selvotra.art.data.http.CategoryListBean
import com.selvotra.art.data.http.CjBaseInfoBean
import com.selvotra.art.data.http.CollectItemDetailBean
import com.selvotra.art.data.http.CollectListBean
import com.selvotra.art.data.http.CollectOrderListBean
import com.selvotra.art.data.http.DictTypeBean
import com.selvotra.art.data.http.GenerateInviteUrlBean
import com.selvotra.art.data.http.HomeListBean
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.data.http.InviteMembersOfmeBean
import com.selvotra.art.data.http.LoginBean
import com.selvotra.art.data.http.MemberByMobilePhoneBean
import com.selvotra.art.data.http.MemberFanListBean
import com.selvotra.art.data.http.MemberFollowListBean
import com.selvotra.art.data.http.MemberInfoModel
import com.selvotra.art.data.http.NeedUpdateBean
import com.selvotra.art.data.http.OrderDetailsBean
import com.selvotra.art.data.http.OrderListBean
import com.selvotra.art.data.http.OrdersPayBean
import com.selvotra.art.data.http.PayOrdersBean
import com.selvotra.art.data.http.ProductData
import com.selvotra.art.data.http.ProductListBean
import com.selvotra.art.data.http.RotationListBean
import com.selvotra.art.data.http.SandPayBean
import com.selvotra.art.data.http.SelectQuantityBean
import com.selvotra.art.data.http.SignInBean
import com.selvotra.art.data.http.TransferListBean
import com.selvotra.art.data.http.UploadFileBean
import com.selvotra.art.data.http.activitys.Activity2ComposeRuleListBean
import com.selvotra.art.data.http.activitys.OpenNftItemsBlindBean
import com.selvotra.art.data.http.exhibition.SelectItemsTotalNumBean
import com.selvotra.art.data.http.my.SelectCardsByMemberBean
import com.lzy.okgo.OkGo

/**
 * Each method builds a request for one endpoint and sets no query or body parameters. The caller
 * adds them and sends the request.
 */
object HttpUrl {

    var baseUrl: String? = null

    /** A page the code names by a literal URL, reached on baseUrl's scheme://host:port (this machine). */
    fun onThisMachine(url: String): String {
        val base = java.net.URI(baseUrl!!)
        return "${base.scheme}://${base.rawAuthority}" + url.substringAfter(java.net.URI(url).rawAuthority)
    }

    /**
     * 首页列表
     */
    fun homeList(): GetRequest<HomeListBean> {
        return OkGo.get(baseUrl + "app/home/list")
    }

    /**
     * 首页轮播列表
     */
    fun rotationList(): GetRequest<RotationListBean> {
        return OkGo.get(baseUrl + "app/home/rotationList")
    }

    /**
     * 生成二维码
     */
    fun generateQrCode(): GetRequest<HttpModel> {
        return OkGo.get(baseUrl + "app/home/generateQrCode")
    }

    /**
     * 生成图片验证码
     */
    fun captcha(): GetRequest<CaptchaBean> {
        return OkGo.get(baseUrl + "app/member/captchaApp")
    }

    /**
     * 版本是否需要更新
     */
    fun isNeedUpdate(): GetRequest<NeedUpdateBean> {
        return OkGo.get(baseUrl + "app/home/isNeedUpdate")
    }

    /**
     * ur藏品列表
     */
    fun collectList(): GetRequest<CollectListBean> {
        return OkGo.get(baseUrl + "app/memberInfo/collectList")
    }

    /**
     * 登录
     */
    fun login(): PostRequest<LoginBean> {
        return OkGo.post(baseUrl + "app/member/login")
    }

    /**
     * 注册
     */
    fun register(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/member/register")
    }

    /**
     * 修改密码
     */
    fun passModify(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/member/passModify")
    }

    /**
     * 发送验证码
     */
    fun sendMsg(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/member/sendMsg")
    }

    /**
     * 修改、重设密码发送验证码
     */
    fun passMsgCode(): GetRequest<HttpModel> {
        // Uses GET, while sendMsg above uses POST.
        return OkGo.get(baseUrl + "app/member/passMsgCode")
    }

    /**
     * 发布文件
     */
    fun uploadFile(): PostRequest<UploadFileBean> {
        return OkGo.post(baseUrl + "app/memberInfo/upload")
    }

    /**
     * 新增/修改
     */
    fun editUserUpdate(): PutRequest<HttpModel> {
        // Uses PUT, unlike the other write calls, which use POST.
        return OkGo.put(baseUrl + "app/memberInfo/editUpdate")
    }

    /**
     * 去设置交易密码
     */
    fun setBizPassword(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/memberInfo/setBizPassword")
    }

    /**
     * 订单列表
     */
    fun orderList(): GetRequest<OrderListBean> {
        return OkGo.get(baseUrl + "app/order/list")
    }

    /**
     * 订单详情
     */
    fun ordersDetails(nftOrderId: String?): GetRequest<OrderDetailsBean> {
        // The id becomes the last path segment without escaping. A null id produces
        // "app/order/null".
        return OkGo.get(baseUrl + "app/order/$nftOrderId")
    }

    /**
     * 支付
     */
    fun payOrder(): PostRequest<PayOrdersBean> {
        return OkGo.post(baseUrl + "app/order/payOrder")
    }

    /**
     * This endpoint differs from payOrder above, and its response parses to a different bean.
     */
    fun ordersPay(): PostRequest<OrdersPayBean> {
        return OkGo.post(baseUrl + "app/pay/orderInfo")
    }

    /**
     * 凭证获取输入图片文字
     */
    fun baiDuAccessToken(): GetRequest<BaiDuAccessTokenBean> {
        return OkGo.get(baseUrl + "app/verify/access_token")
    }

    /**
     * 凭证信息
     */
    fun memberVerify(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/verify/memberVerify")
    }

    /**
     * 藏品数量
     */
    fun collectAndFanAndFollow(): GetRequest<SelectQuantityBean> {
        return OkGo.get(baseUrl + "app/memberInfo/selectQuantity")
    }

    /**
     * 关注列表
     */
    fun memberFollowList(): GetRequest<MemberFollowListBean> {
        return OkGo.get(baseUrl + "app/memberInfo/memberFollowList")
    }

    /**
     * 粉丝列表
     */
    fun memberFanList(): GetRequest<MemberFanListBean> {
        return OkGo.get(baseUrl + "app/memberInfo/memberFanList")
    }

    /**
     * 收藏作品
     */
    fun collectProduct(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/memberInfo/collectProduct")
    }

    /**
     * 取消收藏作品
     */
    fun noCollectProduct(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/memberInfo/noCollectProduct")
    }

    /**
     * 像作品
     */
    fun thumbsProduct(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/memberInfo/thumbsProduct")
    }

    /**
     * 取消，像作品
     */
    fun noThumbsProduct(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/memberInfo/noThumbsProduct")
    }

    /**
     * 添加关注
     */
    fun follow(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/memberInfo/follow")
    }

    /**
     * 取消关注
     */
    fun noFollow(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/memberInfo/noFollow")
    }

    /**获取我的藏品*/
    fun selectTaContractIndex(): GetRequest<CollectOrderListBean> {
        return OkGo.get(baseUrl + "app/memberInfo/selectTaContractIndex")
    }

    /**我的藏品详情*/
    fun collectItemDetail(): GetRequest<CollectItemDetailBean> {
        return OkGo.get(baseUrl + "app/memberInfo/collectItemDetail")
    }

    /**
     * Returns the same bean type as selectTaContractIndex and activity2SelectContractList, so the
     * same list code can read all three.
     */
    fun collectOrderList(): GetRequest<CollectOrderListBean> {
        return OkGo.get(baseUrl + "app/memberInfo/collectOrderList")
    }

    fun signList(): GetRequest<SignInBean> {
        return OkGo.get(baseUrl + "app/memberInfo/signList")
    }

    /**签到*/
    fun sign(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/memberInfo/sign")
    }

    fun productList(): GetRequest<ProductListBean> {
        return OkGo.get(baseUrl + "app/product/list")
    }

    fun productData(id: String?): GetRequest<ProductData> {
        // A null id produces "app/product/null".
        return OkGo.get(baseUrl + "app/product/$id")
    }

    fun selectCardsByMember(): GetRequest<SelectCardsByMemberBean> {
        return OkGo.get(baseUrl + "app/memberInfo/selectCardsByMember")
    }

    fun memberInfo(memberId: Int): GetRequest<MemberInfoModel> {
        // The Int is appended as decimal text, e.g. 42 gives "app/memberInfo/42".
        return OkGo.get(baseUrl + "app/memberInfo/" + memberId)
    }

    fun categoryList(): GetRequest<CategoryListBean> {
        return OkGo.get(baseUrl + "app/home/categoryList")
    }

    fun dictType(dictType: String): GetRequest<DictTypeBean> {
        // dictType is inserted as a path segment without escaping, so it should not contain "/" or
        // "?".
        return OkGo.get(baseUrl + "app/dict/type/$dictType")
    }

    fun generateInviteUrl(): GetRequest<GenerateInviteUrlBean> {
        return OkGo.get(baseUrl + "app/memberInfo/generateInviteUrl")
    }

    fun getInviteMembersOfme(): GetRequest<InviteMembersOfmeBean> {
        return OkGo.get(baseUrl + "app/memberInfo/getInviteMembersOfme")
    }

    fun selectItemsTotalNum(): GetRequest<SelectItemsTotalNumBean> {
        return OkGo.get(baseUrl + "app/memberInfo/selectItemsTotalNum")
    }

    fun getMemberByMobilePhone(): GetRequest<MemberByMobilePhoneBean> {
        return OkGo.get(baseUrl + "app/memberInfo/getMemberByMobilePhone")
    }

    /**
     * Shares InviteMembersOfmeBean with getInviteMembersOfme.
     */
    fun getInviteRanking(): GetRequest<InviteMembersOfmeBean> {
        return OkGo.get(baseUrl + "app/memberInfo/getInviteRanking")
    }

    fun getCjBaseInfo(): GetRequest<CjBaseInfoBean> {
        return OkGo.get(baseUrl + "app/memberInfo/getCjBaseInfo")
    }

    fun doTransfer(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/transfer/doTransfer")
    }

    fun transferList(): GetRequest<TransferListBean> {
        return OkGo.get(baseUrl + "app/transfer/transferList")
    }

    /**
     * Shares TransferListBean with transferList.
     */
    fun transferedList(): GetRequest<TransferListBean> {
        return OkGo.get(baseUrl + "app/transfer/transferedList")
    }

    fun sandPay(): PostRequest<SandPayBean> {
        // This path sits directly under baseUrl, not under "app/".
        return OkGo.post(baseUrl + "sandpay/sign")
    }

    fun getdictLabel(): GetRequest<HttpModel> {
        return OkGo.get(baseUrl + "app/dict/getdictLabel")
    }

    fun openNftItemsBlind(): PostRequest<OpenNftItemsBlindBean> {
        return OkGo.post(baseUrl + "app/product/openNftItemsBlind")
    }

    fun activityInfo(id: String?): GetRequest<ActivityInfoData> {
        // A null id produces "app/home/activityInfo/null".
        return OkGo.get(baseUrl + "app/home/activityInfo/$id")
    }

    fun getActivity(callbackUrl: String?): GetRequest<HttpModel> {
        // callbackUrl is treated as a path relative to baseUrl and appended as is. A full URL here
        // would be glued after baseUrl, and null becomes "null".
        return OkGo.get(baseUrl + callbackUrl)
    }

    fun activity2SelectContractList(): GetRequest<CollectOrderListBean> {
        return OkGo.get(baseUrl + "app/compose/selectContractList")
    }

    fun activity2ContractCompose(): PostRequest<HttpModel> {
        return OkGo.post(baseUrl + "app/compose/contractCompose")
    }

    fun activity2ComposeRuleList(callbackUrl: String): GetRequest<Activity2ComposeRuleListBean> {
        // As with getActivity, callbackUrl must be relative to baseUrl.
        return OkGo.get(baseUrl + callbackUrl)
    }

    fun activityList(): GetRequest<ActivityListBean> {
        return OkGo.get(baseUrl + "app/home/activityList")
    }

}

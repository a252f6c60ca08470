/*
 * Drives the invite screen. onHttpData asks InvitationCodePresenter for campaign info.
 * showBaseInfo renders that info and enables the link and invite-members buttons only for a real
 * baseInfoId. A link click requests the invite url, and showInviteUrl fills in the link and the QR
 * code. In this code, only showInviteUrl enables the copy and save buttons. Saving reads the QR
 * url back from the image view's tag and copying reads linkText. Every fragment start is routed
 * through the parent InvitationShareFragment, so this fragment has to be hosted there.
 */
package com.selvotra.art.ui.my.invitation

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.library.permission.PermissionCallback
import com.library.view.html.HtmlImageGetter
import com.selvotra.art.R
import com.selvotra.art.data.http.CjBaseInfoBean
import com.selvotra.art.data.http.GenerateInviteUrlBean
import com.selvotra.art.util.base.RxFragment
import app.ui.binding.InvitationCodeBinding
import image.ImageLoader
import me.yokeyword.fragmentation.ISupportFragment
import permission.PermissionRequest
import app.util.ImageFiles
import app.util.ToastUtils

/**
 * Shows the invite campaign info, invite link and QR code; navigation goes through the parent
 * InvitationShareFragment.
 */
class MyInvitationCodeFragment : RxFragment<InvitationCodePresenter, InvitationCodeBinding>() {

    companion object {

        /**
         * 创建Fragment
         */
        fun newInstance(): MyInvitationCodeFragment {
            return MyInvitationCodeFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_invitation_code
    }

    override fun initInject(): InvitationCodePresenter {
        return InvitationCodePresenter()
    }

    /**
     * 显示邀请信息
     */
    fun showBaseInfo(model: CjBaseInfoBean.ResultBean) {
        // The cover is loaded twice. The first load fetches a bitmap only to learn its size; the
        // load into coverImage starts inside this callback, once the height is set. If the first
        // load fails, coverImage shows neither the placeholder nor the error picture.
        ImageLoader.with(requireContext()).asBitmap().load(model.headPic).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val layoutParams = mBinding.coverImage.layoutParams
                // The width is the screen width minus 30dp. On a 1080px screen at density 3 that
                // is 1080 - 90 = 990px, so a 1000x500 image gets ratio 0.99 and height 495.
                layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
                val ratio = layoutParams.width.toFloat() / resource.width.toFloat()
                layoutParams.height = (resource.height.toFloat() * ratio).toInt()
                mBinding.coverImage.layoutParams = layoutParams
                mBinding.coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageLoader.with(requireContext()).load(model.headPic).placeholder(R.drawable.default_picture).error(R.drawable.default_picture).into(mBinding.coverImage)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        mBinding.labelText.text = model.name
        var startTime = model.startTime
        // Null or empty times become empty strings; the range is set only when both are present,
        // otherwise showDate keeps its earlier text.
        if (TextUtils.isEmpty(startTime)) {
            startTime = ""
        }
        var endTime = model.endTime
        if (TextUtils.isEmpty(endTime)) {
            endTime = ""
        }
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            mBinding.showDate.text = "$startTime~$endTime"
        }

        // ruleInfo is rendered as HTML, with images fetched through HtmlImageGetter. An empty rule
        // leaves the view's earlier content.
        if (!TextUtils.isEmpty(model.ruleInfo)) {
            mBinding.imageTextContent.setHtml(model.ruleInfo, HtmlImageGetter(mBinding.imageTextContent))
        }

        // -1 means there is no campaign. Both action buttons are then disabled and painted with
        // the line color instead of the selector background.
        if (model.baseInfoId != -1) {
            mBinding.getLinkButton.isEnabled = true
            mBinding.getLinkButton.setBackgroundResource(R.drawable.selector_detail)
            mBinding.inviteMembersButton.isEnabled = true
            mBinding.inviteMembersButton.setBackgroundResource(R.drawable.selector_detail)
        } else {
            mBinding.getLinkButton.isEnabled = false
            mBinding.getLinkButton.setBackgroundColor(ColorUtils.getColor(R.color.color_line))
            mBinding.inviteMembersButton.isEnabled = false
            mBinding.inviteMembersButton.setBackgroundColor(ColorUtils.getColor(R.color.color_line))
        }

    }

    /**
     * 显示邀请链接
     */
    fun showInviteUrl(result: GenerateInviteUrlBean.ResultBean) {
        // An empty url leaves both linkText and copyLinkButton untouched.
        if (!TextUtils.isEmpty(result.inviteBaseUrl)) {
            mBinding.linkText.text = result.inviteBaseUrl
            mBinding.copyLinkButton.isEnabled = true
            mBinding.copyLinkButton.setBackgroundResource(R.drawable.selector_detail)
        }
        if (!TextUtils.isEmpty(result.inviteQrCode)) {
            // saveQrButton is enabled in the same callback that stores the url in the tag. So once
            // save can be clicked, the tag already holds a url.
            ImageLoader.with(requireContext()).asBitmap().load(result.inviteQrCode).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    mBinding.saveQrButton.isEnabled = true
                    mBinding.saveQrButton.setBackgroundResource(R.drawable.selector_detail)
                    mBinding.qrCodeImage.setImageBitmap(resource)
                    // The QR code url is kept on the view for saving it later
                    mBinding.qrCodeImage.tag = result.inviteQrCode
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        }
    }

    override fun initData() {
        // Every bound click is sent to onClick below, which dispatches on the view id.
        mBinding.setOnClick(this::onClick)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            mBinding.inviteMembersButton.id -> {
                // The id passed on comes from the presenter, not from the model given to
                // showBaseInfo. This button is enabled only when that model's baseInfoId was not
                // -1.
                start(InviteTabFragment.newInstance(mPresenter.getBaseInfoId()))
            }
            mBinding.getLinkButton.id -> {
                // Each click asks the presenter for the invite link again.
                mPresenter.loadInviteUrl()
            }
            mBinding.saveQrButton.id -> {
                // Saving reloads the QR bitmap from the url kept in the qrCodeImage tag once the
                // permission request finishes.
                PermissionRequest(context).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(object : PermissionCallback {
                    override fun onFinish() {
                        ImageLoader.with(requireContext()).asBitmap().load(mBinding.qrCodeImage.tag.toString()).into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // The toast is shown as soon as saveImage returns, with the same
                                // text in every case. onClose below does nothing, so closing the
                                // request saves nothing.
                                ImageFiles.saveImage(context, resource)
                                showToastMsg("已保存至系统相册")
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                    }

                    override fun onClose() {
                    }
                })
            }
            mBinding.copyLinkButton.id -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the link exactly as shown in linkText.
                val clip = ClipData.newPlainText("Label", mBinding.linkText.text.toString())
                clipboard.setPrimaryClip(clip)
                ToastUtils.getInstance().show("复制成功")
            }
        }
    }

    override fun onHttpData() {
        super.onHttpData()
        // Base info is requested with the fragment's http data; the invite link is requested only
        // on a getLinkButton click.
        mPresenter.loadBaseInfo()
    }

    /**
     * The cast throws if there is no parent or the parent is of another type. This fragment
     * therefore works only as a child of InvitationShareFragment.
     */
    override fun start(fragment: ISupportFragment?) {
        // Navigation is delegated to the parent fragment
        (parentFragment as InvitationShareFragment).start(fragment)
    }
}

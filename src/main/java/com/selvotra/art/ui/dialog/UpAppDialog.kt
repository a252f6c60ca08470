/*
 * Asks the user whether to upgrade to versionName and, after the storage write permission request
 * finishes, opens AppDownloadDialog for apkUrl. The caller sets versionName, apkUrl and
 * forceUpdate before showing, because initData reads them once when the view is built.
 */
package com.selvotra.art.ui.dialog

import android.view.View
import base.BaseDialogFragment
import com.library.permission.PermissionCallback
import com.selvotra.art.R
import app.ui.binding.ActionItemBinding
import permission.PermissionRequest

class UpAppDialog : BaseDialogFragment<ActionItemBinding>() {

    var versionName: String? = null
    var apkUrl: String? = null
    var forceUpdate: Boolean  = false


    override fun getLayoutId(): Int {
        return R.layout.dialog_up_app
    }

    override fun initData() {
        isCancelable = false
        // The dialog is non-cancelable either way; forceUpdate only decides whether the icon view
        // is shown.
        binding.iconImage.visibility = if (forceUpdate) View.GONE else View.VISIBLE
        binding.titleText.text = "版本号V$versionName，有最新版本立即升级？"

        binding.setOnClick(View.OnClickListener { v: View -> handleClick(v) })
    }

    private fun handleClick(view: View) {
        if (view.id == R.id.actionButton) {

            PermissionRequest(context)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(object : PermissionCallback {
                    override fun onFinish() {
                        // Requires apkUrl to be set; the download dialog is hosted in this
                        // dialog's child fragment manager.
                        AppDownloadDialog(apkUrl!!).show(childFragmentManager)
                    }
                    override fun onClose() {
                    }
                })


        } else if(view.id == R.id.cancelButton) {

            dismiss()

        }
    }

}

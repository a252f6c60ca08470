/*
 * Downloads an APK from the given URL into a fixed file, shows its progress, then lets the user
 * install it or try again. initData makes the dialog non-cancelable, routes clicks to onClick and
 * starts the download at once. The file callback updates the bar while bytes arrive, stores the
 * File on success, and on error clears the bar and shows the title and action views. onClick
 * passes the stored file to PermissionRequest for install, or calls startDownload again.
 */
package com.selvotra.art.ui.dialog

import android.view.View
import base.BaseDialogFragment
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.request.base.Request
import com.selvotra.art.R
import app.ui.binding.ProgressActionBinding
import com.lzy.okgo.model.Response as HttpResponse
import permission.PermissionRequest
import app.util.ImageFiles
import java.io.File

class AppDownloadDialog(private val apkUrl: String) : BaseDialogFragment<ProgressActionBinding>() {


    // 下载成功的 File 句柄
    private var downloadedFile: File? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_up_apk_download
    }

    override fun initData() {
        isCancelable = false
        binding.setOnClickListener(this::onClick)

        startDownload()
    }

    /**
     * Each call first restores the in-progress layout, so a retry after an error hides the title
     * and action views before the new request starts.
     */
    private fun startDownload() {

        binding.statusText.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE

        // 设置状态文本
        binding.statusText.text = "正在下载中..."

        binding.titleText.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
        binding.actionButton.visibility = View.GONE

        // Every attempt saves under ImageFiles.savePath() with the same name, App.apk.
        OkGo.get<File>(apkUrl).execute(object : FileCallback(ImageFiles.savePath(), "App.apk") {

            override fun onStart(request: Request<File, out Request<*, *>>) {

            }

            override fun downloadProgress(progress: Progress) {
                // Max follows totalSize on every callback; e.g. 4,000,000 total with 1,000,000
                // received shows the bar a quarter full.
                binding.progressBar.max = progress.totalSize.toInt()
                binding.progressBar.progress = progress.currentSize.toInt()
            }

            override fun onSuccess(response: HttpResponse<File>) {
                downloadedFile = response.body()
                // 隐藏状态文本
                binding.statusText.visibility = View.GONE
                binding.cancelButton.visibility = View.VISIBLE
            }

            override fun onError(response: HttpResponse<File>) {
                binding.statusText.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
                binding.actionButton.visibility = View.VISIBLE
                binding.progressBar.max = 0
                binding.progressBar.progress = 0
            }
        })
    }


    override fun onClick(view: View) {
        if (view.id == R.id.installButton) {

            PermissionRequest(context).install(downloadedFile)

        } else if (view.id == R.id.retryButton) {

            startDownload()

        }
    }

}

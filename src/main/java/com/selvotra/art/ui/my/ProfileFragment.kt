/*
 * Profile editing screen built as a list of rows whose order comes from
 * ProfilePresenter.loadUserInfo. Taps on the first four positions open an avatar picker, text
 * dialogs for nickname and brief, or the identity verification screen. Photo results return
 * through onActivityResult, where they are compressed and uploaded. Text edits are saved through
 * the presenter. After each successful save the presenter reloads the info, which refreshes the
 * rows, and the data is also reloaded on every resume.
 */
package com.selvotra.art.ui.my

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.TitleEntry
import app.ui.binding.RecyclerToolbarBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.library.dialog.PhotoSelectorDialog
import com.selvotra.art.R
import com.selvotra.art.ui.dialog.InputDialog
import com.selvotra.art.ui.my.adapter.MyDataAdapter
import com.selvotra.art.util.base.RxFragment
import java.io.File

class ProfileFragment : RxFragment<ProfilePresenter, RecyclerToolbarBinding>() {
    companion object ProfileLauncher {
        fun newInstance():ProfileFragment{
            return ProfileFragment()
        }
    }

    private val adapter = MyDataAdapter()

    override fun initData() {
        mBinding!!.titleView.text = "个人资料"
        mBinding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding!!.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onItemClickListener(quickAdapter, view, position)
        }
    }

    override fun initInject(): ProfilePresenter {
        return ProfilePresenter()
    }

    fun showRows(rows: MutableList<TitleEntry>) {
        adapter.setList(rows)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed picks are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Both request codes end in the same avatar upload. They differ only in which
            // compression helper reads the result Intent.
            10001 -> {
                PhotoSelectorDialog.compressImagePath(getContext(), data){
                    uploadCapturedPhoto(it)
                }
            }
            10002 -> {
                PhotoSelectorDialog.compressSelected(getContext(), data){
                    uploadSelectedPhoto(it)
                }
            }
        }
    }

    private fun uploadCapturedPhoto(it: File) {
        mPresenter!!.uploadAvatar(it)
    }

    private fun uploadSelectedPhoto(it: File) {
        mPresenter!!.uploadAvatar(it)
    }

    private fun saveNickname(it: String) {
        mPresenter!!.updateNickname(it)
    }

    private fun saveBrief(it: String) {
        mPresenter!!.updateBrief(it)
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        super.onItemClickListener(adapter, view, i)
        val titleEntry = this.adapter.getItem(i)
        // Rows are matched by position, so these cases rely on loadUserInfo adding avatar,
        // nickname, brief and verification first, in that order. The fifth row, the phone number,
        // has no case here.
        when (i) {
            0 -> {
                // 头像
                PhotoSelectorDialog(this)
            }
            1 -> {
                // 昵称
                val dialog = InputDialog()
                dialog.setTitle("昵称")
                // The dialog is prefilled with the current nickname from the row subtitle, and
                // input is capped at 10. The brief dialog below caps input at 30.
                dialog.setMaxLength(10)
                dialog.setInitialText(titleEntry.getSubtitle())

                dialog.setOnEditListener { saveNickname(it) }

                dialog.show(rxActivity.supportFragmentManager)
            }
            2 -> {
                // 个人简介
                val dialog = InputDialog()
                dialog.setTitle("个人简介")
                dialog.setInitialText(titleEntry.getSubtitle())
                dialog.setMaxLength(30)

                dialog.setOnEditListener { saveBrief(it) }

                dialog.show(rxActivity.supportFragmentManager)
            }
            3 -> {
                // 实名认证
                start(IdAuthenticationFragment.create())
            }
        }
    }

    override fun onResumeHttpData() {
        super.onResumeHttpData()
        mPresenter!!.loadUserInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.my_data_fragment
    }
}

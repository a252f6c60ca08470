/*
 * Drives the exhibition tab: after a login check it fetches the member's item total, then pages
 * through the member's list with the chosen filters and keyword. loadTotalNum resets pageNum and
 * requests the first page only once the total arrives, while loadNextPage requests whatever page
 * pageNum holds. The two dictionary loaders fill the filter lists. The setters only store values
 * that the next page request reads.
 */
package app.collect

import com.selvotra.art.data.http.CollectOrderListBean
import com.selvotra.art.data.http.DictTypeBean
import com.selvotra.art.data.http.exhibition.SelectItemsTotalNumBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class ExhibitionTabPresenter : RxPresenter<ExhibitionTabFragment>() {
    /**
     * Index into funcTypes, sent as funcType only once that list holds entries; 0 picks the
     * leading entry that loadFuncTypes adds.
     */
    private var typeIndex = 0
    private var sourceIndex = 0
    /**
     * Null until setKeyword is called, and sent as the name parameter.
     */
    private var keyword: String? = null

    /**
     * This is the next page to request. It starts at 1, loadTotalNum resets it, and only a
     * successful response advances it.
     */
    private var pageNum = 1
    private val pageSize = 10

    /**
     * Position 0 is the added leading entry, so the dictionary's k-th value (counting from 0) sits
     * at k + 1; for example, typeIndex 3 sends model.data[2].
     */
    private val funcTypes = mutableListOf<DictTypeBean.DataBean>()
    private val sourceTypes = mutableListOf<DictTypeBean.DataBean>()

    private fun requestPage() {
        // Every parameter is read from the fields at call time, so filter or keyword changes made
        // since the last request apply to this page.
        HttpUrl.selectTaContractIndex()
            .params("memberId", userBean.memberId)
            .params("pageNum", pageNum)
            .params("funcType", if (funcTypes.isEmpty()) null else funcTypes[typeIndex].dictValue)
            .params("sourceType", if (sourceTypes.isEmpty()) null else sourceTypes[sourceIndex].dictValue)
            .params("pageSize", pageSize)
            .params("name", keyword)
            .execute(object : RxHttpCallback<CollectOrderListBean>(mView) {
                override fun onResponse(model: CollectOrderListBean) {
                    // An empty first page returns before pageNum advances, so the next request
                    // asks for page 1 again.
                    if (pageNum == 1) {
                        // Only the first page can show the empty view; an empty later page still
                        // goes to appendData.
                        if (model.rows.isEmpty()) {
                            mView.showEmpty()
                            return
                        }
                        // pageSize goes in as total, so the view can spot a short last page.
                        mView.setData(model.rows, pageSize)
                        mView.showContent()
                    } else {
                        mView.appendData(model.rows, pageSize);
                    }

                    // After a failed request pageNum is unchanged, so a retry fetches the same
                    // page.
                    pageNum += 1
                }
            })
    }

    /**
     * Only the first page uses the full loading view. Later pages use the load-more footer.
     */
    override fun isShowLoading(): Boolean {
        // Reads pageNum before the request it governs: 1 after loadTotalNum, 2 or more once the
        // first page has arrived.
        return pageNum == 1
    }

    /**
     * Each response adds the leading entry and the dictionary values to funcTypes, then hands the
     * whole list to the picker.
     */
    fun loadFuncTypes() {
        HttpUrl.dictType("func_type")
            .execute(object : RxHttpCallback<DictTypeBean>(context) {
                override fun onResponse(model: DictTypeBean) {
                    // Leading "all" entry before the dictionary values
                    funcTypes.add(DictTypeBean.DataBean("全部"))
                    funcTypes.addAll(model.data)
                    mView.showTypePicker(funcTypes)
                }
            })
    }

    fun setKeyword(searchText: String) {
        this.keyword = searchText
    }

    fun loadSourceTypes() {
        HttpUrl.dictType("SOURCE_TYPE")
            .execute(object : RxHttpCallback<DictTypeBean>(context) {
                override fun onResponse(model: DictTypeBean) {
                    // Leading "all" entry before the dictionary values
                    sourceTypes.add(DictTypeBean.DataBean("全部"))
                    sourceTypes.addAll(model.data)
                    mView.showSourceTypePicker(sourceTypes)
                }
            })
    }

    fun loadTotalNum() {
        // When logged out, no request is made and the loading view stays up.
        if (!isLogin(false)) {
            mView.showLoadingView()
            return
        }
        mView.showUser(userBean)
        // The first page is requested only after the count succeeds, so a failed count loads no
        // rows.
        pageNum = 1
        HttpUrl.selectItemsTotalNum()
            .params("memberId", userBean.memberId)
            .execute(object : RxHttpCallback<SelectItemsTotalNumBean>(mView) {
                // The total reaches the view first; the page request follows with pageNum already
                // back at 1.
                override fun onResponse(model: SelectItemsTotalNumBean) {
                    mView.setTotalNum(model.result)
                    requestPage()
                }
            })
    }

    /**
     * Fetches the next page (pageNum). Load-more calls it.
     */
    fun loadNextPage() {
        requestPage()
    }

    fun setSourceIndex(index: Int) {
        // Stored as given; requestPage uses it to index sourceTypes.
        this.sourceIndex = index
    }

    fun setTypeIndex(index: Int) {
        this.typeIndex = index
    }

}

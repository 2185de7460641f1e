/*
 * Displays the PDF at the "pdfUrl" intent extra, with zoom allowed up to 10x, under the "title"
 * extra as page title.
 */
package com.briverex.hrb.ecity.activity

import com.wdeo3601.pdfview.PDFView
import com.briverex.hrb.ecity.R

/**
 * 通过PDFView显示PDF
 * 界面上支持缩放
 */
class HzPdfViewActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_hz_pdf_view_layout;
    }

    override fun initView() {

        setPageTitle(intent.getStringExtra("title"))
        val pdfUrl = intent.getStringExtra("pdfUrl")
        findViewById<PDFView>(R.id.pdf_view).offscreenPageLimit = 2
        findViewById<PDFView>(R.id.pdf_view).isCanZoom(true)
        findViewById<PDFView>(R.id.pdf_view).setMaxScale(10f)
        // The listener is registered with an empty body, so page changes have no effect on the
        // screen.
        findViewById<PDFView>(R.id.pdf_view).setOnPageChangedListener(object : PDFView.OnPageChangedListener {
            override fun onPageChanged(currentPageIndex: Int, totalPageCount: Int) {
            }

        })
        findViewById<PDFView>(R.id.pdf_view).showPdfFromUrl(pdfUrl)
    }

    override fun initListener() {
    }


}

/*
 * Runs a feedback form: the user picks a feedback type loaded from the server, writes a message
 * and may attach up to four images. Each picked image is compressed through the picture selector,
 * uploaded right away, and its returned URL is stored in mImageArray. The same list backs the grid
 * through FeedbackImageAdapter and holds a "plus" entry as the add-picture cell, which stays last
 * while fewer than four images are attached. On submit, the non-plus entries are joined by commas
 * and sent with the type code and the text.
 */
package com.briverex.hrb.ecity.activity

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.news.bean.FeedbackTypeBean
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.GlideEngine
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.MyDialogUtils
import com.briverex.hrb.ecity.utils.MyPermissionUtils

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * @Description: 意见反馈
 */
class FeedbackActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_feed_back
    }

    /**
     * Holds uploaded image URLs in display order plus the "plus" sentinel. The adapter reads this
     * same list, so changing it and then calling notifyDataSetChanged is how the grid updates.
     */
    private var mImageArray: ArrayList<String> = arrayListOf()
    private var mMyAdapter: FeedbackImageAdapter? = null

    private var feedbackTypeList: List<FeedbackTypeBean>? = null //反馈类型
    /**
     * Display values kept parallel by index to feedbackTypeList; the dialog shows these and maps
     * the user's choice back to a code.
     */
    private var typeList: Array<String?>? = null
    /**
     * Code sent on submit. It stays null until a type list loads or a choice is made, and submit
     * is refused while it is null.
     */
    private var feebackType: String? = null //反馈类型code

    override fun initView() {
        setPageTitle("意见反馈")
        // Starts with only the add cell, so a new feedback shows a single tappable plus tile.
        this.mImageArray.clear()
        this.mImageArray.add("plus")
        mMyAdapter = FeedbackImageAdapter(mContext, this.mImageArray)
        findViewById<GridView>(R.id.gv_pictures_view).adapter = mMyAdapter

        getFeedbackType()
    }

    override fun initListener() {
        findViewById<Button>(R.id.tv_commit).setOnClickListener { v: View? ->
            if (this.feebackType == null) {
                ToastUtils.showShort("请选择反馈类型")
                return@setOnClickListener
            }
            //获取图片路径
            val sb = StringBuffer()
            // Joins uploaded URLs with commas and skips the sentinel; for example, [a, b, plus]
            // gives "a,b", and with no images the string is empty.
            mImageArray.forEach {
                if (it != "plus") {
                    if (sb.isNotEmpty()) {
                        sb.append(",")
                    }
                    sb.append(it)
                }
            }

            val imgUrls = sb.toString()

            commitFeedback(imgUrls)
        }

        val et_content = findViewById<EditText>(R.id.et_content)
        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_input_num).text = "${s?.length}/240"
                s?.let {
                    // Submit is enabled only at ten or more characters, while the counter above
                    // shows the current length against 240.
                    findViewById<Button>(R.id.tv_commit).isEnabled = it.length >= 10
                }
            }

        })

        findViewById<GridView>(R.id.gv_pictures_view).onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                val item = mImageArray[position]
                // Only the add cell opens the picker, and only after storage permission is
                // granted; tapping an attached image does nothing here.
                if ("plus" == item) {
                    MyPermissionUtils.checkStorePermission(
                        mContext as FragmentActivity,
                        object : MyPermissionUtils.Callback {
                            override fun allGranted() {
                                selectPicture()
                            }

                            override fun cancel() {

                            }
                        })
                }

            }

        findViewById<LinearLayout>(R.id.ll_feedback_type).setOnClickListener {
            // When the type load failed or returned nothing, there is nothing to choose from, so a
            // tap retries the request instead of opening the dialog.
            if (null == this.feedbackTypeList || this.feedbackTypeList!!.isEmpty()) {
                getFeedbackType()
            } else {
                showFeedTypeDialog()
            }
        }

    }


    private fun selectPicture() {
        // Opens a single-image gallery limited to JPEG, with compression done by
        // ImageFileCompressEngine; the chosen path goes to addImage and from there to upload.
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.SINGLE) // 多选 or 单选
            .setMinSelectNum(1)
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .setImageSpanCount(4)
            .isPreviewImage(true)
            .isPreviewAudio(false)
            .isPreviewVideo(false)
            .setQueryOnlyMimeType("image/jpeg")
            .setSkipCropMimeType(// describe: 正在裁剪的图片格式是gif或webp时直接跳过裁剪，保持图片原始状态不用裁剪功能
                PictureMimeType.ofGIF(),
                PictureMimeType.ofWEBP(),
                PictureMimeType.ofMP4()
            )
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    val count = result.size
                    val sb = StringBuilder()
                    val paths: MutableList<String?> = ArrayList()

                    for (i in 0 until count) {
                        val item = result[i]
                        // Fills in missing dimensions from the file itself when the selector
                        // reports a zero width or height.
                        if (item!!.width == 0 || item.height == 0) {
                            if (PictureMimeType.isHasImage(item.mimeType)) {
                                val imageExtraInfo = MediaUtils.getImageSize(mContext, item.path)
                                item.width = imageExtraInfo.width
                                item.height = imageExtraInfo.height
                            } else if (PictureMimeType.isHasVideo(item.mimeType)) {
                                val videoExtraInfo = MediaUtils.getVideoSize(mContext, item.path)
                                item.width = videoExtraInfo.width
                                item.height = videoExtraInfo.height
                            }
                        }

                        // 如果开启了压缩，优先取压缩后的路径
                        val compressPath = if (item.isCompressed) item.compressPath else ""
                        // 原图路径
                        val path: String = item.realPath

                        val file = File(path)
                        val compressFile = File(compressPath)

                        // This block only logs. decodeFile gives null for an empty or unreadable
                        // path, and the exception that follows is caught, so it cannot stop the
                        // path choice below.
                        try {
                            L.d("压缩前：" + file.absolutePath)
                            L.d("压缩前大小：" + file.length())
                            L.d("压缩后：" + compressFile.absolutePath)
                            L.d("压缩后大小：" + compressFile.length())
                            val bm = BitmapFactory.decodeFile(compressPath)
                            L.d("压缩后：" + " w=" + bm.width + "  h=" + bm.height)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Takes the compressed file when there is one, otherwise the original.
                        // When no compression happened, compressPath is empty and the original
                        // path is used.
                        if (!compressPath.isNullOrEmpty()) {
                            paths.add(compressPath)
                            sb.append(compressPath)
                            sb.append("\n")
                        } else {
                            paths.add(path)
                            // 原图
                            sb.append(path)
                            sb.append("\n")
                        }
                    }

                    // Uploads only when exactly one path was collected, which matches the
                    // single-selection mode.
                    if (paths.size == 1) {
                        L.d("###### image path=" + paths[0])
                        addImage(paths[0]!!)
                    }


                }

                override fun onCancel() {
                }
            })
    }


    private fun addImage(filePath: String) {
        uploadFiles(filePath)
    }

    /**
     * Counts attached images by skipping the sentinel; the result feeds the x/4 label.
     */
    private fun getImageSize(): Int {
        var size = 0;
        mImageArray.forEach {
            if (it != "plus") {
                size++
            }
        }
        return size
    }


    /**
     * Sends the type code, the current text and the comma-joined URLs. On success the screen
     * closes; on error the message is shown and the form stays as it was.
     */
    private fun commitFeedback(filePaths: String) {
        HomeModel(mContext).commitFeedback(
            this.feebackType,
            findViewById<EditText>(R.id.et_content).text.toString(),
            filePaths,
            object : RequestCallback {
                override fun onSuccess(data: String?) {
                    ToastUtils.showShort("反馈成功")
                    finish()
                }

                override fun onError(errorMsg: String?) {
                    ToastUtils.showShort(errorMsg)
                }
            })
    }

    private fun uploadFiles(filePath: String) {

        // Uploads the file, and only a non-empty returned URL is added to the list.
        HomeModel(mContext).uploadFile(File(filePath), object : RequestCallback {
            override fun onSuccess(url: String?) {
                if (url.isNullOrEmpty()) {
                    ToastUtils.showShort("文件上传失败，请稍后再试")
                    return
                }
                // Below four entries, the URL goes just before the last entry, which is the plus
                // cell: [a, plus] becomes [a, url, plus]. At exactly four entries, the plus at
                // index 3 is replaced: [a, b, c, plus] becomes [a, b, c, url], so the add cell
                // disappears once four images are attached.
                runOnUiThread {
                    if (this@FeedbackActivity.mImageArray.size < 4) {
                        this@FeedbackActivity.mImageArray.add(
                            this@FeedbackActivity.mImageArray.size - 1,
                            url
                        )
                    } else if (this@FeedbackActivity.mImageArray.size == 4) {
                        this@FeedbackActivity.mImageArray[3] = url
                    }
                    findViewById<TextView>(R.id.tv_upload_num).text =
                        "（${getImageSize()}/4）"

                    mMyAdapter?.notifyDataSetChanged()
                }
            }

            override fun onError(errorMsg: String?) {
                ToastUtils.showShort(errorMsg)
            }

        })
    }

    private fun getFeedbackType() {
        // Parses the types, fills typeList, and preselects the first type so that submit works
        // without opening the dialog.
        HomeModel(mContext).getFeedbackType(object : RequestCallback {
            override fun onSuccess(data: String?) {
                try {
                    this@FeedbackActivity.feedbackTypeList =
                        FeedbackTypeBean.arrayFromData(data)
                    this@FeedbackActivity.typeList =
                        arrayOfNulls(this@FeedbackActivity.feedbackTypeList!!.size)
                    for (i in this@FeedbackActivity.feedbackTypeList!!.indices) {
                        this@FeedbackActivity.typeList!![i] =
                            this@FeedbackActivity.feedbackTypeList!![i].value
                    }
                    // The first type becomes the default selection. An empty result throws here
                    // and the exception is caught and reported, leaving feebackType null and typeList an
                    // empty array, so showFeedTypeDialog returns early.
                    this@FeedbackActivity.feebackType =
                        this@FeedbackActivity.feedbackTypeList!![0].code
                    findViewById<TextView>(R.id.tv_feedback_type).text =
                        this@FeedbackActivity.feedbackTypeList!![0].value
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("获取反馈类型失败")
                }
            }

            override fun onError(errorMsg: String?) {
                ToastUtils.showShort(errorMsg)
            }

        })

    }

    /**
     * 反馈类型
     */
    private fun showFeedTypeDialog() {
        if (typeList == null || typeList!!.isEmpty()) {
            return
        }
        MyDialogUtils.showBottomListDialog(mContext, typeList!!
        ) { item ->
            findViewById<TextView>(R.id.tv_feedback_type).text = item
            // Maps the chosen display text back to its code by the first matching value, so two
            // types with the same value would both resolve to the earlier code.
            for (i in feedbackTypeList!!.indices) {
                if (feedbackTypeList!![i].value == item) {
                    feebackType = feedbackTypeList!![i].code
                    break
                }
            }
        }
    }


    /**
     * Grid adapter that reads the activity's list directly. Because it is an inner class, its
     * remove handler edits mImageArray and the activity's upload label.
     */
    inner class FeedbackImageAdapter(
        private val context: Context,
        val images: ArrayList<String>
    ) :
        BaseAdapter() {
        override fun getCount(): Int {
            return images.size
        }

        override fun getItem(position: Int): String {
            return images[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: MyHolder
            // Reuses row views through a MyHolder stored in the view tag, and inflates a new view
            // only when none is recycled.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_image_items, null)
                holder = MyHolder()
                holder.iv_item_img = convertView.findViewById(R.id.iv_item_plus)
                holder.iv_remove = convertView.findViewById(R.id.iv_remove)
                convertView.tag = holder
            } else {
                holder = convertView.tag as MyHolder
            }
            val item = getItem(position)
            L.d("item=$item  size=${images.size}")
            if (!TextUtils.isEmpty(item)) {
                if ("plus" == item) {
                    Glide.with(context).load(R.drawable.feedback_ic_add_pic).into(holder.iv_item_img!!)
                    holder.iv_remove?.visibility = View.GONE
                } else {
                    var imgUrl = item
                    // Relative paths from the server get a fixed image base address as prefix;
                    // full http URLs load unchanged.
                    if (!item.startsWith("http")) {
                        imgUrl = "http://203.0.113.10:44300/img${item}"
                    }

                    Glide.with(context).load(imgUrl).into(holder.iv_item_img!!)
                    holder.iv_remove?.visibility = View.VISIBLE
                }
            } else {
                // Empty entries show a blank shape, and the remove icon keeps whatever visibility
                // the recycled view had.
                Glide.with(context).load(R.drawable.shape_empty).into(holder.iv_item_img!!)
            }

            // The handler is set again on every bind, so its captured position matches the current
            // row. After any removal, the plus cell is added back at the end if four images had
            // displaced it, and the count label is refreshed.
            holder.iv_remove?.setOnClickListener {
                mImageArray.removeAt(position)
                if (!mImageArray.contains("plus")) mImageArray.add("plus")
                findViewById<TextView>(R.id.tv_upload_num).text = "（${getImageSize()}/4）"
                notifyDataSetChanged()
            }

            return convertView!!
        }

        inner class MyHolder {
            var iv_item_img: ImageView? = null
            var iv_remove: ImageView? = null
        }
    }

    /**
     * Compression engine for the picker: it runs Luban on the selected URIs and reports each
     * result back keyed by its source.
     */
    class ImageFileCompressEngine : CompressFileEngine {
        override fun onStartCompress(
            context: Context,
            source: ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener?
        ) {
            // ignoreBy(3) sets Luban's size threshold; files below it are left uncompressed.
            Luban.with(context).load(source).ignoreBy(3)
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {
                    }

                    // Hands back the compressed file's absolute path under its source key; the
                    // picker stores it as that item's compressPath.
                    override fun onSuccess(source: String?, compressFile: File) {
                        if (call != null) {
                            call.onCallback(source, compressFile.absolutePath)
                        }
                    }

                    // On failure, the source is reported with a null path, so the selector still
                    // receives an answer for that source.
                    override fun onError(source: String?, e: Throwable?) {
                        if (call != null) {
                            call.onCallback(source, null)
                        }
                    }
                }).launch()
        }
    }


}

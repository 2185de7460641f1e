/*
 * Builds a popup action sheet from a title, a cancel label and a JSON array of option labels, and
 * reports the user's choice to a single listener. The content view is inflated once at
 * construction, and ActionSheetListAdapter renders the options.
 */
package com.briverex.hrb.ecity.cordova.plugins.poupup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.briverex.hrb.ecity.R

import org.json.JSONArray

import razerdp.basepopup.BasePopupWindow

//弹窗
class ActionSheetPoupupWindow constructor(context: Context, private val title: String, private val cancelButtonText: String, private val otherButtons: JSONArray,
                                          private val listener: ActionSheetItemClickListener) : BasePopupWindow(context) {
    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.poupup_action_sheet, null, false).apply {
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            val tvCancel = findViewById<TextView>(R.id.tv_cancel)
            val listSheetItem = findViewById<ListView>(R.id.list_sheet_item)

            // A null or blank title hides the title view entirely rather than leaving an empty
            // row.
            if (title.isNullOrBlank()) {
                tvTitle.visibility = View.GONE
            } else {
                tvTitle.text = title
            }
            tvCancel.text = cancelButtonText
            tvCancel.setOnClickListener {
                // Cancel is reported as position -1, outside the 0-based option range, and the
                // popup closes right after the callback.
                listener.onActionSheetItemClicked(-1)
                dismiss()
            }
            listSheetItem.adapter = ActionSheetListAdapter(otherButtons, context)
            listSheetItem.setOnItemClickListener { _, _, i, _ ->
                listener.onActionSheetItemClicked(i)
                dismiss()
            }
        })
    }

    //弹窗取消或者item点击时回调接口
    interface ActionSheetItemClickListener {
        fun onActionSheetItemClicked(position: Int)
    }
}

/*
 * A popup that lists the given strings and reports the tapped row's position to the listener
 * before closing itself.
 */
package com.briverex.hrb.ecity.activity.register

import android.content.Context
import android.view.LayoutInflater
import android.widget.ListView
import com.briverex.hrb.ecity.R
import razerdp.basepopup.BasePopupWindow

class TypeSelectPoupupWindow(context: Context, private val dataSource: List<String>, private val listener: DocumentTypeItemClickListener) : BasePopupWindow(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.poupop_register_document_type, null, false)
        val listView = view.findViewById<ListView>(R.id.listView)
        listView.adapter = DocumentTypeListAdapter(context, dataSource)
        // The listener is called before dismiss, with the row index of the tapped item in the list
        // view.
        listView.setOnItemClickListener { parent, view, position, id ->
            listener.onActionSheetItemClicked(position)
            dismiss()
        }
        contentView = view
    }

    interface DocumentTypeItemClickListener {
        fun onActionSheetItemClicked(position: Int)
    }
}

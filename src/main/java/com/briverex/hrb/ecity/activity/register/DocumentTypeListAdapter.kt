/*
 * ListView adapter over a fixed list of document-type names. getView reuses the recycled row when
 * one is passed in, otherwise inflates the item layout, and then writes the name at that position
 * into the row's text view.
 */
package com.briverex.hrb.ecity.activity.register

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.briverex.hrb.ecity.R

/**
 * 证件类型选择列表：每行一个类型名称。
 */
class DocumentTypeListAdapter(private val context: Context, private val dataSource: List<String>) : BaseAdapter() {

    override fun getCount(): Int = dataSource.size

    override fun getItem(position: Int): String = dataSource[position]

    /**
     * Ids are just positions, so they stay stable only while the list is unchanged.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // Passing parent with attachToRoot false gives the row its layout params without adding it
        // to the list.
        val convertView = view ?: LayoutInflater.from(context)
            .inflate(R.layout.poupop_register_document_type_item, parent, false)
        convertView.findViewById<TextView>(R.id.textView).text = getItem(position)
        return convertView
    }
}

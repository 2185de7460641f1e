/*
 * Feeds a list of keyword strings into an adapter-backed list, inflating one text row per item. It
 * caches each row's TextView in a ViewHolder stored as the view tag, so recycled rows skip
 * findViewById.
 */
package com.briverex.hrb.ecity.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrb.ecity.R

import org.json.JSONException

class SearchKeywordListAdapter(private val context: Context, private val dataSource: List<String>) : BaseAdapter() {
    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return try {
            dataSource[position]
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The position doubles as the id, so ids change whenever items shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder?
        var view: View? = convertView
        // A new row is inflated only when no recycled view is offered; otherwise its tag must be
        // the ViewHolder set here.
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.poupop_search_keyword_item, parent, false)
            holder.tvItem = view.findViewById<View>(R.id.textView) as TextView
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder.tvItem.text = dataSource[position]
        return view!!
    }

    inner class ViewHolder {
        lateinit var tvItem: TextView
    }
}

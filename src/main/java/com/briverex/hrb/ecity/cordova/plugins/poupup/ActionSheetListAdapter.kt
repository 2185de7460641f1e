/*
 * Backs the action sheet's list by turning each entry of a JSON array into one row that shows the
 * entry as a string. Rows reuse recycled views through a holder stored in the view's tag, so the
 * item layout is inflated and its text view looked up only when no recycled view is passed in.
 */
package com.briverex.hrb.ecity.cordova.plugins.poupup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrb.ecity.R

import org.json.JSONArray
import org.json.JSONException

class ActionSheetListAdapter constructor(private val dataSource: JSONArray, private val context: Context) : BaseAdapter() {
    override fun getCount(): Int {
        return dataSource.length()
    }

    /**
     * Returns the raw array element; if the index lookup throws JSONException, the trace is
     * printed and Unit is returned instead of the exception propagating.
     */
    override fun getItem(position: Int): Any = try {
        dataSource[position]
    } catch (e: JSONException) {
        e.printStackTrace()
        Unit
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var convertView = view

        if (view == null) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.poupup_action_sheet_item,parent, false)
            holder.tvItem = convertView.findViewById(R.id.tv_item)
            convertView.tag = holder

        } else {
            holder = convertView!!.tag as ViewHolder
        }

        holder.tvItem.text = dataSource.getString(position)
        return convertView!!
    }

    inner class ViewHolder {
        lateinit var tvItem: TextView
    }

}

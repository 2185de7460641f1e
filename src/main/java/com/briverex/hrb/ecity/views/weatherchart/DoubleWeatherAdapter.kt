/*
 * Binds each forecast row: every row's chart gets the whole list plus its own index, and the row's
 * texts and day and night icons come from its own item.
 */
package com.briverex.hrb.ecity.views.weatherchart

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.hrb.ecity.R

class DoubleWeatherAdapter(data: MutableList<DoubleWeatherData>?) : BaseQuickAdapter<DoubleWeatherData, BaseViewHolder>(R.layout.item_weather_double_line, data) {
    override fun convert(holder: BaseViewHolder, item: DoubleWeatherData) {
        // Adapter positions count header views, so subtracting headerLayoutCount gives the data
        // index; for example, one header and adapter position 3 give index 2.
        val position = holder.bindingAdapterPosition - this.headerLayoutCount
        val weatherView = holder.getView<DoubleWeatherView>(R.id.weather_view)
        weatherView.setDatas(data, weatherView.getMaxTmp(data), weatherView.getMinTmp(data), position)

        holder.setText(R.id.tv_week, item.week)
        holder.setText(R.id.tv_date, item.date)
        holder.setText(R.id.tv_weather_day, item.weatherDay)
        holder.setText(R.id.tv_weather_night, item.weatherNight)

        val imageDay = holder.getView<ImageView>(R.id.tv_image_day)
        val imageNight = holder.getView<ImageView>(R.id.tv_image_night)
        // The placeholder stays visible until Glide finishes loading the icon.
        Glide.with(context).load(item.imageDay).placeholder(R.drawable.w_unknow).into(imageDay)
        Glide.with(context).load(item.imagenight).placeholder(R.drawable.w_unknow).into(imageNight)
    }
}

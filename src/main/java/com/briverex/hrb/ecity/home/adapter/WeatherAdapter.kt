/*
 * Binds weather entries to rows that each hold a chart view and a date label. Every row's chart
 * receives the whole data list, the list's maximum and minimum temperatures and the row's own
 * index, so each row can place itself within one shared scale.
 */
package com.briverex.hrb.ecity.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.views.weatherchart.DoubleWeatherData as MyWeatherData
import com.briverex.hrb.ecity.views.weatherchart.DoubleWeatherView as WeatherView

class WeatherAdapter(data: MutableList<MyWeatherData>?) : BaseQuickAdapter<MyWeatherData, BaseViewHolder>(R.layout.adapter_weather_item, data) {

    override fun convert(helper: BaseViewHolder, item: MyWeatherData) {
        // Subtracting the header count turns the holder's adapter position into an index into
        // data; with one header, adapter position 3 gives index 2.
        val position = helper.bindingAdapterPosition - headerLayoutCount

        val weatherView = helper.getView<WeatherView>(R.id.weather_view)
        // The maximum and minimum are recomputed from the full list on every bind.
        weatherView.setDatas(data as List<MyWeatherData>?, weatherView.getMaxTmp(data as List<MyWeatherData>), weatherView.getMinTmp(data as List<MyWeatherData>), position)
        helper.setText(R.id.date1, item.date)
    }
}

/*
 * Shows a list of integer temperatures in a RecyclerView, one SingleWeatherView per item, so that
 * neighbouring items join into one line chart. The constructor copies the list and works out its
 * minimum and maximum once. Each holder gives that shared range to its view, and binding gives
 * each view its own value plus its neighbours' values, so it can draw connecting segments.
 */
package com.briverex.hrb.ecity.views.weatherchart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.hrb.ecity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 温度数据折线图适配器<br/>
 * 盛装温度数据的容器
 */

public class SingleWeatherAdapter extends RecyclerView.Adapter<SingleWeatherAdapter.SingleWeatherHolder> {
    private final List<Integer> data = new ArrayList<>();
    private int minValue,maxValue;
    private Context mContext;

    public SingleWeatherAdapter(Context context, List<Integer> data) {
        this.data.addAll(data);
        this.mContext = context;
        resetMaxMinValue();
    }

    /**
     * The list must not be empty, because get(0) would throw. For example, [3, -1, 5] sorts to
     * [-1, 3, 5], which gives min -1 and max 5.
     */
    private void resetMaxMinValue() {
        List<Integer> temp = new ArrayList<>(data);//为了保证data的顺序不变
        Collections.sort(temp);//升序
        minValue = temp.get(0);
        maxValue = temp.get(data.size()-1);
    }

    @Override
    public SingleWeatherHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_weather_single_line, viewGroup, false);
        SingleWeatherHolder holder = new SingleWeatherHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SingleWeatherHolder viewHolder, int position) {
        // The first item has no predecessor, so its left segment is turned off. Every other item
        // gets the previous value to draw a line toward.
        if (position == 0) {
            viewHolder.mTemperatureView.setDrawLeftLine(false);
        } else {
            viewHolder.mTemperatureView.setDrawLeftLine(true);
            viewHolder.mTemperatureView.setLastValue(data.get(position - 1));
        }
        // The last item has no successor, so it draws no right segment.
        if (position == data.size()-1) {
            viewHolder.mTemperatureView.setDrawRightLine(false);
        } else {
            viewHolder.mTemperatureView.setDrawRightLine(true);
            viewHolder.mTemperatureView.setNextValue(data.get(position + 1));
        }
        viewHolder.mTemperatureView.setCurrentValue(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class SingleWeatherHolder extends RecyclerView.ViewHolder {
        private SingleWeatherView mTemperatureView;

        public SingleWeatherHolder(View itemView) {
            super(itemView);
            mTemperatureView = (SingleWeatherView) itemView.findViewById(R.id.temp_view);
            // The range is set once, when the holder is created, from values computed in the
            // constructor. Recycled holders keep this range.
            mTemperatureView.setMinValue(minValue);
            mTemperatureView.setMaxValue(maxValue);
        }
    }
}

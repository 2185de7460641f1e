/*
 * Renders one row of a list: a title, an optional bundled icon, a trailing image and an optional
 * bottom divider. The trailing image is loaded once from "mine_enter.png" when the view is built.
 * Each bind updates the title, divider and icon from cell params. Clicks on the row go to the
 * cell.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;

import java.io.IOException;
import java.io.InputStream;

public class MineCellTangramElement extends FrameLayout implements ITangramViewLifeCycle{

    private TextView textView;

    private ImageView imageView;
    private View dashLineView;
    private ImageView iv_icon;

    public MineCellTangramElement(Context context) {
        super(context);

        init();
    }

    public MineCellTangramElement(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MineCellTangramElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Runs once per instance from each constructor. If "mine_enter.png" cannot be opened, the
     * failure is printed and the trailing image stays as the layout defines it.
     */
    private void init() {
        inflate(getContext(), R.layout.mine_cell_tangram, this);
        imageView = findViewById(R.id.imageView);
        textView = findViewById(R.id.textView);
        dashLineView = findViewById(R.id.dashLine);
        iv_icon = findViewById(R.id.iv_icon);
        AssetManager assets = getResources().getAssets();
        try (InputStream in = assets.open("mine_enter.png")) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Every exception from binding is swallowed silently, so a failure partway through leaves
        // the later fields from the previous binding.
        try {
            String title = cell.optStringParam("title");
            textView.setText(title);
            boolean showBottomDivider = cell.optBoolParam("showBottomDivider");
            // The divider is set in both branches so a recycled row always reflects the current
            // cell.
            if (showBottomDivider) {
                dashLineView.setVisibility(VISIBLE);
            }else {
                dashLineView.setVisibility(GONE);
            }
            String iconUrl = cell.optStringParam("iconUrl");
            if (iconUrl != null && !"".equals(iconUrl)) {
                iv_icon.setVisibility(VISIBLE);
                AssetManager assets = getResources().getAssets();
                // On an IOException the icon stays visible with whatever bitmap it last held.
                // FIT_XY stretches the bitmap to the view's bounds.
                try (InputStream in = assets.open(iconUrl.replaceFirst("res://", "") + ".png")) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    iv_icon.setImageBitmap(bitmap);
                    iv_icon.setScaleType(ImageView.ScaleType.FIT_XY);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                iv_icon.setVisibility(GONE);
            }
        }catch (Exception e) {

        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}

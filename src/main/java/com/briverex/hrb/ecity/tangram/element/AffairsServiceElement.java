/*
 * Renders one Tangram cell as an icon above a title and a detail line, with all content and
 * styling taken from the cell's JSON params. The layout is inflated once during construction.
 * cellInited makes the cell the click handler, and postBindView reapplies the icon, texts,
 * colours, background and height on each bind. The icon is read from a bundled asset or loaded
 * through Glide, depending on its prefix.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;

import java.io.IOException;
import java.io.InputStream;

public class AffairsServiceElement extends FrameLayout implements ITangramViewLifeCycle {
    private ImageView imageView;
    private TextView titleView;
    private TextView detailView;

    public AffairsServiceElement(Context context) {
        super(context);
        init();
    }

    public AffairsServiceElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AffairsServiceElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor runs this, so the three child views are found before Tangram calls any
        // lifecycle method.
        inflate(getContext(), R.layout.affairs_service_tangram, this);
        imageView = findViewById(R.id.image_view);
        titleView = findViewById(R.id.title);
        detailView = findViewById(R.id.detail);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // All steps share one try block, so an exception at any step silently skips every later
        // step and leaves those views as they were.
        try {
            // JSONParams
            String iconUrl = cell.optStringParam("iconUrl");
            if (iconUrl.startsWith("res://")) {
                AssetManager assetManager = getResources().getAssets();
                try (InputStream inputStream = assetManager.open(iconUrl.replaceFirst("res://", "") + ".png")) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    this.imageView.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Glide.with(this.getContext()).load(iconUrl).into(this.imageView);
            }

            String titleText = cell.optStringParam("titleText");
            String titleTextColor = cell.optStringParam("titleTextColor");
            int titleFontSize = cell.optIntParam("titleFontSize");
            this.titleView.setText(titleText);
            this.titleView.setTextColor(Style.parseColor(titleTextColor));
            // setTextSize takes scaled pixels, and the configured size is lowered by 2, so a
            // titleFontSize of 16 renders at 14sp.
            this.titleView.setTextSize(titleFontSize - 2);

            String detailText = cell.optStringParam("detailText");
            String detailTextColor = cell.optStringParam("detailTextColor");
            int detailFontSize = cell.optIntParam("detailFontSize");
            this.detailView.setText(detailText);
            this.detailView.setTextColor(Style.parseColor(detailTextColor));
            this.detailView.setTextSize(detailFontSize - 2);

            String bgColor = cell.optStringParam("bgColor");
            this.setBackgroundColor(Style.parseColor(bgColor));

            int viewHeight = cell.optIntParam("viewHeight");
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            // viewHeight is in dp, so 80 becomes 160 px at density 2; the parent must already have
            // assigned layout params here.
            layoutParams.height = (int) Style.dp2px(viewHeight);
            this.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}

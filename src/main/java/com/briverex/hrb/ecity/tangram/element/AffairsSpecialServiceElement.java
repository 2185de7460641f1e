/*
 * Renders one Tangram cell as a single image, taken from the cell's "background" param. The layout
 * is inflated at construction, cellInited makes the cell the click handler, and postBindView
 * reloads the image on each bind, either from a bundled asset or through Glide.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;

import java.io.IOException;
import java.io.InputStream;

public class AffairsSpecialServiceElement extends FrameLayout implements ITangramViewLifeCycle {
    private ImageView imageView;

    public AffairsSpecialServiceElement(Context context) {
        super(context);
        init();
    }

    public AffairsSpecialServiceElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AffairsSpecialServiceElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.affairs_specialservice_tangram, this);
        imageView = findViewById(R.id.image_view);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        try {
            // JSONParams
            String background = cell.optStringParam("background");
            if (background.startsWith("res://")) {
                AssetManager assetManager = getResources().getAssets();
                try (InputStream inputStream = assetManager.open(background.replaceFirst("res://", "") + ".png")) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    this.imageView.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Glide.with(this.getContext()).load(background).into(this.imageView);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}

/*
 * Displays one image inside a Tangram cell, taken from a bundled asset or a URL, and sizes the
 * cell to a height given in the cell data. Clicks are routed to the cell itself, and each bind
 * reloads the image and reapplies the height.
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

import com.bumptech.glide.Glide;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;

import java.io.IOException;
import java.io.InputStream;

public class SingleImageTangramElement extends FrameLayout implements ITangramViewLifeCycle {
    public SingleImageTangramElement(Context context) {
        super(context);
        init();
    }

    public SingleImageTangramElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleImageTangramElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ImageView imageView;

    private void init() {
        inflate(getContext(), R.layout.single_image_tangram, this);
        imageView = (ImageView) findViewById(R.id.image_view);
    }


    @Override
    public void cellInited(BaseCell cell) {
        // BaseCell serves as the click listener here, so taps are handled by the cell's own click
        // logic.
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        try {
            String imageurl = cell.optStringParam("imageurl");
            if (imageurl.startsWith("res://")) {
                AssetManager am = getResources().getAssets();
                try {
                    InputStream is = am.open(imageurl.replaceFirst("res://", "") + ".png");
                    Bitmap bm = BitmapFactory.decodeStream(is);
                    is.close();
                    imageView.setImageBitmap(bm);
                } catch (IOException e) {
                    // If the asset cannot be opened, the image stays as it was and the height
                    // below is still applied.
                    e.printStackTrace();
                }
            } else {
                Glide.with(getContext()).load(imageurl).into(imageView);
            }

            int normalHeight = cell.optIntParam("normalHeight");

            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            // normalHeight is in dp and is converted to pixels; an exception at any earlier step
            // is caught below, which skips this height change.
            layoutParams.height = Style.dp2px(normalHeight);
            this.setLayoutParams(layoutParams);
            // A negative Z draws this view beneath siblings in the same parent that have a higher
            // Z.
            setTranslationZ(-1f);
        } catch (Exception e) {
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}

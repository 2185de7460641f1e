/*
 * Displays a Tangram cell as a card with two side images, a title and an action label. The two
 * images are loaded from bundled assets once, when the view is built. Each bind then applies a
 * rounded background color from the cell and replaces the title and action text only when the cell
 * supplies them. A click anywhere on the card is passed to the bound cell.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;

public class MainElderlyElement extends FrameLayout implements ITangramViewLifeCycle {
    private ImageView leftImageView;
    private ImageView rightImageView;
    private TextView tv_title;
    private TextView tv_go_text;

    public MainElderlyElement(Context context) {
        super(context);
        init();
    }

    public MainElderlyElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainElderlyElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so the layout is inflated and the views are found exactly
     * once per instance. The right image is opened inside the left image's try block. If the left
     * asset fails to open, the right one is never tried. Any exception is only logged, and both
     * image views keep whatever the layout gave them.
     */
    private void init() {
        inflate(getContext(), R.layout.main_elderly_tangram,this);
        leftImageView = findViewById(R.id.left_image_view);
        rightImageView = findViewById(R.id.right_image_view);
        tv_title = findViewById(R.id.tv_title);
        tv_go_text = findViewById(R.id.tv_go_text);
        AssetManager assets = getResources().getAssets();
        try (InputStream leftIn = assets.open("old_left.png")) {
            Bitmap bitmap = BitmapFactory.decodeStream(leftIn);
            leftImageView.setImageBitmap(bitmap);
            try (InputStream rightIn = assets.open("old_right.png")) {
                Bitmap bitmap1 = BitmapFactory.decodeStream(rightIn);
                rightImageView.setImageBitmap(bitmap1);
            }
        }catch (Exception e){
            Log.d("LWDTAG", "imageVIew" + e.toString());
        }
    }
    /**
     * The cell itself is registered as the click listener, so the cell handles clicks on the whole
     * card.
     */
    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // A new GradientDrawable is built on every bind, with an 8 px corner radius. The
        // background color is set before the texts. An exception from color parsing is printed,
        // and the title and action are then left untouched for this bind.
        try {
            String bgcolor = cell.optStringParam("bgColorString");
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Style.parseColor(bgcolor));
            gradientDrawable.setCornerRadius(8.0F);
            setBackground(gradientDrawable);
            String title = cell.optStringParam("title");
            String action = cell.optStringParam("action");
            // A null or empty title keeps the text already in the view, which may come from the
            // layout or from an earlier binding of this recycled view.
            if (title != null && !"".equals(title)) {
                tv_title.setText(title);
            }
            if (action != null && !"".equals(action)) {
                tv_go_text.setText(action);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}

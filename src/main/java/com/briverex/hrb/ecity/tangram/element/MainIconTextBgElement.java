package com.briverex.hrb.ecity.tangram.element;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.libra.Color;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;

import java.io.IOException;
import java.io.InputStream;

public class MainIconTextBgElement extends FrameLayout implements ITangramViewLifeCycle{

    private ImageView imageView;
    private TextView textView;

    public MainIconTextBgElement(Context context) {
        super(context);

        init();
    }

    public MainIconTextBgElement(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MainIconTextBgElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.main_icontextbg_tangram, this);
        imageView = findViewById(R.id.image_view);
        textView = findViewById(R.id.text_view);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        String iconUrl = cell.optStringParam("iconUrl");
        if (iconUrl.startsWith("res://")) {
            AssetManager assets = getResources().getAssets();
            try (InputStream iconStream = assets.open(iconUrl.replaceFirst("res://", "") + ".png")) {
                Bitmap bitmap = BitmapFactory.decodeStream(iconStream);
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            // Glide shows ic_default_round until the remote image arrives.
            Glide.with(getContext())
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_default_round)
                    .into(imageView);
        }
        int iconWidth = cell.optIntParam("iconWidth");
        int iconHeight = cell.optIntParam("iconHeight");
        // Width and height are always applied, converted from dp to pixels.
        ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
        imageLayoutParams.height = Style.dp2px(iconHeight);
        imageLayoutParams.width = Style.dp2px(iconWidth);
        imageView.setLayoutParams(imageLayoutParams);
        //设置间隔
        int space = cell.optIntParam("space");
        if (space > 0) {
            // This cast only works while the text view sits in a LinearLayout in the inflated
            // layout. setMargins clears the left, right and bottom margins. When space is 0 or
            // less, the margins are left as they were.
            LinearLayout.LayoutParams valueLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            valueLayoutParams.setMargins(0, Style.dp2px(space), 0, 0);
            textView.setLayoutParams(valueLayoutParams);
        }
        //设置margin top
        int marginTop = cell.optIntParam("marginTop");
        // The top margin is applied on every bind, even when it is 0. This call also resets the
        // icon's other three margins to 0.
        LinearLayout.LayoutParams coinParam = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        coinParam.setMargins(0, Style.dp2px(marginTop), 0, 0);
        imageView.setLayoutParams(coinParam);
        int viewHeight = cell.optIntParam("viewHeight");
        // A viewHeight of 0 or less keeps the current height of the whole view.
        if (viewHeight > 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = Style.dp2px(viewHeight);
            setLayoutParams(layoutParams);
        }
        String title = cell.optStringParam("title");
        textView.setText(title);

        boolean isTextWhite = cell.optBoolParam("isTextWhite");
        // Anything other than an explicit true gives dark grey #333333 text.
        if (isTextWhite) {
            textView.setTextColor(Color.parseColor("#ffffff"));
        }else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}

/*
 * Static helpers that build and show the app's dialogs and popups: system AlertDialogs for simple
 * prompts, custom Dialogs inflated from layouts with the R.style.CustomProgressDialog style,
 * bottom sheets sized from the screen width and dp heights, wheel pickers for dates and preset
 * options, and animated ad popups. Each helper creates its own dialog, fills its texts, wires each
 * button to dismiss it and report to a caller-supplied listener, and most show it at once.
 * showPromptDialog and showFingerDialog also return the shown Dialog, while initProgressDialog
 * returns it unshown so the caller controls showing and dismissing. Results flow back only through
 * the listener interfaces declared here, and the only static fields are constants, so no state is
 * kept between calls.
 */
package com.briverex.hrb.ecity.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.views.popup.ADCenterPopupWindow;
import com.briverex.hrb.ecity.views.popup.ADFullScreenPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 弹出框的工具类
 */
public class MyDialogUtils {

    /**
     * Height in dp of the cancel row at the foot of the list sheet; showBottomListDialog converts
     * it with dp2px and adds it to the rows' height.
     */
    private static final float cancelLayoutHeight = 60f;
    /**
     * Height in dp of one row of the list sheet; the sheet grows by this much per item, up to a
     * cap of six and a half rows.
     */
    private static final float listItemHeight = 50f;

    /**
     * Shortcut that supplies fixed confirm and cancel labels and delegates to the five-argument
     * overload.
     */
    public static void showAskDialog(Context context, String content, final OnDialogClickListener listener) {
        showAskDialog(context, content, "确定", "取消", listener);
    }

    /**
     * Builds a standard AlertDialog with a fixed title, the given message and two buttons.
     * AlertDialog dismisses itself after either button's handler runs, so the handlers only
     * forward to the listener; a null listener makes both buttons just close it. Back press or a
     * touch outside cancels it without calling either listener method.
     */
    public static void showAskDialog(Context context, String content, String positiveBtn, String negativeBtn, final OnDialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(content);
        builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });

        builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        builder.create().show();
    }

    /**
     * 全屏广告类型弹窗
     */
    public static void showADFullWindow(Context context, String imageUrl, final IOnPopClickListener listener) {
        // Wraps the caller's listener in the popup's own callback so image taps and closes are
        // forwarded; each forward checks for a null listener first.
        ADFullScreenPopupWindow popupWindow = new ADFullScreenPopupWindow(context, imageUrl, new ADFullScreenPopupWindow.OnADClickListener() {
            @Override
            public void onImageClicked() {
                if (listener != null) {
                    listener.onImageClick();
                }
            }

            @Override
            public void onPopClosed() {
                if (listener != null) {
                    listener.onPopClosed();
                }
            }
        });
        // Entry animation: the popup slides in from the top edge.
        Animation showAnimation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();

        // Animation toward the top edge, set below as the exit animation.
        Animation dismissAnimation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toShow();

        popupWindow.setShowAnimation(showAnimation);
        popupWindow.setDismissAnimation(dismissAnimation);
        // Bottom gravity with zero offsets, so placement comes from gravity alone; unlike the
        // centred ad popup, outside-touch dismissal is left at the popup's default.
        popupWindow.setPopupGravity(Gravity.BOTTOM);
        popupWindow.showPopupWindow(0, 0);

    }

    /**
     * Shows a fixed notice text through showTitleDialog with its own title, an acknowledge label
     * and a cancel label, and isMust true so touching outside does not close it. Only confirm is
     * forwarded: the anonymous OnDialogClickListener keeps the inherited empty onCancelClick, so
     * cancel just dismisses.
     */
    public static void showYunZhangDialog(Context context, final OnDialogClickListener listener) {
        // The leading spaces indent the first line of the notice text as a paragraph.
        String content = "    “冰城云章”公共服务平台是哈尔滨市政府为哈尔滨市范围内注册的企业建设的企业电子印章公共服务平台，电子印章与实体物理印章具有同等法律效力，在哈尔滨市行政区域登记注册的企业，均可由企业法人申领五枚电子印章，包括公章、合同章、财务章、发票章、法定代表人章，并实现多场景应用。";
        showTitleDialog(context,
                "云章提示",
                content,
                "已知悉",
                "取消",
                true, new OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (listener != null) {
                            listener.onConfirmClick();
                        }
                    }
                });
    }

    /**
     * Centred custom dialog from dialog_by_title. An empty or null title hides the title view, and
     * an empty or null cancelStr hides the cancel button, leaving a single-button dialog. Both
     * buttons dismiss before calling the listener, so the listener can open another dialog without
     * it stacking on this one. isMust only blocks touch-outside dismissal; back press still
     * cancels, and no listener method runs then.
     */
    public static void showTitleDialog(Context context,
                                       String title,
                                       String content,
                                       String okStr,
                                       String cancelStr,
                                       boolean isMust,
                                       final OnDialogClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.dialog_by_title);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //isMust 时点击屏幕周围Dialog不消失
        dialog.setCanceledOnTouchOutside(!isMust);
        dialog.show();

        TextView titleTv = dialog.findViewById(R.id.tv_alert_title);
        TextView contentTv = dialog.findViewById(R.id.tv_dialog_content);
        TextView cancelBtn = dialog.findViewById(R.id.tv_cancel_btn);
        TextView confirmBtn = dialog.findViewById(R.id.tv_ok_btn);
        // StringUtils.isEmpty treats null and "" alike; e.g. title null gives a GONE title view,
        // so the content text sits at the top.
        if (StringUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        contentTv.setText(content);
        // The confirm button is always visible and gets okStr as given.
        confirmBtn.setText(okStr);
        if (TextUtils.isEmpty(cancelStr)) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(cancelStr);
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });

    }

    /**
     * 居中广告图片弹框
     */
    public static void showADPopupWindow(Context context, String imageUrl, final IOnPopClickListener listener) {
        // Same forwarding as the full-screen ad popup: image taps and closes reach the listener
        // when it is not null.
        ADCenterPopupWindow popupWindow = new ADCenterPopupWindow(context, imageUrl, new ADCenterPopupWindow.OnADClickListener() {
            @Override
            public void onImageClicked() {
                if (listener != null) {
                    listener.onImageClick();
                }
            }

            @Override
            public void onPopClosed() {
                if (listener != null) {
                    listener.onPopClosed();
                }
            }
        });

        Animation showAnimation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();

        Animation dismissAnimation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toShow();

        popupWindow.setShowAnimation(showAnimation);
        popupWindow.setDismissAnimation(dismissAnimation);
        popupWindow.setPopupGravity(Gravity.BOTTOM);
        // Touches outside do not close this popup; it closes only through its own close path,
        // which reports through onPopClosed.
        popupWindow.setOutSideDismiss(false);
        // The vertical offset is half the screen height minus 210 dp; e.g. a 2000 px screen at
        // density 3 gives 1000 − 630 = 370 px.
        int offsetY = ScreenUtils.getScreenHeight() / 2 - ConvertUtils.dp2px(210);
        popupWindow.showPopupWindow(0, offsetY);
    }

    /**
     * Callback shared by both ad popups: onImageClick when the image is tapped, onPopClosed when
     * the popup reports it has closed.
     */
    public interface IOnPopClickListener {
        void onImageClick();

        void onPopClosed();
    }

    /**
     * Single-button AlertDialog; only confirm reaches the listener, and back press or outside
     * touch cancels silently. Arguments come in the order title, button label, content, unlike
     * showAskDialog where content comes first.
     */
    public static void showAlertDialog(Context context,
                                       String title,
                                       String positiveBtn,
                                       String content,
                                       final OnDialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(positiveBtn, (dialogInterface, i) -> {
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
        builder.create().show();
    }

    /**
     * Adapter with empty bodies so callers override only the callback they need, as
     * showYunZhangDialog does with confirm. It is abstract without abstract methods, so it is
     * always subclassed, usually anonymously; every two-button helper here takes this type.
     */
    public abstract static class OnDialogClickListener implements IOnDialogClickListener {
        @Override
        public void onConfirmClick() {

        }

        @Override
        public void onCancelClick() {

        }
    }

    /**
     * Like showAlertDialog plus a negative button forwarded to onCancelClick; arguments come as
     * title, positive label, negative label, then content.
     */
    public static void showConfirmDialog(Context context,
                                         String title,
                                         String positiveBtn,
                                         String negativeBtn,
                                         String content,
                                         final OnDialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(positiveBtn, (dialogInterface, i) -> {
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
        builder.setNegativeButton(negativeBtn, (dialogInterface, i) -> {
            if (listener != null) {
                listener.onCancelClick();
            }
        });
        builder.create().show();
    }


    /**
     * Receives the date chosen in showPickDateDialog.
     */
    public interface OnPickedDateListener {
        void onPicked(DateEntity dateEntity);
    }

    /**
     * Two-button callback that OnDialogClickListener implements with empty defaults.
     */
    public interface IOnDialogClickListener {
        /**
         * 确定响应事件
         */
        void onConfirmClick();

        /**
         * 取消响应事件
         */
        void onCancelClick();
    }

    /**
     * Like IOnDialogClickListener, but both callbacks receive the text typed into the prompt, so
     * cancelling also reports the input.
     */
    public interface PromptClickListener {
        /**
         * 确定响应事件
         */
        void onConfirmClick(String value);

        /**
         * 取消响应事件
         */
        void onCancelClick(String value);
    }

    /**
     * Inflates dialog_prompt, fills title, labels and message, and wires each button to dismiss
     * and then pass the EditText's current text. Touch outside is disabled; back press still
     * cancels without calling the listener. The listener is called without a null check, so
     * callers must pass one. The shown dialog is returned so the caller can dismiss it itself.
     */
    public static Dialog showPromptDialog(Context context,
                                          String title,
                                          String positiveBtn,
                                          String negativeBtn,
                                          String content,
                                          final PromptClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.CustomProgressDialog);
        // Inflated without a parent, so the root's own layout_width and layout_height are not
        // applied; setContentView below gives the view the dialog window's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null, false);
        TextView confirmBtn = view.findViewById(R.id.tv_confirm);
        TextView cancelBtn = view.findViewById(R.id.tv_cancel);
        TextView titleTv = view.findViewById(R.id.tv_title);
        TextView msgTv = view.findViewById(R.id.tv_msg_text);
        EditText editText = view.findViewById(R.id.et_content_text);
        titleTv.setText(title);
        confirmBtn.setText(positiveBtn);
        cancelBtn.setText(negativeBtn);
        msgTv.setText(content);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //点击屏幕周围Dialog不消失
        dialog.setCanceledOnTouchOutside(false);
        TextView exploreBtn = dialog.findViewById(R.id.tv_cancel);
        confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            // The text is read at click time, so it is whatever the user has typed by then, or ""
            // if nothing.
            listener.onConfirmClick(editText.getText().toString());
        });
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancelClick(editText.getText().toString());
        });
        dialog.show();
        return dialog;
    }

    /**
     * Centred fingerprint prompt with a fixed message; only the cancel button is wired, and it
     * dismisses and then passes the clicked view to the listener, which must not be null. The
     * dialog is returned shown so the caller can dismiss it itself.
     */
    public static Dialog showFingerDialog(Context context, final View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.dialog_finger_check);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //点击屏幕周围Dialog不消失
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = dialog.findViewById(R.id.tv_alert_text);
        textView.setText("请验证您的指纹");
        TextView exploreBtn = dialog.findViewById(R.id.tv_cancel);
        exploreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onClick(view);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 选择时间的滚轮
     */
    public static void showPickDateDialog(FragmentActivity context, DateEntity defaultValue, OnPickedDateListener onPickedDateListener) {
        DatePicker picker = new DatePicker(context);
        picker.getTitleView().setText("");
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        // The wheel range runs from 1970-1-1 to today, so no future date can be picked;
        // defaultValue is the starting selection.
        DateEntity min = DateEntity.target(1970, 1, 1);
        DateEntity max = DateEntity.today();
        DateEntity selectedDateEntity = defaultValue;
        wheelLayout.setRange(min, max, selectedDateEntity);
        wheelLayout.setIndicatorColor(context.getResources().getColor(R.color.text_blue));
        wheelLayout.setTextColor(context.getResources().getColor(R.color.textColor666));
        wheelLayout.setSelectedTextColor(context.getResources().getColor(R.color.textColor333));
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // Starts from today() and overwrites year, month and day with the wheel's values,
                // so the reported entity carries exactly the picked date. onPickedDateListener is
                // called without a null check.
                DateEntity entity = DateEntity.today();
                entity.setYear(year);
                entity.setMonth(month);
                entity.setDay(day);
                onPickedDateListener.onPicked(entity);
            }
        });
        picker.show();
    }

    /**
     * Option wheel with four fixed period labels; defaultValue preselects the matching label, and
     * the picked item's toString is passed to the listener, which must not be null.
     */
    public static void showPickYearDialog(FragmentActivity context, String defaultValue, IOnDialogItemClickListener listener) {
        List<String> data = new ArrayList<>();
        data.add("五年");
        data.add("十年");
        data.add("二十年");
        data.add("长期");
        OptionPicker picker = new OptionPicker(context);
        picker.setTitle("");
        picker.setBodyWidth(140);
        picker.setData(data);
        picker.setDefaultValue(defaultValue);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                // Logs the picked position and label before reporting the label.
                L.i("onOptionPicked  position=" + position + "  item=" + item.toString());
                listener.onItemClick(item.toString());
            }
        });
        OptionWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setIndicatorColor(context.getResources().getColor(R.color.text_blue));
        wheelLayout.setTextColor(context.getResources().getColor(R.color.textColor666));
        wheelLayout.setSelectedTextColor(context.getResources().getColor(R.color.textColor333));
        picker.show();
    }

    /**
     * Builds a centred progress dialog but does not show it; the caller shows and dismisses it. A
     * null or empty progressMsg keeps the layout's own text, and isMust blocks only touch-outside
     * dismissal.
     */
    public static Dialog initProgressDialog(Context mContext, String progressMsg, boolean isMust) {
        Dialog dialog = new Dialog(mContext, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.getWindow().setGravity(Gravity.CENTER);
        //isMust 时点击屏幕周围Dialog不消失
        dialog.setCanceledOnTouchOutside(!isMust);
        TextView progressText = dialog.findViewById(R.id.tv_progress_text);
        if (!StringUtils.isEmpty(progressMsg)) {
            progressText.setText(progressMsg);
        }
        return dialog;
    }

    /**
     * Full-width bottom sheet listing the given strings above a cancel row. Up to six items the
     * height fits them exactly; beyond six it is capped at six and a half rows, so part of a
     * seventh row shows and the rest scroll. At density 3, four items give 180 + 4×150 = 780 px
     * and ten items give 180 + 900 + 75 = 1155 px; an empty array leaves only the cancel row.
     */
    public static void showBottomListDialog(Context context, String[] list, IOnDialogItemClickListener listener) {
        int screenWidth = ScreenUtils.getScreenWidth();
        final Dialog mBottomDialog = new Dialog(context, R.style.CustomProgressDialog);
        mBottomDialog.setContentView(R.layout.dialog_bottom_list_layout);
        Window window = mBottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        if (list.length <= 6) {
            // dp2px returns int, so the sum is integer pixels before the cast.
            window.setLayout(screenWidth, (int) (ConvertUtils.dp2px(cancelLayoutHeight) + ConvertUtils.dp2px(listItemHeight) * list.length));
        } else {
            // Multiplying by 0.5 turns the sum into a double, and the cast truncates it; e.g. at
            // density 1.5, 90 + 450 + 37.5 becomes 577.
            window.setLayout(screenWidth, (int) (ConvertUtils.dp2px(cancelLayoutHeight) + ConvertUtils.dp2px(listItemHeight) * 6 + ConvertUtils.dp2px(listItemHeight) * 0.5));
        }
        window.setWindowAnimations(R.style.myBottomDialogAnimStyle);
        mBottomDialog.setCanceledOnTouchOutside(true);
        mBottomDialog.show();

        ViewGroup cancelLayout = mBottomDialog.findViewById(R.id.ll_dialog_cancel);
        ListView listView = mBottomDialog.findViewById(R.id.lv_dialog_list);
        // Arrays.asList wraps the array without copying, so the adapter reads the caller's array.
        listView.setAdapter(new BottomListAdapter(context, Arrays.asList(list)));

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomDialog.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    String text = (String) adapterView.getItemAtPosition(i);
                    listener.onItemClick(text);
                }
                mBottomDialog.dismiss();
            }
        });

    }

    /**
     * Full-width bottom sheet 411 dp tall offering six preset durations plus cancel. The option
     * whose label equals selectItem is drawn in blue; any other string highlights nothing, and a
     * null selectItem throws NullPointerException in the String switch.
     */
    public static void showBottomSelectTimeDialog(Context context, String selectItem, IOnDialogItemClickListener listener) {
        int screenWidth = ScreenUtils.getScreenWidth();
        final Dialog mBottomDialog = new Dialog(context, R.style.CustomProgressDialog);
        mBottomDialog.setContentView(R.layout.dialog_select_time_bottom);
        Window window = mBottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(screenWidth, ConvertUtils.dp2px(411));
        window.setWindowAnimations(R.style.myBottomDialogAnimStyle);
        mBottomDialog.setCanceledOnTouchOutside(true);
        mBottomDialog.show();

        TextView cancelBtn = mBottomDialog.findViewById(R.id.tv_cancel_btn);
        TextView time0Tv = mBottomDialog.findViewById(R.id.tv_time_0);
        TextView time5Tv = mBottomDialog.findViewById(R.id.tv_time_5);
        TextView time10Tv = mBottomDialog.findViewById(R.id.tv_time_10);
        TextView time30Tv = mBottomDialog.findViewById(R.id.tv_time_30);
        TextView time60Tv = mBottomDialog.findViewById(R.id.tv_time_60);
        TextView time999Tv = mBottomDialog.findViewById(R.id.tv_time_999);

        switch (selectItem) {
            case "每次":
                time0Tv.setTextColor(context.getColor(R.color.text_blue));
                break;
            case "5分钟":
                time5Tv.setTextColor(context.getColor(R.color.text_blue));
                break;
            case "10分钟":
                time10Tv.setTextColor(context.getColor(R.color.text_blue));
                break;
            case "30分钟":
                time30Tv.setTextColor(context.getColor(R.color.text_blue));
                break;
            case "60分钟":
                time60Tv.setTextColor(context.getColor(R.color.text_blue));
                break;
            case "永久有效":
                time999Tv.setTextColor(context.getColor(R.color.text_blue));
                break;
        }

        // Each option reports its fixed label and dismisses only when a listener is present;
        // without one, only cancel or an outside touch closes the sheet.
        time0Tv.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onItemClick("每次");
                mBottomDialog.dismiss();
            }
        });

        time5Tv.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onItemClick("5分钟");
                mBottomDialog.dismiss();
            }
        });

        time10Tv.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onItemClick("10分钟");
                mBottomDialog.dismiss();
            }

        });
        time30Tv.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onItemClick("30分钟");
                mBottomDialog.dismiss();
            }
        });
        time60Tv.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onItemClick("60分钟");
                mBottomDialog.dismiss();
            }
        });
        time999Tv.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onItemClick("永久有效");
                mBottomDialog.dismiss();
            }
        });

        // Cancel closes the sheet without calling the listener.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomDialog.dismiss();
            }
        });

    }


    /**
     * View holder caching the row TextView in the view's tag so recycled rows skip findViewById.
     */
    static class BottomListHolder {
        public TextView text;
    }

    /**
     * Single-string callback used by the list sheet, the duration sheet and the year picker.
     */
    public interface IOnDialogItemClickListener {
        void onItemClick(String text);
    }

    /**
     * Adapter over a list of strings; getItem returns String, which is what the item click handler
     * casts getItemAtPosition to.
     */
    private static class BottomListAdapter extends BaseAdapter {
        Context context;
        /**
         * Scratch field reassigned at the start of every getView call before use, so it carries
         * nothing between rows.
         */
        BottomListHolder holder = null;
        List<String> data;

        public BottomListAdapter(Context context, List<String> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public String getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id since the list is fixed once the adapter is created.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A null view means no recycled row: inflate one, without a parent, and store a new
            // holder in its tag; otherwise reuse the holder from the tag. The text is set in both
            // cases.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_list_item, null);
                holder = new BottomListHolder();
                holder.text = view.findViewById(R.id.dialog_item_text);
                view.setTag(holder);
            } else {
                holder = (BottomListHolder) view.getTag();
            }
            holder.text.setText(getItem(position));
            return view;
        }
    }

    /**
     * Full-width bottom sheet with fixed content from dialog_bottom_content; the width is forced
     * to the screen width while the window's current height attribute is kept. Only the cancel
     * button or a touch outside closes it, and nothing is reported back.
     */
    public static void showBottomConnectAlertDialog(Context context) {
        int screenWidth = ScreenUtils.getScreenWidth();
        final Dialog mBottomDialog = new Dialog(context, R.style.CustomProgressDialog);
        mBottomDialog.setContentView(R.layout.dialog_bottom_content);
        Window window = mBottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(screenWidth, window.getAttributes().height);
        window.setWindowAnimations(R.style.myBottomDialogAnimStyle);
        mBottomDialog.setCanceledOnTouchOutside(true);
        mBottomDialog.show();

        TextView cancelBtn = mBottomDialog.findViewById(R.id.tv_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomDialog.dismiss();
            }

        });
    }
}

/*
 * Runs one SignetBaseCallBack flow per page. The flow calls helpers such as ask, pin, draw, task
 * and login, and each takes a continuation. The page shows a form through busy() and show() and
 * runs the continuation when OK is pressed. Tasks run on a new thread and post messages to
 * handler, and onTaskMessage passes each message's what to the single pending continuation, next.
 * Error messages end the flow instead. reply() is the one exit: it packs the result for the
 * caller, clears the shared state and finishes the page. Cancel, back and destroy all go through
 * fail().
 */
package cn.org.bjca.signet.component.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.config.SignetConfigLoader;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.task.SignTask;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.EncodeUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

/**
 * The core's page. It runs one flow (a callback SignetCoreApi started) at a time: it asks the user
 * for what the flow needs (a PIN, details, a handwritten signature, a picture, a fingerprint), runs
 * the flow's tasks on a worker thread and takes their messages on its handler. The flow's result
 * goes to the caller's handler as SignetCoreApi packs it; then the page closes and the core takes
 * requests again (SignetConfigLoader.coreFuncUsed).
 */
public class SignetCoreApiActivity extends Activity {
    /**
     * Replaced by each task() call, so it holds the most recently started task's thread.
     */
    public static Thread workThread;
    public static Thread taskThread;
    private static final int PICK_PICTURE = 1;
    /**
     * Passes the callback from open() to onCreate, because the Intent carries none. It stays set
     * until reply(), so a page recreated before then starts the same flow again.
     */
    private static SignetBaseCallBack opened;

    /** Receives the tasks' messages. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onTaskMessage(msg);
        }
    };
    /**
     * Null once reply() has run, which makes further reply or fail calls do nothing.
     */
    private SignetBaseCallBack flow;
    /**
     * The one continuation waiting for a task message. A second task() before a message arrives
     * replaces it.
     */
    private IntConsumer next;
    private Runnable onOk;
    private Consumer<String> onPicture;
    private CancellationSignal fingerprint;
    private TextView title;
    private TextView user;
    private TextView note;
    private LinearLayout form;
    private Button ok;

    /**
     * opened is set before the page is started so that onCreate can find the flow.
     */
    public static void open(Context context, SignetBaseCallBack callBack) {
        opened = callBack;
        SdkInitializer.init(context);
        SdkInitializer.release();
        Intent intent = new Intent(context, SignetCoreApiActivity.class);
        // Starting an activity from a non-Activity context on Android needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        page.setPadding(padding, padding, padding, padding);
        title = text(page, 18);
        user = text(page, 14);
        form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        page.addView(form);
        note = text(page, 14);
        note.setTextColor(Color.RED);
        // OK runs whatever show() last set. busy() hides the button before any step, so it is
        // never clickable while onOk is unset.
        ok = button(page, "确定", v -> onOk.run());
        button(page, "取消", v -> cancel());
        setContentView(page);
        flow = opened;
        // A page started without open(), or after the flow already replied, closes at once.
        if (flow == null) {
            finish();
            return;
        }
        // busy() runs before start so the flow begins with the form cleared and OK hidden.
        busy("处理中…");
        flow.start(this);
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    protected void onDestroy() {
        // Only a finishing page cancels a live flow, so the caller always gets a result. After
        // reply() flow is null, so the page's own finish() adds nothing.
        if (flow != null && isFinishing()) {
            cancel();
        }
        super.onDestroy();
    }

    /** Makes msspID the current user, named on the page; false, ending the flow, when it has no certificate here. */
    public boolean user(String msspID) {
        CertStore store = CertStore.getInstance(this);
        // Ends the flow with a failure reply, so callers just return on false.
        if (!store.hasCert(msspID)) {
            fail("0x14300001", "本地无证书");
            return false;
        }
        PrefUtils.setValue(this, "CURRENT_MSSP_ID", msspID);
        String name = String.valueOf(store.get(msspID, "_USER_NAME"));
        // SHOW_PRIVACY_MODE 0 shows the name; any other mode shows only its first character
        boolean privacy = !"0".equals(PrefUtils.get(this, "SHOW_PRIVACY_MODE"));
        // With privacy on, "张三" shows as "张**".
        user.setText("当前用户：" + (privacy ? name.charAt(0) + "**" : name));
        return true;
    }

    /** Shows a form, one field per hint (none: a question to confirm), and hands on the values once each is filled. */
    public void ask(String question, String[] hints, Consumer<String[]> then) {
        busy(question);
        EditText[] fields = new EditText[hints.length];
        // Fields whose hint contains "PIN" take digits only and hide what is typed.
        for (int i = 0; i < hints.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(hints[i]);
            if (hints[i].contains("PIN")) {
                fields[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
            form.addView(fields[i]);
        }
        // OK may be pressed many times. The first empty field stops the check with a note and
        // keeps the form, so the values go on only once all are filled.
        show(() -> {
            String[] values = new String[hints.length];
            for (int i = 0; i < hints.length; i++) {
                // Values are trimmed, so a field of only spaces counts as empty.
                values[i] = fields[i].getText().toString().trim();
                if (values[i].isEmpty()) {
                    note.setText("请输入" + hints[i]);
                    return;
                }
            }
            // With no hints, values is an empty array and pressing OK is enough.
            then.accept(values);
        });
    }

    /** The user's PIN: the given one; else by fingerprint when the user turned it on; else asked. */
    public void pin(String msspID, String given, Consumer<String> then) {
        // Read before the branches, but it only matters when no PIN was given.
        String fingerPin = CertStore.getInstance(this).get(msspID, "_FINGER_PIN");
        if (!EncodeUtils.isEmpty(given)) {
            then.accept(given);
        } else if (fingerPin != null && hasFinger()) {
            finger(() -> then.accept(fingerPin));
        } else {
            ask("请输入PIN码", new String[]{"PIN码"}, values -> then.accept(values[0]));
        }
    }

    /** A new PIN: the given one, else asked twice (6 digits). */
    public void newPin(String given, Consumer<String> then) {
        // Only null asks for a PIN. Any non-null string given is passed on without the six-digit
        // check.
        if (given != null) {
            then.accept(given);
            return;
        }
        ask("设置PIN码", new String[]{"6位数字PIN码", "再次输入PIN码"}, values -> {
            // "123456" twice passes. "12345" fails the pattern, and "123456" then "123457" fail
            // the match. On any failure the form stays for another try.
            if (!values[0].matches("\\d{6}")) {
                note.setText("PIN码须为6位数字");
            } else if (!values[0].equals(values[1])) {
                note.setText("两次输入的PIN码不一致");
            } else {
                then.accept(values[0]);
            }
        });
    }

    public boolean hasFinger() {
        FingerprintManager manager = getSystemService(FingerprintManager.class);
        // getSystemService returns null on devices without the fingerprint feature.
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    private void finger(Runnable then) {
        busy("请验证指纹");
        // Kept so that reply() can stop a pending fingerprint scan when the flow ends.
        fingerprint = new CancellationSignal();
        // With no crypto object the check only confirms the finger. The callbacks arrive on
        // handler, that is, on the UI thread.
        getSystemService(FingerprintManager.class).authenticate(null, fingerprint, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                then.run();
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger that does not match leaves the scan running for another try. Only an
                // error ends the flow.
                note.setText("指纹不匹配，请重试");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                fail("0x12200000", String.valueOf(errString));
            }
        }, handler);
    }

    /** A signature written on a pad, as a base64 PNG. */
    public void draw(Consumer<String> then) {
        busy("请在下方书写签名");
        Pad pad = new Pad(this);
        // The pad is 200dp high and fills the form's width.
        form.addView(pad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
        show(() -> {
            // drawn is set only by touch movement after the first touch, so a single tap is not
            // enough for a signature.
            if (pad.drawn) {
                then.accept(png(pad.image()));
            } else {
                note.setText("请书写签名");
            }
        });
    }

    /** A picture the user picks, as a base64 PNG. */
    public void picture(Consumer<String> then) {
        busy("请选择签名图片");
        // Kept for onActivityResult, which checks it so that a result arriving with no pending
        // pick is ignored.
        onPicture = then;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PICTURE || onPicture == null) {
            return;
        }
        // Backing out of the picker, or getting no URI, counts as the user cancelling.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            cancel();
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // decodeStream returns null for data that is not an image. That case and a read error
            // end the flow the same way.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                fail("0x12200000", "图片读取失败");
            } else {
                onPicture.accept(png(bitmap));
            }
        } catch (IOException e) {
            fail("0x12200000", "图片读取失败");
        }
    }

    /** Runs a task on the work thread; then gets the what of its reply (errors end the flow). */
    public void task(Runnable task, IntConsumer then) {
        busy("处理中…");
        // next is set before the thread starts, so a quick reply cannot find it unset.
        next = then;
        workThread = new Thread(task);
        workThread.start();
    }

    /** Logs the current user in on the server (its token and signature image are kept here), then goes on. */
    public void login(Runnable then) {
        // The login task's what is ignored. Only an error message stops the continuation.
        task(new SignTask(this, handler), what -> then.run());
    }

    /** After an activation task: the new user's msspID, or the flow's end when the server has no such user (2025). */
    public void enrolled(int what, Consumer<String> then) {
        if (what == 2025) {
            fail("0x12200000", "用户不存在");
        } else {
            // The new user's msspID is read from the CURRENT_MSSP_ID preference, not from the
            // message.
            then.accept(PrefUtils.get(this, "CURRENT_MSSP_ID"));
        }
    }

    /** The items the sign job task signed, as the caller gets them. */
    @SuppressWarnings("unchecked")
    public List<SignDataInfos> signed() {
        // The list the sign task left under SIGN_RESULT is adjusted in place by fixNullEntity and
        // returned as is.
        List<SignDataInfos> infos = (List<SignDataInfos>) GlobalCache.cache.get("SIGN_RESULT");
        for (SignDataInfos info : infos) {
            SignetCoreApi.fixNullEntity(info);
        }
        return infos;
    }

    /** Ends the flow with its result. */
    public void reply(SignetBaseResult result) {
        if (flow == null) {
            return;
        }
        // The result goes to the caller first. The state below is then cleared, so a later fail,
        // cancel or onDestroy finds flow null and does nothing.
        SignetCoreApi.packResultObject(flow.handler, result);
        flow = null;
        opened = null;
        next = null;
        // Lets the core accept a new request once this one has a result.
        SignetConfigLoader.coreFuncUsed = false;
        if (fingerprint != null) {
            fingerprint.cancel();
        }
        finish();
    }

    public void fail(String errCode, String errMsg) {
        reply(new SignetBaseResult(errCode, errMsg));
    }

    private void cancel() {
        fail("0x11000001", "用户取消");
    }

    private void onTaskMessage(Message msg) {
        Object errCode = GlobalCache.cache.get("ERR_CODE");
        // Task errors arrive as MSG_ERROR with a SignetException in obj.
        if (msg.what == CertLoader.MSG_ERROR) {
            SignetException e = (SignetException) msg.obj;
            fail(e.getErrCode(), e.getMessage());
        } else if ((msg.what == 2110 || msg.what == 2111) && errCode != null) {
            fail(errCode.toString(), String.valueOf(GlobalCache.cache.get("ERR_MSG")));
        } else if (next != null) {
            // next is cleared before the step runs, because the step may call task() and set a new
            // next, which clearing afterwards would wipe out.
            IntConsumer step = next;
            next = null;
            step.accept(msg.what);
        }
    }

    /**
     * Each step starts here, dropping the last form, its note and the OK button.
     */
    private void busy(String text) {
        title.setText(text);
        note.setText("");
        form.removeAllViews();
        ok.setVisibility(View.GONE);
    }

    private void show(Runnable action) {
        onOk = action;
        ok.setVisibility(View.VISIBLE);
    }

    private TextView text(LinearLayout parent, int size) {
        TextView text = new TextView(this);
        text.setTextSize(size);
        parent.addView(text);
        return text;
    }

    private Button button(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }

    private int dp(int value) {
        // For example, 16dp at density 2.0 gives 32 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static String png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value does not affect the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return EncodeUtils.encode(out.toByteArray());
    }

    /** A pad for a handwritten signature. */
    private static class Pad extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean drawn;

        Pad(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every action other than the first touch, including lifting the finger, extends the
            // stroke.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
                drawn = true;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        Bitmap image() {
            // createBitmap rejects a zero size, so a pad not yet laid out gives a 1×1 image. The
            // bitmap starts transparent, so the white background is not part of it, only the
            // stroke.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawPath(path, paint);
            return bitmap;
        }
    }
}

package cn.org.bjca.signet.component.core.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.briverex.hrb.ecity.AppHost;

import org.json.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A caller of the signing core as a library: its replies (Message.obj) and the core's page, driven as a user would. */
public class CorePage {
    public final AppHost host = new AppHost();
    public final List<JSONObject> replies = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> replies.add((JSONObject) msg.obj));

    /** The next reply, waiting for the flow (and the core's page) up to 10 s. */
    public JSONObject reply() {
        await(() -> !replies.isEmpty());
        assertFalse("no reply", replies.isEmpty());
        return replies.remove(0);
    }

    /** Runs the app until the condition holds (10 s at most). */
    public void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) host.run(Duration.ofMillis(100));
    }

    /** Fills the core page's fields in order and confirms. */
    public void fill(String title, String... values) {
        await(() -> host.screen().contains(title));
        assertTrue(host.screen(), host.screen().startsWith("SignetCoreApiActivity") && host.screen().contains(title));
        List<EditText> fields = new ArrayList<>();
        fields(host.activity().getWindow().getDecorView(), fields);
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
        host.tap("确定");
    }

    private static void fields(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

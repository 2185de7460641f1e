package cn.org.bjca.signet.mobile.android.synergysignature.callback;

/**
 * Receives the JSON of the BJCA*Result that a signetDispatch method produced.
 */
public interface DispatchResultCallBack {
    void onResult(String result);
}

package filepicker.callback;

import android.content.Intent;

/**
 * A stand-in for the callback interface of the small file-picker library the app used (not served by the
 * registries here), written from its implementers: the host reports a picked file, photo or contact here.
 */
public interface FilePickerCallback {

    /* requestCode as the caller asked for it, resultCode the activity result, data the picked item, obj the caller's tag */
    void onResult(int requestCode, int resultCode, Intent data, Object obj);
}

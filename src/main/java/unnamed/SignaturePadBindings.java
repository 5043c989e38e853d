/*
 * Data binding adapters let layouts attach onStartSigning, onSigned and onClear handlers to a
 * SignaturePad. Each single-attribute adapter forwards to bindSignatureListeners with the other
 * two handlers as null. That method sets one wrapper listener, which calls only the handlers it
 * was given.
 */
package unnamed;

import androidx.databinding.BindingAdapter;

import com.github.gcacace.signaturepad.views.SignaturePad;

public final class SignaturePadBindings {
    @BindingAdapter("onClear")
    public static void bindOnClear(SignaturePad pad, OnClearListener listener) {
        bindSignatureListeners(pad, null, null, listener);
    }

    @BindingAdapter("onSigned")
    public static void bindOnSigned(SignaturePad pad, OnSignedListener listener) {
        bindSignatureListeners(pad, null, listener, null);
    }

    @BindingAdapter("onStartSigning")
    public static void bindOnStartSigning(SignaturePad pad, OnStartSigningListener listener) {
        bindSignatureListeners(pad, listener, null, null);
    }

    /**
     * With requireAll false, the adapter applies when any subset of the three attributes is set,
     * and the unset ones arrive as null.
     */
    @BindingAdapter(
            value = {"onStartSigning", "onSigned", "onClear"},
            requireAll = false
    )
    public static void bindSignatureListeners(SignaturePad pad,
                                               OnStartSigningListener startListener,
                                               OnSignedListener signedListener,
                                               OnClearListener clearListener) {
        // A new wrapper is passed on every binding, so the handlers it holds are the ones from
        // that binding; a null handler makes its event a no-op.
        pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                if (startListener != null) {
                    startListener.onStartSigning();
                }

            }

            @Override
            public void onSigned() {
                if (signedListener != null) {
                    signedListener.onSigned();
                }

            }

            @Override
            public void onClear() {
                if (clearListener != null) {
                    clearListener.onClear();
                }

            }
        });
    }

    public interface OnStartSigningListener {
        void onStartSigning();
    }

    public interface OnSignedListener {
        void onSigned();
    }

    public interface OnClearListener {
        void onClear();
    }
}

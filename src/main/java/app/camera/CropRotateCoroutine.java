/*
 * Builds the image returned with scan results when the frame is returned: it takes a cached bitmap
 * or converts the frame, rotates it by the camera's rotation, optionally inverts it, encodes it as
 * JPEG and calls the scanner's result callback with the barcodes, the bytes and the final size. It
 * runs as a coroutine started by the result processor on a background dispatcher. Once the
 * callback returns, it recycles the bitmaps and closes the frame, so the frame stays open until
 * this coroutine finishes. Its fields are shared with the processor that launched it, including
 * the bitmap holder.
 */
package app.camera;

import B.E0_2;

import H.K_2;
import H.m0_2;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import l5.Q7_2;
import l5.t6_2;

/** Rotates the frame, optionally inverts it, encodes it as JPEG and reports it with the barcodes. */
public final class CropRotateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared with ImageResultProcessor; a bitmap left in element by earlier steps is used instead
     * of converting the frame again.
     */
    public final Ref.ObjectRef bitmapHolder;
    public final E0_2 imageProxy;
    public final Scanner owner;
    public final ArrayList results;

    public CropRotateCoroutine(
            Ref.ObjectRef bitmapHolder,
            E0_2 imageProxy,
            Scanner owner,
            ArrayList results,
            Continuation completion
    ) {
        super(
                2,
                completion
        );
        this.bitmapHolder = bitmapHolder;
        this.imageProxy = imageProxy;
        this.owner = owner;
        this.results = results;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        CoroutineScope scope =
                (CoroutineScope) first;
        Continuation completion =
                (Continuation) second;
        CropRotateCoroutine instance =
                (CropRotateCoroutine) create(
                        scope,
                        completion
                );
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(
                unit
        );
        return unit;
    }

    /**
     * Copies the four captured fields into a new instance; the scope argument is not kept.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CropRotateCoroutine(
                this.bitmapHolder,
                this.imageProxy,
                this.owner,
                this.results,
                completion
        );
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The rotation is 90 when owner.camera is null or has no current value.
        int rotationDegrees = 90;
        // Rethrows the failure if the coroutine was resumed with one, before any bitmap is
        // touched.
        ResultKt.throwOnFailure(value);
        Bitmap cachedBitmap = (Bitmap) this.bitmapHolder.element;
        // A bitmap cached in bitmapHolder.element is reused; otherwise the frame is converted by t6_2.a.
        Bitmap bitmap =
                cachedBitmap == null ? t6_2.a(imageProxy) : cachedBitmap;
        X.b_2 imageRotation =
                owner.camera;
        K_2 currentImageRotation = imageRotation != null ? imageRotation.b() : null;
        if (currentImageRotation != null) {
            rotationDegrees = ((m0_2) currentImageRotation).a.c();
        }
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotationDegrees);
        // Rotating by 90 swaps the sides, so a 640 x 480 bitmap becomes 480 x 640; the true flag
        // asks for filtered sampling.
        Bitmap bitmap2 =
                Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        matrix,
                        true
                );
        Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(...)");
        // With invertImage set, the Q7_2.a result replaces the rotated bitmap, which is recycled at once.
        if (this.owner.invertImage) {
            Bitmap processed = Q7_2.a(bitmap2);
            bitmap2.recycle();
            bitmap2 = processed;
        }

        // createBitmap can hand back the source bitmap itself, so the source is recycled only when
        // a different object was produced.
        if (!bitmap.equals(bitmap2)) {
            bitmap.recycle();
        }

        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();
        // Quality 80 out of 100; the size reported next is that of the rotated, and possibly
        // inverted, bitmap.
        bitmap2.compress(
                Bitmap.CompressFormat.JPEG,
                80,
                byteArrayOutputStream
        );

        byte[] bytes = byteArrayOutputStream.toByteArray();

        int width = bitmap2.getWidth();
        int height = bitmap2.getHeight();
        this.owner.resultCallback.onResult(
                this.results,
                bytes,
                width,
                height
        );

        // The bitmap is recycled and the frame closed only after onResult returns, so onResult
        // receives only the encoded bytes.
        bitmap2.recycle();
        imageProxy.close();

        return Unit.INSTANCE;
    }
}

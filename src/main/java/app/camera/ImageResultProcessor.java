/*
 * Receives the barcodes found in one camera frame and decides what is reported. In NO_DUPLICATES
 * mode, a frame whose sorted values match the last reported set is dropped. When a scan window is
 * set, only codes whose corner points all lie inside it are kept. Kept codes go to the scanner's
 * result callback either at once without image bytes, or through CropRotateCoroutine when
 * returnImage is set. The frame is closed here on every path except the coroutine path, where the
 * coroutine closes it.
 */
package app.camera;

import B.E0_2;

import H.K_2;
import H.m0_2;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import l5.A7_2;

/** Filters detected barcodes by the scan window and passes them to the scanner's callback. */
public final class ImageResultProcessor implements Function1 {
    public final Scanner processor;
    public final E0_2 imageProxy;
    public final S6.a_2 cropInfo;
    public final Ref.ObjectRef bitmapHolder;

    public ImageResultProcessor(
            Scanner processor,
            E0_2 imageProxy,
            S6.a_2 cropInfo,
            Ref.ObjectRef bitmapHolder
    ) {
        this.processor = processor;
        this.imageProxy = imageProxy;
        this.cropInfo = cropInfo;
        this.bitmapHolder = bitmapHolder;
    }

    /**
     * Always returns unit. The frame is closed on every path here, except the returnImage path,
     * where the coroutine closes it after encoding.
     */
    @Override
    public Object invoke(Object value) {
        E0_2 img = imageProxy;
        int imageWidth = img.C;
        int imageHeight = img.B;
        int croppedWidth = cropInfo.d;
        int croppedHeight = cropInfo.c;

        List<P6.g_2> codes = (List<P6.g_2>) value;
        Scanner processor = this.processor;

        // Codes with a null value are left out, and sorting makes order irrelevant, so [b, a]
        // after [a, b] is treated as a repeat and the frame is dropped.
        if (processor.detectionSpeed == d8.c_2.NO_DUPLICATES) {
            List<String> codeValues = new ArrayList<>();
            for (P6.g_2 code : codes) {
                String codeValue = code.a.k();
                if (codeValue != null) codeValues.add(codeValue);
            }
            List<String> result =
                    CollectionsKt.sorted(codeValues);
            if (result.equals(processor.lastScanned)) {
                img.close();
                return Unit.INSTANCE;
            }
            // An empty result never replaces lastScanned, so a frame with no values does not let
            // the previous set be reported again.
            if (!result.isEmpty()) {
                processor.lastScanned = result;
            }
        }

        ArrayList filteredCodes = new ArrayList<>();
        for (P6.g_2 code : codes) {
            // Without a scan window, every code is kept, including codes with no corner points.
            List roi = processor.scanWindow;
            if (roi == null) {
                filteredCodes.add(A7_2.b(code));
                continue;
            }

            Point[] points = code.c;
            // With a window set, a code without corner points cannot be checked and is dropped.
            if (points == null) continue;

            boolean insideROI = true;

            try {
                int rotationDegrees = img.A.k();
                // At rotation 0 or 180 the frame's height is used as the width; at 90 with a 640 x
                // 480 frame, the width stays 640 and the height 480.
                int mlKitWidth = rotationDegrees % 180 == 0 ? imageHeight : imageWidth;
                int mlKitHeight = rotationDegrees % 180 == 0 ? imageWidth : imageHeight;

                // The ROI holds left, top, right and bottom as fractions. For example, 0.1 of a
                // 480 width gives 48 before MathKt.roundToInt.
                Rect rect = new Rect(
                        MathKt.roundToInt(
                                mlKitWidth * ((Number) roi.get(0)).floatValue()
                        ),
                        MathKt.roundToInt(
                                mlKitHeight * ((Number) roi.get(1)).floatValue()
                        ),
                        MathKt.roundToInt(
                                mlKitWidth * ((Number) roi.get(2)).floatValue()
                        ),
                        MathKt.roundToInt(
                                mlKitHeight * ((Number) roi.get(3)).floatValue()
                        )
                );

                // A code is kept only if every corner is inside; Rect.contains treats the right
                // and bottom edges as outside.
                for (Point point : points) {
                    if (!rect.contains(point.x, point.y)) {
                        insideROI = false;
                        break;
                    }
                }
            } catch (IllegalArgumentException e) {
                // Invalid ROI values - skip this code
                continue;
            }

            if (insideROI) {
                filteredCodes.add(A7_2.b(code));
            }
        }

        if (filteredCodes.isEmpty()) {
            img.close();
        } else {
            K_2 info = processor.camera != null
                    ? processor.camera.b()
                    : null;
            // Rotation falls back to 0 without a camera, and then the cropped height is reported
            // as the width; at 90 the cropped sizes are reported as they are.
            int rotation = info != null ? ((m0_2) info).c() : 0;
            boolean isVertical = rotation % 180 == 0;
            int imageWidthForBitmap = isVertical ? croppedHeight : croppedWidth;
            int imageHeightForBitmap = isVertical ? croppedWidth : croppedHeight;

            // Without returnImage, codes are sent with no image bytes and a cached bitmap is
            // recycled. With returnImage, the coroutine builds the JPEG.
            if (!processor.returnImage) {
                processor.resultCallback.onResult(
                        filteredCodes,
                        null,
                        imageWidthForBitmap,
                        imageHeightForBitmap
                );
                Bitmap previous = (Bitmap) bitmapHolder.element;
                if (previous != null) previous.recycle();
                img.close();
            } else {
                // The coroutine runs on the default dispatcher in a new scope, so invoke returns
                // before encoding and the frame must stay open here.
                BuildersKt.launch(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new CropRotateCoroutine(bitmapHolder, img, processor, filteredCodes, null)
                );
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Robolectric shadows for PdfRenderer and PdfRenderer.Page that do their work with PDFBox. The
 * renderer shadow loads a PDDocument from the descriptor when it is constructed. openPage builds a
 * real Page object whose shadow constructor extracts the renderer's shadow, so every page reads
 * the same document. Page sizes come from each page's media box, and render rasterises the page
 * through PDFBox and copies the ARGB pixels into the Android bitmap. Closing a page does nothing,
 * while closing the renderer closes the document, so pages must not be used after that.
 */
package com.pelnelio.enstar;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/**
 * The device's part that Robolectric lacks: Android's PdfRenderer, whose PDF engine (pdfium) is
 * not in Robolectric's native runtime. The host reads the document and draws its pages with
 * PDFBox. Registered for every test in robolectric.properties (with {@link Page}).
 */
@Implements(PdfRenderer.class)
public class HostPdfRenderer {

    /**
     * Robolectric injects the PdfRenderer this shadow stands behind; openPage passes it to the
     * Page constructor so the page shadow can find this object again.
     */
    @RealObject
    private PdfRenderer real;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The stream is not closed: the descriptor stays its owner's.
        document = PDDocument.load(new FileInputStream(input.getFileDescriptor()));
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Shadow.newInstance creates the real Page through a constructor with these parameter
        // types and runs the shadow's __constructor__ instead of the framework's. The index is not
        // checked here; an index out of range only fails later, when getPage is called.
        return Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[]{PdfRenderer.class, int.class}, new Object[]{real, index});
    }

    @Implementation
    protected void close() throws IOException {
        // After this, any method of a page that is still open fails, because the page reads this
        // document.
        document.close();
    }

    /** A page of the document: its size in points, drawn into the bitmap at the bitmap's width. */
    @Implements(PdfRenderer.Page.class)
    public static class Page {
        private HostPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Shadow.extract gives back the HostPdfRenderer that sits behind the real renderer,
            // and the nested class may read its private document field.
            this.renderer = Shadow.extract(renderer);
            this.index = index;
        }

        private PDRectangle box() {
            // Sizes are in PDF points and are read from the media box again on every call.
            return renderer.document.getPage(index).getMediaBox();
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // The cast truncates fractional points, so a width of 612.5 points reports 612.
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int mode) throws IOException {
            // The scale is the bitmap width divided by the page width in points; for example, a
            // 612-point page drawn into a 1224-pixel bitmap renders at scale 2.0. clip, transform
            // and mode are ignored.
            BufferedImage image = new PDFRenderer(renderer.document).renderImage(index, destination.getWidth() / box().getWidth());
            // Both sizes are clamped to the area the image and the bitmap share, so the pixel copy
            // stays in bounds even when rounding makes the image one pixel larger or smaller.
            int width = Math.min(image.getWidth(), destination.getWidth());
            int height = Math.min(image.getHeight(), destination.getHeight());
            // getRGB returns packed ARGB ints, the same layout that setPixels expects, with a
            // stride of one row width.
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            // Bitmap pixels outside the rendered area keep their previous contents.
            destination.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        @Implementation
        protected void close() {
        }
    }
}
